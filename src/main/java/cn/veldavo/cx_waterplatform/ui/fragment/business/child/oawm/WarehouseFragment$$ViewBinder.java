/*
 * Binds WarehouseFragment's bottom bar and title bar from the inflated layout by id and nulls both
 * in unbind; bind fails if either id is missing.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm;

import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.tabbar.BottomBar;

public class WarehouseFragment$$ViewBinder<T extends WarehouseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottom_bar_w, "field 'bottomBar'");
    target.bottomBar = finder.castView(view, R.id.bottom_bar_w, "field 'bottomBar'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
  }

  @Override
  public void unbind(T target) {
    target.bottomBar = null;
    target.titleBar = null;
  }
}
