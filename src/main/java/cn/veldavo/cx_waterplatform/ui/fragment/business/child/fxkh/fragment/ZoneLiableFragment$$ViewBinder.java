/*
 * Connects ZoneLiableFragment's four @Bind fields to views in the inflated layout, and clears them
 * again in unbind. Each lookup in source fails with the quoted field description if the id is
 * missing or the view has the wrong type. Clearing the fields is what lets the fragment's response
 * callbacks detect, through their null checks, that the view is gone.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class ZoneLiableFragment$$ViewBinder<T extends cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.fragment.ZoneLiableFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.personRadioGroup, "field 'personRadioGroup'");
    target.personRadioGroup = finder.castView(view, R.id.personRadioGroup, "field 'personRadioGroup'");
    view = finder.findRequiredView(source, R.id.vhTableView, "field 'vhTableView'");
    target.vhTableView = finder.castView(view, R.id.vhTableView, "field 'vhTableView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override
  public void unbind(T target) {
    target.personRadioGroup = null;
    target.vhTableView = null;
    target.title = null;
    target.content = null;
  }
}
