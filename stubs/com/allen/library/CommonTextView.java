/* Stand-in for the CommonTextView library's CommonTextView (not served by any registry): a horizontal
   LinearLayout with a left label and a right text. The left text may come from android:text in XML. */
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommonTextView extends LinearLayout {
    private final TextView leftTextView;
    private final TextView rightTextView;

    public CommonTextView(Context context) {
        this(context, null);
    }

    public CommonTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        leftTextView = new TextView(context);
        leftTextView.setPadding(padding, padding, padding, padding);
        addView(leftTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightTextView = new TextView(context);
        rightTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        rightTextView.setPadding(padding, padding, padding, padding);
        addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        leftTextView.setText(a.getText(0));
        a.recycle();
    }

    public CommonTextView setLeftTextString(CharSequence text) {
        leftTextView.setText(text);
        return this;
    }

    public String getLeftTextString() {
        return leftTextView.getText().toString();
    }

    public CommonTextView setRightTextString(CharSequence text) {
        rightTextView.setText(text);
        return this;
    }

    public String getRightTextString() {
        return rightTextView.getText().toString();
    }

    /** Size in sp. */
    public CommonTextView setRightTextSize(float size) {
        rightTextView.setTextSize(size);
        return this;
    }

    public CommonTextView setRightDrawableRight(Drawable drawable) {
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        return this;
    }
}
