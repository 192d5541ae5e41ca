package cn.veldavo.cx_waterplatform.view.vhtableview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;

import java.util.List;

/**
 * Adapter of a table shown without its own title row: the callers put the titles in as data row 0,
 * which is drawn in the title style; the other rows are two-line cells.
 */
public class VHButtomTableAdapter extends VHTableAdapter {

    public VHButtomTableAdapter(Context context, List<String> titleData, List<List<String>> dataList) {
        super(context, titleData, dataList);
    }

    @Override
    public View getTableCellView(int contentRow, int contentColum, View convertView, ViewGroup parent) {
        TextView cell = (TextView) super.getTableCellView(contentRow, contentColum, convertView, parent);
        cell.setMaxLines(2);
        if (contentRow == 0) {
            cell.setTextColor(ContextCompat.getColor(cell.getContext(), R.color.text_color_aaaa));
            cell.setBackgroundResource(R.drawable.bg_shape_gray_table);
        }
        return cell;
    }
}
