/* Stand-in for SwipeMenuListView's SwipeMenuItem (not served by any registry): one menu button's
   background, width and icon, loaded from the resources given. */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class SwipeMenuItem {
    private final Context mContext;
    private Drawable background;
    private Drawable icon;
    private int width;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public void setBackground(int resId) {
        background = ContextCompat.getDrawable(mContext, resId);
    }

    public Drawable getBackground() {
        return background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setIcon(int resId) {
        icon = ContextCompat.getDrawable(mContext, resId);
    }

    public Drawable getIcon() {
        return icon;
    }
}
