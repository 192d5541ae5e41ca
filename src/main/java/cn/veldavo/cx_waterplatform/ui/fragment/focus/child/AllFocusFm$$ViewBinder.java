/*
 * Binds AllFocusFm's listView and titleBar fields to views found by id in the given source, and
 * nulls both on unbind; bind must run before either field is read.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.focus.child;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class AllFocusFm$$ViewBinder<T extends cn.veldavo.cx_waterplatform.ui.fragment.focus.child.AllFocusFm> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup, so a missing id makes bind fail with the quoted field name in the
    // error.
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.titlebar, "field 'titleBar'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.titleBar = null;
  }
}
