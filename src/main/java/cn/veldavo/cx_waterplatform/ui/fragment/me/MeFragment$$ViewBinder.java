/*
 * ButterKnife binder for MeFragment that copies views from the inflated layout into the fragment's
 * fields and routes taps to its clicks method. bind looks up each id through the Finder, which
 * fails with an error naming the description string when a required view is absent, then casts the
 * view to the field type. Eight views get a DebouncingOnClickListener that forwards to
 * target.clicks, where the view id picks the action. unbind undoes only the field assignments.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings passed to findRequiredView and castView are used only to build the
   * error message when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headImageView, "field 'headImageView'");
    target.headImageView = finder.castView(view, R.id.headImageView, "field 'headImageView'");
    view = finder.findRequiredView(source, R.id.userPhone, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.userPhone, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.userType, "field 'userType'");
    target.userType = finder.castView(view, R.id.userType, "field 'userType'");
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = finder.castView(view, R.id.version, "field 'version'");
    view = finder.findRequiredView(source, R.id.banBen, "field 'banBen' and method 'clicks'");
    target.banBen = finder.castView(view, R.id.banBen, "field 'banBen'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until its posted
    // re-enable runs after the current click, so a rapid double tap calls clicks only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.touSu, "field 'touSu' and method 'clicks'");
    target.touSu = finder.castView(view, R.id.touSu, "field 'touSu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yinsi, "field 'yinsi' and method 'clicks'");
    target.yinsi = finder.castView(view, R.id.yinsi, "field 'yinsi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // These five views are looked up only to attach the listener. The fragment holds no field for
    // them, so unbind needs no entry for them.
    view = finder.findRequiredView(source, R.id.updataUser, "method 'clicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.outbtn, "method 'clicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mySiXin, "method 'clicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myZhiBan, "method 'clicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sheZhi, "method 'clicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
  }

  /**
   * Clears the eight field references so the fragment no longer holds the destroyed view tree. The
   * click listeners stay on the views, and any code that reads these fields afterwards must expect
   * null.
   */
  @Override public void unbind(T target) {
    target.headImageView = null;
    target.userPhone = null;
    target.userName = null;
    target.userType = null;
    target.version = null;
    target.banBen = null;
    target.touSu = null;
    target.yinsi = null;
  }
}
