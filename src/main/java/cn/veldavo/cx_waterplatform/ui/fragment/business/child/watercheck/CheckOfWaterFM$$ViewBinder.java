/*
 * Binds the tab strip, view pager and title bar of the water-check fragment by id, failing at bind
 * time if the layout lacks one of them. On unbind it clears all three so the fragment releases
 * them when its view is destroyed.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.watercheck;

import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class CheckOfWaterFM$$ViewBinder<T extends CheckOfWaterFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
  }

  @Override
  public void unbind(T target) {
    target.tablayout = null;
    target.viewpager = null;
    target.titlebar = null;
  }
}
