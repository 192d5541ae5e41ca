/*
 * Binds six views of a StationRecordFM layout onto its fields and routes clicks on four of them to
 * target.clicks. The start and end time labels are both stored in fields and given click
 * listeners. The submit and cancel drawer buttons only get listeners. Every lookup uses
 * findRequiredView, so a missing id makes bind fail. unbind nulls the six fields but leaves the
 * listeners on the views.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class StationRecordFM$$ViewBinder<T extends StationRecordFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.cfm_rg, "field 'cfmRg'");
    target.cfmRg = finder.castView(view, R.id.cfm_rg, "field 'cfmRg'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'clicks'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    // ButterKnife's DebouncingOnClickListener collapses rapid repeat taps into one doClick, so
    // clicks is not entered twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'clicks'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
    // The submit and cancel buttons have no fields, so no castView is done, only a listener is
    // attached.
    view = finder.findRequiredView(source, R.id.submit_drawer, "method 'clicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_drawer, "method 'clicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.cfmRg = null;
    target.recyclerView = null;
    target.startTime = null;
    target.endTime = null;
    target.drawerLayout = null;
  }
}
