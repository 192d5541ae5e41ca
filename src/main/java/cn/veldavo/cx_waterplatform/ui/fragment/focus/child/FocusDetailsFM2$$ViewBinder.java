/*
 * Binds the three view fields of FocusDetailsFM2 to views found by id in the given source, and
 * sets them back to null on unbind.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.focus.child;

import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.loading.PullListView;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHRowClickTableView2;

public class FocusDetailsFM2$$ViewBinder<T extends FocusDetailsFM2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so the bound
    // layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.pullListView, "field 'pullListView'");
    target.pullListView = finder.castView(view, R.id.pullListView, "field 'pullListView'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.vht_table, "field 'vhTableView'");
    target.vhTableView = finder.castView(view, R.id.vht_table, "field 'vhTableView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the fragment's view references; the fields read as null until
    // bind runs again.
    target.pullListView = null;
    target.titleBar = null;
    target.vhTableView = null;
  }
}
