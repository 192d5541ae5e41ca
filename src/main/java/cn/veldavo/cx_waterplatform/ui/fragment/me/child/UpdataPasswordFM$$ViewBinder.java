/*
 * Connects UpdataPasswordFM to its layout: bind finds the title bar, the send-code text, the phone
 * text and the two input fields by id, failing with the quoted field name when one is absent. It
 * casts each view to its field type, and unbind nulls all five fields. No listeners are set here;
 * the fragment attaches its own click handlers in init.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class UpdataPasswordFM$$ViewBinder<T extends UpdataPasswordFM> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.sendMessage, "field 'sendMessage'");
    target.sendMessage = finder.castView(view, R.id.sendMessage, "field 'sendMessage'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.yanZhengMa, "field 'yanZhengMa'");
    target.yanZhengMa = finder.castView(view, R.id.yanZhengMa, "field 'yanZhengMa'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.sendMessage = null;
    target.phone = null;
    target.yanZhengMa = null;
    target.password = null;
  }
}
