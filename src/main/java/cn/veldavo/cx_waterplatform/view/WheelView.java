/*
 * Shows a ScrollView sized to exactly 2*offset+1 rows. It puts offset blank rows before and after
 * the items, so scroll position y*itemHeight places item y in the middle row. setItems rebuilds
 * the rows, and onScrollChanged tracks the middle item while scrolling. A finger lift schedules a
 * snap to the nearest row and the listener call. setSeletion selects and scrolls without calling
 * the listener. Call setOffset before setItems, because the blank rows are only built there.
 */
package cn.veldavo.cx_waterplatform.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of strings of which the middle one is selected, with offset empty rows above and
 * below. When a drag stops the wheel snaps to the nearest item and reports it.
 */
public class WheelView extends ScrollView {
    private LinearLayout views;
    private List<String> items = new ArrayList<>();
    /**
     * Number of blank rows on each side; it also sets the measured height.
     */
    private int offset = 1;
    private int itemHeight;
    /**
     * An index into items, not into the row views; the matching row is selectedIndex + offset.
     */
    private int selectedIndex;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        // A copy, so later changes to the caller's list do not reach the wheel.
        items = new ArrayList<>(list);
        // Clamps a previous selection to the new list. For an empty list, min gives -1 and max
        // lifts it to 0, and getSeletedItem then returns null.
        selectedIndex = Math.max(0, Math.min(selectedIndex, items.size() - 1));
        views.removeAllViews();
        for (int i = 0; i < offset; i++) {
            views.addView(createView(""));
        }
        for (String item : items) {
            views.addView(createView(item));
        }
        for (int i = 0; i < offset; i++) {
            views.addView(createView(""));
        }
        refreshItems();
        requestLayout();
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced whatever the parent asks: offset 1 with 36 dp rows at density 2
        // gives 72 * 3 = 216 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    private void refreshItems() {
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView tv = (TextView) views.getChildAt(i);
            tv.setTextColor(i == selectedIndex + offset ? 0xFF2485EC : Color.GRAY);
        }
    }

    public void setSeletion(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        selectedIndex = position;
        refreshItems();
        // Because of the blank leading rows, scroll 0 already shows item 0 in the middle.
        final int y = position * itemHeight;
        // Posted so the scroll runs after a pending layout; before the column is laid out, the
        // ScrollView has no content height to scroll into.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, y);
            }
        });
    }

    public String getSeletedItem() {
        return items.isEmpty() ? null : items.get(selectedIndex);
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Rounds to the nearest row: t 100 with 72 px rows gives 1.39, so item 1.
        int index = Math.round(t / (float) itemHeight);
        if (index >= 0 && index < items.size() && index != selectedIndex) {
            selectedIndex = index;
            refreshItems();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP && !items.isEmpty()) {
            // The position is read 300 ms after the lift, so scrolling that goes on after the
            // finger leaves counts toward the chosen item. The index is clamped to the list and
            // reported even if it did not change.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    int index = Math.max(0, Math.min(items.size() - 1, Math.round(getScrollY() / (float) itemHeight)));
                    selectedIndex = index;
                    refreshItems();
                    smoothScrollTo(0, index * itemHeight);
                    if (onWheelViewListener != null) {
                        onWheelViewListener.onSelected(index, items.get(index));
                    }
                }
            }, 300);
        }
        return result;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
