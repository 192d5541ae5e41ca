/*
 * Connects FocusFragment's fields to its layout with ButterKnife. bind finds the title bar and
 * list view in the source view and stores them on the target, and forwards list item taps to
 * clickItem. unbind clears both fields.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.focus;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class FocusFragment$$ViewBinder<T extends FocusFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    // The lookup is required, so a layout without this id fails here rather than leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.focusListView, "field 'focusListView' and method 'clickItem'");
    target.focusListView = finder.castView(view, R.id.focusListView, "field 'focusListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.clickItem(p0, p1, p2, p3);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // FocusFragment's response callback checks for these null fields to skip a destroyed view.
    target.titlebar = null;
    target.focusListView = null;
  }
}
