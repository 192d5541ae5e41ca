/*
 * Shows the user agreement by inflating its layout and filling the single TextView with the
 * agreement string resource, parsed as HTML so that its markup renders as styled text rather than
 * raw tags.
 */
package cn.veldavo.cx_waterplatform.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;

/**
 * @Description 用户协议界面
 */

public class AgreementActivity extends AppCompatActivity{
    private TextView mTvAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        mTvAgreement = (TextView)this.findViewById(R.id.tv_agreement);
        mTvAgreement.setText(Html.fromHtml(getResources().getString(R.string.user_agreement)));
    }
}
