/*
 * Shows a title and value table in alternating gray and white rows, read from one fixed spot in a
 * SzDetailBean: the content of the first nested row of the first row. Column 0 of that content
 * gives the titles and the row count, and column 1 gives the values at the same index. getView
 * picks the layout by parity and fills a ViewHolder stored as the view's tag, with no link or
 * click handling.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.SzDetailBean;

public class SzDetailAdapter extends BaseAdapter {
    public static final int TYPE_GRAY = 0;
    public static final int TYPE_WHITE = 1;
    private Context context;
    private SzDetailBean siteDetailBean;

    public SzDetailAdapter(Context context, SzDetailBean siteDetailBean) {
        this.context = context;
        this.siteDetailBean = siteDetailBean;
    }

    @Override
    public int getCount() {
        // Every call walks the same path, so the bean must hold at least one row, one nested row
        // and one content column. For titles ["Depth","Flow"] this returns 2.
        return siteDetailBean.getRows().get(0).getRows().get(0).getContent().get(0).size();
    }

    /**
     * No item object or id is exposed; callers get null and 0 for every position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case TYPE_GRAY:
                ViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.site_gray_item, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);

                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.siteTitle.setText(siteDetailBean.getRows().get(0).getRows().get(0).getContent().get(0).get(position));
                // Values come from content column 1 at the same index, so that column must be as
                // long as column 0.
                holder.siteNum.setText(siteDetailBean.getRows().get(0).getRows().get(0).getContent().get(1).get(position));
                break;
            case TYPE_WHITE:
                ViewHolder holder1;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.site_white_item, null);
                    holder1 = new ViewHolder(convertView);
                    convertView.setTag(holder1);

                } else {
                    holder1 = (ViewHolder) convertView.getTag();
                }
                holder1.siteTitle.setText(siteDetailBean.getRows().get(0).getRows().get(0).getContent().get(0).get(position));
                holder1.siteNum.setText(siteDetailBean.getRows().get(0).getRows().get(0).getContent().get(1).get(position));
                break;
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is gray and 1 is white; the count of 2 below keeps recycled views on the
        // matching layout.
        return position % 2 == 0 ? TYPE_GRAY : TYPE_WHITE;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    static class ViewHolder {
        @Bind(R.id.site_title)
        TextView siteTitle;
        @Bind(R.id.site_num)
        TextView siteNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
