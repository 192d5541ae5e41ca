/*
 * Feeds a Spinner from a list of station rows, using the platform's simple spinner layouts for the
 * closed view and the drop-down view. Both go through one bind helper, which reuses convertView
 * and writes the row's dwmc into the layout's text1 view at 14 sp.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.bean.ZhanSuoBean;

import java.util.List;

/**
 * Spinner adapter of the stations (站所), each shown by its name dwmc.
 */
public class ZhanSuoSpinnerAdapter extends BaseAdapter {
    private Context context;
    private List<ZhanSuoBean.RowsBean> rows;

    public ZhanSuoSpinnerAdapter(Context context, List<ZhanSuoBean.RowsBean> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and bind still index the list directly, so they
        // depend on positions staying below this count.
        return rows == null ? 0 : rows.size();
    }

    @Override
    public ZhanSuoBean.RowsBean getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        if (convertView == null) {
            // Inflates against the parent for its layout params but does not attach, because the
            // adapter view adds the returned view itself.
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setText(rows.get(position).getDwmc());
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }
}
