/*
 * Shows a full-width popup holding a vertical list of trace duty rows, built by
 * OnTraceDutyAdapter. The constructor inflates the layout, makes the close button dismiss the
 * popup, and attaches a LinearLayoutManager. setAdapter then supplies the rows, the map points and
 * the current position. The item click listener lives in a field and is handed to each new adapter
 * inside setAdapter, so setOnProjectClick must be called before setAdapter for clicks to reach it.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.map.child;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.adapter.OnTraceDutyAdapter;
import cn.veldavo.cx_waterplatform.bean.MapImgBean;
import cn.veldavo.cx_waterplatform.bean.TraceDutyBean;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class TracePopWindow extends PopupWindow {

    private ImageView btn_cancel;
    private View mMenuView;

    private String type;

    private RecyclerView recyclerView;

    private OnTraceDutyAdapter adapter;

    private View uploadText;

    public TracePopWindow(final Activity context) {
        super(context);

        mMenuView = LayoutInflater.from(context).inflate(R.layout.trace_pop_window, null);
        recyclerView = (RecyclerView) mMenuView.findViewById(R.id.recyclerView);

        btn_cancel = (ImageView) mMenuView.findViewById(R.id.cancel);
        uploadText = mMenuView.findViewById(R.id.uploadText);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(mMenuView);

        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);

        this.setAnimationStyle(R.style.mypopwindow_anim_style);

        // A non-null background is set so that, together with setOutsideTouchable below, a touch
        // outside the popup dismisses it.
        ColorDrawable dw = new ColorDrawable(0xffffff);

        this.setBackgroundDrawable(dw);

        this.setOutsideTouchable(true);
        this.setTouchable(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Builds a new adapter on every call, replacing any earlier one. The uploadText view is shown
     * only when data has at least one row; a null or empty list hides it.
     */
    public void setAdapter(Activity context, List<TraceDutyBean.RowsBean> data, List<MapImgBean.RowsBean> mapPointData, LatLng myLatLng) {
        adapter = new OnTraceDutyAdapter(context, data, mapPointData, myLatLng);
        // Takes the listener field's current value, so a later setOnProjectClick call does not
        // reach this adapter.
        adapter.setOnProjectItemClick(onProjectItemClick);
        recyclerView.setAdapter(adapter);

        if (data == null || data.size() == 0) {
            uploadText.setVisibility(View.GONE);
        } else {
            uploadText.setVisibility(View.VISIBLE);
        }
    }

    public void setOnProjectClick(OnTraceDutyAdapter.OnProjectItemClick onProjectItemClick) {
        this.onProjectItemClick = onProjectItemClick;
    }

    OnTraceDutyAdapter.OnProjectItemClick onProjectItemClick;


    public interface OnSureClickListener {
        void onSure(String value);
    }

}
