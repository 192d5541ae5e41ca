package cn.veldavo.cx_waterplatform.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.WatersSetListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WaterListAdapter extends BaseQuickAdapter<WatersSetListBean.RowsBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {


    public WaterListAdapter() {
        // This reuses the hik_video_list layout, and only its name view is filled.
        super(R.layout.hik_video_list, null);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, WatersSetListBean.RowsBean item) {
        // Other views in the row keep their layout defaults and are never cleared on rebind.
        TextView name = helper.getView(R.id.tv_video_name);
        name.setText(item.getStnm());


    }

    /**
     * Callback method to be invoked when an item in this RecyclerView has
     * been clicked.
     * <p>
     * Implementers can call {@link BaseQuickAdapter#getItem(int)} to get the item at the position.
     *
     * @param adapter  The BaseQuickAdapter where the click happened.
     * @param view     The view that was clicked within the item.
     * @param position The position of the view int the adapter.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
