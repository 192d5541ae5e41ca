package cn.veldavo.cx_waterplatform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.LDYtypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * FlowTagLayout adapter of the rain levels (multi-select): each tag shows its key, its value is the
 * "low-high" range that gets sent. None starts selected.
 */
public class TagRainLevelAdapter extends BaseAdapter {
    private Context mContext;
    private List<LDYtypeBean.Type> rows = new ArrayList<>();

    public TagRainLevelAdapter(Context context) {
        this.mContext = context;
    }

    public void onlyAddAll(LDYtypeBean bean) {
        rows = bean.getRows() == null ? new ArrayList<LDYtypeBean.Type>() : bean.getRows();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public LDYtypeBean.Type getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tag_item, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_tag);
        tv.setText(rows.get(position).getKey());
        return view;
    }
}
