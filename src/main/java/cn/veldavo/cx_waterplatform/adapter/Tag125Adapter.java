/*
 * Serves selectable tags from one of three row lists chosen by the type code: 1 shows getSttpnm of
 * each ZDLXBean row, 2 shows getAdnm of each QYXLKBean row, and 3 shows getRvnm of each HDLYBean
 * row. Other codes give no tags. onlyAddAll stores the bean and notifies observers. Count, item
 * and view each cast that bean by the current type, so setType and the bean kind must change
 * together.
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
import cn.veldavo.cx_waterplatform.bean.HDLYBean;
import cn.veldavo.cx_waterplatform.bean.QYXLKBean;
import cn.veldavo.cx_waterplatform.bean.ZDLXBean;
import cn.veldavo.cx_waterplatform.view.flowlayout.OnInitSelectedPosition;

public class Tag125Adapter<T> extends BaseAdapter implements OnInitSelectedPosition {

    private BaseBean baseBean;
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type;
    /**
     * Index reported as selected by isSelectedPosition; it starts at 0, so the first tag is
     * selected until a caller sets another.
     */
    public int position;

    private Context mContext;

    public Tag125Adapter(Context context, int type) {
        mContext = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        switch (type) {
            case 1:
                return ((ZDLXBean)baseBean).getRows().size();
            case 2:
                return ((QYXLKBean)baseBean).getRows().size();
            case 3:
                return ((HDLYBean)baseBean).getRows().size();
        }
        return 0;
    }

    @Override
    public BaseBean getItem(int position) {
        BaseBean o = null;
        switch (type) {
            case 1:
                o = ((ZDLXBean) baseBean).getRows().get(position);
                break;
            case 2:
                o = ((QYXLKBean) baseBean).getRows().get(position);
                break;
            case 3:
                o = ((HDLYBean) baseBean).getRows().get(position);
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
        // A new tag view is inflated for every position, so convertView is not reused.
        View tagView = LayoutInflater.from(mContext).inflate(R.layout.tag_125_item, null);
        TextView textView = (TextView) tagView.findViewById(R.id.tv_tag);
        switch (type) {
            case 1:
                textView.setText(((ZDLXBean) baseBean).getRows().get(position).getSttpnm());

                break;
            case 2:
                textView.setText(((QYXLKBean) baseBean).getRows().get(position).getAdnm());
                break;
            case 3:
                textView.setText(((HDLYBean) baseBean).getRows().get(position).getRvnm());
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
