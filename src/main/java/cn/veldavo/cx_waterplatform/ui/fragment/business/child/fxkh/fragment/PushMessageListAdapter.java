/*
 * Backs a ListView that mixes letter header rows with user rows, each user row carrying a
 * checkbox. getItemViewType picks each row's kind from its userid, and getView inflates and caches
 * one of two layouts for that kind. The shared checkbox listener writes ticks into the userMap set
 * handed in by the caller, so the caller sees every change. Because rows are recycled, getView
 * restores each checkbox from userMap on every bind.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.MessageUserListBean;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Set;

public class PushMessageListAdapter extends BaseAdapter {
    /**
     * View type for header rows, whose userid is empty. Both type values must stay within 0 to
     * getViewTypeCount() - 1, which is why there are exactly two.
     */
    private final int isOne = 0;

    private final int isName = 1;
    List<MessageUserListBean.Rows> list;
    /**
     * Ids of ticked users. This is the same set object the constructor received, so the caller
     * keeps reading the selection from it.
     */
    Set<String> userMap;

    Context context;

    public PushMessageListAdapter(Context context, List list, Set<String>userMap) {
        this.context = context;
        this.list = list;
        this.userMap=userMap;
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

    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The tag holds the row position that getView set, which lets one listener serve every
            // checkbox.
            int position = (int) buttonView.getTag();

            if (isChecked) {
              userMap.add(list.get(position).getUserid());
            } else {
                userMap.remove(list.get(position).getUserid());
            }
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        MyViewHolder myViewHolder = null;
        if (convertView == null) {
            switch (viewType) {
                case isOne:
                    myViewHolder = new MyViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_friend_list_one, parent, false);
                    myViewHolder.fristName = (TextView) convertView.findViewById(R.id.name);
                    convertView.setTag(myViewHolder);
                    break;
                case isName:
                    myViewHolder = new MyViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_push_msg_list, parent, false);
                    myViewHolder.handerImage = (CircleImageView) convertView.findViewById(R.id.handerImage);
                    myViewHolder.name = (TextView) convertView.findViewById(R.id.name);
                    myViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
                    convertView.setTag(myViewHolder);
                    break;
            }
        } else {
            // A recycled view always comes from a row of the same view type, so its tag holds the
            // holder built for that layout.
            myViewHolder = (MyViewHolder) convertView.getTag();
        }
        switch (viewType) {
            case isOne:
                // Header rows need a non-null first letter, which is shown upper-cased: "a" shows
                // as "A".
                myViewHolder.fristName.setText(list.get(position).getFirstletter().toUpperCase());
                break;
            case isName:
                myViewHolder.name.setText(list.get(position).getRealname());
                Glide.with(context)
                        .load(list.get(position).getHead())
                        .error(R.drawable.user)
                        .into(myViewHolder.handerImage);
                // The tag and listener are set before setChecked because setChecked can fire the
                // listener. On a recycled view, a stale tag would make the listener add or remove
                // the previous row's id. With the new tag, the fired listener only re-applies the
                // state userMap already holds.
                myViewHolder.checkBox.setTag(position);
                myViewHolder.checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
                if (userMap.contains(list.get(position).getUserid())){
                    myViewHolder.checkBox.setChecked(true);
                }else{
                    myViewHolder.checkBox.setChecked(false);
                }
                break;
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats both a null and an "" userid as a header row.
        if (TextUtils.isEmpty(list.get(position).getUserid())) {
            return isOne;
        } else {
            return isName;
        }
    }

    private class MyViewHolder {
        TextView name;
        TextView fristName;
        CircleImageView handerImage;
        CheckBox checkBox;
    }

}
