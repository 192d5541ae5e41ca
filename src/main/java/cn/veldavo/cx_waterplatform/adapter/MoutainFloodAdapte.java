/*
 * Lists rows of eight strings and turns three of them into contact links. Indices 0 and 1 fill cun
 * and jd; 2, 4 and 6 are names shown in tvJd, tvCj and tvJs, each followed by its phone number at
 * 3, 5 and 7. Tapping a name stores the tapped view in anchor and then calls showWindow, which
 * builds a new PopupWindow under that view with the name and number, dismisses it from ll and
 * opens the dialer from lll. The fields window, view and anchor hold only the latest popup.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.utils.CommonMethod;

import java.util.List;

public class MoutainFloodAdapte extends BaseAdapter {
    List<List<String>> list;
    Context context;
    /**
     * Height in pixels as a decimal string; showWindow subtracts it from the popup height, and a
     * value parseInt cannot read throws NumberFormatException on each tap.
     */
    String height;
    private PopupWindow window;
    private View view;
    private View anchor;

    public MoutainFloodAdapte(List<List<String>> list, Context context, String height) {
        this.list = list;
        this.context = context;
        this.height = height;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.moutain_flood_adapter_view, parent, false);
            MoutainFloodAdapte.ViewHolder viewHolder = new MoutainFloodAdapte.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // Read from the tag in both paths, since a recycled convertView already carries the holder
        // set when it was inflated.
        final MoutainFloodAdapte.ViewHolder viewHolder = (MoutainFloodAdapte.ViewHolder) convertView.getTag();
        viewHolder.cun.setText(list.get(position).get(0));
        viewHolder.jd.setText(list.get(position).get(1));
        viewHolder.tvJd.setText(list.get(position).get(2));
        viewHolder.tvCj.setText(list.get(position).get(4));
        viewHolder.tvJs.setText(list.get(position).get(6));

        // Listeners are set again on every bind so that those on a recycled view refer to the
        // current position, not the row it showed before.
        viewHolder.tvJd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // anchor must be set before showWindow runs, because the popup is shown below it.
                anchor = view;
                showWindow(list.get(position).get(2), list.get(position).get(3));
            }
        });

        viewHolder.tvCj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                anchor = view;
                showWindow(list.get(position).get(4), list.get(position).get(5));
            }
        });

        viewHolder.tvJs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                anchor = view;
                showWindow(list.get(position).get(6), list.get(position).get(7));
            }
        });
        return convertView;
    }

    private void showWindow(String name, final String phone) {
        view = LayoutInflater.from(context).inflate(R.layout.call_dialog, null);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
        LinearLayout lll = (LinearLayout) view.findViewById(R.id.lll);
        TextView tv_person = (TextView) view.findViewById(R.id.tv_person);
        TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        window = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        window.setContentView(view);
        int i = CommonMethod.getHeightPixels(context);
        // With getHeightPixels returning 1920, dip2px(56) returning 168 and height "200", the
        // popup is 1920 - 168 - 200 = 1552 pixels tall, replacing the MATCH_PARENT height given to
        // the constructor.
        window.setHeight(i - CommonMethod.dip2px(56) - Integer.parseInt(height));
        // Outside touches and focus let a tap outside the popup or the back key close it.
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#66000000"));
        // 设置弹出窗体的背景
        window.setBackgroundDrawable(dw);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window.dismiss();
            }
        });
        tv_person.setText(name);
        tv_phone.setText(phone);
        window.showAsDropDown(anchor);
        window.setBackgroundDrawable(new BitmapDrawable());

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                window.dismiss();
            }
        });

        lll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                // Needed because context may not be an Activity, and starting an activity from a
                // non-Activity context requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }


    static class ViewHolder {
        @Bind(R.id.jd)
        TextView jd;
        @Bind(R.id.cun)
        TextView cun;
        @Bind(R.id.tv_jd)
        TextView tvJd;
        @Bind(R.id.tv_cj)
        TextView tvCj;
        @Bind(R.id.tv_js)
        TextView tvJs;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
