/*
 * Connects the duty-record fragment's view fields and its click handler to the views of an
 * inflated layout, and releases them again. bind looks up each view by resource id through the
 * finder, casts it to the field's type and stores it on the target. Eight of those views also get
 * a debounced click listener that forwards to the fragment's single clicks method. unbind sets the
 * same nineteen fields back to null, so the fragment keeps no view references once its view is
 * gone.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.flowlayout.FlowTagLayout;

/**
 * T only needs the bound fields and clicks, so this binder works for the fragment and for any
 * subclass of it.
 */
public class OnDutyRecordFM$$ViewBinder<T extends OnDutyRecordFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local reference is reused for every lookup: each result is cast and given its listener
    // before the next lookup overwrites it.
    View view;
    // The description string goes into the error raised when the id is missing from the source
    // view tree, so every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.cfm_rg, "field 'cfmRg'");
    target.cfmRg = finder.castView(view, R.id.cfm_rg, "field 'cfmRg'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // This view is both a field and a click source, so the message names both in case the lookup
    // fails.
    view = finder.findRequiredView(source, R.id.paiZhao, "field 'paiZhao' and method 'clicks'");
    target.paiZhao = finder.castView(view, R.id.paiZhao, "field 'paiZhao'");
    // The debouncing listener lets only one click through in a burst of fast taps, so a double tap
    // does not open two send dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same target method, which tells the clicked views apart by
        // their id.
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.luYin, "field 'luYin' and method 'clicks'");
    target.luYin = finder.castView(view, R.id.luYin, "field 'luYin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tuPian, "field 'tuPian' and method 'clicks'");
    target.tuPian = finder.castView(view, R.id.tuPian, "field 'tuPian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shiPin, "field 'shiPin' and method 'clicks'");
    target.shiPin = finder.castView(view, R.id.shiPin, "field 'shiPin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottomLayout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.all_btn, "field 'allBtn'");
    target.allBtn = finder.castView(view, R.id.all_btn, "field 'allBtn'");
    view = finder.findRequiredView(source, R.id.rb_swjl, "field 'rbSwjl'");
    target.rbSwjl = finder.castView(view, R.id.rb_swjl, "field 'rbSwjl'");
    view = finder.findRequiredView(source, R.id.rb_jsjl, "field 'rbJsjl'");
    target.rbJsjl = finder.castView(view, R.id.rb_jsjl, "field 'rbJsjl'");
    view = finder.findRequiredView(source, R.id.rb_xcjl, "field 'rbXcjl'");
    target.rbXcjl = finder.castView(view, R.id.rb_xcjl, "field 'rbXcjl'");
    view = finder.findRequiredView(source, R.id.gridType, "field 'gridType'");
    target.gridType = finder.castView(view, R.id.gridType, "field 'gridType'");
    // The time text views are clickable: a click opens the shared time picker in the fragment.
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'clicks'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.time_text, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'clicks'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_drawer, "field 'cancelDrawer' and method 'clicks'");
    target.cancelDrawer = finder.castView(view, R.id.cancel_drawer, "field 'cancelDrawer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_drawer, "field 'submitDrawer' and method 'clicks'");
    target.submitDrawer = finder.castView(view, R.id.submit_drawer, "field 'submitDrawer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // The drawer is bound last; nothing in bind depends on the order of these lookups.
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
  }

  /**
   * Clears exactly the fields set in bind; the listeners stay on views that are dropped with the
   * layout.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.cfmRg = null;
    target.recyclerView = null;
    target.paiZhao = null;
    target.luYin = null;
    target.tuPian = null;
    target.shiPin = null;
    target.bottomLayout = null;
    target.allBtn = null;
    target.rbSwjl = null;
    target.rbJsjl = null;
    target.rbXcjl = null;
    target.gridType = null;
    target.startTime = null;
    target.timeText = null;
    target.endTime = null;
    target.cancelDrawer = null;
    target.submitDrawer = null;
    target.drawerLayout = null;
  }
}
