/*
 * Feeds a list with the items of one responsibility group, one row per item. getView reuses rows
 * through a ViewHolder stored as the view's tag. It fills two text fields from the item and
 * rebuilds a container with one TextView per unit name, so all row content comes from rowsBean's
 * item list.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.ResponsibilityBean;

public class ResponsibilityAdapte extends BaseAdapter {

    Context context;
    ResponsibilityBean.RowsBean rowsBean;

    public ResponsibilityAdapte(ResponsibilityBean.RowsBean rowsBean, Context context) {
        this.rowsBean=rowsBean;
        this.context=context;
    }

    @Override
    public int getCount() {
        // Count and lookup both read the item list of the bean given at construction, so that list
        // must be non-null.
        return rowsBean.getItems().size();
    }

    @Override
    public Object getItem(int position) {
        return rowsBean.getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.responsibility_adapter_view,parent,false);
            mHolder=new ViewHolder(convertView);
            convertView.setTag(mHolder);
        }else {
            mHolder=(ViewHolder)convertView.getTag();
        }
        // A recycled row still holds the previous item's unit views; clearing them first keeps
        // them from piling up across reuses.
        mHolder.llDw.removeAllViews();
        ResponsibilityBean.RowsBean.ItemsBean bean=rowsBean.getItems().get(position);
        // Splits on the ideographic comma, so "A、B" gives two TextViews and a name without the
        // separator gives one.
        String[] dw=bean.getDwmc().split("、");
        mHolder.tvJd.setText(bean.getJz());
        mHolder.tvLxr.setText(bean.getLxld());
        for (int i = 0; i < dw.length; i++) {
            TextView textView =new TextView(context);
            textView.setText(dw[i]);
            mHolder.llDw.addView(textView);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_jd)
        TextView tvJd;
        @Bind(R.id.tv_lxr)
        TextView tvLxr;
        @Bind(R.id.ll_dw)
        LinearLayout llDw;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
