/*
 * Connects CheckDetailAddFM's five @Bind fields to views in the inflated layout and nulls them in
 * unbind. Each lookup fails with the quoted field description if the id is missing. searchView is
 * kept as a plain View with no cast, while the others are cast to their field types. The tableView
 * field comes from the vht_table id.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck;

import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class CheckDetailAddFM$$ViewBinder<T extends cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.CheckDetailAddFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.latLongView, "field 'latLongView'");
    target.latLongView = finder.castView(view, R.id.latLongView, "field 'latLongView'");
    view = finder.findRequiredView(source, R.id.searchView, "field 'searchView'");
    target.searchView = view;
    view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.vht_table, "field 'tableView'");
    target.tableView = finder.castView(view, R.id.vht_table, "field 'tableView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these fields is what lets the fragment's latLongView check skip work after its view
    // is gone.
    target.titlebar = null;
    target.latLongView = null;
    target.searchView = null;
    target.distance = null;
    target.tableView = null;
  }
}
