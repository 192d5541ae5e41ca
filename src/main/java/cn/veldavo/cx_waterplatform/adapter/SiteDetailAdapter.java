/*
 * Shows a two-column table of titles and values in alternating gray and white rows; values that
 * carry a link become clickable. contentData is held by column: column 0 gives the titles and the
 * row count, column 1 gives the values, and an optional column 2 gives links. getView picks the
 * layout by row parity and binds the holder. When the link column holds an http string, it
 * attaches a UrlHtmlBean tag and the click listener given at construction.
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
import cn.veldavo.cx_waterplatform.bean.UrlHtmlBean;

import java.util.ArrayList;
import java.util.List;

public class SiteDetailAdapter extends BaseAdapter {
    public static final int TYPE_GRAY = 0;
    public static final int TYPE_WHITE = 1;
    private Context context;
    /**
     * Column-major table; every column must be at least as long as column 0.
     */
    private List<List<String>> contentData;
    private View.OnClickListener onClickListener;

    public SiteDetailAdapter(Context context, List<List<String>> contentData) {
        this.context = context;
        this.contentData = contentData;
    }

    public SiteDetailAdapter(Context context, List<List<String>> contentData, View.OnClickListener onClickListener) {
        this.context = context;
        this.contentData = contentData;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return contentData.get(0).size();
    }

    /**
     * Builds a row across the columns: for columns [["A","B"],["1","2"]], getItem(1) returns
     * ["B","2"].
     */
    @Override
    public Object getItem(int position) {
        List<String> row = new ArrayList<String>();
        for (List<String> column : contentData) {
            row.add(column.get(position));
        }
        return row;
    }

    @Override
    public long getItemId(int position) {
        return position;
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
                holder.siteTitle.setText(contentData.get(0).get(position));
                holder.siteNum.setText(contentData.get(1).get(position));
                // A recycled row may carry the previous row's link, so the tag and listener are
                // cleared first. setClickable(false) comes after setOnClickListener(null) because
                // setting a listener makes the view clickable.
                holder.siteNum.setTag(null);
                holder.siteNum.setOnClickListener(null);
                holder.siteNum.setClickable(false);
                if (contentData.size() > 2) {
                    // Any link value containing "http" makes the value clickable, with a
                    // UrlHtmlBean of value and link as its tag for the listener to read. With the
                    // two-argument constructor the listener is null.
                    if (contentData.get(2).get(position).contains("http")) {
                        holder.siteNum.setTag(new UrlHtmlBean(contentData.get(1).get(position), contentData.get(2).get(position)));
                        holder.siteNum.setOnClickListener(onClickListener);
                    }
                }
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
                holder1.siteTitle.setText(contentData.get(0).get(position));
                holder1.siteNum.setText(contentData.get(1).get(position));
                holder1.siteNum.setTag(null);
                holder1.siteNum.setOnClickListener(null);
                holder1.siteNum.setClickable(false);
                if (contentData.size() > 2) {
                    // Same link handling as the gray branch, applied to the white layout.
                    if (contentData.get(2).get(position).contains("http")) {
                        holder1.siteNum.setTag(new UrlHtmlBean(contentData.get(1).get(position), contentData.get(2).get(position)));
                        holder1.siteNum.setOnClickListener(onClickListener);
                    }
                }
                break;
        }

        return convertView;
    }

    /**
     * Even positions use the gray layout and odd ones the white, so position 3 is white.
     * getViewTypeCount returns 2 so that a recycled view matches its row's layout.
     */
    @Override
    public int getItemViewType(int position) {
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
