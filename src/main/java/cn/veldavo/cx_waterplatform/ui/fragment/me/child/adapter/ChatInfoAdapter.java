/*
 * Builds each conversation row in code once and stores its child views in a Holder set as the
 * row's tag; later calls only rebind data from the list. setList swaps the whole list and redraws.
 * Layout: a 44 dp picture, then a middle column taking the spare width with name and time on top
 * and a one-line preview below, then a red rounded badge.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.ChatInfoBean;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The conversations of "my messages": head picture, name, last message and its time, and the
 * number of unread messages when there are any.
 */
public class ChatInfoAdapter extends BaseAdapter {
    private Context context;
    private List<ChatInfoBean.ChatInfo> list;

    public ChatInfoAdapter(Context context, List<ChatInfoBean.ChatInfo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the reference, not the contents; the adapter then reads the caller's new list
     * directly.
     */
    public void setList(List<ChatInfoBean.ChatInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is shown as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public ChatInfoBean.ChatInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Converts dp to pixels for this screen, truncating; e.g. at density 1.5, dp(44) gives 66 and
     * dp(9) gives 13 (13.5 cut down).
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Caches the five child views of one built row, so rebinding does not have to look them up
     * again.
     */
    private static class Holder {
        ImageView head;
        TextView name;
        TextView time;
        TextView content;
        TextView unread;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(dp(12), dp(10), dp(12), dp(10));
            row.setGravity(Gravity.CENTER_VERTICAL);
            holder.head = new ImageView(context);
            holder.head.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(holder.head, new LinearLayout.LayoutParams(dp(44), dp(44)));
            LinearLayout middle = new LinearLayout(context);
            middle.setOrientation(LinearLayout.VERTICAL);
            middle.setPadding(dp(10), 0, dp(10), 0);
            LinearLayout top = new LinearLayout(context);
            holder.name = new TextView(context);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.text_color_34));
            holder.time = new TextView(context);
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.time.setTextColor(ContextCompat.getColor(context, R.color.text_color_aaaa));
            // Width 0 with weight 1 gives the name all the width the time does not need, which
            // pushes the time to the right edge.
            top.addView(holder.name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            top.addView(holder.time);
            holder.content = new TextView(context);
            holder.content.setSingleLine(true);
            holder.content.setEllipsize(TextUtils.TruncateAt.END);
            holder.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            holder.content.setTextColor(ContextCompat.getColor(context, R.color.text_color_aaaa));
            middle.addView(top);
            middle.addView(holder.content);
            row.addView(middle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            holder.unread = new TextView(context);
            holder.unread.setTextColor(Color.WHITE);
            holder.unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            holder.unread.setGravity(Gravity.CENTER);
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(Color.RED);
            // The corner radius is half the 18 dp height, so the badge is a circle at its minimum
            // width and a pill when the count is wider.
            badge.setCornerRadius(dp(9));
            holder.unread.setBackground(badge);
            holder.unread.setMinWidth(dp(18));
            row.addView(holder.unread, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(18)));
            // The holder rides on the row itself; the else branch below relies on every recycled
            // row having been built here.
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (Holder) convertView.getTag();
        }
        ChatInfoBean.ChatInfo info = list.get(position);
        // A missing or failing head picture shows the default user image.
        Glide.with(context).load(info.getCharthead()).error(R.drawable.user).into(holder.head);
        holder.name.setText(info.getRealname());
        holder.time.setText(info.getSendtime());
        // Null or empty content falls back to the tips text.
        holder.content.setText(TextUtils.isEmpty(info.getContent()) ? info.getTips() : info.getContent());
        String unread = info.getUnread_count();
        // The badge shows only for a non-empty count other than "0": "3" shows it, "" or "0" hides
        // it. The text is set either way, so a recycled row never keeps an old count.
        boolean hasUnread = !TextUtils.isEmpty(unread) && !"0".equals(unread);
        holder.unread.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
        holder.unread.setText(unread);
        return convertView;
    }
}
