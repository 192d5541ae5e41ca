/*
 * Binds the title bar, pull list and search box of a StationProtectFM layout onto the fragment's
 * fields, and clears them again. bind looks each id up in the given source through
 * findRequiredView, which fails when a view is absent, then casts it to the field's type. unbind
 * only sets the three fields back to null.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station;

import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.loading.PullListView;

public class StationProtectFM$$ViewBinder<T extends StationProtectFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted text names the field so that a missing view can be reported against it.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.pullListView, "field 'pullListView'");
    target.pullListView = finder.castView(view, R.id.pullListView, "field 'pullListView'");
    view = finder.findRequiredView(source, R.id.reservoir_et, "field 'reservoirEt'");
    target.reservoirEt = finder.castView(view, R.id.reservoir_et, "field 'reservoirEt'");
  }

  @Override
  public void unbind(T target) {
    target.titlebar = null;
    target.pullListView = null;
    target.reservoirEt = null;
  }
}
