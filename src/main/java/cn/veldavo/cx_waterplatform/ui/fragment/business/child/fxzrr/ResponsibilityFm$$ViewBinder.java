/*
 * Connects ResponsibilityFm to its inflated layout. bind looks up the radio group and the pull
 * list by id and casts each into the fragment field. unbind clears both fields so the fragment
 * stops referencing the views.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxzrr;

import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class ResponsibilityFm$$ViewBinder<T extends ResponsibilityFm> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.personRadioGroup, "field 'personRadioGroup'");
    target.personRadioGroup = finder.castView(view, R.id.personRadioGroup, "field 'personRadioGroup'");
    view = finder.findRequiredView(source, R.id.pullListView, "field 'pullListView'");
    target.pullListView = finder.castView(view, R.id.pullListView, "field 'pullListView'");
  }

  @Override public void unbind(T target) {
    target.personRadioGroup = null;
    target.pullListView = null;
  }
}
