/*
 * Shows each material as a row with its name, its quantity in bold and its unit. BaseQuickAdapter
 * calls convert for every row it binds, and the constructor gives it the ms_item layout and no
 * data.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.MaterialsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MaterialsAdapter extends BaseQuickAdapter<MaterialsBean.DataBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{


    public MaterialsAdapter() {
        super(R.layout.ms_item,null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MaterialsBean.DataBean item) {
        helper.<TextView>getView(R.id.tv_ms_name).setText(item.getLbmc());
        helper.<TextView>getView(R.id.tv_ms_value).setText(item.getWzsl());
        // Set on each bind, so a reused row always shows the quantity in bold.
        helper.<TextView>getView(R.id.tv_ms_value).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        helper.<TextView>getView(R.id.tv_ms_unit).setText(item.getWzdw());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
