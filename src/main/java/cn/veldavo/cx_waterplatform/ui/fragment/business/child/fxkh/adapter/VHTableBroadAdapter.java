package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

import android.content.Context;

import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableAdapter;

import java.util.List;

/**
 * Table adapter of the warning-broadcast contacts; column 0 (the name) is highlighted.
 */
public class VHTableBroadAdapter extends VHTableAdapter {

    public VHTableBroadAdapter(Context context, List<String> titleData, List<List<String>> dataList) {
        super(context, titleData, dataList);
    }
}
