/*
 * Lists monitoring readings in three columns from a list of beans: a value, a second reading and
 * the time. The first row is styled apart with white text on a coloured background, and the others
 * get dark text on white. setType picks which bean field fills the first column, getZu for 0 and
 * getFlux for anything else, and redraws the list.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.MonitorDetailBean;

import java.util.List;

public class MonitorDetailAdapter extends BaseAdapter {
    Context context;
    List<MonitorDetailBean.RowsBean> beanList;

    public MonitorDetailAdapter(Context context, List<MonitorDetailBean.RowsBean> beanList) {
        this.context = context;
        this.beanList = beanList;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.monitor_detail_adapter_layout, parent, false);
            viewHolder.ljFlow = (TextView) convertView.findViewById(R.id.ljFlow);
            viewHolder.ssFlow = (TextView) convertView.findViewById(R.id.ssFlow);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set all six colours, since a recycled view may come from the other kind of
        // row.
        if (position == 0) {
            viewHolder.ljFlow.setTextColor(ContextCompat.getColor(context, R.color.white));
            viewHolder.ssFlow.setTextColor(ContextCompat.getColor(context, R.color.white));
            viewHolder.time.setTextColor(ContextCompat.getColor(context, R.color.white));
            viewHolder.ljFlow.setBackgroundResource(R.color.text_color_12);
            viewHolder.ssFlow.setBackgroundResource(R.color.text_color_12);
            viewHolder.time.setBackgroundResource(R.color.text_color_12);
        } else {
            viewHolder.ljFlow.setTextColor(ContextCompat.getColor(context, R.color.text_color_34));
            viewHolder.ssFlow.setTextColor(ContextCompat.getColor(context, R.color.text_color_34));
            viewHolder.time.setTextColor(ContextCompat.getColor(context, R.color.text_color_34));
            viewHolder.ljFlow.setBackgroundResource(R.color.white);
            viewHolder.ssFlow.setBackgroundResource(R.color.white);
            viewHolder.time.setBackgroundResource(R.color.white);
        }

        // Only the first column depends on type; the second always shows getZmkd1 and the third
        // getTm.
        if (type == 0) {
            viewHolder.ljFlow.setText(beanList.get(position).getZu());
        } else {
            viewHolder.ljFlow.setText(beanList.get(position).getFlux());
        }

        viewHolder.ssFlow.setText(beanList.get(position).getZmkd1());
        viewHolder.time.setText(beanList.get(position).getTm());
        return convertView;
    }

    /**
     * Defaults to 0 and is read on every getView call.
     */
    private int type = 0;

    public void setType(int type) {
        this.type = type;
        // Makes the visible rows rebind, so the column switch shows at once.
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView ljFlow;
        TextView ssFlow;
        TextView time;
    }
}
