/*
 * Feeds a FlowLayout with text tags taken from one of three response beans, chosen by the integer
 * type given at construction or through setType. onlyAddAll stores the bean and refreshes the
 * layout. getCount, getItem and getView then cast that bean according to type and read its rows.
 * The public position field marks the tag that isSelectedPosition reports as selected when the
 * layout first shows.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.HDLYBean;
import cn.veldavo.cx_waterplatform.bean.QYXLKBean;
import cn.veldavo.cx_waterplatform.bean.ZDLXBean;
import cn.veldavo.cx_waterplatform.view.flowlayout.OnInitSelectedPosition;

/**
 * FlowLayout 适配器
 */

public class TagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {
    private Context mContext;
    /**
     * Holds the bean last passed to onlyAddAll; its class must match type, or the casts below
     * throw ClassCastException.
     */
    private BaseBean baseBean;
    private int type;
    /**
     * Index of the default-selected tag; an int field starts at 0, so the first tag is preselected
     * unless a caller sets another index.
     */
    public int position;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public TagAdapter(Context context, int type) {
        this.mContext = context;
        this.type = type;
    }

    @Override
    public int getCount() {

        // Type 1 reads ZDLXBean rows, type 2 QYXLKBean rows and type 3 HDLYBean rows; any other
        // type gives 0 tags.
        switch (type) {
            case 1:
                return ((ZDLXBean) baseBean).getRows().size();
            case 2:
                return ((QYXLKBean) baseBean).getRows().size();
            case 3:
                return ((HDLYBean) baseBean).getRows().size();


        }
        return 0;
    }

    @Override
    public BaseBean getItem(int position) {

        switch (type) {
            case 1:
                return ((ZDLXBean) baseBean).getRows().get(position);
            case 2:
                return ((QYXLKBean) baseBean).getRows().get(position);
            case 3:
                return ((HDLYBean) baseBean).getRows().get(position);


        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.tag_item, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_tag);


        // Each type shows a different row field: type 1 shows getSttpnm, type 2 getAdnm and type 3
        // getRvnm; any other type leaves the inflated text as it is.
        switch (type) {
            case 1:
                tv.setText(((ZDLXBean) baseBean).getRows().get(position).getSttpnm());
                break;
            case 2:
                tv.setText(((QYXLKBean) baseBean).getRows().get(position).getAdnm());
                break;
            case 3:
                //水系名称
                tv.setText(((HDLYBean) baseBean).getRows().get(position).getRvnm());
                break;
        }


        return view;
    }

    public void onlyAddAll(BaseBean datas) {
        baseBean = datas;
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
