package cn.veldavo.cx_waterplatform.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.WarehouseCheckBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WarehouseCheckAdapter extends BaseQuickAdapter<WarehouseCheckBean.DataBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public WarehouseCheckAdapter() {
        // Null data leaves the list empty until rows are set through the base adapter.
        super(R.layout.wh_in_list_item,null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WarehouseCheckBean.DataBean item) {
        // wh_in_list_item and these ids are shared with the in and out adapters, so changing them
        // affects all three.
        TextView name = helper.getView(R.id.tv_in_name);
        name.setText(item.getLbmc());
        TextView guige = helper.getView(R.id.tv_in_guige);
        // String concatenation turns a null unit or stock value into the text "null".
        guige.setText("计量单位："+item.getWzdw());
        TextView mount = helper.getView(R.id.tv_in_mount);
        mount.setText("当前库存："+item.getClsl());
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
