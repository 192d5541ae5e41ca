/*
 * Wires VideoOkActivity's four view fields to views looked up by resource id, and clears them
 * again on unbind. bind finds each required id in the source and casts it to the field's declared
 * type; the string names the field in the failure raised when the id is absent. unbind nulls the
 * same four fields.
 */
package cn.veldavo.cx_waterplatform.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class VideoOkActivity$$ViewBinder<T extends VideoOkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.cancel_video, "field 'cancelVideo'");
    target.cancelVideo = finder.castView(view, R.id.cancel_video, "field 'cancelVideo'");
    view = finder.findRequiredView(source, R.id.sure_video, "field 'sureVideo'");
    target.sureVideo = finder.castView(view, R.id.sure_video, "field 'sureVideo'");
    view = finder.findRequiredView(source, R.id.recordBtn, "field 'recordBtn'");
    target.recordBtn = finder.castView(view, R.id.recordBtn, "field 'recordBtn'");
  }

  /**
   * Every field assigned in bind is reset here, so a new binding needs a matching reset.
   */
  @Override public void unbind(T target) {
    target.videoView = null;
    target.cancelVideo = null;
    target.sureVideo = null;
    target.recordBtn = null;
  }
}
