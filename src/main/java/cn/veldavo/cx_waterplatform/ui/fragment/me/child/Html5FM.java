/*
 * Holds a WebView under a title bar. newInstance puts the text and title in the arguments,
 * onCreate reads them back, and onCreateView binds the views and calls init, which sets up and
 * loads the WebView. The back control steps back through the page history before leaving the
 * fragment, and the WebView is destroyed with the view.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

/**
 * Shows a web page inside the app: an address is loaded, any other text is shown as HTML.
 */
public class Html5FM extends SwipeBackFragment {
    TitleBar titleBar;
    WebView webView;
    /**
     * Either an http/https address or raw HTML text; init picks how to load it by its prefix.
     */
    private String url;
    private String title;

    public static Html5FM newInstance(String url, String title) {
        Bundle args = new Bundle();
        Html5FM fragment = new Html5FM();
        args.putString("URL", url);
        args.putString("TITLE", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("URL");
            title = args.getString("TITLE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_html5, container, false);
        titleBar = (TitleBar) view.findViewById(R.id.titlebar);
        webView = (WebView) view.findViewById(R.id.webview);
        init();
        return view;
    }

    public void init() {
        titleBar.setTitle(title);
        // Goes back through the page history first, so the user leaves this screen only from the
        // first page loaded.
        titleBar.setLeftTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    _mActivity.onBackPressedSupport();
                }
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode fits pages laid out for a wide screen onto the
        // display at first load.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Pinch zoom is on while the on-screen zoom buttons are hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // A plain WebViewClient keeps links clicked in the page inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        if (url.startsWith("http://") || url.startsWith("https://")) {
            webView.loadUrl(url);
        } else {
            // With a null base URL, relative links and images in the HTML have nothing to resolve
            // against.
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onDestroyView() {
        // The WebView belongs to this view, so it is destroyed here; a new one is inflated if the
        // view is created again.
        webView.destroy();
        super.onDestroyView();
    }
}
