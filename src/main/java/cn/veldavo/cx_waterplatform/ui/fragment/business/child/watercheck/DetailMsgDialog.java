/*
 * Full-screen dialog that shows one water-check record. setData copies an ordered list of strings
 * into the text views, then derives a coloured level label from the eleventh entry. onCreate runs
 * when the dialog is first shown or created, and it inflates and binds the views, so setData must
 * be called after that. Tapping the background layout or the close button dismisses the dialog.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.watercheck;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

import java.util.List;

public class DetailMsgDialog extends Dialog {

    @Bind(R.id.tv_wd)
    TextView tvWd;
    @Bind(R.id.iv_wd)
    RelativeLayout ivWd;
    @Bind(R.id.tv_ph)
    TextView tvPh;
    @Bind(R.id.iv_ph)
    RelativeLayout ivPh;
    @Bind(R.id.tv_zd)
    TextView tvZd;
    @Bind(R.id.iv_zd)
    RelativeLayout ivZd;
    @Bind(R.id.tv_ddl)
    TextView tvDdl;
    @Bind(R.id.iv_ddl)
    RelativeLayout ivDdl;
    @Bind(R.id.tv_rjl)
    TextView tvRjl;
    @Bind(R.id.iv_rjl)
    RelativeLayout ivRjl;
    @Bind(R.id.tv_ad)
    TextView tvAd;
    @Bind(R.id.iv_ad)
    RelativeLayout ivAd;
    @Bind(R.id.tv_gmsj)
    TextView tvGmsj;
    @Bind(R.id.iv_gmsj)
    RelativeLayout ivGmsj;
    @Bind(R.id.tv_zt)
    TextView tvZt;
    @Bind(R.id.iv_zt)
    RelativeLayout ivZt;
    @Bind(R.id.tv_zl)
    TextView tvZl;
    @Bind(R.id.iv_zl)
    RelativeLayout ivZl;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.baseLayout)
    FrameLayout baseLayout;
    @Bind(R.id.closeBtn)
    ImageView closeBtn;
    @Bind(R.id.level)
    TextView level;

    /**
     * 使用自定义的主题样式,但是需要编写相应的主题
     *
     * @param context
     */
    public DetailMsgDialog(@NonNull Context context, int themeResId) {
        // The caller's theme takes the place of R.style.MyDialog, which the one-argument
        // constructor uses.
        super(context, themeResId);
    }

    public DetailMsgDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_detail_msg);
        // Width matches the parent and height is set to the display's full height, so the window
        // covers the screen instead of wrapping its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getWindow().getWindowManager().getDefaultDisplay().getHeight());

        // Binding must follow setContentView, because the binder looks the ids up in the dialog's
        // content.
        ButterKnife.bind(this);

        baseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Expects at least 11 entries. Index 0 is the time, indexes 1 to 9 fill tvWd, tvPh, tvZd,
     * tvDdl, tvRjl, tvAd, tvGmsj, tvZl and tvZt in that order (tvZl before tvZt), and index 10 is
     * the level. A shorter list throws from get, and a null entry at index 10 throws on length().
     */
    public void setData(List<String> rowsBean) {
        time.setText(rowsBean.get(0));
        tvWd.setText(rowsBean.get(1));
        tvPh.setText(rowsBean.get(2));
        tvZd.setText(rowsBean.get(3));
        tvDdl.setText(rowsBean.get(4));

        tvRjl.setText(rowsBean.get(5));
        tvAd.setText(rowsBean.get(6));
        tvGmsj.setText(rowsBean.get(7));
        tvZl.setText(rowsBean.get(8));
        tvZt.setText(rowsBean.get(9));

        String pd = rowsBean.get(10);
        // A level longer than four characters is replaced by a fixed label in line_red. Otherwise
        // the value is kept with a suffix added; for example "3" (length 1) is shown as "3" plus
        // the suffix in text_color_12.
        if (pd.length()>4){
            level.setTextColor(ContextCompat.getColor(getContext(),R.color.line_red));
            level.setText("劣五类水质");
        }else {
            level.setTextColor(ContextCompat.getColor(getContext(),R.color.text_color_12));
            level.setText(pd+"类水质");
        }


    }
}
