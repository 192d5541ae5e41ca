/*
 * Looks up the title bar, duty list and not-on-duty view of a MyOnDutyFM by resource id and stores
 * them in its fields, then nulls those three fields on unbind.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child;

import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class MyOnDutyFM$$ViewBinder<T extends MyOnDutyFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.dutyListView, "field 'dutyListView'");
    target.dutyListView = finder.castView(view, R.id.dutyListView, "field 'dutyListView'");
    view = finder.findRequiredView(source, R.id.notOnDuty, "field 'notOnDuty'");
    // notOnDuty is a plain View, so it is stored without a cast.
    target.notOnDuty = view;
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.dutyListView = null;
    target.notOnDuty = null;
  }
}
