/*
 * Attaches the detail fragment's eight view fields to views found by id in the inflated layout,
 * and drops them again on unbind. Each lookup uses the finder's required-view call, so a layout
 * missing any of these ids fails at bind time with the quoted field description instead of leaving
 * a null field. The look-detail text is the only view that also gets a click handler.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.watercheck;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;

public class ChecekOfWaterItemDetailFM$$ViewBinder<T extends ChecekOfWaterItemDetailFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.tv_lookdetial, "field 'tvLookdetial' and method 'oncliscks'");
    target.tvLookdetial = finder.castView(view, R.id.tv_lookdetial, "field 'tvLookdetial'");
    // The debouncing listener passes a tap on to the fragment's click method and ignores taps that
    // come too soon after an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.oncliscks(view);
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_startime, "field 'tvStartime'");
    target.tvStartime = finder.castView(view, R.id.tv_startime, "field 'tvStartime'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.tv_endtime, "field 'tvEndtime'");
    target.tvEndtime = finder.castView(view, R.id.tv_endtime, "field 'tvEndtime'");
    view = finder.findRequiredView(source, R.id.timeLayout, "field 'timeLayout'");
    target.timeLayout = finder.castView(view, R.id.timeLayout, "field 'timeLayout'");
    view = finder.findRequiredView(source, R.id.vhTableView, "field 'vhTableView'");
    target.vhTableView = finder.castView(view, R.id.vhTableView, "field 'vhTableView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets the fragment stop holding views once its view is torn down; the
    // fragment reaches this through ButterKnife.unbind in onDestroyView.
    target.titlebar = null;
    target.tvLookdetial = null;
    target.time = null;
    target.tvStartime = null;
    target.tv = null;
    target.tvEndtime = null;
    target.timeLayout = null;
    target.vhTableView = null;
  }
}
