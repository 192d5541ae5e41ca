/*
 * Binds each VideoItemBean to a row and shows its Vname in tv_video_name; the caller supplies the
 * row layout id and the list. The class implements the item-click listener, but its onItemClick is
 * empty, so any click behaviour has to come from a listener set elsewhere.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.VideoItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HikVideoListAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> implements BaseQuickAdapter
        .OnItemClickListener{
    public HikVideoListAdapter(int layoutResId, @Nullable List<VideoItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoItemBean item) {
        helper.setText(R.id.tv_video_name,item.getVname());
    }

    /**
     * Empty body, so a click routed here does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
