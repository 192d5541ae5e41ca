/*
 * Feeds a tag list with layer entries, one row per layer showing its describe text. onlyAddAll
 * supplies the data and triggers a refresh. getCount, getItem and getView all read the same layer
 * list from baseBean, cast to LayerListBean, for type 1 and type 2 alike. For any other type they
 * report zero items and a null item.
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
import cn.veldavo.cx_waterplatform.bean.LayerBean;
import cn.veldavo.cx_waterplatform.bean.LayerListBean;
import cn.veldavo.cx_waterplatform.view.flowlayout.OnInitSelectedPosition;

public class LayerTagTypeAdapter<T> extends BaseAdapter
        implements OnInitSelectedPosition {
    private Context mContext;
    /**
     * Holds the data passed to onlyAddAll and stays null until then, so with type 1 or 2 the
     * adapter must not be queried before the first onlyAddAll call.
     */
    private BaseBean baseBean;
    /**
     * Selects the branch in each switch; changing it through setType does not call
     * notifyDataSetChanged, so views refresh only on the next data change.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * type 1.topsttpnm 2.gongqing
     */
    public LayerTagTypeAdapter(Context context, int type) {
        this.mContext = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        int count=0;

        switch (type){
            case 1:
                count=((LayerListBean)baseBean).getLayers().size();
                break;
            case 2:
                count=((LayerListBean)baseBean).getLayers().size();
                break;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        Object obj = null;
        switch (type) {
            case 1:
                obj = ((LayerListBean)baseBean).getLayers().get(position);
                break;
            case 2:
                obj = ((LayerListBean)baseBean).getLayers().get(position);
                break;
        }
        return obj;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row from search_tag_item on each call and fills its tv_tag with the
        // layer at that position.
        View view = LayoutInflater.from(mContext).inflate(R.layout.
                search_tag_item, null);

        TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        switch (type) {
            case 1:
                tv_tag.setText(((LayerListBean)baseBean).getLayers().get(position).getDescribe());
                break;
            case 2:
                tv_tag.setText(((LayerListBean)baseBean).getLayers().get(position).getDescribe());
                break;
        }
        return view;
    }

    /**
     * Replaces baseBean and calls notifyDataSetChanged so attached views re-read the count and
     * rows.
     */
    public void onlyAddAll(BaseBean datas, int type) {
        this.baseBean = datas;
        notifyDataSetChanged();
    }
}
