/*
 * Connects LGActivity's layout to its fields and click handler for ButterKnife's annotations. bind
 * looks up each view in source through the Finder and casts it into the matching target field. For
 * the five clickable ids it also routes taps to target.clicks. unbind later clears the nine
 * fields. bind must run before the activity touches any bound field, which LGActivity arranges by
 * calling ButterKnife.bind right after setContentView.
 */
package cn.veldavo.cx_waterplatform.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;

public class LGActivity$$ViewBinder<T extends LGActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that names the field text when the id is missing from
    // the layout, so a removed view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.lg_phone, "field 'lgPhone'");
    target.lgPhone = finder.castView(view, R.id.lg_phone, "field 'lgPhone'");
    view = finder.findRequiredView(source, R.id.lg_pwd, "field 'lgPwd'");
    target.lgPwd = finder.castView(view, R.id.lg_pwd, "field 'lgPwd'");
    view = finder.findRequiredView(source, R.id.lg_code, "field 'lg_code'");
    target.lg_code = finder.castView(view, R.id.lg_code, "field 'lg_code'");
    view = finder.findRequiredView(source, R.id.lg_sign_in, "field 'lgSignIn' and method 'clicks'");
    target.lgSignIn = finder.castView(view, R.id.lg_sign_in, "field 'lgSignIn'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // dispatched, so a quick double tap reaches clicks only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clicks(view);
      }
    });
    view = finder.findRequiredView(source, R.id.lg_back_pwd, "field 'lgBackPwd' and method 'clicks'");
    target.lgBackPwd = finder.castView(view, R.id.lg_back_pwd, "field 'lgBackPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clicks(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_forget, "field 'lgMsgCode' and method 'clicks'");
    target.lgMsgCode = finder.castView(view, R.id.tv_login_forget, "field 'lgMsgCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clicks(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_code, "field 'rl_code'");
    target.rl_code = finder.castView(view, R.id.rl_code, "field 'rl_code'");
    view = finder.findRequiredView(source, R.id.ll_pwd, "field 'll_pwd'");
    target.ll_pwd = finder.castView(view, R.id.ll_pwd, "field 'll_pwd'");
    view = finder.findRequiredView(source, R.id.bt_count, "field 'bt_count' and method 'clicks'");
    target.bt_count = finder.castView(view, R.id.bt_count, "field 'bt_count'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clicks(view);
      }
    });
    // tv_login_select gets a listener but no field, matching the @OnClick id list; clicks has no
    // case for this id, so tapping it does nothing.
    view = finder.findRequiredView(source, R.id.tv_login_select, "method 'clicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clicks(view);
      }
    });
  }

  /**
   * Clears the same nine fields that bind filled; the click listeners set on the views are left in
   * place.
   */
  @Override public void unbind(T target) {
    target.lgPhone = null;
    target.lgPwd = null;
    target.lg_code = null;
    target.lgSignIn = null;
    target.lgBackPwd = null;
    target.lgMsgCode = null;
    target.rl_code = null;
    target.ll_pwd = null;
    target.bt_count = null;
  }
}
