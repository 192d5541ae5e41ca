/*
 * Dialog for entering a water reading against a shown time. The host fills in the time with
 * setWaterTime, the user types a value, and the host reads both back through getWaterTime and
 * getWaterNum. The upload and voice buttons only forward to a ReportBtnClickListener, so
 * submission and voice input stay with the host, while the clear button just closes the dialog.
 * The view fields are bound in onCreate, so the getters and setters work only once the dialog has
 * been created, normally by show().
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class ReportWaterDialog extends Dialog {
    @Bind(R.id.tv_uptime)
    TextView tvUptime;
    @Bind(R.id.et_water)
    EditText etWater;
    @Bind(R.id.bt_voiceup)
    ImageView btVoiceup;
    @Bind(R.id.bt_clear)
    Button btClear;
    @Bind(R.id.bt_up)
    Button btUp;
    /**
     * Optional; each forwarding handler checks it for null, so before setOnReportBtnClickListener
     * the upload and voice buttons do nothing.
     */
    ReportBtnClickListener onReportBtnClickListener;

    public ReportWaterDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    public ReportWaterDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since the binder looks the views up in the
        // content just installed.
        setContentView(R.layout.report_water_dialog);
        ButterKnife.bind(this);
        Window window = getWindow();
        // Width fills the screen and height follows the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//注意添加这些不是在getwindow之前
        btUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onReportBtnClickListener != null) {
                    onReportBtnClickListener.reportClick();
                }
            }
        });
        btVoiceup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onReportBtnClickListener != null) {
                    onReportBtnClickListener.voiceClick();
                }
            }
        });
        btClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clear button closes the dialog without touching the entered text.
                dismiss();
            }
        });
    }


    public void setOnReportBtnClickListener(ReportBtnClickListener onReportBtnClickListener) {
        this.onReportBtnClickListener = onReportBtnClickListener;
    }

    public String getWaterTime() {
        return tvUptime.getText().toString();
    }

    public void setWaterTime(String time) {
        tvUptime.setText(time);
        // Setting a new time also empties the amount, so a reading typed for an earlier time does
        // not carry over.
        etWater.setText("");
    }

    public String getWaterNum() {
        return etWater.getText().toString();
    }

    public void setWaterNum(String waterNum) {
        etWater.setText(waterNum);
    }


    public interface ReportBtnClickListener {
        void reportClick();

        void voiceClick();
    }

}
