/*
 * The same pull-to-refresh host, with its own listener type that is handed this subclass; the
 * three hooks read only this class's field.
 */
package cn.veldavo.cx_waterplatform.view.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh host of the table views; the same as PullToRefreshLayout but with a listener
 * that is handed this layout.
 */
public class TableViewPullToRefreshLayout extends PullToRefreshLayout {
    private OnRefreshListener onRefreshListener;

    public TableViewPullToRefreshLayout(Context context) {
        super(context);
    }

    public TableViewPullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This setter overloads the base one rather than overriding it, since the parameter type
     * differs. A listener set only through the base setter is never checked here, so the gestures
     * stay off.
     */
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Override
    protected boolean hasListener() {
        return onRefreshListener != null;
    }

    @Override
    protected void dispatchRefresh() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    @Override
    protected void dispatchLoadMore() {
        if (onRefreshListener != null) {
            onRefreshListener.onLoadMore(this);
        }
    }

    public interface OnRefreshListener {
        void onRefresh(TableViewPullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(TableViewPullToRefreshLayout pullToRefreshLayout);
    }
}
