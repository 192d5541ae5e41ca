/*
 * Binds the OaFileFM fragment's layout views to its six fields and sends taps on the two date
 * labels to its clicks method. bind needs the inflated layout, because findRequiredView throws
 * when an id is missing. unbind sets the same six fields back to null, so the fragment holds no
 * views once its view is gone.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class OaFileFM$$ViewBinder<T extends OaFileFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tab_opt, "field 'tab_opt'");
    target.tab_opt = finder.castView(view, R.id.tab_opt, "field 'tab_opt'");
    // The description names both the field and the clicks method, so a missing view reports both
    // bindings in its error.
    view = finder.findRequiredView(source, R.id.opt_startTime, "field 'opt_startTime' and method 'clicks'");
    target.opt_startTime = finder.castView(view, R.id.opt_startTime, "field 'opt_startTime'");
    // DebouncingOnClickListener ignores a rapid repeat tap, so a quick double tap on the label
    // opens one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // The end label gets its own listener, but it also calls the same clicks method, which tells
    // the two apart by view id.
    view = finder.findRequiredView(source, R.id.opt_endTime, "field 'opt_endTime' and method 'clicks'");
    target.opt_endTime = finder.castView(view, R.id.opt_endTime, "field 'opt_endTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pv_oa_file, "field 'pvOaFile'");
    target.pvOaFile = finder.castView(view, R.id.pv_oa_file, "field 'pvOaFile'");
    view = finder.findRequiredView(source, R.id.reservoir_et, "field 'reservoir_et'");
    target.reservoir_et = finder.castView(view, R.id.reservoir_et, "field 'reservoir_et'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.tab_opt = null;
    target.opt_startTime = null;
    target.opt_endTime = null;
    target.pvOaFile = null;
    target.reservoir_et = null;
  }
}
