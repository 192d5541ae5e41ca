/*
 * Binds FocusDetailsFM's pullListView and titleBar fields to the views with ids pullListView and
 * titlebar in the given source, and nulls both in unbind so the fragment keeps no view references
 * after release.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.focus.child;

import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.loading.PullListView;

public class FocusDetailsFM$$ViewBinder<T extends cn.veldavo.cx_waterplatform.ui.fragment.focus.child.FocusDetailsFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so an absent id fails binding with the quoted field name.
    view = (View) finder.findRequiredView(source, R.id.pullListView, "field 'pullListView'");
    target.pullListView = (PullListView) finder.castView(view, R.id.pullListView, "field 'pullListView'");
    view = (View) finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.titlebar, "field 'titleBar'");
  }

  @Override
  public void unbind(T target) {
    target.pullListView = null;
    target.titleBar = null;
  }
}
