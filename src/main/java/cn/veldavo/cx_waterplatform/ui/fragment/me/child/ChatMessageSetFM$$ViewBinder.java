/*
 * Wires the chat-settings screen's four view fields to its layout and detaches them again. bind
 * finds each view by id, failing if one is absent, and casts the two switches and the title bar to
 * their types, while clearLayout stays a plain View. unbind sets all four to null, and the
 * fragment's network callbacks test the switch fields for null before touching them.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class ChatMessageSetFM$$ViewBinder<T extends cn.veldavo.cx_waterplatform.ui.fragment.me.child.ChatMessageSetFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switchCancel, "field 'switchCancel'");
    target.switchCancel = finder.<SwitchCompat>castView(view, R.id.switchCancel, "field 'switchCancel'");
    view = finder.findRequiredView(source, R.id.switchClose, "field 'switchClose'");
    target.switchClose = finder.<SwitchCompat>castView(view, R.id.switchClose, "field 'switchClose'");
    view = finder.findRequiredView(source, R.id.clearLayout, "field 'clearLayout'");
    target.clearLayout = view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.<TitleBar>castView(view, R.id.titlebar, "field 'titleBar'");
  }

  @Override
  public void unbind(T target) {
    target.switchCancel = null;
    target.switchClose = null;
    target.clearLayout = null;
    target.titleBar = null;
  }
}
