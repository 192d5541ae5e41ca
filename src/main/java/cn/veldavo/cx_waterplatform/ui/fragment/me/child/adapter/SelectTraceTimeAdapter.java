/*
 * Lists time segments, one TextView per segment. Each segment is a list of time strings, and only
 * its first and last entries are shown. The list is stored as passed and read on every call. A new
 * TextView is built only when the ListView has no recycled one to give.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;

import java.util.List;

/**
 * The segments of a patrol track, each shown as "start ~ end".
 */
public class SelectTraceTimeAdapter extends BaseAdapter {
    private Context context;
    private List<List<String>> times;

    public SelectTraceTimeAdapter(Context context, List<List<String>> times) {
        this.context = context;
        this.times = times;
    }

    @Override
    public int getCount() {
        return times.size();
    }

    @Override
    public List<String> getItem(int position) {
        return times.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 14 dp in pixels, truncated by the cast; at density 1.5 that is 21 px.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
            tv.setPadding(pad, pad, pad, pad);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_34));
        }
        List<String> time = times.get(position);
        // ["08:00","08:30","09:10"] shows "08:00 ~ 09:10". A one-element segment shows the same
        // time twice, and an empty one throws IndexOutOfBoundsException.
        tv.setText(time.get(0) + " ~ " + time.get(time.size() - 1));
        return tv;
    }
}
