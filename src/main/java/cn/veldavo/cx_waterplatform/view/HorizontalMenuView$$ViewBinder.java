/*
 * Generated ButterKnife binder for HorizontalMenuView. bind looks up each required child by id,
 * casts it to the field's declared type and assigns it, and unbind clears the same four fields.
 * The quoted field text is what ButterKnife reports when a lookup or cast fails.
 */
package cn.veldavo.cx_waterplatform.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class HorizontalMenuView$$ViewBinder<T extends HorizontalMenuView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.horizontalScrollview, "field 'scrollView'");
    target.scrollView = finder.<LinearLayout>castView(view, R.id.horizontalScrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollViews'");
    target.scrollViews = finder.<HorizontalScrollView>castView(view, R.id.scrollview, "field 'scrollViews'");
    view = finder.findRequiredView(source, R.id.okImage, "field 'imageView'");
    target.imageView = finder.<CheckBox>castView(view, R.id.okImage, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.allBtn, "field 'allBtn'");
    // allBtn is declared as a plain View, so no cast is needed.
    target.allBtn = view;
  }

  @Override public void unbind(T target) {
    target.scrollView = null;
    target.scrollViews = null;
    target.imageView = null;
    target.allBtn = null;
  }
}
