package cn.veldavo.cx_waterplatform.view.vhtableview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;

import java.util.List;

/**
 * Table adapter of the by-day and by-period water tables: cells that show a rise (↑ or 涨) are red
 * and cells that show a fall (↓ or 落) are green; the rest as in VHTableAdapter.
 */
public class UpOrDownTableAdapter extends VHTableAdapter {
    private static final int FALL_COLOR = 0xFF2E9B45;

    public UpOrDownTableAdapter(Context context, List<String> titleData, List<List<String>> dataList) {
        super(context, titleData, dataList);
    }

    @Override
    public View getTableCellView(int contentRow, int contentColum, View convertView, ViewGroup parent) {
        TextView cell = (TextView) super.getTableCellView(contentRow, contentColum, convertView, parent);
        String text = getDataList().get(contentRow).get(contentColum);
        if (text.contains("↑") || text.contains("涨")) {
            cell.setTextColor(ContextCompat.getColor(cell.getContext(), R.color.line_red));
        } else if (text.contains("↓") || text.contains("落")) {
            cell.setTextColor(FALL_COLOR);
        }
        return cell;
    }
}
