/*
 * Feeds a FlowLayout with one tag per WaterFunctionBean and shows each bean's name. onlyAddAll
 * swaps in the list and refreshes the layout. The count, item and view methods all read that list
 * directly, so it must be set before the layout asks for items. The public position field marks
 * the tag reported as selected by default.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.WaterFunctionBean;
import cn.veldavo.cx_waterplatform.view.flowlayout.OnInitSelectedPosition;

import java.util.List;

/**
 * FlowLayout 适配器
 */

public class TagWaterAdapter extends BaseAdapter implements OnInitSelectedPosition {
    private Context mContext;
    private List<WaterFunctionBean> typeBean;

    /**
     * Starts at 0, so the first tag is preselected unless a caller sets another index.
     */
    public int position;


    public TagWaterAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return typeBean.size();
    }

    @Override
    public WaterFunctionBean getItem(int position) {
        return typeBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each tag is inflated from tag_100_item, not from the tag_item layout used by TagAdapter.
        View view = View.inflate(mContext, R.layout.tag_100_item, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_tag);

        tv.setText(typeBean.get(position).getName());

        return view;
    }

    public void onlyAddAll(List<WaterFunctionBean> typeBean) {
        this.typeBean = typeBean;
        notifyDataSetChanged();
    }

    /**
     * 是否默认选择
     */
    @Override
    public boolean isSelectedPosition(int po) {
        if (po == position)
            return true;
        else
            return false;
    }

}
