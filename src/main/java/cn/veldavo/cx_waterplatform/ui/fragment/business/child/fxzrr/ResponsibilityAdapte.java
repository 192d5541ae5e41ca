/*
 * Adapts the items of one ResponsibilityBean.RowsBean to list rows, each showing the item's jz and
 * lxld texts plus one TextView per "、"-separated part of its dwmc. Rows are recycled through a
 * ViewHolder that ButterKnife binds in its constructor, and getView reads items from rowsBean by
 * position.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxzrr;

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
    ResponsibilityBean.RowsBean rowsBean;
    Context context;

    public ResponsibilityAdapte(ResponsibilityBean.RowsBean rowsBean, Context context) {
        this.rowsBean = rowsBean;
        this.context = context;
    }

    @Override
    public int getCount() {
        // rowsBean and its items list must be non-null; the row count is the size of that list.
        return rowsBean.getItems().size();
    }

    @Override
    public Object getItem(int i) {
        return rowsBean.getItems().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.responsibility_adapter_view, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A recycled row still holds the previous item's TextViews, so they are removed before
        // this item's are added.
        holder.llDw.removeAllViews();
        ResponsibilityBean.RowsBean.ItemsBean itemsBean = rowsBean.getItems().get(i);
        // For example dwmc "A、B" adds two TextViews, A then B, to llDw; text with no "、" adds
        // exactly one.
        String[] dws = itemsBean.getDwmc().split("、");
        holder.tvJd.setText(itemsBean.getJz());
        holder.tvLxr.setText(itemsBean.getLxld());
        for (int j = 0; j < dws.length; j++) {
            TextView dwmc = new TextView(context);
            dwmc.setText(dws[j]);
            holder.llDw.addView(dwmc);
        }
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tv_jd)
        TextView tvJd;
        @Bind(R.id.tv_lxr)
        TextView tvLxr;
        @Bind(R.id.ll_dw)
        LinearLayout llDw;

        ViewHolder(View view) {
            // The @Bind fields are filled from this view here, once per inflated row.
            ButterKnife.bind(this, view);
        }
    }
}
