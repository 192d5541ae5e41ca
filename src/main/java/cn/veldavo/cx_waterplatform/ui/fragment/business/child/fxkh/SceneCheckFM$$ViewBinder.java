/*
 * Connects the views of a SceneCheckFM to its fields and click handler. bind looks up twelve views
 * by resource id, casts each to the type of its target field and stores it. Four of them (the
 * filter icon, the year label, and the drawer's cancel and submit buttons) also get a click
 * listener that forwards to oncliscks. unbind later clears every field that bind set.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;

public class SceneCheckFM$$ViewBinder<T extends SceneCheckFM> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView is used for every id, so a layout missing any of them fails here rather than
   * leaving a null field; the quoted description is what ButterKnife puts in that error. The same
   * local view variable is reused for each lookup, so each listener must be set right after its
   * lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.right_drawer, "field 'rightDrawer'");
    target.rightDrawer = finder.castView(view, R.id.right_drawer, "field 'rightDrawer'");
    view = finder.findRequiredView(source, R.id.drawerlayout, "field 'drawerlayout'");
    target.drawerlayout = finder.castView(view, R.id.drawerlayout, "field 'drawerlayout'");
    view = finder.findRequiredView(source, R.id.reservoir_sx, "field 'reservoirSx' and method 'oncliscks'");
    target.reservoirSx = finder.castView(view, R.id.reservoir_sx, "field 'reservoirSx'");
    // DebouncingOnClickListener drops a second click that arrives before the first has finished
    // being handled, so a double tap opens or submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.oncliscks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flowtagly, "field 'flowtagly'");
    target.flowtagly = finder.castView(view, R.id.flowtagly, "field 'flowtagly'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'oncliscks'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.oncliscks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cfm_rg, "field 'cfmRg'");
    target.cfmRg = finder.castView(view, R.id.cfm_rg, "field 'cfmRg'");
    view = finder.findRequiredView(source, R.id.cancel_drawer, "field 'cancelDrawer' and method 'oncliscks'");
    target.cancelDrawer = finder.castView(view, R.id.cancel_drawer, "field 'cancelDrawer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.oncliscks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_drawer, "field 'submitDrawer' and method 'oncliscks'");
    target.submitDrawer = finder.castView(view, R.id.submit_drawer, "field 'submitDrawer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.oncliscks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_layout, "field 'timeLayout'");
    target.timeLayout = finder.castView(view, R.id.time_layout, "field 'timeLayout'");
    view = finder.findRequiredView(source, R.id.reservoir_et, "field 'reservoirEt'");
    target.reservoirEt = finder.castView(view, R.id.reservoir_et, "field 'reservoirEt'");
    view = finder.findRequiredView(source, R.id.vht_table, "field 'vhTableView'");
    target.vhTableView = finder.castView(view, R.id.vht_table, "field 'vhTableView'");
  }

  /**
   * Sets the same twelve fields back to null so the fragment no longer holds views after its view
   * is destroyed.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.rightDrawer = null;
    target.drawerlayout = null;
    target.reservoirSx = null;
    target.flowtagly = null;
    target.startTime = null;
    target.cfmRg = null;
    target.cancelDrawer = null;
    target.submitDrawer = null;
    target.timeLayout = null;
    target.reservoirEt = null;
    target.vhTableView = null;
  }
}
