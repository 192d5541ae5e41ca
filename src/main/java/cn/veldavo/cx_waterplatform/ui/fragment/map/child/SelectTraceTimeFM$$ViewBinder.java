/*
 * Looks up the six views that SelectTraceTimeFM fills through @Bind, casts each one and stores it
 * on the fragment. It also attaches click listeners to the user, start time, end time and search
 * views. Every listener forwards to the same clicks method, which switches on the view id. unbind
 * clears the stored fields.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.map.child;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class SelectTraceTimeFM$$ViewBinder<T extends SelectTraceTimeFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    // The description names both the field and clicks, because this view supplies the field and
    // also triggers the handler.
    view = finder.findRequiredView(source, R.id.user, "field 'user' and method 'clicks'");
    target.user = finder.castView(view, R.id.user, "field 'user'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled. This keeps a double tap from opening two pickers or sending two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.startTime, "field 'startTime' and method 'clicks'");
    target.startTime = finder.castView(view, R.id.startTime, "field 'startTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime' and method 'clicks'");
    target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // The search layout gets the same forwarding, and clicks restarts the query from page 1.
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'clicks'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here. The click listeners stay attached to the
    // detached views.
    target.titleBar = null;
    target.user = null;
    target.startTime = null;
    target.endTime = null;
    target.search = null;
    target.listView = null;
  }
}
