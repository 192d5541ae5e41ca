/*
 * Serves a tag list whose data source depends on an integer type code: 1 and 3 read the data rows
 * of a GCLBBean, 2 reads the rows of a QYXLKBean, and any other code yields no tags. Data arrives
 * only through onlyAddAll, which stores the bean and notifies observers. Count, item and view each
 * cast that stored bean by the current type, so the type and the bean kind must agree.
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
import cn.veldavo.cx_waterplatform.bean.GCLBBean;
import cn.veldavo.cx_waterplatform.bean.QYXLKBean;
import cn.veldavo.cx_waterplatform.view.flowlayout.OnInitSelectedPosition;


public class SearchTagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {

    private BaseBean baseBean;
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type;

    private Context mContext;

    public SearchTagAdapter(Context context, int type) {
        mContext = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        switch (type) {
            case 1:
                return ((GCLBBean) baseBean).getData().size();
            case 3:
                return ((GCLBBean) baseBean).getData().size();
            case 2:
                return ((QYXLKBean)baseBean).getRows().size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        Object o=null;
        switch (type) {
            case 1:
                o= ((GCLBBean) baseBean).getData().get(position);
                break;
            case 3:
                o= ((GCLBBean) baseBean).getData().get(position);
                break;
            case 2:
                o= ((QYXLKBean)baseBean).getRows().get(position);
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
        // A new tag view is inflated on every call; convertView is never reused.
        View tagView = LayoutInflater.from(mContext).inflate(R.layout.search_tag_item, null);
        TextView textView = (TextView) tagView.findViewById(R.id.tv_tag);
        switch (type) {
            case 1: {
                // The label is the element at index 1 of the row, converted with toString.
                textView.setText(((GCLBBean) baseBean).getData().get(position).get(1).toString());
                break;
            }
            case 2: {
                textView.setText(((QYXLKBean)baseBean).getRows().get(position).getAdnm());
                break;
            }
            case 3: {
                textView.setText(((GCLBBean) baseBean).getData().get(position).get(1).toString());
                break;
            }
        }
        return tagView;
    }

    public void onlyAddAll(BaseBean datas,int type) {
        // Types 1 and 3 drop the first data row from the passed bean itself, so 5 rows become 4
        // tags. Passing the same bean twice removes two rows. This type argument is separate from
        // the type field.
        if (type==1||type==3){
            ((GCLBBean) datas).getData().remove(0);
        }
        this.baseBean = datas;
        notifyDataSetChanged();
    }

    @Override
    public boolean isSelectedPosition(int position) {
        return false;
    }
}
