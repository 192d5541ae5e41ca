/*
 * Stores the dialog's leftButton view as updataBtn and its rightButton view as cancelBtn, both
 * uncast, and nulls both on unbind.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child;

import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class NewVersionDialog$$ViewBinder<T extends NewVersionDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field names differ from the ids: the left button is the update button.
    view = finder.findRequiredView(source, R.id.leftButton, "field 'updataBtn'");
    target.updataBtn = view;
    view = finder.findRequiredView(source, R.id.rightButton, "field 'cancelBtn'");
    target.cancelBtn = view;
  }

  @Override
  public void unbind(T target) {
    target.updataBtn = null;
    target.cancelBtn = null;
  }
}
