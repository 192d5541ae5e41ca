/*
 * Binds the scheduling fragment's views by id when bind runs and clears those fields again in
 * unbind. Each view is looked up with findRequiredView, cast to its field type and stored on the
 * target. The date label, the clear button and the save button all get a debouncing listener that
 * calls the same target method, oncliscks, which then tells the three apart by view id.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class AddSchedulingFM$$ViewBinder<T extends cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.AddSchedulingFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what findRequiredView reports in its error when no view has this
    // id, so a missing id fails binding right away.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.station_Select, "field 'mStationSelect'");
    target.mStationSelect = finder.castView(view, R.id.station_Select, "field 'mStationSelect'");
    // The description names both the field and the method because this view also receives the
    // click listener set up just below.
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'oncliscks'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.oncliscks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.cleanT, "field 'mCleanT' and method 'oncliscks'");
    target.mCleanT = finder.castView(view, R.id.cleanT, "field 'mCleanT'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.oncliscks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.savaTt, "field 'mSavaTt' and method 'oncliscks'");
    target.mSavaTt = finder.castView(view, R.id.savaTt, "field 'mSavaTt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.oncliscks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt, "field 'mBt'");
    target.mBt = finder.castView(view, R.id.bt, "field 'mBt'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    // The field is a plain View, so the view is stored without a cast.
    target.titleView = view;
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared, so the fragment stops referring to the view tree. The click
    // listeners stay attached to the views themselves.
    target.mTitlebar = null;
    target.mStationSelect = null;
    target.startTime = null;
    target.list = null;
    target.mCleanT = null;
    target.mSavaTt = null;
    target.mBt = null;
    target.titleView = null;
  }
}
