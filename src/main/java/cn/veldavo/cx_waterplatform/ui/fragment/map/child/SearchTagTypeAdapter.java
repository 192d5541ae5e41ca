/*
 * A ListAdapter-style tag adapter whose type number picks the data shape: 1 and 3 read GCLBBean
 * rows, 2 reads QYXLKBean region rows. onlyAddAll stores the bean and refreshes the list. Before
 * the first onlyAddAll call there is no data, so count, item and view lookups depend on data
 * arriving first.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.map.child;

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


public class SearchTagTypeAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {
    /**
     * Stays null until onlyAddAll runs, and getCount, getItem and getView cast it according to
     * type.
     */
    private BaseBean baseBean;
    private Context mContext;
    /**
     * Any type other than 1, 2 or 3 makes getCount return 0 and getItem return null.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public SearchTagTypeAdapter(Context context, int searchType) {
        mContext = context;
        type = searchType;
    }


    @Override
    public int getCount() {
        int size = 0;
        switch (type) {
            case 3:
            case 1:
                size = ((GCLBBean) baseBean).getData().size();
                break;
            case 2:
                size = ((QYXLKBean) baseBean).getRows().size();
                break;
        }
        return size;
    }

    @Override
    public Object getItem(int i) {

        Object obj = null;
        switch (type) {
            case 3:
            case 1:

                obj = ((GCLBBean) baseBean).getData().get(i);
                break;
            case 2:
                obj = ((QYXLKBean) baseBean).getRows().get(i);
                break;
        }
        return obj;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call; the recycled view argument is not used.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.search_tag_item, null);
        TextView mTextView = (TextView) contentView.findViewById(R.id.tv_tag);
        switch (type) {
            case 3:
            case 1:
                // The label is column 1 of the row.
                mTextView.setText(((GCLBBean) baseBean).getData().get(i).get(1).toString());
                break;
            case 2:
                mTextView.setText(((QYXLKBean) baseBean).getRows().get(i).getAdnm());
                break;
        }

        return contentView;
    }

    /**
     * For types 1 and 3 the first row is removed from the caller's bean itself: a response with 4
     * rows shows 3 tags. The type argument here is separate from the adapter's own type field.
     */
    public void onlyAddAll(BaseBean datas, int type) {
        if (type == 1 || type == 3) {
            ((GCLBBean) datas).getData().remove(0);
        }
        baseBean = datas;
        notifyDataSetChanged();
    }

    @Override
    public boolean isSelectedPosition(int i) {
        // Every position is reported as selected to the flow layout.
        return true;
    }
}
