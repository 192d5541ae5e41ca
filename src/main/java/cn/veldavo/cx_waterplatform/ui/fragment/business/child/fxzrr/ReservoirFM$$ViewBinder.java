/*
 * Links ReservoirFM's vhTable field to the R.id.vhTable view found in the given source on bind,
 * failing when that view is absent, and clears the field on unbind; ReservoirFM triggers both
 * through ButterKnife.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxzrr;

import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTwoTitle2TableView;

public class ReservoirFM$$ViewBinder<T extends ReservoirFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vhTable, "field 'vhTable'");
    target.vhTable = finder.castView(view, R.id.vhTable, "field 'vhTable'");
  }

  @Override
  public void unbind(T target) {
    target.vhTable = null;
  }
}
