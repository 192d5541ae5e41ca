/*
 * Builds its whole layout in code in the constructor: a white, rounded vertical LinearLayout
 * holding a title, a content text and a centred button that dismisses the dialog. Callers set the
 * message through setContentText, and subclasses may change the title through setTitleText.
 */
package cn.veldavo.cx_waterplatform.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;

/**
 * A dialog that shows a message text (scrollable when long) under a title, closed with 确定.
 */
public class MessageDialog extends Dialog {
    private TextView titleView;
    private TextView contentView;

    public MessageDialog(Context context) {
        super(context, R.style.MyDialog);
        // Must run before setContentView below, since window features can't be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bottom gets half the padding: at density 3, 16dp is 48px, so the bottom is 24px.
        root.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);
        titleView = new TextView(context);
        titleView.setText("提示");
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextColor(0xFF222222);
        contentView.setPadding(0, pad, 0, pad);
        contentView.setMaxLines(15);
        // At most 15 lines are visible, and the movement method lets a longer message scroll
        // inside the text view.
        contentView.setMovementMethod(new ScrollingMovementMethod());
        TextView ok = new TextView(context);
        ok.setText("确定");
        ok.setGravity(Gravity.CENTER);
        ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ok.setTextColor(0xFF2485EC);
        ok.setPadding(0, pad / 2, 0, pad / 2);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(titleView);
        root.addView(contentView);
        root.addView(ok);
        // Fixed 300dp width, with height following the content.
        setContentView(root, new ViewGroup.LayoutParams(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        // applyDimension multiplies by the density and the cast truncates: 8dp at a density of
        // 1.33 gives 10.64, stored as 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    protected void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }
}
