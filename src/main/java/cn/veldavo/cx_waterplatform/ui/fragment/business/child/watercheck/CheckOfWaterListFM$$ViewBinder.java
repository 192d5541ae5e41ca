/*
 * Binds the fragment's title bar and water list views from the inflated layout into its fields,
 * and clears both fields again on unbind.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.watercheck;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class CheckOfWaterListFM$$ViewBinder<T extends CheckOfWaterListFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so the layout must
    // contain both views.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.ls_water, "field 'mLsWater'");
    target.mLsWater = finder.castView(view, R.id.ls_water, "field 'mLsWater'");
  }

  @Override
  public void unbind(T target) {
    // Called through ButterKnife.unbind in onDestroyView, dropping references to the destroyed
    // views.
    target.titlebar = null;
    target.mLsWater = null;
  }
}
