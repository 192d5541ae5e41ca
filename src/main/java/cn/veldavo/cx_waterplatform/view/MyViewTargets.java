/*
 * Wraps a view so its layout height can be read and set, each set requesting a new layout.
 */
package cn.veldavo.cx_waterplatform.view;

import android.view.View;

public class MyViewTargets {
	View targetView;

	public MyViewTargets(View view) {
		targetView = view;
	}
	
	public void setHeight(int heigth) {
		targetView.getLayoutParams().height = heigth;
		targetView.requestLayout();
	}
	
	public int getHeight() {
		return targetView.getLayoutParams().height;
	}

}
