/*
 * Builds a titleless modal dialog whose content is a rounded, translucent dark panel with a
 * spinner above a white message. showInfo sets the text and then shows the dialog; tapping outside
 * does not close it.
 */
package cn.veldavo.cx_waterplatform.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;

/**
 * The busy indicator of the warehouse and OA screens: a spinner with a message, shown while a
 * request runs.
 */
public class WaitingOkgoDialog extends Dialog {
    private TextView messageView;

    public WaitingOkgoDialog(Context context) {
        super(context, R.style.MyDialog);
        // Window features have to be requested before setContentView, which runs at the end of
        // this constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        // Example: at density 2, 16 dp is 32 px, so the corners are 16 px and the text sits 16 px
        // below the spinner.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        root.setBackground(bg);
        root.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setText("加载中...");
        messageView.setPadding(0, pad / 2, 0, 0);
        root.addView(messageView);
        setContentView(root);
    }

    public void showInfo(String info) {
        messageView.setText(info);
        show();
    }
}
