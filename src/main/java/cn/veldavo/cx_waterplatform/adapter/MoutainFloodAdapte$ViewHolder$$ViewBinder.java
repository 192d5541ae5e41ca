/*
 * Connects a MoutainFloodAdapte.ViewHolder to the five text views of one row: bind finds each id
 * in the source view with findRequiredView, which fails with the quoted field description when the
 * id is missing, casts the view to TextView and stores it in the field, while unbind sets the
 * fields back to null.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class MoutainFloodAdapte$ViewHolder$$ViewBinder<T extends MoutainFloodAdapte.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jd, "field 'jd'");
    target.jd = finder.castView(view, R.id.jd, "field 'jd'");
    view = finder.findRequiredView(source, R.id.cun, "field 'cun'");
    target.cun = finder.castView(view, R.id.cun, "field 'cun'");
    view = finder.findRequiredView(source, R.id.tv_jd, "field 'tvJd'");
    target.tvJd = finder.castView(view, R.id.tv_jd, "field 'tvJd'");
    view = finder.findRequiredView(source, R.id.tv_cj, "field 'tvCj'");
    target.tvCj = finder.castView(view, R.id.tv_cj, "field 'tvCj'");
    view = finder.findRequiredView(source, R.id.tv_js, "field 'tvJs'");
    target.tvJs = finder.castView(view, R.id.tv_js, "field 'tvJs'");
  }

  @Override public void unbind(T target) {
    target.jd = null;
    target.cun = null;
    target.tvJd = null;
    target.tvCj = null;
    target.tvJs = null;
  }
}
