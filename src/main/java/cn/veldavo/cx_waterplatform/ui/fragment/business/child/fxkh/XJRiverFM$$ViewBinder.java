/*
 * Generated ButterKnife binder for XJRiverFM: it binds the title bar and the table view by id, and
 * clears both on unbind.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

public class XJRiverFM$$ViewBinder<T extends XJRiverFM> implements ButterKnife.ViewBinder<T> {
  /**
   * The table is looked up under R.id.titleBar/R.id.vhTableView. Either id missing from
   * c_fm_xj_river, or a view of another type, makes binding throw.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.<TitleBar>castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.vhTableView, "field 'vhTableView'");
    target.vhTableView = finder.<VHTableView>castView(view, R.id.vhTableView, "field 'vhTableView'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.vhTableView = null;
  }
}
