/*
 * Connects each view field and click handler of XunQinZongShuFM to its layout. bind looks up every
 * id in the inflated source, casts the view where the field has a narrower type, and stores it on
 * the target. It then attaches click listeners that all forward to the target's clicks method.
 * unbind clears the stored view fields again, so bind must run before the fragment touches any of
 * these fields and unbind after it stops using them.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableNotRefreshView;

/**
 * T is the fragment type itself, so the binder can assign the fragment's package-private fields
 * directly.
 */
public class XunQinZongShuFM$$ViewBinder<T extends XunQinZongShuFM> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws an exception that names the field or method when an id is absent
     * from the layout. A layout change that drops one of these ids therefore fails at bind time
     * instead of leaving a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The reused local view holds each looked-up view only until it is stored or given a
        // listener.
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
        target.titleBar = finder.<TitleBar>castView(view, R.id.titlebar, "field 'titleBar'");
        // selectImage, selectDateLayout and searchView are typed as plain View, so they are stored
        // without castView.
        view = finder.findRequiredView(source, R.id.selectImage, "field 'selectImage'");
        target.selectImage = view;
        view = finder.findRequiredView(source, R.id.selectDateLayout, "field 'selectDateLayout'");
        target.selectDateLayout = view;
        // castView checks the found view against the field's type, so these ids must be
        // VHTableNotRefreshView widgets in the layout.
        view = finder.findRequiredView(source, R.id.yuQinTableView, "field 'yuQinTableView'");
        target.yuQinTableView = finder.<VHTableNotRefreshView>castView(view, R.id.yuQinTableView, "field 'yuQinTableView'");
        view = finder.findRequiredView(source, R.id.shuiKuTableView, "field 'shuiKuTableView'");
        target.shuiKuTableView = finder.<VHTableNotRefreshView>castView(view, R.id.shuiKuTableView, "field 'shuiKuTableView'");
        view = finder.findRequiredView(source, R.id.heDaoTableView, "field 'heDaoTableView'");
        target.heDaoTableView = finder.<VHTableNotRefreshView>castView(view, R.id.heDaoTableView, "field 'heDaoTableView'");
        view = finder.findRequiredView(source, R.id.startTime, "field 'startTime'");
        target.startTime = finder.<TextView>castView(view, R.id.startTime, "field 'startTime'");
        view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
        target.endTime = finder.<TextView>castView(view, R.id.endTime, "field 'endTime'");
        view = finder.findRequiredView(source, R.id.searchView, "field 'searchView'");
        target.searchView = view;
        view = finder.findRequiredView(source, R.id.yuQinTextView, "field 'yuQinTextView'");
        target.yuQinTextView = finder.<TextView>castView(view, R.id.yuQinTextView, "field 'yuQinTextView'");
        view = finder.findRequiredView(source, R.id.heDaoTextView, "field 'heDaoTextView'");
        target.heDaoTextView = finder.<TextView>castView(view, R.id.heDaoTextView, "field 'heDaoTextView'");
        view = finder.findRequiredView(source, R.id.shuiKuTextView, "field 'shuiKuTextView'");
        target.shuiKuTextView = finder.<TextView>castView(view, R.id.shuiKuTextView, "field 'shuiKuTextView'");
        view = finder.findRequiredView(source, R.id.startTime1, "field 'startTime1'");
        target.startTime1 = finder.<TextView>castView(view, R.id.startTime1, "field 'startTime1'");
        view = finder.findRequiredView(source, R.id.endTime1, "field 'endTime1'");
        target.endTime1 = finder.<TextView>castView(view, R.id.endTime1, "field 'endTime1'");
        view = finder.findRequiredView(source, R.id.xjRiverTextView, "field 'xjRiverTextView'");
        target.xjRiverTextView = finder.<TextView>castView(view, R.id.xjRiverTextView, "field 'xjRiverTextView'");
        view = finder.findRequiredView(source, R.id.xjRiverTableView, "field 'xjRiverTableView'");
        target.xjRiverTableView = finder.<VHTableNotRefreshView>castView(view, R.id.xjRiverTableView, "field 'xjRiverTableView'");
        // These four views are not kept in fields; they only receive a click listener. All four
        // share the fragment's clicks method, which tells them apart by id.
        view = finder.findRequiredView(source, R.id.reservoirWater, "method 'clicks'");
        // The debouncing listener ignores further clicks until the main thread re-enables it after
        // an accepted one, so a quick double tap starts the next screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.clicks(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.runwayWater, "method 'clicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.clicks(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rainTitle, "method 'clicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.clicks(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.xjRiverWater, "method 'clicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.clicks(p0);
            }
        });
    }

    /**
     * Only the sixteen field references are cleared. The click listeners stay on their views and
     * go away with the view tree.
     */
    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.selectImage = null;
        target.selectDateLayout = null;
        target.yuQinTableView = null;
        target.shuiKuTableView = null;
        target.heDaoTableView = null;
        target.startTime = null;
        target.endTime = null;
        target.searchView = null;
        target.yuQinTextView = null;
        target.heDaoTextView = null;
        target.shuiKuTextView = null;
        target.startTime1 = null;
        target.endTime1 = null;
        target.xjRiverTextView = null;
        target.xjRiverTableView = null;
    }
}
