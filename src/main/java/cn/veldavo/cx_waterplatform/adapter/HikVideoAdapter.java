/*
 * Binds each camera entry of a MonitorBean list to a row and shows its camera name in
 * tv_video_name; the row layout comes from the caller. The class implements the item-click
 * listener, but its onItemClick body is empty, so click handling has to come from a listener set
 * by whoever uses the adapter.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.MonitorBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HikVideoAdapter extends BaseQuickAdapter<MonitorBean.DataBean.ListBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {

    public HikVideoAdapter(int layoutResId, @Nullable List<MonitorBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MonitorBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_video_name, item.getCameraName());
    }

    /**
     * Empty body, so a click routed here does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

}
