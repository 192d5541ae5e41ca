/*
 * Shows a popup with two multi-select tag lists, one filled from `floods` and one from
 * `gongqings`. Each list's select callback rebuilds its own set of layer codes from the positions
 * it is given. The second list also collects the non-empty type strings of the chosen items. The
 * confirm button hands the current sets to the listener. The cancel icon dismisses the popup, but
 * confirming leaves it open for the caller to close.
 */
package cn.veldavo.cx_waterplatform.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.LayerBean;
import cn.veldavo.cx_waterplatform.bean.LayerListBean;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.LayerTagTypeAdapter;
import cn.veldavo.cx_waterplatform.view.flowlayout.FlowTagLayout;
import cn.veldavo.cx_waterplatform.view.zhy.OnTagSelectListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 地图分层弹框
 */
public class SelectLayerWindow extends PopupWindow {
    private View mMenuView;
    private ImageView btn_cancel;
    private View sure;
    private FlowTagLayout mFoodTag;
    private FlowTagLayout gongqingTagLayout;
    private LayerTagTypeAdapter<BaseBean> mTopTagAdapter;
    private LayerTagTypeAdapter<BaseBean> mGongqingTagAdapter;
    /**
     * Layer codes chosen in the first tag list. The set is emptied and refilled on every selection
     * change, so it mirrors the latest selection instead of adding to it.
     */
    private Set<Integer> mFloodcodes = new HashSet<>();
    /**
     * Layer codes chosen in the second tag list. The second callback rebuilds this set together
     * with `types`.
     */
    private Set<Integer> mGongqingcodes = new HashSet<>();
    private Set<Integer> codes = new HashSet<>();
    private Set<String> types = new HashSet<>();
    private String type="";

    public SelectLayerWindow(Activity context, LayerListBean floods, LayerListBean gongqings, final OnSureClickListener itemsOnClick) {
        super(context);
        // The layout is inflated with no parent, so its root layout params are dropped; the width
        // and height are set on the window further down instead.
        mMenuView = LayoutInflater.from(context).inflate(R.layout.select_layer_window, null);
        sure = mMenuView.findViewById(R.id.sure);
        mFoodTag = (FlowTagLayout) mMenuView.findViewById(R.id.flood_flow);
        gongqingTagLayout = (FlowTagLayout) mMenuView.findViewById(R.id.gong_tag);
        btn_cancel = (ImageView) mMenuView.findViewById(R.id.cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectLayerWindow.this.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemsOnClick != null) {
                    // The field sets are passed as they are, not copied. A later change of
                    // selection clears and refills the same objects, so a listener that keeps a
                    // reference sees the new contents.
                    itemsOnClick.onSure(mFloodcodes,mGongqingcodes,types);
                }
            }
        });

        // 设置顶部标签
        mTopTagAdapter = new LayerTagTypeAdapter<BaseBean>(context, 1);
        mFoodTag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        mFoodTag.setAdapter(mTopTagAdapter);
        mTopTagAdapter.onlyAddAll(floods, 1);
        mFoodTag.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent,List<Integer> selectedList) {
                // The callback rebuilds from the whole `selectedList`. For example, positions [0,
                // 2] holding codes 5 and 7 give {5, 7}. Equal codes at different positions
                // collapse into one entry.
                if (mFloodcodes.size()!=0){
                    mFloodcodes.clear();
                }
                for (Integer integer : selectedList) {
                    // Each entry is an adapter position. The cast requires every item in this
                    // adapter to be a `LayerBean`.
                    LayerBean layerBean =  (LayerBean) parent.getAdapter().getItem(integer);
                    int code = layerBean.getLayerCode();
                    mFloodcodes.add(code);
                    Log.i("jdkskdsds",layerBean.toString());
                }
            }
        });


        mGongqingTagAdapter = new LayerTagTypeAdapter<BaseBean>(context, 2);
        gongqingTagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        gongqingTagLayout.setAdapter(mGongqingTagAdapter);
        mGongqingTagAdapter.onlyAddAll(gongqings, 2);
        gongqingTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent,List<Integer> selectedList) {
                // Reset before the loop. After the loop it holds only the last item's type, or
                // stays "" when nothing is selected.
                type="";
                if (mGongqingcodes.size()!=0){
                    mGongqingcodes.clear();
                }
                if (types.size()!=0){
                    types.clear();
                }
                for (Integer integer : selectedList) {
                    LayerBean layerBean = (LayerBean) parent.getAdapter().getItem(integer);
                    int code = layerBean.getLayerCode();
                    type = layerBean.getType();
                    // `TextUtils.isEmpty` is true for both null and "", so those items add a code
                    // but no type. That is why `types` can hold fewer entries than
                    // `mGongqingcodes`.
                    if (!TextUtils.isEmpty(type)){
                        types.add(type);
                    }
                    mGongqingcodes.add(code);
                    Log.i("jdkskdsds", layerBean.toString());
                }
            }
        });

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获得焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00FFFFFF);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体外部可触摸
        this.setOutsideTouchable(true);
        // A focusable, outside-touchable `PopupWindow` with a background set is closed by a tap
        // outside it. Touches inside still reach the tag lists and buttons.
        this.setTouchable(true);
    }

    /**
     * Called from the confirm button with the first list's codes, the second list's codes and the
     * second list's non-empty types.
     */
    public interface OnSureClickListener{
        void onSure(Set<Integer> mFloodcodes, Set<Integer> mGongqingcodes, Set<String> types);
    }


}
