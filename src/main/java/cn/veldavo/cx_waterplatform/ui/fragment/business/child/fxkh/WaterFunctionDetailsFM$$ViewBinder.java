/*
 * Copies fourteen views out of an inflated layout into the fields of a WaterFunctionDetailsFM and
 * later clears them. bind looks up each view by resource id, casts it to the field's declared type
 * and assigns it. unbind sets those same fields back to null. bind must run after the layout
 * exists, and unbind must run once the views are gone so the fragment stops holding them.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.view.View;

import butterknife.ButterKnife;

public class WaterFunctionDetailsFM$$ViewBinder<T extends cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.WaterFunctionDetailsFM> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup is "required", so a missing id stops binding at that view and leaves the later
   * fields unset; the quoted field name is the label used in any such error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.veldavo.cx_waterplatform.R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, cn.veldavo.cx_waterplatform.R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, cn.veldavo.cx_waterplatform.R.id.bottomView, "field 'bottomView'");
    target.bottomView = finder.castView(view, cn.veldavo.cx_waterplatform.R.id.bottomView, "field 'bottomView'");
    view = finder.findRequiredView(source, cn.veldavo.cx_waterplatform.R.id.timeView, "field 'timeView'");
    target.timeView = finder.castView(view, cn.veldavo.cx_waterplatform.R.id.timeView, "field 'timeView'");
    // The linesLayout field is declared as a plain View, so the found view is assigned directly
    // with no cast.
    view = finder.findRequiredView(source, cn.veldavo.cx_waterplatform.R.id.linesLayout, "field 'linesLayout'");
    target.linesLayout = view;
    view = finder.findRequiredView(source, cn.veldavo.cx_waterplatform.R.id.startTime1, "field 'startTime1'");
    target.startTime1 = finder.castView(view, cn.veldavo.cx_waterplatform.R.id.startTime1, "field 'startTime1'");
    view = finder.findRequiredView(source, cn.veldavo.cx_waterplatform.R.id.endTime1, "field 'endTime1'");
    target.endTime1 = finder.castView(view, cn.veldavo.cx_waterplatform.R.id.endTime1, "field 'endTime1'");
    view = finder.findRequiredView(source, cn.veldavo.cx_waterplatform.R.id.selectImage, "field 'selectImage'");
    target.selectImage = finder.castView(view, cn.veldavo.cx_waterplatform.R.id.selectImage, "field 'selectImage'");
    view = finder.findRequiredView(source, cn.veldavo.cx_waterplatform.R.id.startTime, "field 'startTime'");
    target.startTime = finder.castView(view, cn.veldavo.cx_waterplatform.R.id.startTime, "field 'startTime'");
    view = finder.findRequiredView(source, cn.veldavo.cx_waterplatform.R.id.endTime, "field 'endTime'");
    target.endTime = finder.castView(view, cn.veldavo.cx_waterplatform.R.id.endTime, "field 'endTime'");
    view = finder.findRequiredView(source, cn.veldavo.cx_waterplatform.R.id.selectDateLayout, "field 'selectDateLayout'");
    target.selectDateLayout = finder.castView(view, cn.veldavo.cx_waterplatform.R.id.selectDateLayout, "field 'selectDateLayout'");
    view = finder.findRequiredView(source, cn.veldavo.cx_waterplatform.R.id.searchView, "field 'searchView'");
    target.searchView = finder.castView(view, cn.veldavo.cx_waterplatform.R.id.searchView, "field 'searchView'");
    view = finder.findRequiredView(source, cn.veldavo.cx_waterplatform.R.id.waterGraphsView, "field 'waterGraphsView'");
    target.waterGraphsView = finder.castView(view, cn.veldavo.cx_waterplatform.R.id.waterGraphsView, "field 'waterGraphsView'");
    // The layout id is flowLayout but the field it fills is named flowTagLayout; the two names
    // differ on purpose here and must both change if either is renamed.
    view = finder.findRequiredView(source, cn.veldavo.cx_waterplatform.R.id.flowLayout, "field 'flowTagLayout'");
    target.flowTagLayout = finder.castView(view, cn.veldavo.cx_waterplatform.R.id.flowLayout, "field 'flowTagLayout'");
    view = finder.findRequiredView(source, cn.veldavo.cx_waterplatform.R.id.waterGraphsView2, "field 'waterGraphsView2'");
    target.waterGraphsView2 = finder.castView(view, cn.veldavo.cx_waterplatform.R.id.waterGraphsView2, "field 'waterGraphsView2'");
  }

  /**
   * Clears exactly the fields bind filled, in the same order, so the fragment drops its view
   * references after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.bottomView = null;
    target.timeView = null;
    target.linesLayout = null;
    target.startTime1 = null;
    target.endTime1 = null;
    target.selectImage = null;
    target.startTime = null;
    target.endTime = null;
    target.selectDateLayout = null;
    target.searchView = null;
    target.waterGraphsView = null;
    target.flowTagLayout = null;
    target.waterGraphsView2 = null;
  }
}
