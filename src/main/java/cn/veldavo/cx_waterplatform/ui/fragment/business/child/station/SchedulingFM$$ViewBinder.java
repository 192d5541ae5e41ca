/*
 * Connects the scheduling fragment to its inflated layout. bind looks up sixteen views by id in
 * the given source, casts each one to its field's type and stores it on the target fragment. Six
 * of those views also get a debouncing click listener that forwards to the fragment's oncliscks
 * handler. unbind later sets the same sixteen fields back to null. bind must run after the layout
 * exists and before the fragment reads any of these fields.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;

public class SchedulingFM$$ViewBinder<T extends SchedulingFM> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required, so if an id is absent from source the finder throws. The quoted
     * description names the field or method in that error, so a layout that drops one of these ids
     * fails here instead of leaving a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener below is attached to the view
        // found just before it.
        View view;
        view = finder.findRequiredView(source, R.id.titlebar, "field \'mTitlebar\'");
        target.mTitlebar = finder.castView(view, R.id.titlebar, "field \'mTitlebar\'");
        view = finder.findRequiredView(source, R.id.reservoir_et, "field \'mReservoirEt\' and method \'oncliscks\'");
        target.mReservoirEt = finder.castView(view, R.id.reservoir_et, "field \'mReservoirEt\'");
        // The debouncing listener ignores a second click that arrives before the first one has
        // been handled, so a fast double tap reaches oncliscks once. oncliscks tells the six click
        // sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.oncliscks(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.reservoir_sx, "field \'mReservoirSx\' and method \'oncliscks\'");
        target.mReservoirSx = finder.castView(view, R.id.reservoir_sx, "field \'mReservoirSx\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.oncliscks(clicked);
            }
        });
        // The list, refresh layout and tag grid are only stored here. Their listeners and adapters
        // are set up in the fragment's initData.
        view = finder.findRequiredView(source, R.id.pullListView, "field \'mPullListView\'");
        target.mPullListView = finder.castView(view, R.id.pullListView, "field \'mPullListView\'");
        view = finder.findRequiredView(source, R.id.planRefreshLayout, "field \'mPlanRefreshLayout\'");
        target.mPlanRefreshLayout = finder.castView(view, R.id.planRefreshLayout, "field \'mPlanRefreshLayout\'");
        view = finder.findRequiredView(source, R.id.gridType, "field \'mGridType\'");
        target.mGridType = finder.castView(view, R.id.gridType, "field \'mGridType\'");
        view = finder.findRequiredView(source, R.id.start_time, "field \'startTime\' and method \'oncliscks\'");
        target.startTime = finder.castView(view, R.id.start_time, "field \'startTime\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.oncliscks(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.time_text, "field \'mTimeText\'");
        target.mTimeText = finder.castView(view, R.id.time_text, "field \'mTimeText\'");
        view = finder.findRequiredView(source, R.id.end_time, "field \'endTime\' and method \'oncliscks\'");
        target.endTime = finder.castView(view, R.id.end_time, "field \'endTime\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.oncliscks(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.time_layout, "field \'mTimeLayout\'");
        target.mTimeLayout = finder.castView(view, R.id.time_layout, "field \'mTimeLayout\'");
        view = finder.findRequiredView(source, R.id.characterScrollView, "field \'mCharacterScrollView\'");
        target.mCharacterScrollView = finder.castView(view, R.id.characterScrollView, "field \'mCharacterScrollView\'");
        view = finder.findRequiredView(source, R.id.cancel_drawer, "field \'mCancelDrawer\' and method \'oncliscks\'");
        target.mCancelDrawer = finder.castView(view, R.id.cancel_drawer, "field \'mCancelDrawer\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.oncliscks(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.submit_drawer, "field \'mSubmitDrawer\' and method \'oncliscks\'");
        target.mSubmitDrawer = finder.castView(view, R.id.submit_drawer, "field \'mSubmitDrawer\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.oncliscks(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.right_drawer, "field \'mRightDrawer\'");
        target.mRightDrawer = finder.castView(view, R.id.right_drawer, "field \'mRightDrawer\'");
        view = finder.findRequiredView(source, R.id.drawerlayout, "field \'mDrawerlayout\'");
        target.mDrawerlayout = finder.castView(view, R.id.drawerlayout, "field \'mDrawerlayout\'");
        // The add button gets no listener here; initData gives it a plain click listener and
        // attaches it to the list.
        view = finder.findRequiredView(source, R.id.addBtn, "field \'addBtn\'");
        target.addBtn = finder.castView(view, R.id.addBtn, "field \'addBtn\'");
    }

    /**
     * Nulls every field set in bind so the fragment stops referencing views of a destroyed layout.
     * The click listeners are not removed; they stay on the old views.
     */
    @Override
    public void unbind(T target) {
        target.mTitlebar = null;
        target.mReservoirEt = null;
        target.mReservoirSx = null;
        target.mPullListView = null;
        target.mPlanRefreshLayout = null;
        target.mGridType = null;
        target.startTime = null;
        target.mTimeText = null;
        target.endTime = null;
        target.mTimeLayout = null;
        target.mCharacterScrollView = null;
        target.mCancelDrawer = null;
        target.mSubmitDrawer = null;
        target.mRightDrawer = null;
        target.mDrawerlayout = null;
        target.addBtn = null;
    }
}
