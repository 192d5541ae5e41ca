/*
 * Connects LeiDaTuFM's annotated fields to the views in an inflated layout and routes clicks on
 * the play, previous and next buttons to its setonclicks method. bind looks up each view by
 * resource id, fails if one is missing, casts it to the field's type and assigns it. The three
 * button listeners are debounced and all call the same handler, which tells the buttons apart by
 * view id. unbind clears the same eight fields so the fragment stops referring to views that have
 * been torn down.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class LeiDaTuFM$$ViewBinder<T extends cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.LeiDaTuFM> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.qxyt_img, "field 'qxytImg'");
    target.qxytImg = finder.castView(view, R.id.qxyt_img, "field 'qxytImg'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.wheelView, "field 'wheelView'");
    target.wheelView = finder.castView(view, R.id.wheelView, "field 'wheelView'");
    // This description names both the field and the click method because this view feeds the field
    // and the listener below.
    view = finder.findRequiredView(source, R.id.play_img, "field 'playImg' and method 'setonclicks'");
    target.playImg = finder.castView(view, R.id.play_img, "field 'playImg'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.setonclicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.up_img, "field 'upImg' and method 'setonclicks'");
    target.upImg = finder.castView(view, R.id.up_img, "field 'upImg'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.setonclicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.down_img, "field 'downImg' and method 'setonclicks'");
    target.downImg = finder.castView(view, R.id.down_img, "field 'downImg'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.setonclicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wheelViewType, "field 'wheelViewType'");
    target.wheelViewType = finder.castView(view, R.id.wheelViewType, "field 'wheelViewType'");
  }

  @Override
  public void unbind(T target) {
    target.titlebar = null;
    target.qxytImg = null;
    target.tvTime = null;
    target.wheelView = null;
    target.playImg = null;
    target.upImg = null;
    target.downImg = null;
    target.wheelViewType = null;
  }
}
