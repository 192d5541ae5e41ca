/*
 * Fills an address-book list with one row per contact, showing company, name, a position label and
 * an avatar loaded through Glide. Rows are recycled through a ViewHolder kept in the view's tag,
 * whose four views are looked up once when the row is inflated.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.AddressUserBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {
    Context context;
    List<AddressUserBean.AddressUser> list;

    /**
     * The list parameter is a raw List, so its elements are only cast to AddressUser when getView
     * reads them.
     */
    public AddressListAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.address_list_user, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.addressUserName = (TextView) convertView.findViewById(R.id.addressUserName);
            viewHolder.addressUserDect = (TextView) convertView.findViewById(R.id.addressUserDect);
            viewHolder.headImageView = (ImageView) convertView.findViewById(R.id.headImageView);
            viewHolder.addressUserKey = (TextView) convertView.findViewById(R.id.addressUserKey);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.addressUserKey.setText(list.get(position).getCompany());
        viewHolder.addressUserName.setText(list.get(position).getName());
        // The user drawable is shown when the avatar image fails to load.
        Glide.with(context).load(list.get(position).getPersonimg()).error(R.drawable.user).into(viewHolder.headImageView);
        // The position is wrapped in parentheses only when both company and position are
        // non-empty. Position "Engineer" with a company set shows "(Engineer)"; with an empty
        // company it shows plain "Engineer".
        if (TextUtils.isEmpty(list.get(position).getCompany()) || TextUtils.isEmpty(list.get(position).getPosition())) {
            viewHolder.addressUserDect.setText(list.get(position).getPosition());
        } else {
            viewHolder.addressUserDect.setText("(" + list.get(position).getPosition() + ")");
        }
        return convertView;
    }

    class ViewHolder {
        TextView addressUserDect;
        ImageView headImageView;
        TextView addressUserName;
        TextView addressUserKey;
    }
}
