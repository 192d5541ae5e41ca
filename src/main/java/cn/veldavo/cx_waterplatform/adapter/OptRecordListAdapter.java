/*
 * Binds stock operation records into opt_list_item rows. The operation type, "入库", "出库" or "盘点",
 * decides which labels go in tv3, tv5, tv7 and tv9 and which fields fill the value views beside
 * them. The onItemClick method is empty, so taps have no effect here.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.OptRecordListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Implements the library's item-click interface itself, but onItemClick has an empty body.
 */
public class OptRecordListAdapter extends BaseQuickAdapter<OptRecordListBean.DataBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public OptRecordListAdapter() {
        // Starts with null data, so rows appear only after a list is handed to the base adapter.
        super(R.layout.opt_list_item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OptRecordListBean.DataBean item) {
        // tv2 shows the category for every type. The other views depend on optType.
        String optType = item.getOpttype();
        ((TextView)helper.getView(R.id.tv2)).setText(item.getLbmc());
        // Rows are recycled, so each branch writes all eight views; the "入库" branch blanks tv9 and
        // tv10 because it has one pair fewer. A type matching none of the three branches leaves
        // tv3 to tv10 as the recycled row last had them.
        if ("入库".equals(optType)) {
            ((TextView)helper.getView(R.id.tv3)).setText("数      量 : ");
            ((TextView)helper.getView(R.id.tv4)).setText(item.getRksl());
            ((TextView)helper.getView(R.id.tv5)).setText("操  作  者 : ");
            ((TextView)helper.getView(R.id.tv6)).setText(item.getUpdateuser());
            ((TextView)helper.getView(R.id.tv7)).setText("操 作 时 间 : ");
            ((TextView)helper.getView(R.id.tv8)).setText(item.getUpdaterq());
            ((TextView)helper.getView(R.id.tv9)).setText("");
            ((TextView)helper.getView(R.id.tv10)).setText("");
        } else if ("出库".equals(optType)) {
            ((TextView)helper.getView(R.id.tv3)).setText("数      量 : ");
            ((TextView)helper.getView(R.id.tv4)).setText(item.getCksl());
            ((TextView)helper.getView(R.id.tv5)).setText("操  作  者 : ");
            ((TextView)helper.getView(R.id.tv6)).setText(item.getUpdateuser());
            ((TextView)helper.getView(R.id.tv7)).setText("接  收  者 : ");
            ((TextView)helper.getView(R.id.tv8)).setText(item.getJsr());
            ((TextView)helper.getView(R.id.tv9)).setText("操 作 时 间 : ");
            ((TextView)helper.getView(R.id.tv10)).setText(item.getUpdaterq());
        } else if ("盘点".equals(optType)) {
            ((TextView)helper.getView(R.id.tv3)).setText("盘点前库存 : ");
            ((TextView)helper.getView(R.id.tv4)).setText(item.getPdqsl());
            ((TextView)helper.getView(R.id.tv5)).setText("盘点后库存 : ");
            ((TextView)helper.getView(R.id.tv6)).setText(item.getPdsl());
            ((TextView)helper.getView(R.id.tv7)).setText("操  作  者 : ");
            ((TextView)helper.getView(R.id.tv8)).setText(item.getUpdateuser());
            ((TextView)helper.getView(R.id.tv9)).setText("操 作 时 间 : ");
            ((TextView)helper.getView(R.id.tv10)).setText(item.getUpdaterq());
        }
    }
    //adapter的点击事件
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
