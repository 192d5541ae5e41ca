/*
 * When noScroll is set, both touch handlers return false without calling super, so swipes neither
 * start nor get intercepted, and touches still reach the pages.
 */
package cn.veldavo.cx_waterplatform.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off, so pages change only from code or its tabs.
 */
public class NotScrollViewPager extends ViewPager {
    private boolean noScroll;

    public NotScrollViewPager(Context context) {
        super(context);
    }

    public NotScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Page changes from code animate only while swiping is allowed; with noScroll they jump
        // straight to the page.
        super.setCurrentItem(item, !noScroll);
    }
}
