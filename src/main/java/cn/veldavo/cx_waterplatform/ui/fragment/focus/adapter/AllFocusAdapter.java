/*
 * Lists followable items with a follow or unfollow button per row and lets the user toggle
 * following on the server. getView fills each recycled row from a list of strings (0 id, 1 name, 2
 * follow flag) and tags both buttons with the row position. Two shared click listeners read that
 * tag and send the setgzgl request with the user id, item id and new state. On reply they update
 * column 2 and redraw. The list field refers to the caller's list, so these flag changes land
 * there too.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.focus.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class AllFocusAdapter extends BaseAdapter {

    List<List<String>> list;
    Context context;
    String userId;
    /**
     * getView maps item ids "0", "1", "2" and "3" to indices 0, 3, 2 and 4 of this array.
     */
    int[] mipmaps = new int[]{R.mipmap.guanzhu_tqyb, R.mipmap.guanzhu_hydt, R.mipmap.guanzhu_zd, R.mipmap.guanzhu_tzgg, R.mipmap.guanzhu_xqzs, R.mipmap.guanzhu_zbdt};

    public AllFocusAdapter(Context context, List<List<String>> mlist, String userId) {
        this.context = context;
        this.list = mlist;
        this.userId = userId;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Views are looked up once per inflated row and kept in a ViewHolder tag, so a recycled
        // convertView reuses them.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_all_focus, parent, false);
            viewHolder.handerImage = (CircleImageView) convertView.findViewById(R.id.handerImage);
            viewHolder.focus = (TextView) convertView.findViewById(R.id.focus);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.notFocus = (TextView) convertView.findViewById(R.id.notFocus);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.name.setText(list.get(position).get(1));
        // A column 2 value of "1" means followed and shows the unfollow button. Any other value,
        // including an empty one, shows the follow button instead.
        if ("1".equals(list.get(position).get(2))) {
            viewHolder.notFocus.setVisibility(View.VISIBLE);
            viewHolder.focus.setVisibility(View.GONE);
        } else {
            viewHolder.notFocus.setVisibility(View.GONE);
            viewHolder.focus.setVisibility(View.VISIBLE);
        }
        // The tag carries the row position to the shared listeners. It is reset on every bind
        // because a recycled view may have held another row.
        viewHolder.notFocus.setTag(position);
        viewHolder.focus.setTag(position);
        viewHolder.notFocus.setOnClickListener(notFocusListener);
        viewHolder.focus.setOnClickListener(focusListener);
        String id = list.get(position).get(0);
        // An id outside "0" to "3" sets no image, so the view keeps whatever image it already had.
        if ("0".equals(id)) {
            viewHolder.handerImage.setImageResource(mipmaps[0]);
        } else if ("1".equals(id)) {
            viewHolder.handerImage.setImageResource(mipmaps[3]);
        } else if ("2".equals(id)) {
            viewHolder.handerImage.setImageResource(mipmaps[2]);
        } else if ("3".equals(id)) {
            viewHolder.handerImage.setImageResource(mipmaps[4]);
        }
        return convertView;
    }

    private View.OnClickListener notFocusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int position = (int) v.getTag();
            // For position 6, gz=false is also saved in the jjsw preferences; this write is done
            // before and apart from the request.
            if (position == 6) {
                SharedPreferences sp = context.getSharedPreferences("jjsw", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putBoolean("gz", false);
                edit.commit();
            }
            // iscon "0" asks the server to stop following. The position is captured as final so
            // that the callback updates the same row.
            OkHttpUtils.get("http://203.0.113.1:9016/csxswms/api/gzgl/setgzgl.do")
                    .params("uid", userId)
                    .params("cid", list.get(position).get(0))
                    .params("iscon", "0")
                    .execute(new DialogCallback<BaseBean>(context, BaseBean.class, "加载中") {
                        @Override
                        public void onResponse(boolean isCache, BaseBean baseBean, Request request, @Nullable Response response) {
                            // The flag is set to "0" and the list redrawn only on the reply, which
                            // swaps the row to its follow button. Example: tapping row
                            // ["2","x","1"] sends cid 2 with iscon 0, the reply sets the flag to
                            // "0", and the focus button becomes visible.
                            list.get(position).set(2, "0");
                            notifyDataSetChanged();
                        }
                    });

        }
    };

    private View.OnClickListener focusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int position = (int) v.getTag();
            // This mirrors the unfollow listener: position 6 saves gz=true, and the request sends
            // iscon "1". Its reply sets the flag to "1", so the row shows its unfollow button.
            if (position == 6) {
                SharedPreferences sp = context.getSharedPreferences("jjsw", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putBoolean("gz", true);
                edit.commit();
            }
            OkHttpUtils.get("http://203.0.113.1:9016/csxswms/api/gzgl/setgzgl.do")
                    .params("uid", userId)
                    .params("cid", list.get(position).get(0))
                    .params("iscon", "1")
                    .execute(new DialogCallback<BaseBean>(context, BaseBean.class, "加载中") {
                        @Override
                        public void onResponse(boolean isCache, BaseBean baseBean, Request request, @Nullable Response response) {
                            list.get(position).set(2, "1");
                            notifyDataSetChanged();
                        }
                    });
        }

    };

    private class ViewHolder {
        TextView name, notFocus, focus;
        CircleImageView handerImage;
    }
}
