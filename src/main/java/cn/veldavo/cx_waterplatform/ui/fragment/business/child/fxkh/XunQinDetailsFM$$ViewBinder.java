/*
 * Wires the fragment's table, title bar and time label to their layout views when ButterKnife
 * binds it, and clears those three fields on unbind. Each lookup is required, so bind fails if the
 * layout lacks any of the three ids, rather than leaving a field null.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.veldavo.cx_waterplatform.R;

public class XunQinDetailsFM$$ViewBinder<T extends XunQinDetailsFM> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rainTableView, "field 'rainTableView'");
    target.rainTableView = finder.castView(view, R.id.rainTableView, "field 'rainTableView'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rainTime, "field 'rainTime'");
    target.rainTime = finder.castView(view, R.id.rainTime, "field 'rainTime'");
  }

  @Override public void unbind(T target) {
    target.rainTableView = null;
    target.titleBar = null;
    target.rainTime = null;
  }
}
