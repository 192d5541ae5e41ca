/*
 * Supplies the header and cell views for the two-title table: top titles and column titles come
 * from two string lists, and cells come from a list of rows of strings. The table view reads the
 * counts, then asks for each title and cell view in turn. The setters only swap list references,
 * so a table shows new data only when it is built again from the adapter.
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

/**
 * Adapter of a table with a two-level header: each top title spans an equal share of the column
 * titles beneath it (six columns under two top titles give three each).
 */
public class VHTwoTitleAdapter implements VHBaseAdapter {
    private Context context;
    private List<String> topTitleData;
    private List<String> titleData;
    private List<List<String>> dataList;

    public VHTwoTitleAdapter(Context context, List<String> topTitleData, List<String> titleData, List<List<String>> dataList) {
        this.context = context;
        this.topTitleData = topTitleData;
        this.titleData = titleData;
        this.dataList = dataList;
    }

    public List<String> getTopTitleData() {
        return topTitleData;
    }

    /**
     * Top titles and column titles share one style: a single centred line at 13sp, cut off with an
     * ellipsis at the end, on the gray table background.
     */
    private TextView titleText(String text) {
        TextView tv = new TextView(context);
        tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_aaaa));
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setBackgroundResource(R.drawable.bg_shape_gray_table);
        return tv;
    }

    public View getTopTitleView(int position, ViewGroup parent) {
        return titleText(topTitleData.get(position));
    }

    @Override
    public int getContentRows() {
        return dataList.size();
    }

    @Override
    public int getContentColumn() {
        // The column count follows the title list, not the rows, so a short row gets blank cells
        // and extra entries in a long row are never shown.
        return titleData.size();
    }

    @Override
    public View getTitleView(int columnPosition, ViewGroup parent) {
        return titleText(titleData.get(columnPosition));
    }

    @Override
    public View getTableCellView(int contentRow, int contentColum, View convertView, ViewGroup parent) {
        // A given convertView is reused, and every property is set again below so nothing carries
        // over from an earlier cell; a non-TextView would fail the cast with ClassCastException.
        if (convertView == null) {
            convertView = new TextView(context);
        }
        TextView tv = (TextView) convertView;
        List<String> row = dataList.get(contentRow);
        // A row shorter than the column index shows an empty string, e.g. a row of 3 entries asked
        // for column 4.
        tv.setText(contentColum < row.size() ? row.get(contentColum) : "");
        tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_34));
        // Rows alternate backgrounds: even rows (0, 2, …) use bg_shape_while and odd rows use the
        // gray table shape, which gives a striped table.
        tv.setBackgroundResource(contentRow % 2 == 0 ? R.drawable.bg_shape_while : R.drawable.bg_shape_gray_table);
        tv.setGravity(Gravity.CENTER);
        tv.setMaxLines(2);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return tv;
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
