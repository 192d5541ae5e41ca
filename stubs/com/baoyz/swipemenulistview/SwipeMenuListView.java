/* Stand-in for SwipeMenuListView's list (not served by any registry): a plain ListView that keeps the
   menu creator and the menu item listener. No swipe gesture engine is rebuilt; performMenuItemClick is
   the stand-in's entry that builds a row's menu through the creator and presses one of its items. */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    /** Stand-in entry in place of a swipe: builds the menu of the row at position and presses item index. */
    public boolean performMenuItemClick(int position, int index) {
        SwipeMenu menu = new SwipeMenu(getContext());
        mMenuCreator.create(menu);
        return mOnMenuItemClickListener != null && mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
