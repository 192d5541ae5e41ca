/*
 * Connects SettingFM to its layout: bind finds the title bar and the three setting rows by id and
 * stores each in its field. It gives each row a debouncing listener that passes the clicked view
 * to SettingFM.clicks, which tells the rows apart by id. unbind only nulls the four fields; the
 * listeners stay attached to the views.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class SettingFM$$ViewBinder<T extends SettingFM> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.updataPassword, "field 'updataPassword' and method 'clicks'");
    target.updataPassword = view;
    // All three rows share one handler, so a new row added here also needs a matching case in the
    // switch in clicks, or its clicks do nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cleanDownloadFile, "field 'cleanDownloadFile' and method 'clicks'");
    target.cleanDownloadFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cleanCacheFile, "field 'cleanCacheFile' and method 'clicks'");
    target.cleanCacheFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clicks(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.updataPassword = null;
    target.cleanDownloadFile = null;
    target.cleanCacheFile = null;
  }
}
