/*
 * Serves selectable tags from the rows of a SpxxBean when the type code is 1; other codes give an
 * empty list and no label. onlyAddAll stores the bean and notifies observers, and must run before
 * the tags are counted. isSelectedPosition marks the tag whose index equals the public position
 * field, which starts at 0.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.SpxxBean;
import cn.veldavo.cx_waterplatform.view.flowlayout.OnInitSelectedPosition;


public class SpxxTagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {

    private BaseBean baseBean;
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type;
    public int position;

    private Context mContext;

    public SpxxTagAdapter(Context context, int type) {
        mContext = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        switch (type) {
            case 1:
                return ((SpxxBean)baseBean).getRows().size();
        }
        return 0;
    }

    /**
     * Returns the raw row for type 1 and null for any other code.
     */
    @Override
    public Object getItem(int position) {
        Object o = null;
        switch (type) {
            case 1:
                o =  ((SpxxBean) baseBean).getRows().get(position);
                break;
        }
        return o;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new tag view per call, ignoring convertView, and leaves the text empty for
        // codes other than 1.
        View tagView = LayoutInflater.from(mContext).inflate(R.layout.tag_125_item, null);
        TextView textView = (TextView) tagView.findViewById(R.id.tv_tag);
        switch (type) {
            case 1:
                // Each row needs at least two elements.
                textView.setText(((SpxxBean) baseBean).getRows().get(position).get(1));
                break;
        }
        return tagView;
    }

    public void onlyAddAll(BaseBean datas) {
        this.baseBean = datas;
        notifyDataSetChanged();
    }

    @Override
    public boolean isSelectedPosition(int position) {
        return position == this.position;
    }
}
