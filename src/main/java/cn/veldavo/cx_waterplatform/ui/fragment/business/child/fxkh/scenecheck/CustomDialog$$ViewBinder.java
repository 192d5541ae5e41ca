/*
 * Binds the three TextViews of a CustomDialog (the two buttons and the message) by resource ID,
 * and clears them again in unbind. The content field is looked up under R.id.contentDialog.
 * ButterKnife.bind(this) in the dialog's onCreate calls bind with the dialog as the source.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class CustomDialog$$ViewBinder<T extends CustomDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
