/*
 * Builds a download screen with two QR images. On view creation it requests version data with
 * vtype 1. It passes the returned URL to QRCodeUtil.createQRCodeBitmap for the Android image and,
 * depending on that URL, reveals the weiXinText label. A failed request only shows a toast asking
 * the user to leave and retry.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.VersionBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.utils.CommonMethod;
import cn.veldavo.cx_waterplatform.utils.QRCodeUtil;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 二维码界面
 */

public class ZxingCodeFM extends SwipeBackFragment {
    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.androidQRCode)
    ImageView androidQRCode;
    @Bind(R.id.iosQRCode)
    ImageView iosQRCode;
    @Bind(R.id.weiXinText)
    TextView weiXinText;

    /**
     * Attaches an empty argument bundle, since the screen reads no arguments.
     */
    public static ZxingCodeFM newInstance() {
        Bundle bundle=new Bundle();
        ZxingCodeFM fm=new ZxingCodeFM();
        fm.setArguments(bundle);
        return fm;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.c_fm_qr_code,container,false);
        ButterKnife.bind(this,view);
        init();
        return view;
    }

    private void init(){
        titlebar.setTitle("下载管理");
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/updateMessage.do")
                .tag(this)
                .params("vtype", "1")
                .execute(new DialogCallback<VersionBean>(getContext(), VersionBean.class, "正在获取..") {
                    @Override
                    public void onResponse(boolean isFromCache, VersionBean versionBean, Request request, @Nullable Response response) {
                        // The response can arrive after onDestroyView has unbound the views and
                        // left these fields null. Returning early keeps the callback from writing
                        // to them.
                        if (androidQRCode == null || weiXinText == null) {
                            return;
                        }
                        String apk_path=versionBean.getUrl();
                        // Width and height get the same value, so the bitmap is square.
                        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(apk_path, CommonMethod.dip2px(250), CommonMethod.dip2px(250));
                        androidQRCode.setImageBitmap(bitmap);
                        // weiXinText is made visible only when the URL lacks this host text, and
                        // nothing here hides it again.
                        if (!apk_path.contains("imtt.dd.qq.com")){
                            weiXinText.setVisibility(View.VISIBLE);
                        }                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Toast.makeText(_mActivity, "未获取到二维码请退出此界面重试.", Toast.LENGTH_SHORT).show();
                    }
                });

        // Set at once and not tied to the request, so the iOS image shows even when fetching the
        // Android one fails.
        iosQRCode.setImageResource(R.drawable.ios_qr_code);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
