/*
 * Supplies a table view with column header views and cell views built from a list of titles and a
 * list of string rows, where each row is indexed by column. The title list sets the column count
 * and the row list sets the row count, so each row must have at least as many entries as there are
 * titles. Cell colour depends on the column and on the cell text, and row backgrounds alternate.
 */
package cn.veldavo.cx_waterplatform.view.vhtableview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;

import java.util.List;

public class VHStationMonitorTableAdapter implements VHBaseAdapter {

    private Context context;
    private List<String> titleData;
    private List<List<String>> dataList;

    // Columns whose cells are drawn in the highlight colour
    private int[] bluePosition = {0};


    public VHStationMonitorTableAdapter(Context context, List<String> titleData, List<List<String>> dataList) {
        this.context = context;
        this.titleData = titleData;
        this.dataList = dataList;

    }

    /**
     * Replaces the default highlighted columns with the given ones; calling with no extra
     * arguments gives an empty array, so no column is highlighted.
     */
    public VHStationMonitorTableAdapter(Context context, List<String> titleData, List<List<String>> dataList, int... position) {
        this.context = context;
        this.titleData = titleData;
        this.dataList = dataList;
        bluePosition = position;
    }


    @Override
    public int getContentRows() {
        return dataList.size();
    }

    @Override
    public int getContentColumn() {
        return titleData.size();
    }


    @Override
    public View getTitleView(final int columnPosition, ViewGroup parent) {
        // A new TextView is built on every call; header views are not reused.
        TextView tv_item = new TextView(context);
        tv_item.setTextColor(ContextCompat.getColor(context, R.color.text_color_aaaa));
        tv_item.setText(titleData.get(columnPosition));
        tv_item.setGravity(Gravity.CENTER);
        tv_item.setMaxLines(1);
        tv_item.setEllipsize(TextUtils.TruncateAt.END);
        tv_item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv_item.setBackgroundResource(R.drawable.bg_shape_gray_table);
        return tv_item;
    }

    @Override
    public View getTableCellView(final int contentRow, final int contentColum, View view, ViewGroup parent) {
        // A recycled view is cast to TextView below, so it must be one created here.
        if (view == null) {
            view = new TextView(context);
        }
        // Highlighted columns take their colour first and skip the negative-number check, so "-5"
        // in column 0 stays in the highlight colour by default.
        if (isContain(contentColum)) {
            ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.text_color_12));
        } else {
            // Text that starts with a minus and has more characters turns red: "-3.2" is red, but
            // a lone "-" is not.
            if (dataList.get(contentRow).get(contentColum).indexOf("-") == 0 && dataList.get(contentRow).get(contentColum).length() > 1) {
                ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.line_red));
            } else {
                ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.text_color_34));
            }
        }
        // Row 0 gets the white shape and row 1 the gray one that headers also use, alternating
        // down the table.
        if (contentRow % 2 == 0) {
            view.setBackgroundResource(R.drawable.bg_shape_while);
        } else {
            view.setBackgroundResource(R.drawable.bg_shape_gray_table);
        }
        ((TextView) view).setMaxLines(1);
        ((TextView) view).setEllipsize(TextUtils.TruncateAt.END);
        // This check runs after the colours above, so it turns a matching cell red even in a
        // highlighted column.
        if ("异常".equals(dataList.get(contentRow).get(contentColum))) {
            Log.i("gfdcf", contentRow + "====" + dataList.get(contentRow).get(1));
            ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.line_red));
        }
        ((TextView) view).setText(dataList.get(contentRow).get(contentColum));
        ((TextView) view).setGravity(Gravity.CENTER);
        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return view;
    }

    /**
     * Linear scan over the highlighted columns; an empty array always returns false.
     */
    public boolean isContain(int colum) {
        for (int i : bluePosition) {
            if (i == colum) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object getItem(int contentRow) {

        return dataList.get(contentRow);
    }

    @Override
    public void OnClickContentRowItem(int row, View convertView) {

    }

    @Override
    public List<String> getTitleData() {
        return titleData;
    }

    @Override
    public void setTitleData(List<String> titleData) {
        // Only swaps the reference, so the column count changes on the next call to
        // getContentColumn.
        this.titleData = titleData;

    }

    @Override
    public List<List<String>> getDataList() {
        return dataList;
    }

    @Override
    public void setDataList(List<List<String>> dataList) {
        this.dataList = dataList;
    }


}
