/*
 * Connects the fragment's ten view fields to views in its inflated layout and releases them later.
 * bind finds each field's view by resource id in source, casts it to the field's type and stores
 * it on target, while unbind sets the same fields back to null. The fragment calls
 * ButterKnife.bind right after inflating its layout and ButterKnife.unbind in onDestroyView, so
 * the fields are usable only between those two calls.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class VideoMonitorDetailsFM$$ViewBinder<T extends VideoMonitorDetailsFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, and the quoted text names
    // the missing field in the error; castView fails the same way when the view is not of the
    // field's type.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.<TitleBar>castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.monitorName, "field 'monitorName'");
    target.monitorName = finder.<TextView>castView(view, R.id.monitorName, "field 'monitorName'");
    view = finder.findRequiredView(source, R.id.monitorAddress, "field 'monitorAddress'");
    target.monitorAddress = finder.<TextView>castView(view, R.id.monitorAddress, "field 'monitorAddress'");
    view = finder.findRequiredView(source, R.id.monitorLeader, "field 'monitorLeader'");
    target.monitorLeader = finder.<TextView>castView(view, R.id.monitorLeader, "field 'monitorLeader'");
    view = finder.findRequiredView(source, R.id.monitorMethod, "field 'monitorMethod'");
    target.monitorMethod = finder.<TextView>castView(view, R.id.monitorMethod, "field 'monitorMethod'");
    view = finder.findRequiredView(source, R.id.monitorType, "field 'monitorType'");
    target.monitorType = finder.<TextView>castView(view, R.id.monitorType, "field 'monitorType'");
    view = finder.findRequiredView(source, R.id.videoPassagewayLayout, "field 'videoPassagewayLayout'");
    target.videoPassagewayLayout = finder.<LinearLayout>castView(view, R.id.videoPassagewayLayout, "field 'videoPassagewayLayout'");
    view = finder.findRequiredView(source, R.id.allSelectBtn, "field 'allSelectBtn'");
    target.allSelectBtn = finder.<TextView>castView(view, R.id.allSelectBtn, "field 'allSelectBtn'");
    view = finder.findRequiredView(source, R.id.videoSureBtn, "field 'videoSureBtn'");
    target.videoSureBtn = finder.<TextView>castView(view, R.id.videoSureBtn, "field 'videoSureBtn'");
    // locationMap is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.locationMap, "field 'locationMap'");
    target.locationMap = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing all ten fields lets the views be released once the fragment's view is gone; using a
    // field after this yields a NullPointerException.
    target.titleBar = null;
    target.monitorName = null;
    target.monitorAddress = null;
    target.monitorLeader = null;
    target.monitorMethod = null;
    target.monitorType = null;
    target.videoPassagewayLayout = null;
    target.allSelectBtn = null;
    target.videoSureBtn = null;
    target.locationMap = null;
  }
}
