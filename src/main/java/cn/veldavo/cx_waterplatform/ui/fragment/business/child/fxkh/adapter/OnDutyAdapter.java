/*
 * Builds each roster row in code as three equal-width TextViews and fills them from columns 0 to 2
 * of that day's row. A row whose first column matches today's month and day is drawn in the
 * highlight colour. Rows alternate between two backgrounds by position.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The month's duty roster: one row per day with its date (column 0) and the people on duty
 * (columns 1 and 2). Today's row is highlighted.
 */
public class OnDutyAdapter extends BaseAdapter {
    private Context context;
    private List<List<String>> contentData;

    public OnDutyAdapter(Context context, List<List<String>> contentData) {
        this.context = context;
        this.contentData = contentData;
    }

    @Override
    public int getCount() {
        return contentData.size();
    }

    @Override
    public List<String> getItem(int position) {
        return contentData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            row.setPadding(pad, pad, pad, pad);
            for (int i = 0; i < 3; i++) {
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Width 0 with weight 1 gives each of the three columns a third of the row.
                row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        List<String> data = contentData.get(position);
        // Today as MM/dd; it is computed on every call, so the highlight follows the current day
        // while the list is shown.
        String today = new SimpleDateFormat("MM/dd", Locale.CHINA).format(new Date());
        // In column 0, dashes become slashes and everything after the first space is dropped, so a
        // value of the form MM-dd followed by a time matches today's MM/dd. A row with no first
        // column, or a null one, is never treated as today.
        boolean isToday = data.size() > 0 && data.get(0) != null && today.equals(data.get(0).replace("-", "/").split(" ")[0]);
        for (int i = 0; i < 3; i++) {
            TextView tv = (TextView) row.getChildAt(i);
            // Columns beyond the row's length are set blank, so short rows do not keep text from a
            // recycled view.
            tv.setText(i < data.size() ? data.get(i) : "");
            tv.setTextColor(ContextCompat.getColor(context, isToday ? R.color.text_color_2485ec : R.color.text_color_34));
        }
        // Even positions get one background and odd positions the other.
        row.setBackgroundResource(position % 2 == 0 ? R.drawable.bg_shape_while : R.drawable.bg_shape_gray_table);
        return row;
    }
}
