/*
 * Generated ButterKnife binder for WaterLevelFM: ButterKnife.bind(fragment, view) uses bind to
 * look up each layout view by id, cast it and store it in the matching fragment field. unbind
 * clears those fields again. Together they mirror the fragment's @Bind annotations one for one, so
 * a field added or renamed there must match here.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.WaterLevelView;

public class WaterLevelFM$$ViewBinder<T extends WaterLevelFM> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout missing one of these ids makes binding
   * fail with an exception naming the field. A view whose class differs from the field type fails
   * in castView the same way. Binding either completes for all eleven fields or stops at the first
   * bad one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.<TitleBar>castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.startTime1, "field 'startTime1'");
    target.startTime1 = finder.<TextView>castView(view, R.id.startTime1, "field 'startTime1'");
    view = finder.findRequiredView(source, R.id.endTime1, "field 'endTime1'");
    target.endTime1 = finder.<TextView>castView(view, R.id.endTime1, "field 'endTime1'");
    view = finder.findRequiredView(source, R.id.selectImage, "field 'selectImage'");
    target.selectImage = finder.<CheckBox>castView(view, R.id.selectImage, "field 'selectImage'");
    view = finder.findRequiredView(source, R.id.startTime, "field 'startTime'");
    target.startTime = finder.<TextView>castView(view, R.id.startTime, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = finder.<TextView>castView(view, R.id.endTime, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.searchView, "field 'searchView'");
    target.searchView = finder.<TextView>castView(view, R.id.searchView, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.selectDateLayout, "field 'selectDateLayout'");
    target.selectDateLayout = finder.<LinearLayout>castView(view, R.id.selectDateLayout, "field 'selectDateLayout'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.<TextView>castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.waterLevelView, "field 'waterLevelView'");
    target.waterLevelView = finder.<WaterLevelView>castView(view, R.id.waterLevelView, "field 'waterLevelView'");
    view = finder.findRequiredView(source, R.id.linesLayout, "field 'linesLayout'");
    target.linesLayout = finder.<LinearLayout>castView(view, R.id.linesLayout, "field 'linesLayout'");
  }

  /**
   * Called through ButterKnife.unbind from the fragment's onDestroyView. Nulling every field lets
   * late callbacks detect a destroyed view, which is what WaterLevelFM's response handler checks
   * on waterLevelView.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.startTime1 = null;
    target.endTime1 = null;
    target.selectImage = null;
    target.startTime = null;
    target.endTime = null;
    target.searchView = null;
    target.selectDateLayout = null;
    target.content = null;
    target.waterLevelView = null;
    target.linesLayout = null;
  }
}
