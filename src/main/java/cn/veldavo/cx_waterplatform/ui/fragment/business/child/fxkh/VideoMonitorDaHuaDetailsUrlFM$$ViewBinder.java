/*
 * Connects the fragment's title bar, channel list container and two action buttons to views found
 * by id in the source. On unbind it nulls the same four fields, so the fragment stops holding
 * those views once its view is gone.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class VideoMonitorDaHuaDetailsUrlFM$$ViewBinder<T extends cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.VideoMonitorDaHuaDetailsUrlFM> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up as a required view, so a layout without one of these ids fails here
   * with the quoted field name. The view found is then cast to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.videoPassagewayLayout, "field 'videoPassagewayLayout'");
    target.videoPassagewayLayout = finder.castView(view, R.id.videoPassagewayLayout, "field 'videoPassagewayLayout'");
    view = finder.findRequiredView(source, R.id.allSelectBtn, "field 'allSelectBtn'");
    target.allSelectBtn = finder.castView(view, R.id.allSelectBtn, "field 'allSelectBtn'");
    view = finder.findRequiredView(source, R.id.videoSureBtn, "field 'videoSureBtn'");
    target.videoSureBtn = finder.castView(view, R.id.videoSureBtn, "field 'videoSureBtn'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.videoPassagewayLayout = null;
    target.allSelectBtn = null;
    target.videoSureBtn = null;
  }
}
