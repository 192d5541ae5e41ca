/*
 * Supplies one tag view per [code, name] row, inflated from tag_item with the label in tv_tag.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;

import java.util.ArrayList;
import java.util.List;

/**
 * FlowTagLayout adapter of the project types or grades; each row is [code, name] and the tag shows
 * the name.
 */
public class CharacterFlowAdapter extends BaseAdapter {
    private Context mContext;
    private List<List<String>> rows = new ArrayList<>();

    public CharacterFlowAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the given list itself, not a copy, replacing the previous one, then redraws.
     */
    public void onlyAddAll(List<List<String>> rows) {
        this.rows = rows;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public List<String> getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call; convertView is not reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tag_item, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_tag);
        List<String> row = rows.get(position);
        // Shows column 1, or column 0 when the row has only one column.
        tv.setText(row.size() > 1 ? row.get(1) : row.get(0));
        return view;
    }
}
