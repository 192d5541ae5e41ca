/*
 * Shows rows built from lists of strings, each inner list read by fixed index: index 1 is the
 * name, and indexes 6 and 7 form the address. Each row's location view carries its position as a
 * tag and shares one click listener from the caller, which can read the tag to tell which row was
 * tapped.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;

import java.util.List;

public class GoodsAdapter extends BaseAdapter {

    List<List<String>> list;
    View.OnClickListener onClickListener;

    /**
     * Takes a raw List: every element must be a List<String> with at least eight entries, or
     * getView fails.
     */
    public GoodsAdapter(Context context, List list, View.OnClickListener onClickListener) {
        this.list = list;
        this.context = context;
        this.onClickListener = onClickListener;
    }

    Context context;


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_goods, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.goodsAdapterName = (TextView) convertView.findViewById(R.id.goodsAdapterName);
            viewHolder.goodsAdapterAddress = (TextView) convertView.findViewById(R.id.goodsAdapterAddress);
            viewHolder.goodsAdapterLocation = convertView.findViewById(R.id.goodsAdapterLocation);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.goodsAdapterName.setText(list.get(position).get(1));

        String addrecss;
        // When the two address parts are equal, only one is shown; otherwise they are joined with
        // no separator. "A" and "A" give "A", and "A" and "B" give "AB".
        if (list.get(position).get(6).equals(list.get(position).get(7))) {
            addrecss = list.get(position).get(6);
        } else {
            addrecss = list.get(position).get(6) + list.get(position).get(7);
        }

        viewHolder.goodsAdapterAddress.setText(addrecss);
        // Set on every bind, because a recycled row would otherwise keep the position of the row
        // it showed before.
        viewHolder.goodsAdapterLocation.setTag(position);
        viewHolder.goodsAdapterLocation.setOnClickListener(onClickListener);
        return convertView;
    }

    class ViewHolder {
        TextView goodsAdapterName;
        TextView goodsAdapterAddress;
        View goodsAdapterLocation;
    }
}
