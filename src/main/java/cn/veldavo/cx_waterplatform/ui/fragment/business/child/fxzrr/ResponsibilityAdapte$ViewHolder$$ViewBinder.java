/*
 * Links ResponsibilityAdapte.ViewHolder's fields to the row view's tv_jd, tv_lxr and ll_dw views
 * on bind, failing when any of them is absent, and clears all three on unbind.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxzrr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class ResponsibilityAdapte$ViewHolder$$ViewBinder<T extends ResponsibilityAdapte.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_jd, "field 'tvJd'");
    target.tvJd = finder.castView(view, R.id.tv_jd, "field 'tvJd'");
    view = finder.findRequiredView(source, R.id.tv_lxr, "field 'tvLxr'");
    target.tvLxr = finder.castView(view, R.id.tv_lxr, "field 'tvLxr'");
    view = finder.findRequiredView(source, R.id.ll_dw, "field 'llDw'");
    target.llDw = finder.castView(view, R.id.ll_dw, "field 'llDw'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views.
    target.tvJd = null;
    target.tvLxr = null;
    target.llDw = null;
  }
}
