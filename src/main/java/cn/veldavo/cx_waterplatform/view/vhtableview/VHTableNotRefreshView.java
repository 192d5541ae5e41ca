package cn.veldavo.cx_waterplatform.view.vhtableview;

import android.content.Context;
import android.util.AttributeSet;

import cn.veldavo.cx_waterplatform.view.loading.PullListView;

/**
 * A VHTableView without pull-to-refresh. Given a height its rows scroll inside it; inside a
 * scrolling page (no height given) it is as tall as all its rows.
 */
public class VHTableNotRefreshView extends VHTableView {

    public VHTableNotRefreshView(Context context) {
        this(context, null);
    }

    public VHTableNotRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean refreshable() {
        return false;
    }

    @Override
    protected PullListView createListView() {
        PullListView list = new PullListView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        list.setPullDownEnable(false);
        list.setPullUpEnable(false);
        return list;
    }
}
