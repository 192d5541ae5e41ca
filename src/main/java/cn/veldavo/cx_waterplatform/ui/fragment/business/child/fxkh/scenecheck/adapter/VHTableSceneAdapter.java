/*
 * Turns every table cell whose text equals "异常" red and leaves all other cells as the base adapter
 * draws them.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableAdapter;

import java.util.List;

/**
 * Table adapter of the reservoir scene checks: as VHTableAdapter, with a cell reading "异常" in red.
 */
public class VHTableSceneAdapter extends VHTableAdapter {

    public VHTableSceneAdapter(Context context, List<String> titleData, List<List<String>> dataList) {
        super(context, titleData, dataList);
    }

    @Override
    public View getTableCellView(int contentRow, int contentColum, View convertView, ViewGroup parent) {
        // The cast only works if the base adapter's cell view is a TextView. The text is looked up
        // again in getDataList() by the same row and column, not read back from the view.
        TextView cell = (TextView) super.getTableCellView(contentRow, contentColum, convertView, parent);
        if ("异常".equals(getDataList().get(contentRow).get(contentColum))) {
            cell.setTextColor(ContextCompat.getColor(cell.getContext(), R.color.line_red));
        }
        return cell;
    }
}
