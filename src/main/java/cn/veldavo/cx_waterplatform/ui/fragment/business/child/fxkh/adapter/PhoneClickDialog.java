/*
 * Builds its menu in code rather than from a layout: a vertical LinearLayout on a white rounded
 * background holds four centred text options. Three of them each forward to one callback of the
 * listener set through setOnPhoneClickListener. Those three leave the dialog open; only 取消
 * dismisses it. A tap before any listener is set does nothing.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;

/**
 * The choices for a contact of the warning broadcast: 喊话 (call), 短信 (text message) or 群发
 * (pick several for a group message), and 取消.
 */
public class PhoneClickDialog extends Dialog {
    /**
     * May be null or set after construction. Each click handler reads it at tap time, so a
     * listener set later still receives clicks.
     */
    private OnPhoneClickListener onPhoneClickListener;

    public PhoneClickDialog(Context context) {
        super(context, R.style.MyDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // The radius is 8 dp converted to pixels, so the corners look the same at every screen
        // density.
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);
        // Options are added without layout params, so the vertical root gives each one full width
        // and wrapped height.
        root.addView(option(context, "喊话", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPhoneClickListener != null) {
                    onPhoneClickListener.onHanHuaClick();
                }
            }
        }));
        root.addView(option(context, "短信", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPhoneClickListener != null) {
                    onPhoneClickListener.onDuanXinClick();
                }
            }
        }));
        root.addView(option(context, "群发", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPhoneClickListener != null) {
                    onPhoneClickListener.onQunFaClick();
                }
            }
        }));
        root.addView(option(context, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        // Fixes the dialog content at 260 dp wide, while the height wraps the four options.
        setContentView(root, new ViewGroup.LayoutParams(dp(260), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        // Converts dp to pixels using the display density and truncates the result; at density
        // 2.0, dp(14) is 28 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    private TextView option(Context context, String text, View.OnClickListener listener) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(0xFF2485EC);
        // Only vertical padding is set; the 14 dp above and below the text sets the height of the
        // tap target.
        tv.setPadding(0, dp(14), 0, dp(14));
        tv.setOnClickListener(listener);
        return tv;
    }

    public void setOnPhoneClickListener(OnPhoneClickListener onPhoneClickListener) {
        this.onPhoneClickListener = onPhoneClickListener;
    }

    public interface OnPhoneClickListener {
        void onHanHuaClick();

        void onDuanXinClick();

        void onQunFaClick();
    }
}
