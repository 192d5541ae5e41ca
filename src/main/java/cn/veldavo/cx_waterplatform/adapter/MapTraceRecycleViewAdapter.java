/*
 * Arranges a RecyclerView list in three bands: the trace groups come first, one MAP_LINE_BEAN
 * entry follows at the position equal to their count, and the map points fill the rest.
 * getItemViewType, getItemCount and getMapPointBean all rely on this same layout.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.veldavo.cx_waterplatform.bean.MapImgBean;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;

import java.util.ArrayList;
import java.util.List;

public class MapTraceRecycleViewAdapter extends RecyclerView.Adapter {
    List<MapImgBean.RowsBean> mapPointBeans = new ArrayList<>();
    List<List<ShuiQinBean>> mapTraceBeans = new ArrayList<>();
    private final static int MAP_TRACE_BEAN = 1;
    private final static int MAP_LINE_BEAN = 0;
    private final static int MAP_POINT_BEAN = 2;
    private Context context;

    public MapTraceRecycleViewAdapter(Context context) {
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        // One extra slot for the line entry, so with both lists empty the count is still 1.
        return mapPointBeans.size() + mapTraceBeans.size() + 1;
    }

    private class PointViewHolder extends RecyclerView.ViewHolder {


        public PointViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class TraceViewHolder extends RecyclerView.ViewHolder {


        public TraceViewHolder(View itemView) {
            super(itemView);
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemCliCk(int position, MapImgBean.RowsBean mapPointBean, List<String> mapTraceBean);
    }

    public MapImgBean.RowsBean getMapPointBean(int position) {
        if (mapPointBeans != null && mapPointBeans.size() > 0) {
            // Subtracts the trace band and the line entry: with 3 trace groups, position 5 maps to
            // point index 1. The position must lie past the line entry, because at or before it
            // the index is negative.
            int allTraceBeanListCount = position - mapTraceBeans.size() - 1;
            return mapPointBeans.get(allTraceBeanListCount);

        } else {
            return null;
        }


    }
    @Override
    public int getItemViewType(int position) {
        // Example with 2 trace groups: positions 0 and 1 are traces, 2 is the line entry, and 3
        // and up are points.
        if (position < mapTraceBeans.size()) {
            return MAP_TRACE_BEAN;
        } else if (position == mapTraceBeans.size()) {
            return MAP_LINE_BEAN;
        } else if (position > mapTraceBeans.size()) {
            return MAP_POINT_BEAN;
        }
        return super.getItemViewType(position);
    }
}
