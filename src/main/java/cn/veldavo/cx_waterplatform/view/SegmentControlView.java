/*
 * Builds a horizontal row of equal-width text segments inside a rounded border and keeps one of
 * them highlighted. The constructor reads the label string, splits it, adds one TextView per piece
 * and then selects the first. setCurrentIndex repaints every child from the stored index. Each
 * segment's click handler calls setCurrentIndex before it tells the listener.
 */
package cn.veldavo.cx_waterplatform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;

/**
 * A row of segments of which one is selected. The labels come from the segmentTexts attribute,
 * separated by "|" (default 时|日|月); a tap selects a segment and reports its index.
 */
public class SegmentControlView extends LinearLayout {
    /**
     * One color is used for the border, the selected segment's background and the unselected
     * segments' text, so selecting a segment swaps those two colors.
     */
    private static final int COLOR = 0xFF2485EC;
    private int currentIndex;
    private OnSegmentControlClickListener onSegmentControlClickListener;

    public SegmentControlView(Context context) {
        this(context, null);
    }

    public SegmentControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String texts = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentControlView);
            texts = a.getString(R.styleable.SegmentControlView_segmentTexts);
            a.recycle();
        }
        // The string is null when there are no attributes or the attribute is missing, and may
        // also be empty; every one of these cases falls back to the three default labels.
        if (TextUtils.isEmpty(texts)) {
            texts = "时|日|月";
        }
        GradientDrawable border = new GradientDrawable();
        border.setStroke(2, COLOR);
        border.setCornerRadius(8);
        setBackground(border);
        // split takes a regex, so the bar is escaped. "A|B|C" gives three segments, and trailing
        // empty pieces are dropped, so "A|B|" gives two.
        String[] labels = texts.split("\\|");
        for (int i = 0; i < labels.length; i++) {
            // A final copy of the loop counter for the click handler to capture.
            final int index = i;
            TextView tv = new TextView(context);
            tv.setText(labels[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
            tv.setPadding(pad, pad, pad, pad);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection changes before the listener runs, so getCurrentIndex inside
                    // the callback already returns the tapped index. Tapping the current segment
                    // still reports it.
                    setCurrentIndex(index);
                    if (onSegmentControlClickListener != null) {
                        onSegmentControlClickListener.onSegmentControlClick(index);
                    }
                }
            });
            // Zero width with weight 1 splits the row's width evenly among the segments.
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentIndex(0);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Repaints every child and does no range check, so an index outside the segments leaves none
     * highlighted while currentIndex still stores it. Each child is cast to TextView, which holds
     * while only the constructor adds views.
     */
    public void setCurrentIndex(int index) {
        currentIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setSelected(i == index);
            tv.setBackgroundColor(i == index ? COLOR : Color.TRANSPARENT);
            tv.setTextColor(i == index ? Color.WHITE : COLOR);
        }
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener onSegmentControlClickListener) {
        this.onSegmentControlClickListener = onSegmentControlClickListener;
    }

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }
}
