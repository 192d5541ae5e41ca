/*
 * Fills the five @Bind view fields of VideoMonitorDetailsUrlFM from its inflated layout in bind
 * and clears them in unbind; the fragment's ButterKnife.bind and ButterKnife.unbind calls drive
 * these two methods.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class VideoMonitorDetailsUrlFM$$ViewBinder<T extends VideoMonitorDetailsUrlFM> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id and then cast to its field's type; the quoted field description goes
   * into the error raised when an id is missing from the layout or the view has a different type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.videoPassagewayLayout, "field 'videoPassagewayLayout'");
    target.videoPassagewayLayout = finder.castView(view, R.id.videoPassagewayLayout, "field 'videoPassagewayLayout'");
    view = finder.findRequiredView(source, R.id.allSelectBtn, "field 'allSelectBtn'");
    target.allSelectBtn = finder.castView(view, R.id.allSelectBtn, "field 'allSelectBtn'");
    view = finder.findRequiredView(source, R.id.videoSureBtn, "field 'videoSureBtn'");
    target.videoSureBtn = finder.castView(view, R.id.videoSureBtn, "field 'videoSureBtn'");
    view = finder.findRequiredView(source, R.id.ls_video, "field 'mLsVideo'");
    target.mLsVideo = finder.castView(view, R.id.ls_video, "field 'mLsVideo'");
  }

  /**
   * Nulling the fields lets the fragment release its views after onDestroyView; any later use of
   * them sees null.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.videoPassagewayLayout = null;
    target.allSelectBtn = null;
    target.videoSureBtn = null;
    target.mLsVideo = null;
  }
}
