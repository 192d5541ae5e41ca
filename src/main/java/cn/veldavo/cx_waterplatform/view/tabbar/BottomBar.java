/*
 * A row of equal-width tabs where each tab's click goes through setCurrentItem, which moves the
 * selected look and tells the listener. currentPosition starts at 0, matching the tab that
 * BottomBarTab selects itself when given position 0.
 */
package cn.veldavo.cx_waterplatform.view.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of BottomBarTabs; the first tab starts selected and a tap selects a tab or reports it as
 * reselected.
 */
public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int currentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The position is the tab's index at the time it is added; returning this lets additions
     * chain.
     */
    public BottomBar addItem(final BottomBarTab tab) {
        tab.setTabPosition(tabs.size());
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(tab.getTabPosition());
            }
        });
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    /**
     * Without a listener it only selects. With one, tapping the current tab reports a reselect and
     * changes nothing; otherwise the new tab is selected, then onTabSelected(new, old) and
     * onTabUnselected(old) are called in that order.
     */
    public void setCurrentItem(int position) {
        if (listener == null) {
            selectTab(position);
            return;
        }
        if (position == currentPosition) {
            listener.onTabReselected(position);
            return;
        }
        int prePosition = currentPosition;
        selectTab(position);
        listener.onTabSelected(position, prePosition);
        listener.onTabUnselected(prePosition);
    }

    /**
     * position must lie in 0 to size-1, or tabs.get throws. The old tab is cleared before the new
     * one is set, so passing the same index leaves it selected.
     */
    private void selectTab(int position) {
        tabs.get(currentPosition).setSelected(false);
        tabs.get(position).setSelected(true);
        currentPosition = position;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        listener = onTabSelectedListener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
