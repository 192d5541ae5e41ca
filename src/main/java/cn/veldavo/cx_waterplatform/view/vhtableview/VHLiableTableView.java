package cn.veldavo.cx_waterplatform.view.vhtableview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The table of the liable-person screens: a plain scrolling list (no pull-to-refresh) that can
 * carry header views above its rows.
 */
public class VHLiableTableView extends VHTableView {

    public VHLiableTableView(Context context) {
        this(context, null);
    }

    public VHLiableTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean refreshable() {
        return false;
    }
}
