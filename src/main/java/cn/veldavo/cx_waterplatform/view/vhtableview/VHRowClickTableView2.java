package cn.veldavo.cx_waterplatform.view.vhtableview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The row-tap table with every column scrolling, so a tap anywhere on a row reports the row.
 */
public class VHRowClickTableView2 extends VHRowClickTableView {

    public VHRowClickTableView2(Context context) {
        this(context, null);
    }

    public VHRowClickTableView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        firstColumnIsMove = true;
    }
}
