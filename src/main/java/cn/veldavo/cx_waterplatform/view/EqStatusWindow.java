/*
 * Shows a full-width popup with two single-choice tag rows, the top one filled from a
 * LuXiangListBean and the lower one from a SheXiangTouListBean. Tapping a tag runs that row's
 * listener, which casts the item and stores its id in luxiangId or shexiangtouId. The confirm view
 * passes the two stored ids to OnSureClickListener in that order. They keep their last picked
 * values across taps and remain null for a row the user never chose. Cancel dismisses the popup,
 * while confirm leaves it open for the caller to close.
 */
package cn.veldavo.cx_waterplatform.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.adapter.EqStatusTagTypeAdapter;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.LuXiangBean;
import cn.veldavo.cx_waterplatform.bean.LuXiangListBean;
import cn.veldavo.cx_waterplatform.bean.SheXiangTouBean;
import cn.veldavo.cx_waterplatform.bean.SheXiangTouListBean;
import cn.veldavo.cx_waterplatform.view.flowlayout.FlowTagLayout;
import cn.veldavo.cx_waterplatform.view.zhy.OnTagSelectListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择录像及摄像头
 */

public class EqStatusWindow extends PopupWindow {
    private View mMenuView;   //菜单布局
    private View sure; /*确定 操作*/
    private FlowTagLayout mFoodTag, gongqingTagLayout;
    private ImageView btn_cancel;   //取消按钮
    private EqStatusTagTypeAdapter<BaseBean> mTopTagAdapter; /*录像标签适配器*/
    private EqStatusTagTypeAdapter<BaseBean> mGongqingTagAdapter; /*摄像头标签适配器*/
    private Set<Integer> mFloodcodes = new HashSet<>();
    private Set<Integer> mGongqingcodes = new HashSet<>();
    private Set<Integer> codes = new HashSet<>();
    private Set<String> types = new HashSet<>();
    private String type = "";
    /**
     * Written only by the top row's listener; it is null before any pick and is not reset when
     * tags are deselected.
     */
    private String luxiangId;
    private String shexiangtouId;

    public interface  OnSureClickListener{
        /**
         * The arguments come straight from the fields, so an unchosen row arrives as null.
         */
        void onSure(String luxiangId, String shexiangtouId);
    }

    @SuppressWarnings("deprecation")
    public EqStatusWindow(final Activity context ,LuXiangListBean luXiangListBean, SheXiangTouListBean sheXiangTouListBean,
                          final OnSureClickListener itemsOnClick) {
        super(context);
        // A null parent means the layout's own root params are ignored; setWidth and setHeight
        // below decide the popup size.
        mMenuView = LayoutInflater.from(context).inflate(R.layout.select_eq_status_window, null);
        sure = mMenuView.findViewById(R.id.sure);
        mFoodTag = (FlowTagLayout) mMenuView.findViewById(R.id.flood_flow);
        gongqingTagLayout = (FlowTagLayout) mMenuView.findViewById(R.id.gong_tag);
        btn_cancel = (ImageView) mMenuView.findViewById(R.id.cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View v) {
                // The null check lets the window be built without a listener, in which case
                // confirm has no effect.
                if (itemsOnClick != null) {
                    itemsOnClick.onSure(luxiangId,shexiangtouId);
                }
                
            }
        });
        /*顶部标签适配器*/
        mTopTagAdapter = new EqStatusTagTypeAdapter<BaseBean>(context,1);
        // Single-check mode lets at most one recording tag stay chosen, matching the single id
        // field it feeds.
        mFoodTag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        mFoodTag.setAdapter(mTopTagAdapter);
        // The 1 passed here pairs with the adapter built with 1 above; the camera row passes 2 to
        // both.
        mTopTagAdapter.onlyAddAll(luXiangListBean,1);
        mFoodTag.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Every index in the list replaces luxiangId, so the last index decides it. An
                // empty list changes nothing.
                for (int i : selectedList) {
                    // The top adapter's items must be LuXiangBean, otherwise this cast throws
                    // ClassCastException.
                    LuXiangBean luXiangBean = (LuXiangBean) parent.getAdapter().getItem(i);
                        luxiangId = luXiangBean.getId();
                    Log.i("jdkskdsds","luxiangId=="+ luxiangId);
                }

            }
        });
        /*中间标签适配器*/
        mGongqingTagAdapter = new EqStatusTagTypeAdapter<BaseBean>(context,2);
        gongqingTagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        gongqingTagLayout.setAdapter(mGongqingTagAdapter);
        mGongqingTagAdapter.onlyAddAll(sheXiangTouListBean,2);
        gongqingTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                for (int i : selectedList) {
                    // The lower adapter's items must be SheXiangTouBean for this cast to hold.
                    SheXiangTouBean sheXiangTouBean = (SheXiangTouBean) parent.getAdapter().getItem(i);
                    shexiangtouId = sheXiangTouBean.getId();
                    Log.i("jdkskdsds","shexiangtouId"+ shexiangtouId);
                }
            }
        });
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00FFFFFF);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //点击窗体外部时关闭弹出框
        this.setOutsideTouchable(true);
        this.setTouchable(true);
    }

}
