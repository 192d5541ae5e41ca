/*
 * Binds each view of the reservoir layout to a field of the given ReservoirWaterFM, and wires five
 * of those views to its oncliscks handler. bind looks up every view by resource ID in the source,
 * casts it to the field's type and assigns it. unbind clears the same fourteen fields.
 * ReservoirWaterFM calls bind through ButterKnife.bind in onCreateView and unbind through
 * ButterKnife.unbind in onDestroyView, so the fields hold views only between those two calls.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.flowlayout.FlowTagLayout;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

public class ReservoirWaterFM$$ViewBinder<T extends ReservoirWaterFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One view variable is reused for every lookup, so each findRequiredView/castView pair must
    // use the same ID, or one view would be cast into another view's field.
    View view;
    // A required lookup fails with an error that quotes the description string when the ID is
    // missing from the inflated layout, so every ID bound here must exist in that layout.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.drawerlayout, "field 'drawerlayout'");
    target.drawerlayout = finder.castView(view, R.id.drawerlayout, "field 'drawerlayout'");
    // This ID is both stored in a field and given a click listener; the description names both
    // targets for the error message.
    view = finder.findRequiredView(source, R.id.reservoir_sx, "field 'reservoirSx' and method 'oncliscks'");
    target.reservoirSx = finder.castView(view, R.id.reservoir_sx, "field 'reservoirSx'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession. It then passes the
    // clicked view on, so oncliscks can switch on its ID. All five clickable views share that one
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncliscks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flowtagly_top, "field 'flowtaglyTop'");
    target.flowtaglyTop = finder.castView(view, R.id.flowtagly_top, "field 'flowtaglyTop'");
    view = finder.findRequiredView(source, R.id.flowtagly, "field 'flowtagly'");
    target.flowtagly = finder.castView(view, R.id.flowtagly, "field 'flowtagly'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'oncliscks'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncliscks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'oncliscks'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncliscks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cfm_rg, "field 'cfmRg'");
    target.cfmRg = finder.castView(view, R.id.cfm_rg, "field 'cfmRg'");
    view = finder.findRequiredView(source, R.id.cancel_drawer, "field 'cancelDrawer' and method 'oncliscks'");
    target.cancelDrawer = finder.castView(view, R.id.cancel_drawer, "field 'cancelDrawer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncliscks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_drawer, "field 'submitDrawer' and method 'oncliscks'");
    target.submitDrawer = finder.castView(view, R.id.submit_drawer, "field 'submitDrawer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncliscks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.time_text, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.time_layout, "field 'timeLayout'");
    target.timeLayout = finder.castView(view, R.id.time_layout, "field 'timeLayout'");
    view = finder.findRequiredView(source, R.id.reservoir_et, "field 'reservoirEt'");
    target.reservoirEt = finder.castView(view, R.id.reservoir_et, "field 'reservoirEt'");
    view = finder.findRequiredView(source, R.id.vht_table, "field 'vhTableView'");
    target.vhTableView = finder.castView(view, R.id.vht_table, "field 'vhTableView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field releases the views once the fragment's view is destroyed. Any later
    // access to these fields in the fragment sees null.
    target.titlebar = null;
    target.drawerlayout = null;
    target.reservoirSx = null;
    target.flowtaglyTop = null;
    target.flowtagly = null;
    target.startTime = null;
    target.endTime = null;
    target.cfmRg = null;
    target.cancelDrawer = null;
    target.submitDrawer = null;
    target.timeText = null;
    target.timeLayout = null;
    target.reservoirEt = null;
    target.vhTableView = null;
  }
}
