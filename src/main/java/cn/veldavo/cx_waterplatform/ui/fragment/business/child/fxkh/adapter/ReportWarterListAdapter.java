/*
 * Renders each RowsBean as a three-cell row built in code, weighted 2:1:1 for the time, the level
 * and an 编辑 label. Edits are reported through a callback keyed by time rather than by position.
 * setList replaces the whole list and refreshes the view, and the edit listener is read on each
 * tap, so it may be set at any time.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.ZhenDianShuiWeiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The on-the-hour water levels of a station: time, level and an 编辑 button that hands the row's
 * time to the edit listener.
 */
public class ReportWarterListAdapter extends BaseAdapter {
    private Context context;
    private List<ZhenDianShuiWeiBean.RowsBean> rows;
    private OnEditClickListener onEditClickListener;

    public ReportWarterListAdapter(Context context, List<ZhenDianShuiWeiBean.RowsBean> rows) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.rows = rows == null ? new ArrayList<ZhenDianShuiWeiBean.RowsBean>() : rows;
    }

    /**
     * Keeps the given reference; later changes to that list appear after the next refresh.
     */
    public void setList(ArrayList<ZhenDianShuiWeiBean.RowsBean> rows) {
        this.rows = rows;
        notifyDataSetChanged();
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public ZhenDianShuiWeiBean.RowsBean getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Creates a centred cell, adds it to the row with zero width and the given weight, and returns
     * it. With weights 2, 1, 1, the time gets half the width and the other two cells a quarter
     * each.
     */
    private TextView cell(float weight, LinearLayout row) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_34));
        row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return tv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            // Horizontal padding is zero, so the weighted cells share the full row width.
            row.setPadding(0, pad, 0, pad);
            row.setGravity(Gravity.CENTER_VERTICAL);
            cell(2, row);
            cell(1, row);
            // The 编辑 text and colour are set once, when the row is created; each bind rewrites
            // only cells 0 and 1.
            TextView edit = cell(1, row);
            edit.setText("编辑");
            edit.setTextColor(ContextCompat.getColor(context, R.color.text_color_2485ec));
        }
        final ZhenDianShuiWeiBean.RowsBean item = rows.get(position);
        ((TextView) row.getChildAt(0)).setText(item.getTm());
        ((TextView) row.getChildAt(1)).setText(item.getSw());
        // A new listener is set on every bind, so a recycled row reports the time of the item it
        // now shows, not the one it was built for.
        row.getChildAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEditClickListener != null) {
                    onEditClickListener.clicks(item.getTm());
                }
            }
        });
        return row;
    }

    public interface OnEditClickListener {
        void clicks(String time);
    }
}
