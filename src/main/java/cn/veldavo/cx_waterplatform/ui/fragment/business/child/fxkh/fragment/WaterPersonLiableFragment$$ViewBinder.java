/*
 * Binds the fragment's vhTable and title fields to their views by id when ButterKnife binds it,
 * failing if either id is missing from the layout. Unbind sets both fields back to null, so code
 * that runs after unbind must check them for null.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHLiableTableView;

public class WaterPersonLiableFragment$$ViewBinder<T extends WaterPersonLiableFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vhTable, "field 'vhTable'");
    target.vhTable = finder.<VHLiableTableView>castView(view, R.id.vhTable, "field 'vhTable'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.vhTable = null;
    target.title = null;
  }
}
