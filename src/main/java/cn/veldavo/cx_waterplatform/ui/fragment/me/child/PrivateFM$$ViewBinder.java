/*
 * Connects PrivateFM to its layout: bind finds the title bar and the agreement text view by id in
 * the source view and casts each into the fragment's field. findRequiredView reports a missing
 * view by the quoted field name. unbind sets both fields back to null.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class PrivateFM$$ViewBinder<T extends PrivateFM> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement'");
    target.mTvAgreement = finder.castView(view, R.id.tv_agreement, "field 'mTvAgreement'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.mTvAgreement = null;
  }
}
