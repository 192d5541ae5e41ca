/*
 * Feeds a ListView with flood-information rows from a list of beans. getView reuses a recycled row
 * when one is given; otherwise it inflates the layout and attaches a ButterKnife-bound holder as
 * the row's tag. It then fills the sender, time, title and status texts. Rows alternate between
 * white and light grey, and the status text is red when the row's valid value equals "未读" and blue
 * otherwise.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.FloodInformationBean;

import java.util.List;

public class FloodInformationListAapter extends BaseAdapter {
    /**
     * Stored by reference, so changes to the caller's list show after notifyDataSetChanged.
     */
    private List<FloodInformationBean.RowsBean> rowsBeanList;
    private Context context;

    public FloodInformationListAapter(Context context, List<FloodInformationBean.RowsBean> rowsBeanList) {
        this.rowsBeanList = rowsBeanList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return rowsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return rowsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_fool_infromation, parent, false);
            viewHolder = new ViewHolder(convertView);
            // The tag keeps the holder, so a recycled row skips the view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Even positions are white and odd ones light grey. The colour is set on every call
        // because a recycled row keeps the colour of its previous position.
        if (position % 2 == 0) {
            viewHolder.ll.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        } else {
            viewHolder.ll.setBackgroundColor(Color.parseColor("#FFF8F8F8"));
        }

        // getValid must not be null here or equals throws. The same value is shown as the status
        // text below.
        if (rowsBeanList.get(position).getValid().equals("未读")) {
            viewHolder.mTvSendstation.setTextColor(Color.parseColor("#FFFF3C3C"));
        } else {
            viewHolder.mTvSendstation.setTextColor(Color.parseColor("#FF0CA1FF"));
        }

        viewHolder.mSendperson.setText(rowsBeanList.get(position).getZhmc());
        viewHolder.mTvSendtime.setText(rowsBeanList.get(position).getTztime());
        viewHolder.mTv_title.setText(rowsBeanList.get(position).getTitle());
        viewHolder.mTvSendstation.setText(rowsBeanList.get(position).getValid());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.sendperson)
        TextView mSendperson;
        @Bind(R.id.tv_sendtime)
        TextView mTvSendtime;
        @Bind(R.id.tv_title)
        TextView mTv_title;
        @Bind(R.id.tv_sendstation)
        TextView mTvSendstation;
        @Bind(R.id.ll)
        LinearLayout ll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
