package cn.veldavo.cx_waterplatform.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.WarehouseHomeInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WarehouseHomeInfoAdapter extends BaseQuickAdapter<WarehouseHomeInfoBean.DataBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public WarehouseHomeInfoAdapter() {
        // Null data leaves the list empty until rows are set through the base adapter.
        super(R.layout.w_info_item,null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WarehouseHomeInfoBean.DataBean item) {
        // All five fields are set on every bind, so a recycled row never keeps a previous item's
        // text.
        TextView ck_address =  helper.getView(R.id.tc_address);
        ck_address.setText(item.getCkmc());
        TextView ck_name = helper.getView(R.id.tc_pri_value);
        ck_name.setText(item.getPrincipal());
        TextView ck_phone = helper.getView(R.id.tc_pthone_value);
        ck_phone.setText(item.getPrincipalphone());
        TextView ck_number = helper.getView(R.id.tc_con_value);
        ck_number.setText(item.getContact());
        TextView ck_tone = helper.getView(R.id.tc_pthone_con);
        ck_tone.setText(item.getContactphone());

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
