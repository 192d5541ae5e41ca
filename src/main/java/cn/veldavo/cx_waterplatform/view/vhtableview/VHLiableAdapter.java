package cn.veldavo.cx_waterplatform.view.vhtableview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter of the liable-person tables: as VHTableAdapter, but names and units may take two lines.
 */
public class VHLiableAdapter extends VHTableAdapter {

    public VHLiableAdapter(Context context, List<String> titleData, List<List<String>> dataList) {
        super(context, titleData, dataList);
    }

    @Override
    public View getTableCellView(int contentRow, int contentColum, View convertView, ViewGroup parent) {
        TextView cell = (TextView) super.getTableCellView(contentRow, contentColum, convertView, parent);
        cell.setMaxLines(2);
        return cell;
    }
}
