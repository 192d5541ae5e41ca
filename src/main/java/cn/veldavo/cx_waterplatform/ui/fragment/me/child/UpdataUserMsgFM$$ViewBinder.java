/*
 * Connects UpdataUserMsgFM's view fields and row clicks to an inflated layout, and clears them
 * again. bind looks up each id in source and casts it where the field is narrower than View. It
 * gives each of the four row containers a debounced listener that forwards to target.clicks.
 * unbind nulls the same nine fields, so bind has to run after inflation and unbind once the view
 * is torn down.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class UpdataUserMsgFM$$ViewBinder<T extends UpdataUserMsgFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the description string, when the layout has no view with
    // this id, so a renamed or removed id fails here at bind time and never shows up later as a
    // silent null.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.headImageView, "field 'headImageView'");
    target.headImageView = finder.castView(view, R.id.headImageView, "field 'headImageView'");
    view = finder.findRequiredView(source, R.id.imageLayout, "field 'imageLayout' and method 'clicks'");
    target.imageLayout = view;
    // All four row listeners call the same clicks method, which decides what to do by switching on
    // the tapped view's id, so the listener itself needs no per-row logic.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.typeLayout, "field 'typeLayout' and method 'clicks'");
    target.typeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.phoneLayout, "field 'phoneLayout' and method 'clicks'");
    target.phoneLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.nameLayout, "field 'nameLayout' and method 'clicks'");
    target.nameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the destroyed view hierarchy while the fragment object lives on.
    // Any later callback that reads these fields gets null.
    target.titleBar = null;
    target.headImageView = null;
    target.imageLayout = null;
    target.typeLayout = null;
    target.type = null;
    target.phoneLayout = null;
    target.phone = null;
    target.nameLayout = null;
    target.name = null;
  }
}
