/*
 * Binds MaterialsDetialsFM's title bar, tab strip and pager from its layout by id, failing with
 * the quoted field description if a view is missing; unbind nulls all three fields again, and no
 * click handlers are attached.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class MaterialsDetialsFM$$ViewBinder<T extends MaterialsDetialsFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tab_ms, "field 'tab_ms'");
    target.tab_ms = finder.castView(view, R.id.tab_ms, "field 'tab_ms'");
    view = finder.findRequiredView(source, R.id.tab_vp, "field 'tab_vp'");
    target.tab_vp = finder.castView(view, R.id.tab_vp, "field 'tab_vp'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.tab_ms = null;
    target.tab_vp = null;
  }
}
