/*
 * Binds the row holder's one text field to the view with id tv inside a list row and clears it on
 * unbind; the holder's constructor triggers this through ButterKnife.bind.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.veldavo.cx_waterplatform.R;

public class RemindSettingFM$ViewHolder$$ViewBinder<T extends RemindSettingFM.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv, "field 'mTv'");
    target.mTv = finder.castView(view, R.id.tv, "field 'mTv'");
  }

  @Override public void unbind(T target) {
    target.mTv = null;
  }
}
