/*
 * Builds each list row in code as a vertical pair of text views and fills it from one inner list
 * of strings. A recycled row keeps its two children, so only the texts, tag and listener are set
 * again. Index 0 of each inner list is never displayed.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.focus.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;

import java.util.List;

/**
 * The messages of one followed topic: each row shows the title (column 1) and the time (column 2);
 * a tap goes to the click listener with the row position as the view's tag.
 */
public class OneFocusMessageAdapter extends BaseAdapter {
    private Context context;
    private List<List<String>> data;
    private View.OnClickListener onClickListener;
    private int type;

    public OneFocusMessageAdapter(Context context, List<List<String>> data, View.OnClickListener onClickListener, int type) {
        this.context = context;
        this.data = data;
        this.onClickListener = onClickListener;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty rather than failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public List<String> getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is either null or a row this method built earlier, so the cast to
        // LinearLayout holds.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 12 dp converted to pixels for the current screen, e.g. 24 px at a density of 2.0.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            row.setPadding(pad, pad, pad, pad);
            TextView title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setTextColor(ContextCompat.getColor(context, R.color.text_color_34));
            TextView time = new TextView(context);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            time.setTextColor(ContextCompat.getColor(context, R.color.text_color_aaaa));
            // Order matters: getChildAt(0) below is the title and getChildAt(1) the time.
            row.addView(title);
            row.addView(time);
        }
        List<String> item = data.get(position);
        ((TextView) row.getChildAt(0)).setText(item.size() > 1 ? item.get(1) : "");
        ((TextView) row.getChildAt(1)).setText(item.size() > 2 ? item.get(2) : "");
        // The tag is set on every bind because a recycled row may have held another position.
        row.setTag(position);
        row.setOnClickListener(onClickListener);
        return row;
    }
}
