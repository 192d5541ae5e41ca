/*
 * Binds the fragment's layout views into its fields and routes clicks on the filter icon to the
 * fragment's handler. bind looks up six views by id in the given source and assigns each to the
 * matching field of the target; unbind clears the same six fields.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

public class StationMonitorFM$$ViewBinder<T extends StationMonitorFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the source, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.smt_table, "field 'vhTableView'");
    target.vhTableView = finder.castView(view, R.id.smt_table, "field 'vhTableView'");
    view = finder.findRequiredView(source, R.id.reservoir_et, "field 'reservoirEt'");
    target.reservoirEt = finder.castView(view, R.id.reservoir_et, "field 'reservoirEt'");
    view = finder.findRequiredView(source, R.id.reservoir_sx, "field 'reservoirSx' and method 'oncliscks'");
    target.reservoirSx = finder.castView(view, R.id.reservoir_sx, "field 'reservoirSx'");
    // The debouncing listener drops a click that arrives while a previous click is still being
    // handled, so one tap on the filter icon reaches oncliscks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncliscks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.staion_rg, "field 'staionRg'");
    target.staionRg = finder.castView(view, R.id.staion_rg, "field 'staionRg'");
    view = finder.findRequiredView(source, R.id.ll_eq_root, "field 'll_eq_root'");
    target.ll_eq_root = finder.castView(view, R.id.ll_eq_root, "field 'll_eq_root'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the fragment's references to the destroyed view tree, so any
    // later use of these fields sees null.
    target.titlebar = null;
    target.vhTableView = null;
    target.reservoirEt = null;
    target.reservoirSx = null;
    target.staionRg = null;
    target.ll_eq_root = null;
  }
}
