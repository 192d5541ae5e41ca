/*
 * Attaches UpdataUserPhoneFM's title bar, its two SearchEditText editors and the phone label from
 * the inflated layout, casting each to its field type. The matching unbind nulls the same four
 * fields.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class UpdataUserPhoneFM$$ViewBinder<T extends UpdataUserPhoneFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws here at bind time with the quoted field name, instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.phoneEdit, "field 'phoneEdit'");
    target.phoneEdit = finder.castView(view, R.id.phoneEdit, "field 'phoneEdit'");
    view = finder.findRequiredView(source, R.id.nameEdit, "field 'nameEdit'");
    target.nameEdit = finder.castView(view, R.id.nameEdit, "field 'nameEdit'");
    view = finder.findRequiredView(source, R.id.phoneText, "field 'phoneText'");
    target.phoneText = finder.castView(view, R.id.phoneText, "field 'phoneText'");
  }

  @Override
  public void unbind(T target) {
    target.titlebar = null;
    target.phoneEdit = null;
    target.nameEdit = null;
    target.phoneText = null;
  }
}
