/*
 * Shows the history of material operations, one row per DataBean: tv2 holds the operation type,
 * and the pairs tv3/tv4, tv5/tv6, tv7/tv8 and tv9/tv10 each hold a label and its value. convert
 * picks labels and fields by type: stock-in (入库) shows quantity, operator and time, stock-out (出库)
 * adds the receiver, and stocktaking (盘点) shows stock before and after, operator and time.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.MaterialsListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MaterialsListAdapter extends BaseQuickAdapter<MaterialsListBean.DataBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public MaterialsListAdapter() {
        super(R.layout.ms_list_item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MaterialsListBean.DataBean item) {
        // For a type other than the three below only tv2 is set, and tv3 to tv10 keep whatever the
        // reused view showed before.
        String optType = item.getOpttype();
        helper.<TextView>getView(R.id.tv2).setText(optType);
        // Calling equals on the constant keeps a null type out of every branch without an
        // exception.
        if ("入库".equals(optType)) {
            helper.<TextView>getView(R.id.tv3).setText("数      量 : ");
            helper.<TextView>getView(R.id.tv4).setText(item.getRksl());
            helper.<TextView>getView(R.id.tv5).setText("操  作  者 : ");
            helper.<TextView>getView(R.id.tv6).setText(item.getUpdateuser());
            helper.<TextView>getView(R.id.tv7).setText("操 作 时 间 : ");
            helper.<TextView>getView(R.id.tv8).setText(item.getUpdaterq());
            // Stock-in fills only three pairs, so the fourth is blanked to clear text left by a
            // recycled stock-out or stocktaking row.
            helper.<TextView>getView(R.id.tv9).setText("");
            helper.<TextView>getView(R.id.tv10).setText("");
        } else if ("出库".equals(optType)) {
            helper.<TextView>getView(R.id.tv3).setText("数      量 : ");
            helper.<TextView>getView(R.id.tv4).setText(item.getCksl());
            helper.<TextView>getView(R.id.tv5).setText("操  作  者 : ");
            helper.<TextView>getView(R.id.tv6).setText(item.getUpdateuser());
            helper.<TextView>getView(R.id.tv7).setText("接  收  者 : ");
            helper.<TextView>getView(R.id.tv8).setText(item.getJsr());
            helper.<TextView>getView(R.id.tv9).setText("操 作 时 间 : ");
            helper.<TextView>getView(R.id.tv10).setText(item.getUpdaterq());
        } else if ("盘点".equals(optType)) {
            helper.<TextView>getView(R.id.tv3).setText("盘点前库存 : ");
            helper.<TextView>getView(R.id.tv4).setText(item.getPdqsl());
            helper.<TextView>getView(R.id.tv5).setText("盘点后库存 : ");
            helper.<TextView>getView(R.id.tv6).setText(item.getPdsl());
            helper.<TextView>getView(R.id.tv7).setText("操  作  者 : ");
            helper.<TextView>getView(R.id.tv8).setText(item.getUpdateuser());
            helper.<TextView>getView(R.id.tv9).setText("操 作 时 间 : ");
            helper.<TextView>getView(R.id.tv10).setText(item.getUpdaterq());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
