/*
 * Shows a full-width popup with two single-choice tag rows, the top one filled from a
 * SheBeiListBean and the lower one from a TestStypeListBean. Each row's select listener casts the
 * tapped item and copies its id into shebeiId or testId. The confirm view then hands both fields
 * to OnSureClickListener, so they hold whatever was picked last, or null if a row was never
 * touched. The cancel image dismisses the popup, but confirming does not, which leaves closing to
 * the caller.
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
import cn.veldavo.cx_waterplatform.adapter.EqTestTagTypeAdapter;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.SheBeiListBean;
import cn.veldavo.cx_waterplatform.bean.SheBeiStatusBean;
import cn.veldavo.cx_waterplatform.bean.TestStypeBean;
import cn.veldavo.cx_waterplatform.bean.TestStypeListBean;
import cn.veldavo.cx_waterplatform.view.flowlayout.FlowTagLayout;
import cn.veldavo.cx_waterplatform.view.zhy.OnTagSelectListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择设备及测试类型
 */

public class EqStatusTestWindow extends PopupWindow {
    private View mMenuView;   //菜单布局
    private View sure; /*确定 操作*/
    private FlowTagLayout mFoodTag, gongqingTagLayout;
    private ImageView btn_cancel;   //取消按钮
    private EqTestTagTypeAdapter<BaseBean> mTopTagAdapter; /*设备标签适配器*/
    private EqTestTagTypeAdapter<BaseBean> mGongqingTagAdapter; /*测试类型标签适配器*/
    private Set<Integer> mFloodcodes = new HashSet<>();
    private Set<Integer> mGongqingcodes = new HashSet<>();
    private Set<Integer> codes = new HashSet<>();
    private Set<String> types = new HashSet<>();
    private String type = "";
    /**
     * Set only by the top row's select listener; it stays null until the first selection and is
     * never cleared afterwards.
     */
    private String shebeiId;
    private String testId;

    public interface  OnSureClickListener{
        /**
         * Either argument may be null when its row has had no selection yet.
         */
        void onSure(String shebeiId, String testId);
    }

    @SuppressWarnings("deprecation")
    public EqStatusTestWindow(final Activity context, SheBeiListBean sheBeiListBean , TestStypeListBean testStypeListBean,
                              final OnSureClickListener itemsOnClick) {
        super(context);
        // Inflated with a null parent, so the root's XML layout params are dropped; size comes
        // from the setWidth and setHeight calls below.
        mMenuView = LayoutInflater.from(context).inflate(R.layout.select_eq_test_window, null);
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
                // With a null listener the confirm tap does nothing, and in both cases the popup
                // stays open.
                if (itemsOnClick != null) {
                    itemsOnClick.onSure(shebeiId,testId);
                }

            }
        });
        /*顶部标签适配器*/
        mTopTagAdapter = new EqTestTagTypeAdapter<BaseBean>(context,1);
        // Single-check mode keeps this row to one chosen device, so one id is sent.
        mFoodTag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        mFoodTag.setAdapter(mTopTagAdapter);
        // The 1 here matches the 1 given to the adapter's constructor; the test-type row uses 2 in
        // both places.
        mTopTagAdapter.onlyAddAll(sheBeiListBean,1);
        mFoodTag.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Each index overwrites shebeiId, so the last one wins. An empty list leaves the
                // previous id in place.
                for (int i : selectedList) {
                    // Items in this adapter must be SheBeiStatusBean, or the cast throws
                    // ClassCastException.
                    SheBeiStatusBean sheBeiStatusBean = (SheBeiStatusBean) parent.getAdapter().getItem(i);
                    shebeiId = sheBeiStatusBean.getId();
                    Log.i("jdkskdsds","luxiangId=="+ shebeiId);
                }

            }
        });
        /*中间标签适配器*/
        mGongqingTagAdapter = new EqTestTagTypeAdapter<BaseBean>(context,2);
        gongqingTagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        gongqingTagLayout.setAdapter(mGongqingTagAdapter);
        mGongqingTagAdapter.onlyAddAll(testStypeListBean,2);
        gongqingTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                for (int i : selectedList) {
                    // Items in the lower adapter must be TestStypeBean for this cast to succeed.
                    TestStypeBean testStypeBean = (TestStypeBean) parent.getAdapter().getItem(i);
                        testId = testStypeBean.getId();

                    Log.i("jdkskdsds","shexiangtouId"+ testId);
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
