/*
 * Marks itself as the listener's current touch view whenever a touch reaches it, and passes its
 * scroll changes on only while it is that view. The listener scrolls the other views to match.
 * Those views are not current, so their own changes are not passed on and the sync does not bounce
 * back.
 */
package cn.veldavo.cx_waterplatform.view.vhtableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * The horizontally scrolling part of a table row. The row the finger is on reports its scroll to
 * the listener, which moves the header and the other rows along with it.
 */
public class HListViewScrollView extends HorizontalScrollView {
    private ScrollChangedListener scrollChangedListener;

    public HListViewScrollView(Context context) {
        super(context);
    }

    public HListViewScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HListViewScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollChangedListener(ScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }

    /**
     * The down event reaches this step even when a cell child takes the touch, so the row is
     * marked before any scroll it starts.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollChangedListener != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            scrollChangedListener.setCurrentTouchView(this);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollChangedListener != null) {
            scrollChangedListener.setCurrentTouchView(this);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Changes caused by the listener's scrollTo on views that are not current stop here.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null && scrollChangedListener.getCurrentTouchView() == this) {
            scrollChangedListener.onUIScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface ScrollChangedListener {
        void setCurrentTouchView(HListViewScrollView currentTouchView);

        HListViewScrollView getCurrentTouchView();

        void onUIScrollChanged(int l, int t, int oldl, int oldt);
    }
}
