/*
 * Connects the views of SendVoiceDialog's layout to the dialog's seven bound fields, and clears
 * those fields again. bind looks up each id in the given source through the Finder and casts the
 * view to the field's type. unbind sets the same seven fields back to null. ButterKnife.bind(this)
 * in the dialog's onCreate arrives here.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.veldavo.cx_waterplatform.R;

public class SendVoiceDialog$$ViewBinder<T extends cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter.SendVoiceDialog> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when this id is missing from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.levelView, "field 'levelView'");
    target.levelView = finder.castView(view, R.id.levelView, "field 'levelView'");
    view = finder.findRequiredView(source, R.id.touchImageView, "field 'touchImageView'");
    target.touchImageView = finder.castView(view, R.id.touchImageView, "field 'touchImageView'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.sure, "field 'sure'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    view = finder.findRequiredView(source, R.id.voiceLayout, "field 'voiceLayout'");
    // voiceLayout is declared as a plain View, so it is assigned without a cast.
    target.voiceLayout = view;
    view = finder.findRequiredView(source, R.id.imageAnimate, "field 'imageAnimate'");
    target.imageAnimate = finder.castView(view, R.id.imageAnimate, "field 'imageAnimate'");
    view = finder.findRequiredView(source, R.id.voiceTime, "field 'voiceTime'");
    target.voiceTime = finder.castView(view, R.id.voiceTime, "field 'voiceTime'");
  }

  @Override
  public void unbind(T target) {
    target.levelView = null;
    target.touchImageView = null;
    target.cancel = null;
    target.sure = null;
    target.voiceLayout = null;
    target.imageAnimate = null;
    target.voiceTime = null;
  }
}
