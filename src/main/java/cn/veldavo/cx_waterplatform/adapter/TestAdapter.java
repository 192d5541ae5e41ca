/*
 * Lists strings as bare TextViews and reuses the row the list passes back when there is one.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A list adapter that shows each string in a plain text row.
 */
public class TestAdapter extends BaseAdapter {
    private Context context;
    /**
     * Not copied, so the caller's later edits are seen the next time the list asks for rows.
     */
    private List<String> items;

    public TestAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled convertView can be cast back to TextView because this method only ever
        // returns TextViews for recycling.
        TextView tv = convertView == null ? new TextView(context) : (TextView) convertView;
        tv.setText(items.get(position));
        return tv;
    }
}
