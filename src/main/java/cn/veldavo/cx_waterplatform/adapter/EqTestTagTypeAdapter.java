/*
 * Supplies tag views to a flow layout from a single bean read by type: type 1 reads a
 * SheBeiListBean's status list and type 2 a TestStypeListBean's list. onlyAddAll stores the bean
 * and refreshes the view. getCount, getItem and getView each cast the bean according to the
 * current type, so the bean has to match that type. Each tag shows its item's name.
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
import cn.veldavo.cx_waterplatform.bean.SheBeiListBean;
import cn.veldavo.cx_waterplatform.bean.TestStypeListBean;
import cn.veldavo.cx_waterplatform.view.flowlayout.OnInitSelectedPosition;

/**
 * 测试类型
 * @param <T>
 */

public class EqTestTagTypeAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {

    /**
     * Null until onlyAddAll is called; for type 1 or 2, getCount reads it, so data has to arrive
     * before the list is shown.
     */
    private BaseBean baseBean;
    private Context mContext;

    //type = 1 shebeistatus,type = 2  teststype
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public EqTestTagTypeAdapter(Context context, int type) {
        mContext = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        // Any type other than 1 or 2 counts as empty, and getItem returns null for it.
        switch (type) {
            case 1:
                return ((SheBeiListBean) baseBean).getSheBeiStatusBeans().size();
            case 2:
                return ((TestStypeListBean) baseBean).getTestStypeBeans().size();
            default:
                return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        switch (type) {
            case 1:
                return ((SheBeiListBean) baseBean).getSheBeiStatusBeans().get(position);
            case 2:
                return ((TestStypeListBean) baseBean).getTestStypeBeans().get(position);
            default:
                return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.search_tag_item, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_tag);
        // For an unknown type the tag keeps the text from its layout.
        switch (type) {
            case 1:
                textView.setText(((SheBeiListBean) baseBean).getSheBeiStatusBeans().get(position).getName());
                break;
            case 2:
                textView.setText(((TestStypeListBean) baseBean).getTestStypeBeans().get(position).getName());
                break;
        }
        return view;
    }

    /**
     * Only datas is kept and the type argument is not stored, so setType has to come first when
     * switching bean classes.
     */
    public void onlyAddAll(BaseBean datas, int type) {

        baseBean = datas;
        notifyDataSetChanged();
    }

    /**
     * Reports true for every position.
     */
    @Override
    public boolean isSelectedPosition(int position) {
        return true;
    }
}
