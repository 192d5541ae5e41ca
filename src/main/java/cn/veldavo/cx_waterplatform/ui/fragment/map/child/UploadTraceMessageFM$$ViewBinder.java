/*
 * Binds UploadTraceMessageFM's layout views to its fields and sends taps on four image buttons to
 * its clicks method, which switches on the view id. bind has to run before the fragment reads any
 * of these fields. unbind nulls the same seven fields, so the fragment stops holding views after
 * its own view is destroyed.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.map.child;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class UploadTraceMessageFM$$ViewBinder<T extends cn.veldavo.cx_waterplatform.ui.fragment.map.child.UploadTraceMessageFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the inflated layout. The description string
    // names the field, and for clickable views also the method, in that failure message.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // All four buttons share the same clicks target, so each button's behaviour is decided only by
    // the id switch in the fragment.
    view = finder.findRequiredView(source, R.id.paiZhao, "field 'paiZhao' and method 'clicks'");
    target.paiZhao = finder.castView(view, R.id.paiZhao, "field 'paiZhao'");
    // DebouncingOnClickListener drops a second tap that arrives before the first one has been
    // handled, so one quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.luYin, "field 'luYin' and method 'clicks'");
    target.luYin = finder.castView(view, R.id.luYin, "field 'luYin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tuPian, "field 'tuPian' and method 'clicks'");
    target.tuPian = finder.castView(view, R.id.tuPian, "field 'tuPian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shiPin, "field 'shiPin' and method 'clicks'");
    target.shiPin = finder.castView(view, R.id.shiPin, "field 'shiPin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottomLayout, "field 'bottomLayout'");
  }

  /**
   * The click listeners stay attached to the views themselves. Only the fragment's references are
   * cleared here.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.recyclerView = null;
    target.paiZhao = null;
    target.luYin = null;
    target.tuPian = null;
    target.shiPin = null;
    target.bottomLayout = null;
  }
}
