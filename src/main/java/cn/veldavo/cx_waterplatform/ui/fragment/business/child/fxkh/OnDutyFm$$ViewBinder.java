/*
 * Looks up each view that OnDutyFm's annotated fields name in the given source, casts it to the
 * field's type and stores it on the fragment. For eight of those views it also attaches a click
 * listener that forwards to the fragment's onclick. unbind clears the same ten fields, so bind has
 * to run before the fragment uses its views and unbind after it is done with them. The description
 * strings only serve as text for the error raised when a view is absent or of the wrong type.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class OnDutyFm$$ViewBinder<T extends OnDutyFm> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the layout has no view with this
    // id, so a missing titlebar shows up at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    // castView converts to the field's declared type, inferred from the assignment, and reports a
    // mismatched view type with the same field description.
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.dutyListView, "field 'dutyListView'");
    target.dutyListView = finder.castView(view, R.id.dutyListView, "field 'dutyListView'");
    // The description names both the field and the method because this one lookup feeds the field
    // assignment and the click binding below.
    view = finder.findRequiredView(source, R.id.reservoir_et, "field 'reservoirEt' and method 'onclick'");
    target.reservoirEt = finder.castView(view, R.id.reservoir_et, "field 'reservoirEt'");
    // A debouncing listener drops a click that arrives right after another, so a double tap
    // reaches onclick once; OnDutyFm replaces this particular listener on reservoirEt with its own
    // in onCreateView.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.reservoir_sx, "field 'reservoirSx' and method 'onclick'");
    target.reservoirSx = finder.castView(view, R.id.reservoir_sx, "field 'reservoirSx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onclick'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.time_layout, "field 'timeLayout' and method 'onclick'");
    target.timeLayout = finder.castView(view, R.id.time_layout, "field 'timeLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cancel_drawer, "field 'cancelDrawer' and method 'onclick'");
    target.cancelDrawer = finder.castView(view, R.id.cancel_drawer, "field 'cancelDrawer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.submit_drawer, "field 'submitDrawer' and method 'onclick'");
    target.submitDrawer = finder.castView(view, R.id.submit_drawer, "field 'submitDrawer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.right_drawer, "field 'rightDrawer' and method 'onclick'");
    target.rightDrawer = finder.castView(view, R.id.right_drawer, "field 'rightDrawer'");
    // Setting a click listener also makes the drawer panel clickable, so taps on it stop there
    // even though onclick has nothing to do for right_drawer.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.drawerlayout, "field 'drawerlayout' and method 'onclick'");
    target.drawerlayout = finder.castView(view, R.id.drawerlayout, "field 'drawerlayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
  }

  /**
   * Nulls every field that bind set, so the fragment holds no views after its view hierarchy is
   * gone.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.dutyListView = null;
    target.reservoirEt = null;
    target.reservoirSx = null;
    target.startTime = null;
    target.timeLayout = null;
    target.cancelDrawer = null;
    target.submitDrawer = null;
    target.rightDrawer = null;
    target.drawerlayout = null;
  }
}
