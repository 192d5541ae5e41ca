package cn.veldavo.cx_waterplatform.view.vhtableview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A VHTableView whose rows react to a tap: a tap on the scrolling part of a row is reported to the
 * RowLongClickListener.
 */
public class VHRowClickTableView extends VHTableView {

    public VHRowClickTableView(Context context) {
        this(context, null);
    }

    public VHRowClickTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowClick = true;
    }
}
