/*
 * A ListView with two switches, both on at start, that PullToRefreshLayout checks before a drag
 * may start a refresh (pull down) or a load (pull up); the list itself never reads them.
 */
package cn.veldavo.cx_waterplatform.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list a PullToRefreshLayout hosts; it says whether pulling down (refresh) and pulling up
 * (load more) are allowed.
 */
public class PullListView extends ListView {
    /**
     * Read only when this list is the content of a PullToRefreshLayout; VHTableView copies its own
     * refresh and load-more flags in here.
     */
    private boolean pullDownEnable = true;
    private boolean pullUpEnable = true;

    public PullListView(Context context) {
        super(context);
    }

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPullDownEnable(boolean pullDownEnable) {
        this.pullDownEnable = pullDownEnable;
    }

    public void setPullUpEnable(boolean pullUpEnable) {
        this.pullUpEnable = pullUpEnable;
    }

    public boolean isPullDownEnable() {
        return pullDownEnable;
    }

    public boolean isPullUpEnable() {
        return pullUpEnable;
    }
}
