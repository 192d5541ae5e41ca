/*
 * Generated ButterKnife binder for WeatherListFM, binding the pager and title bar by id and
 * nulling them on unbind.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class WeatherListFM$$ViewBinder<T extends WeatherListFM> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required: a missing id or a wrong view type makes binding throw, naming the
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.<ViewPager>castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.<TitleBar>castView(view, R.id.titlebar, "field 'titlebar'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.titlebar = null;
  }
}
