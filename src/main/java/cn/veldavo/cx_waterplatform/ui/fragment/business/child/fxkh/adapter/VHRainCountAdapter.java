/*
 * Feeds a VHBaseAdapter table. titleData holds one header per column, and each entry of dataList
 * is a row of cell strings indexed by column. Header cells are white 12sp text on a blue
 * background. Content cells get one text colour when their column index is in bluePosition and
 * another otherwise, and they alternate backgrounds by row parity. The row and column counts are
 * read from the current lists on every call, so the setters change the table's shape.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHBaseAdapter;

import java.util.List;

public class VHRainCountAdapter implements VHBaseAdapter {

    private Context context;
    private List<String> titleData;
    private List<List<String>> dataList;

    /**
     * Defaults to column 0 only, which is what the three-argument constructor keeps.
     */
    private int[] bluePosition = {0};

    public VHRainCountAdapter(Context context, List<String> title, List<List<String>> data) {
        this.context = context;
        this.titleData = title;
        this.dataList = data;

    }

    /**
     * The given array is stored as is; an empty array highlights no column, and a null one makes
     * isContain throw.
     */
    public VHRainCountAdapter(Context context, List<String> title, List<List<String>> data, int... position) {
        this.context = context;
        this.titleData = title;
        this.dataList = data;
        bluePosition = position;

    }

    @Override
    public int getContentRows() {
        return dataList.size();
    }

    @Override
    public int getContentColumn() {
        // The column count comes from the titles, so every row must hold at least titleData.size()
        // strings, or the get in getTableCellView throws.
        return titleData.size();
    }

    @Override
    public View getTitleView(int position, ViewGroup parent) {
        TextView tv_item = new TextView(context);
        tv_item.setTextColor(ContextCompat.getColor(context, R.color.white));
        tv_item.setText(titleData.get(position));
        tv_item.setGravity(Gravity.CENTER);
        tv_item.setMaxLines(1);
        tv_item.setEllipsize(TextUtils.TruncateAt.END);
        tv_item.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        tv_item.setBackgroundResource(R.drawable.blue_table_color_bg);
        return tv_item;
    }

    @Override
    public View getTableCellView(int contentRow, int contentColum, View convert, ViewGroup parent) {
        View view = convert;
        // A supplied convert view is reused, and the casts below assume it is a TextView made by
        // this method.
        if (view == null) {
            view = new TextView(context);
        }
        // For example, with bluePosition {0, 2}, columns 0 and 2 use text_color_12 and every other
        // column uses text_color_34.
        if (isContain(contentColum)) {
            ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.text_color_12));
        } else {
            ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.text_color_34));
        }
        // Even rows 0, 2, 4 get the white shape and odd rows get the gray shape, which stripes the
        // table.
        if (contentRow % 2 == 0){
            view.setBackgroundResource(R.drawable.bg_shape_while);
        }else {
            view.setBackgroundResource(R.drawable.bg_shape_gray_table);
        }

        ((TextView) view).setMaxLines(1);
        ((TextView) view).setEllipsize(TextUtils.TruncateAt.END);
        ((TextView) view).setText(dataList.get(contentRow).get(contentColum));
        ((TextView) view).setGravity(Gravity.CENTER);
        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        return view;
    }

    /**
     * A linear scan of bluePosition. For example, with {0, 3}, i = 3 returns true and i = 1
     * returns false. Duplicate entries do not change the result.
     */
    public boolean isContain(int i) {
        for (int position : bluePosition) {
            if (position == i) return true;
        }
        return false;
    }

    @Override
    public Object getItem(int row) {
        return dataList.get(row);
    }

    @Override
    public void OnClickContentRowItem(int i, View view) {
        // A tap on a content row only prints a fixed message to standard output.
        System.out.println("点击了点击了点击了");
    }

    @Override
    public List<String> getTitleData() {
        return titleData;
    }

    @Override
    public void setTitleData(List<String> titleData) {
        // Replaces the header list by reference, which also changes the value getContentColumn
        // returns.
        this.titleData = titleData;
    }

    @Override
    public List<List<String>> getDataList() {
        return dataList;
    }

    @Override
    public void setDataList(List<List<String>> dataList) {
        // Replaces the row list by reference, which also changes the value getContentRows returns.
        this.dataList = dataList;
    }

}
