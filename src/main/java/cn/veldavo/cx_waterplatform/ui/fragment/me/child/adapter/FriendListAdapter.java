/*
 * Turns a flat list of contact rows into a ListView with two kinds of row: a plain letter label,
 * or a line with a picture and a name. Which kind a row gets depends on whether its userid is
 * empty. isHeader drives both getItemViewType and isEnabled, so letter rows can't be clicked. The
 * ListView only hands a recycled view back to a row of the same kind, which is what lets the casts
 * in getView hold. Views are built in code rather than inflated, and dp converts sizes using the
 * context's display density.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child.adapter;

import android.content.Context;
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
import cn.veldavo.cx_waterplatform.bean.MessageUserListBean;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The address book: a row without a userid is the header of a first letter, the others show a
 * person's head picture and name.
 */
public class FriendListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stored as given and read on every call, so after the caller changes it, notifyDataSetChanged
     * must be called.
     */
    private List<MessageUserListBean.Rows> rows;

    public FriendListAdapter(Context context, List<MessageUserListBean.Rows> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public MessageUserListBean.Rows getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null userid and an empty one both count as a header, since TextUtils.isEmpty is true for
     * either.
     */
    private boolean isHeader(int position) {
        return TextUtils.isEmpty(rows.get(position).getUserid());
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (0 and 1), or the
        // recycler can hand a letter view to a person row.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? 0 : 1;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isHeader(position);
    }

    private int dp(float value) {
        // The cast truncates. 12 dp at density 2.5 is 30.0, giving 30 px. 5 dp at density 1.5 is
        // 7.5, giving 7 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageUserListBean.Rows row = rows.get(position);
        if (isHeader(position)) {
            // The cast holds because recycled views are kept per view type, so a LinearLayout
            // never arrives here.
            TextView letter = (TextView) convertView;
            if (letter == null) {
                letter = new TextView(context);
                letter.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                letter.setPadding(dp(12), dp(4), dp(12), dp(4));
                letter.setTextColor(ContextCompat.getColor(context, R.color.text_color_aaaa));
                letter.setBackgroundColor(ContextCompat.getColor(context, R.color.base_bg));
            }
            // A null first letter shows as empty text. Otherwise it is upper-cased, so "a" and "A"
            // label the same section.
            letter.setText(row.getFirstletter() == null ? "" : row.getFirstletter().toUpperCase());
            return letter;
        }
        // Only views of type 1 come back here, which were built below as a LinearLayout with two
        // children.
        LinearLayout item = (LinearLayout) convertView;
        if (item == null) {
            item = new LinearLayout(context);
            item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            item.setPadding(dp(12), dp(8), dp(12), dp(8));
            item.setGravity(Gravity.CENTER_VERTICAL);
            ImageView head = new ImageView(context);
            head.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The head is added first (index 0) and the name second (index 1). The getChildAt
            // lookups below depend on that order.
            item.addView(head, new LinearLayout.LayoutParams(dp(40), dp(40)));
            TextView name = new TextView(context);
            name.setPadding(dp(12), 0, 0, 0);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            name.setTextColor(ContextCompat.getColor(context, R.color.text_color_34));
            item.addView(name);
        }
        // Bound on every call, whether the row is new or recycled, so a reused row never keeps the
        // previous person's picture or name. A failed load shows R.drawable.user.
        Glide.with(context).load(row.getHead()).error(R.drawable.user).into((ImageView) item.getChildAt(0));
        ((TextView) item.getChildAt(1)).setText(row.getRealname());
        return item;
    }
}
