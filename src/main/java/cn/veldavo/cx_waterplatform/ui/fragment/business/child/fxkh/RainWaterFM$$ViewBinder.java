/*
 * Connects the rain fragment's fields to the views of its inflated layout. bind looks up each
 * required view in source by resource id, casts it to the field's declared type and stores it on
 * target. Six of those views also get a debounced click listener that forwards to
 * target.oncliscks. unbind clears the same fields afterwards. bind has to run after the layout is
 * inflated and before any field is read, and unbind only after the fields are no longer needed.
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

/**
 * T is bounded by RainWaterFM so this binder can assign the fragment's package-private fields
 * directly, without reflection.
 */
public class RainWaterFM$$ViewBinder<T extends RainWaterFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated view tree, and the
    // description string names the field in that error, so a layout edit that drops an id breaks
    // here rather than later on a null field.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    // castView converts the found View to the field's declared type; a layout element of a
    // different class fails here with the same field name in the message.
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.right_drawer, "field 'rightDrawer'");
    target.rightDrawer = finder.castView(view, R.id.right_drawer, "field 'rightDrawer'");
    view = finder.findRequiredView(source, R.id.drawerlayout, "field 'drawerlayout'");
    target.drawerlayout = finder.castView(view, R.id.drawerlayout, "field 'drawerlayout'");
    // The description names both the field and oncliscks because this id is bound twice, once as a
    // field and once as a click target.
    view = finder.findRequiredView(source, R.id.reservoir_sx, "field 'reservoirSx' and method 'oncliscks'");
    target.reservoirSx = finder.castView(view, R.id.reservoir_sx, "field 'reservoirSx'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous one, so a rapid double tap reaches oncliscks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, and it picks its action by switching on the
        // clicked view's id.
        target.oncliscks(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.flowtaglyLevel, "field 'flowtaglyLevel'");
    target.flowtaglyLevel = finder.castView(view, R.id.flowtaglyLevel, "field 'flowtaglyLevel'");
    view = finder.findRequiredView(source, R.id.flowtaglyType, "field 'flowtaglyType'");
    target.flowtaglyType = finder.castView(view, R.id.flowtaglyType, "field 'flowtaglyType'");
    // typeAndLevelSelect and countLayout are declared as plain View, so the found view is stored
    // without a cast.
    view = finder.findRequiredView(source, R.id.typeAndLevelSelect, "field 'typeAndLevelSelect'");
    target.typeAndLevelSelect = view;
    view = finder.findRequiredView(source, R.id.countLayout, "field 'countLayout'");
    target.countLayout = view;
    view = finder.findRequiredView(source, R.id.zzs, "field 'zzs'");
    target.zzs = finder.castView(view, R.id.zzs, "field 'zzs'");
    view = finder.findRequiredView(source, R.id.pjjy, "field 'pjjy'");
    target.pjjy = finder.castView(view, R.id.pjjy, "field 'pjjy'");
    view = finder.findRequiredView(source, R.id.zdjyz, "field 'zdjyz'");
    target.zdjyz = finder.castView(view, R.id.zdjyz, "field 'zdjyz'");
    view = finder.findRequiredView(source, R.id.xy, "field 'xy'");
    target.xy = finder.castView(view, R.id.xy, "field 'xy'");
    view = finder.findRequiredView(source, R.id.zy, "field 'zy'");
    target.zy = finder.castView(view, R.id.zy, "field 'zy'");
    view = finder.findRequiredView(source, R.id.dy, "field 'dy'");
    target.dy = finder.castView(view, R.id.dy, "field 'dy'");
    view = finder.findRequiredView(source, R.id.by, "field 'by'");
    target.by = finder.castView(view, R.id.by, "field 'by'");
    view = finder.findRequiredView(source, R.id.dby, "field 'dby'");
    target.dby = finder.castView(view, R.id.dby, "field 'dby'");
    view = finder.findRequiredView(source, R.id.tdby, "field 'tdby'");
    target.tdby = finder.castView(view, R.id.tdby, "field 'tdby'");
    view = finder.findRequiredView(source, R.id.selectTime, "field 'selectTime'");
    target.selectTime = finder.castView(view, R.id.selectTime, "field 'selectTime'");
    view = finder.findRequiredView(source, R.id.refreshBtn, "field 'refreshBtn' and method 'oncliscks'");
    target.refreshBtn = finder.castView(view, R.id.refreshBtn, "field 'refreshBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncliscks(p0);
      }
    });
    // The field name differs from the resource id here: vht_table is stored in vhTableView.
    view = finder.findRequiredView(source, R.id.vht_table, "field 'vhTableView'");
    target.vhTableView = finder.castView(view, R.id.vht_table, "field 'vhTableView'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to
    // their views.
    target.titlebar = null;
    target.rightDrawer = null;
    target.drawerlayout = null;
    target.reservoirSx = null;
    target.flowtagly = null;
    target.startTime = null;
    target.endTime = null;
    target.cfmRg = null;
    target.cancelDrawer = null;
    target.submitDrawer = null;
    target.timeText = null;
    target.timeLayout = null;
    target.reservoirEt = null;
    target.flowtaglyLevel = null;
    target.flowtaglyType = null;
    target.typeAndLevelSelect = null;
    target.countLayout = null;
    target.zzs = null;
    target.pjjy = null;
    target.zdjyz = null;
    target.xy = null;
    target.zy = null;
    target.dy = null;
    target.by = null;
    target.dby = null;
    target.tdby = null;
    target.selectTime = null;
    target.refreshBtn = null;
    target.vhTableView = null;
  }
}
