/*
 * Fills the fragment's eleven view fields from the inflated layout by resource id and routes taps
 * on six of those views into the fragment's single clisks handler, which then tells them apart by
 * view id. The fragment calls bind through ButterKnife.bind right after inflating, so every field
 * is set before its own setup code reads them, and unbind clears the fields when the view is
 * destroyed. Each lookup is required, so a layout lacking one of these ids fails at bind time,
 * with the quoted description in the message.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;

public class RemindSettingFM$$ViewBinder<T extends RemindSettingFM> implements ViewBinder<T> {
  /**
   * The description strings feed only error messages; castView converts to the field's declared
   * type, so a view of another class fails here rather than at first use.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.startTime, "field 'startTime' and method 'clisks'");
    target.startTime = finder.castView(view, R.id.startTime, "field 'startTime'");
    // DebouncingOnClickListener drops a tap that follows another too closely, so one quick double
    // tap on a row reaches clisks only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clisks(view);
      }
    });
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime' and method 'clisks'");
    target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clisks(view);
      }
    });
    // startHour and endHour are only labels; the taps that open their hour lists land on the
    // surrounding rows bound next.
    view = finder.findRequiredView(source, R.id.startHour, "field 'startHour'");
    target.startHour = finder.castView(view, R.id.startHour, "field 'startHour'");
    view = finder.findRequiredView(source, R.id.ll_startHour, "field 'llStartHour' and method 'clisks'");
    target.llStartHour = finder.castView(view, R.id.ll_startHour, "field 'llStartHour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clisks(view);
      }
    });
    view = finder.findRequiredView(source, R.id.endHour, "field 'endHour'");
    target.endHour = finder.castView(view, R.id.endHour, "field 'endHour'");
    view = finder.findRequiredView(source, R.id.llendHour, "field 'llendHour' and method 'clisks'");
    target.llendHour = finder.castView(view, R.id.llendHour, "field 'llendHour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clisks(view);
      }
    });
    // linearLayout2 and rmindiTime get no listener; the remind value is changed through the
    // llrmindiTime row instead.
    view = finder.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2'");
    target.linearLayout2 = finder.castView(view, R.id.linearLayout2, "field 'linearLayout2'");
    view = finder.findRequiredView(source, R.id.rmindiTime, "field 'rmindiTime'");
    target.rmindiTime = finder.castView(view, R.id.rmindiTime, "field 'rmindiTime'");
    view = finder.findRequiredView(source, R.id.llrmindiTime, "field 'llrmindiTime' and method 'clisks'");
    target.llrmindiTime = finder.castView(view, R.id.llrmindiTime, "field 'llrmindiTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clisks(view);
      }
    });
    // The save button goes to the same handler, which checks the ranges and posts the settings.
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'clisks'");
    target.btSave = finder.castView(view, R.id.bt_save, "field 'btSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clisks(view);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to the old views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.startTime = null;
    target.endTime = null;
    target.startHour = null;
    target.llStartHour = null;
    target.endHour = null;
    target.llendHour = null;
    target.linearLayout2 = null;
    target.rmindiTime = null;
    target.llrmindiTime = null;
    target.btSave = null;
  }
}
