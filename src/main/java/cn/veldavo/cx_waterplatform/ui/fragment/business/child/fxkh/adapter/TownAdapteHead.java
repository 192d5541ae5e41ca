/*
 * Works the same way as TownAdapte, but inflates town_head_adapter_view for its rows. Each
 * "name：phone" entry is split on the full-width colon into the row's two text views. Tapping the
 * row's lll stores it as anchor and calls showWindow. showWindow builds a fresh popup below that
 * anchor, with a dim backdrop and a height cut by the screen offset. In the popup, ll closes it
 * and lll opens the dialer.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.utils.CommonMethod;

public class TownAdapteHead extends BaseAdapter {
    String[] strings;
    Context context;
    /**
     * Pixel offset held as text; showWindow parses it on every tap, so it must be a valid integer.
     */
    String height;
    private PopupWindow window;
    private View view;
    private View anchor;

    public TownAdapteHead(String[] strings, Context context, String height) {
        this.strings = strings;
        this.context = context;
        this.height = height;
    }

    @Override
    public int getCount() {
        // An empty array gives an empty list; strings must not be null.
        return strings.length;
    }

    @Override
    public Object getItem(int position) {
        return strings[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.town_head_adapter_view, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Splitting "B：200" gives name "B" and phone "200". An entry without the full-width colon
        // leaves split with one element, so split[1] throws.
        final String[] split = strings[position].split("：");
        viewHolder.name.setText(split[0]);
        viewHolder.phone.setText(split[1]);
        // Re-registered on each bind, so a reused row view opens the popup for its current entry's
        // captured values.
        viewHolder.lll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showWindow drops the popup below anchor, so it is assigned first.
                anchor = v;
                showWindow(split[0], split[1]);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.phone)
        TextView phone;
        @Bind(R.id.lll)
        RelativeLayout lll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void showWindow(String name, final String phone) {
        // Each call inflates a new dialog view and replaces the view and window fields.
        view = LayoutInflater.from(context).inflate(R.layout.call_dialog, null);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
        LinearLayout lll = (LinearLayout) view.findViewById(R.id.lll);
        TextView tv_person = (TextView) view.findViewById(R.id.tv_person);
        TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setContentView(view);

        int heightPixels = CommonMethod.getHeightPixels(context);
        // For example, with 1920 screen pixels, dip2px(56) returning 168 and height "120", the
        // popup is 1920 - 168 - 120 = 1632 pixels tall.
        window.setHeight(heightPixels - CommonMethod.dip2px(56) - Integer.parseInt(height));

        window.setOutsideTouchable(true);
        window.setFocusable(true);
        // The ARGB colour is black at alpha 0x66, which dims what lies behind the dialog content.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#66000000"));
        window.setBackgroundDrawable(dw);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window.dismiss();
            }
        });
        tv_person.setText(name);
        tv_phone.setText(phone);
        // The popup is placed directly below the tapped row area.
        window.showAsDropDown(anchor);
        window.setBackgroundDrawable(new BitmapDrawable());
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        lll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is passed as a tel: URI to ACTION_DIAL, so the user still confirms
                // the call. FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }
}
