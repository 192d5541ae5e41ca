/*
 * Connects the fields of a FloodInformationFM to the views of its layout, and later releases them.
 * bind looks up thirteen views by id in source, casts each one to its field's type and stores it
 * on target. It also hooks five of those views to target.oncliscks: the filter icon, both date
 * fields, and the drawer's cancel and submit buttons. unbind sets every one of those fields back
 * to null. So bind must run before any use of the fields, and nothing may read them after unbind.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.loading.PullListView;
import cn.veldavo.cx_waterplatform.view.refresh.PullToRefreshLayout;

public class FloodInformationFM$$ViewBinder<T extends FloodInformationFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each view is fetched and then cast, and for the
    // clickable views the same reference then receives the click listener.
    View view;
    // findRequiredView throws when the id is missing from source, so the layout must contain every
    // id listed here. The quoted text names the field in that error message.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.<TitleBar>castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.reservoir_et, "field 'mReservoirEt'");
    target.mReservoirEt = finder.<SearchEditText>castView(view, R.id.reservoir_et, "field 'mReservoirEt'");
    view = finder.findRequiredView(source, R.id.reservoir_sx, "field 'mReservoirSx' and method 'oncliscks'");
    target.mReservoirSx = finder.<ImageView>castView(view, R.id.reservoir_sx, "field 'mReservoirSx'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending.
    // A fast double tap on the filter icon therefore reaches oncliscks only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.oncliscks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pullListView, "field 'mPullListView'");
    target.mPullListView = finder.<PullListView>castView(view, R.id.pullListView, "field 'mPullListView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.<PullToRefreshLayout>castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    // The start date, end date, cancel and submit views all share this one handler, and oncliscks
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'oncliscks'");
    target.startTime = finder.<TextView>castView(view, R.id.start_time, "field 'startTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.oncliscks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_text, "field 'mTimeText'");
    target.mTimeText = finder.<TextView>castView(view, R.id.time_text, "field 'mTimeText'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'oncliscks'");
    target.endTime = finder.<TextView>castView(view, R.id.end_time, "field 'endTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.oncliscks(p0);
      }
    });
    // The time layout, the right drawer panel and the drawer layout are only stored; none of them
    // gets a listener here.
    view = finder.findRequiredView(source, R.id.time_layout, "field 'mTimeLayout'");
    target.mTimeLayout = finder.<LinearLayout>castView(view, R.id.time_layout, "field 'mTimeLayout'");
    view = finder.findRequiredView(source, R.id.cancel_drawer, "field 'mCancelDrawer' and method 'oncliscks'");
    target.mCancelDrawer = finder.<TextView>castView(view, R.id.cancel_drawer, "field 'mCancelDrawer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.oncliscks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_drawer, "field 'mSubmitDrawer' and method 'oncliscks'");
    target.mSubmitDrawer = finder.<TextView>castView(view, R.id.submit_drawer, "field 'mSubmitDrawer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.oncliscks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_drawer, "field 'mRightDrawer'");
    target.mRightDrawer = finder.<LinearLayout>castView(view, R.id.right_drawer, "field 'mRightDrawer'");
    // oncliscks opens and closes the right-hand panel through this DrawerLayout, so it must be
    // bound for the filter icon and drawer buttons to work.
    view = finder.findRequiredView(source, R.id.drawerlayout, "field 'drawerlayout'");
    target.drawerlayout = finder.<DrawerLayout>castView(view, R.id.drawerlayout, "field 'drawerlayout'");
  }

  @Override
  public void unbind(T target) {
    // After these assignments every field reads null. The fragment's error callback checks
    // mRefreshLayout for null for exactly this reason, and anything else running after unbind
    // would hit a NullPointerException.
    target.mTitlebar = null;
    target.mReservoirEt = null;
    target.mReservoirSx = null;
    target.mPullListView = null;
    target.mRefreshLayout = null;
    target.startTime = null;
    target.mTimeText = null;
    target.endTime = null;
    target.mTimeLayout = null;
    target.mCancelDrawer = null;
    target.mSubmitDrawer = null;
    target.mRightDrawer = null;
    target.drawerlayout = null;
  }
}
