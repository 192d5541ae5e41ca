/*
 * Shows a swipe-back screen with a title bar and the user agreement text. onCreateView inflates
 * the layout, binds the two view fields and then calls init, which must come after binding because
 * it writes to both views.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

public class AgreementFM extends SwipeBackFragment {


    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.tv_agreement)
    TextView mTvAgreement;


    public static AgreementFM newInstance() {
        Bundle args = new Bundle();
        AgreementFM fragment = new AgreementFM();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_agreement, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }


    /**
     * Sets the title, then turns the HTML-formatted agreement string resource into styled text for
     * the TextView.
     */
    public void init() {

        titleBar.setTitle("用户协议");

        //获取信息
        mTvAgreement.setText(Html.fromHtml(getResources().getString(R.string.user_agreement)));
    }


    /**
     * 销毁
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view is torn down, since the fragment instance can
        // outlive its view.
        ButterKnife.unbind(this);
    }
}
