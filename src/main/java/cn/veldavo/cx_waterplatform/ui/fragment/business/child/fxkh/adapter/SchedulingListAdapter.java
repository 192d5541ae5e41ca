/*
 * Shows one row per SchedulingBean.RowsBean, reading the list it was given each time, so getCount
 * and getView see that list's current contents. Each row puts getDwmc and getTm into two text
 * views. It then splits getUsername on commas and adds one small centred TextView per name into
 * the row's LinearLayout. A ViewHolder kept as the row view's tag lets recycled rows skip the
 * findViewById lookups.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.SchedulingBean;

import java.util.List;

public class SchedulingListAdapter extends BaseAdapter {
    Context context;
    List<SchedulingBean.RowsBean> list;

    public SchedulingListAdapter(Context context, List<SchedulingBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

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
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The parent is passed so its layout params apply, but attachToRoot is false because
            // the list adds the returned view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.scheduling_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            viewHolder.satartData = (TextView) convertView.findViewById(R.id.start_data);
            viewHolder.personLl = (LinearLayout) convertView.findViewById(R.id.person_ll);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row always carries the holder set when it was first inflated, so the tag
            // cast holds for views this method made.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.nameTv.setText(list.get(position).getDwmc());
        viewHolder.satartData.setText(list.get(position).getTm());
        // For example, "A,B" gives two name views and "A,B," also gives two, because split drops
        // trailing empty strings. An empty username gives one empty view. getUsername must not be
        // null.
        String[] split = list.get(position).getUsername().split(",");
        // A recycled row still holds the previous row's name views, so they are cleared before
        // this row's names are added.
        viewHolder.personLl.removeAllViews();
        for (int i = 0; i < split.length; i++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setText(split[i]);
            // The size is in sp, so it follows the user's font-scale setting.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            viewHolder.personLl.addView(textView);
        }
        return convertView;
    }

    class ViewHolder {
        TextView nameTv;
        TextView satartData;
        LinearLayout personLl;
    }

}
