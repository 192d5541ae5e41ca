/*
 * Shows a popup with a single multi-select tag list built from a `GCLBBean`. Each selection change
 * rebuilds one string from the first element of every selected item, with each element followed by
 * "-". The confirm button passes that string to the listener, and the cancel icon dismisses the
 * popup. For example, selected items ["a", …] and ["b", …] give "a-b-", and an empty selection
 * gives "".
 */
package cn.veldavo.cx_waterplatform.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.GCLBBean;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.SearchTagTypeAdapter;
import cn.veldavo.cx_waterplatform.view.flowlayout.FlowTagLayout;
import cn.veldavo.cx_waterplatform.view.flowlayout.OnTagSelectListener;

import java.util.List;

public class SelectPopWindow extends PopupWindow { 
	
	private View mMenuView;
	private ImageView btn_cancel;
	private View sure;
	private FlowTagLayout flowTagLayout;
	private SearchTagTypeAdapter<BaseBean> mTopTagAdapter;
	/**
	 * The joined selection string. It is rebuilt from scratch on each selection change and is ""
	 * until something is selected.
	 */
	private String type = "";

	@SuppressWarnings("deprecation")
	public SelectPopWindow(Activity context,GCLBBean bean,final OnSureClickListener itemsOnClick){
		   super(context);
		   mMenuView = LayoutInflater.from(context).inflate(R.layout.select_pop_window, null);
		   sure = mMenuView.findViewById(R.id.sure);
		   flowTagLayout = (FlowTagLayout) mMenuView.findViewById(R.id.flowtag);
		   btn_cancel = (ImageView) mMenuView.findViewById(R.id.cancel);
		   //取消按钮
		   btn_cancel.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				//销毁弹出框
				SelectPopWindow.this.dismiss();
			}
		});
		   //设置按钮监听
		   sure.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Sends whatever string the last selection change built. The popup stays open.
				if (itemsOnClick!= null) {
					itemsOnClick.onSure(type);
				}
			}
		});
		
		   
		   // 设置顶部标签
	        mTopTagAdapter = new SearchTagTypeAdapter<BaseBean>(context, 1);
	        flowTagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
	        flowTagLayout.setAdapter(mTopTagAdapter);
	        mTopTagAdapter.onlyAddAll(bean, 1);
	        flowTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
	            @Override
	            public void onItemSelect(FlowTagLayout parent, int positoin, List<Integer> selectedList) {
	            	// The string is cleared first, so a deselection drops the item instead of
	            	// leaving it in the string.
	            	type = "";
	                for (Integer integer : selectedList) {
	                	@SuppressWarnings("unchecked")
						List<String> list = (List<String>) parent.getAdapter().getItem(integer);
	                	String string = list.get(0);
						// Every part is followed by "-", so a non-empty result always ends with a
						// dash.
						type = type+string+"-";
					}
	            }
	        });
		   
		   //设置弹出窗体的View
		   this.setContentView(mMenuView);
		   //设置弹出窗体的宽
		   this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		   //设置弹出窗体的高
		   this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		   //设置弹出窗体可获得焦点
		   this.setFocusable(true);
		   //设置弹出窗体动画效果
		   this.setAnimationStyle(R.style.mypopwindow_anim_style);
		   //实例化一个ColorDrawable颜色为透明
		   ColorDrawable dw = new ColorDrawable(0x00FFFFFF);
		   //设置弹出窗体的背景
		   this.setBackgroundDrawable(dw);
		   //设置弹出窗体外部可触摸
		   this.setOutsideTouchable(true);
		   this.setTouchable(true);
	}

	public interface  OnSureClickListener {
		void onSure(String type);
	}
}
