/*
 * Builds each row in code as a plain TextView and fills it with the region name of the row at that
 * position. The adapter holds the caller's list, so the caller changes that list and calls
 * notifyDataSetChanged to refresh the view.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.YJGBMenuBean;

import java.util.List;

/**
 * The list of regions of the warning-broadcast menu, one region name per row.
 */
public class MenuListViewAdapter extends BaseAdapter {
    private Context context;
    private List<YJGBMenuBean.RowsBean> rows;

    public MenuListViewAdapter(Context context, List<YJGBMenuBean.RowsBean> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public YJGBMenuBean.RowsBean getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        // Styling runs only when a new TextView is made; a recycled view keeps its padding, colour
        // and size, and only its text is reset below.
        if (tv == null) {
            tv = new TextView(context);
            // 12 dp converted to pixels for the screen density, for example 24 px at density 2.0.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            tv.setPadding(pad, pad, pad, pad);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_34));
            // AbsListView.LayoutParams are used because the row is placed directly in a list view.
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        tv.setText(rows.get(position).getAdnm());
        return tv;
    }
}
