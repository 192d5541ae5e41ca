/*
 * Binds ReportWaterLevelFM's seven view fields to the inflated layout. bind looks up each view by
 * its resource id in the source and casts it to the field's type; unbind sets the same seven
 * fields back to null. bind must run after the layout is inflated and before any of these fields
 * is read. The text passed to each Finder call names the field being bound.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.loading.PullListView;
import cn.veldavo.cx_waterplatform.view.refresh.PullToRefreshLayout;

public class ReportWaterLevelFM$$ViewBinder<T extends ReportWaterLevelFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = (TitleBar) finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.station_Select, "field 'stationSelect'");
    target.stationSelect = (Spinner) finder.castView(view, R.id.station_Select, "field 'stationSelect'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'tvDescribe'");
    target.tvDescribe = (TextView) finder.castView(view, R.id.tv_describe, "field 'tvDescribe'");
    view = finder.findRequiredView(source, R.id.RecyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.RecyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.pullListView, "field 'pullListView'");
    target.pullListView = (PullListView) finder.castView(view, R.id.pullListView, "field 'pullListView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.lookVideo, "field 'lookVideo'");
    target.lookVideo = (TextView) finder.castView(view, R.id.lookVideo, "field 'lookVideo'");
  }

  /**
   * Drops the references to the destroyed view hierarchy. The fragment reaches this through
   * ButterKnife.unbind in onDestroyView, so after that point every bound field is null.
   */
  @Override
  public void unbind(T target) {
    target.titlebar = null;
    target.stationSelect = null;
    target.tvDescribe = null;
    target.recyclerView = null;
    target.pullListView = null;
    target.refreshLayout = null;
    target.lookVideo = null;
  }
}
