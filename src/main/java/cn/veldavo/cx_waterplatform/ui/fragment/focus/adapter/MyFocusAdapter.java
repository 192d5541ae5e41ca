/*
 * Renders the user's followed items, each row being a list of strings read by index. Column 1 is
 * the name, 4 the time, 3 the content and 2 a count badge, while column 0 picks the icon. Views
 * are looked up once per inflated row and reused from the ViewHolder tag.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.focus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyFocusAdapter extends BaseAdapter {
    List<List<String>> list;
    Context context;

    /**
     * The raw List parameter is stored without a check, so each element must be a List<String>
     * with at least five entries, or getView fails on the cast or the index.
     */
    public MyFocusAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    int[] mipmaps = new int[]{R.mipmap.guanzhu_tqyb, R.mipmap.guanzhu_hydt, R.mipmap.guanzhu_zd, R.mipmap.guanzhu_tzgg, R.mipmap.guanzhu_xqzs, R.mipmap.guanzhu_zbdt};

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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_focus, parent, false);
            viewHolder.content = (TextView) convertView.findViewById(R.id.content);
            viewHolder.handImage = (CircleImageView) convertView.findViewById(R.id.handerImage);
            viewHolder.messageCount = (TextView) convertView.findViewById(R.id.messageCount);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.name.setText(list.get(position).get(1));
        viewHolder.time.setText(list.get(position).get(4));
        // The badge is hidden when the count is empty or "0" and shows the text otherwise. For
        // example, "3" shows 3, while "0" (as set by FocusFragment.clickItem) hides it.
        if (TextUtils.isEmpty(list.get(position).get(2)) || "0".equals(list.get(position).get(2))) {
            viewHolder.messageCount.setVisibility(View.GONE);
        } else {
            viewHolder.messageCount.setVisibility(View.VISIBLE);
            viewHolder.messageCount.setText(list.get(position).get(2));
        }
        viewHolder.content.setText(list.get(position).get(3));
        String id = list.get(position).get(0);
        // Ids "0" to "3" map to indices 0, 3, 2 and 4; any other id leaves the image as it was,
        // including on a recycled row.
        if ("0".equals(id)) {
            viewHolder.handImage.setImageResource(mipmaps[0]);
        } else if ("1".equals(id)) {
            viewHolder.handImage.setImageResource(mipmaps[3]);
        } else if ("2".equals(id)) {
            viewHolder.handImage.setImageResource(mipmaps[2]);
        } else if ("3".equals(id)) {
            viewHolder.handImage.setImageResource(mipmaps[4]);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView name, messageCount, content, time;
        CircleImageView handImage;
    }
}
