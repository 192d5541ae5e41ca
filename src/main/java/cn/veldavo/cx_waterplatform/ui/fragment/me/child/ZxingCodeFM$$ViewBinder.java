/*
 * Attaches ZxingCodeFM's title bar, the Android and iOS QR image views and the weiXinText label
 * from the inflated layout. The matching unbind nulls all four, which is why the fragment's
 * response callback checks two of them for null.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class ZxingCodeFM$$ViewBinder<T extends ZxingCodeFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.androidQRCode, "field 'androidQRCode'");
    target.androidQRCode = finder.castView(view, R.id.androidQRCode, "field 'androidQRCode'");
    view = finder.findRequiredView(source, R.id.iosQRCode, "field 'iosQRCode'");
    target.iosQRCode = finder.castView(view, R.id.iosQRCode, "field 'iosQRCode'");
    view = finder.findRequiredView(source, R.id.weiXinText, "field 'weiXinText'");
    target.weiXinText = finder.castView(view, R.id.weiXinText, "field 'weiXinText'");
  }

  @Override
  public void unbind(T target) {
    target.titlebar = null;
    target.androidQRCode = null;
    target.iosQRCode = null;
    target.weiXinText = null;
  }
}
