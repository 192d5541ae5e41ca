/*
 * Lists contact entries written as "name：phone" and shows the two parts in each row. Tapping a
 * row's lll area records the tapped view as the anchor and opens a full-width PopupWindow below it
 * with the person and phone. In the popup, tapping ll closes it and tapping lll opens the dialer
 * with that number. The window, view and anchor fields are shared between the row click handler
 * and showWindow, and each tap replaces them. height is a pixel count held as text, taken off the
 * popup's height.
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

public class TownAdapte extends BaseAdapter {
    String[] strings;
    Context context;
    /**
     * Parsed with Integer.parseInt each time a popup opens, so a non-numeric value throws
     * NumberFormatException at tap time.
     */
    String height;
    private PopupWindow window;
    private View view;
    /**
     * Set by the row click just before showWindow, which drops the popup below this view.
     */
    private View anchor;

    public TownAdapte(String[] strings, Context context, String height) {
        this.strings = strings;
        this.context = context;
        this.height = height;
    }

    @Override
    public int getCount() {
        // strings must not be null; an empty array gives an empty list.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.town_adapter_view, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The split is on the full-width colon, not ASCII ':'. For example, "A：100" gives ["A",
        // "100"]. An entry with no full-width colon yields one element, so split[1] throws
        // ArrayIndexOutOfBoundsException.
        final String[] split = strings[position].split("：");
        viewHolder.name.setText(split[0]);
        viewHolder.phone.setText(split[1]);
        // The listener is replaced on each bind, so a recycled row's click uses this position's
        // captured split rather than an earlier row's.
        viewHolder.lll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // anchor must be set before showWindow, because showAsDropDown reads the field.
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
        // A null parent is passed because the popup's content has no parent view to inherit layout
        // params from.
        view = LayoutInflater.from(context).inflate(R.layout.call_dialog, null);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
        LinearLayout lll = (LinearLayout) view.findViewById(R.id.lll);
        TextView tv_person = (TextView) view.findViewById(R.id.tv_person);
        TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        // Both dimensions start as MATCH_PARENT, and the height is then replaced below.
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setContentView(view);

        int heightPixels = CommonMethod.getHeightPixels(context);
        // The height is the screen height minus dip2px(56) minus the parsed height. For example,
        // with heightPixels 1920, dip2px(56) returning 168 and height "200", the popup is 1552
        // pixels tall.
        window.setHeight(heightPixels - CommonMethod.dip2px(56) - Integer.parseInt(height));

        window.setOutsideTouchable(true);
        // Being focusable lets the popup take key events such as back, and outside touches are
        // passed to it.
        window.setFocusable(true);
        // The ARGB value gives black at alpha 0x66, a translucent dark backdrop behind the dialog
        // content.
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
        window.showAsDropDown(anchor);
        window.setBackgroundDrawable(new BitmapDrawable());
        // Tapping the ll area closes the popup without dialling.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                window.dismiss();
            }
        });
        lll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only fills in the dialer; it places no call. FLAG_ACTIVITY_NEW_TASK
                // lets startActivity work when context is not an Activity.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }
}
