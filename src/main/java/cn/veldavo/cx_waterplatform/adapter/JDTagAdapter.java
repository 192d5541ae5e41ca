/*
 * Feeds stage entries to a tag layout. setDatas swaps in a new list and triggers a redraw, and
 * getView inflates a tag_item for each position and shows the stage's getJdnm text.
 * isSelectedPosition marks only index 0 as initially selected. Items are addressed by position, so
 * getItemId is simply the index.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.ProjectStageBean;
import cn.veldavo.cx_waterplatform.view.flowlayout.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * FlowTagLayout adapter of stage choices, each shown by its jdnm; the first choice starts selected.
 */
public class JDTagAdapter<T extends ProjectStageBean.Stage> extends BaseAdapter implements OnInitSelectedPosition {
    private Context mContext;
    /**
     * Starts as an empty list, so getCount returns 0 before setDatas is called.
     */
    private List<T> datas = new ArrayList<>();

    public JDTagAdapter(Context context) {
        this.mContext = context;
    }

    public void setDatas(List<T> datas) {
        // The caller's list is held by reference, not copied, and it must not be null because
        // getCount calls size() on it.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tag_item, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_tag);
        tv.setText(datas.get(position).getJdnm());
        return view;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        return position == 0;
    }
}
