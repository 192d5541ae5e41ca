/*
 * Finds PersonLiableFM's title bar, tab layout and pager in the given source and stores them on
 * its fields, raising an error that names the field when a view is absent or of the wrong type.
 * unbind nulls the same three fields.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.NotScrollViewPager;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class PersonLiableFM$$ViewBinder<T extends PersonLiableFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
