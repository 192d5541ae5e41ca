/*
 * Feeds a scrolling table view with one header text view per title and one text view per data
 * cell. The grid is dataList rows by titleData columns. The table calls getTitleView for headers
 * and getTableCellView for cells; getTableCellView reuses a passed-in view when there is one and
 * restyles it fully. Cell text color goes by priority: highlighted columns first, then red for
 * values that start with a minus sign, else a default color. Row parity picks the background, and
 * the setters swap the lists so the counts follow the new ones.
 */
package cn.veldavo.cx_waterplatform.view.vhtableview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;

import java.util.List;

public class VHTableAdapter implements VHBaseAdapter {
    private Context         context;
    private List<String>    titleData;
    private List<List<String>> dataList;

    //使用高亮文字颜色的列
    private int[] bluePosition = {0};

    public VHTableAdapter(Context context, List<String> titleData, List<List<String>> dataList) {
        this.context = context;
        this.titleData = titleData;
        this.dataList = dataList;
    }

    /**
     * Replaces the default highlighted columns, which are column 0 alone, with the given indices;
     * an empty array leaves no column highlighted.
     */
    public VHTableAdapter(Context context, List<String> titleData, List<List<String>> dataList, int... position) {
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
        // Column count comes from the titles, so every row list must hold at least this many
        // entries or getTableCellView throws on get.
        return titleData.size();
    }

    @Override
    public View getTitleView(int columnPosition, ViewGroup parent) {
        TextView tv_item = new TextView(context);
        tv_item.setTextColor(ContextCompat.getColor(context, R.color.text_color_aaaa));
        tv_item.setText(titleData.get(columnPosition));
        tv_item.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tv_item.setMaxLines(1);
        tv_item.setEllipsize(TextUtils.TruncateAt.END);
        tv_item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

        tv_item.setBackgroundResource(R.drawable.bg_shape_gray_table);

        return tv_item;
    }

    @Override
    public View getTableCellView(int contentRow, int contentColum, View convertview, ViewGroup parent) {
        // A recycled view keeps its earlier color, background and text, which is why every
        // property below is set again on each call; the cast assumes any recycled view is a
        // TextView made here.
        if(convertview == null){
            convertview = new TextView(context);
        }
        if (isContain(contentColum)) {
            ((TextView) convertview).setTextColor(ContextCompat.getColor(context, R.color.text_color_12));
        } else {

            // Only a leading minus followed by more text counts: "-3" turns red, while "-" alone
            // and "3-" keep the default color. A null cell value throws here.
            if (dataList.get(contentRow).get(contentColum).indexOf("-") == 0 &&
                    dataList.get(contentRow).get(contentColum).length() > 1) {
                ((TextView) convertview).setTextColor(ContextCompat.getColor(context, R.color.line_red));
            } else {
                ((TextView) convertview).setTextColor(ContextCompat.getColor(context, R.color.text_color_34));
            }

        }

        // Row 0 is white, row 1 gray, alternating down the table.
        if (contentRow % 2 == 0) {
            convertview.setBackgroundResource(R.drawable.bg_shape_while);
        } else {
            convertview.setBackgroundResource(R.drawable.bg_shape_gray_table);
        }
        ((TextView) convertview).setMaxLines(1);
        ((TextView) convertview).setEllipsize(TextUtils.TruncateAt.END);
        ((TextView) convertview).setText(dataList.get(contentRow).get(contentColum));
        ((TextView) convertview).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        ((TextView) convertview).setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

        return convertview;
    }

    /**
     * Linear scan over the highlighted column indices; duplicate indices do no harm.
     */
    public boolean isContain(int colum) {
        for (int i1 : bluePosition) {
            if (i1 == colum) {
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
