/*
 * Links WaterUploadDialog's three text views to the views with matching IDs in its content layout,
 * and clears them again on unbind; ButterKnife.bind on the dialog runs this binder.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class WaterUploadDialog$$ViewBinder<T extends WaterUploadDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: if the ID is missing from the layout, the finder fails with a message
    // naming the field.
    view = finder.findRequiredView(source, R.id.leftButton, "field 'leftButton'");
    target.leftButton = finder.castView(view, R.id.leftButton, "field 'leftButton'");
    view = finder.findRequiredView(source, R.id.rightButton, "field 'rightButton'");
    target.rightButton = finder.castView(view, R.id.rightButton, "field 'rightButton'");
    view = finder.findRequiredView(source, R.id.contentDialog, "field 'content'");
    target.content = finder.castView(view, R.id.contentDialog, "field 'content'");
  }

  @Override
  public void unbind(T target) {
    target.leftButton = null;
    target.rightButton = null;
    target.content = null;
  }
}
