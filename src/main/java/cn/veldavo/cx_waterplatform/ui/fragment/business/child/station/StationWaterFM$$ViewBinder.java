/*
 * Binds the fragment's title bar and six row layouts from the inflated view into its fields. It
 * also sends clicks on every row to the fragment's single clicks handler, which tells the rows
 * apart by view id. unbind clears all seven fields again, so the fragment keeps no views once its
 * view is gone.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

/**
 * The fragment's fields are package-private, which is what lets this binder in the same package
 * assign them directly.
 */
public class StationWaterFM$$ViewBinder<T extends StationWaterFM> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is missing from the
        // inflated layout, so every id bound here must exist in that layout.
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
        // Each row keeps its own field but shares one listener target; the clicked view p0 is what
        // clicks later switches on.
        view = finder.findRequiredView(source, R.id.waterMessage, "field 'waterMessage' and method 'clicks'");
        target.waterMessage = finder.castView(view, R.id.waterMessage, "field 'waterMessage'");
        // The debouncing listener suppresses a second click that arrives in quick succession, so a
        // fast double tap pushes one child screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.waterPlan, "field 'waterPlan' and method 'clicks'");
        target.waterPlan = finder.castView(view, R.id.waterPlan, "field 'waterPlan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.waterRecord, "field 'waterRecord' and method 'clicks'");
        target.waterRecord = finder.castView(view, R.id.waterRecord, "field 'waterRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.waterUpload, "field 'waterUpload' and method 'clicks'");
        target.waterUpload = finder.castView(view, R.id.waterUpload, "field 'waterUpload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.watergoto, "field 'watergoto' and method 'clicks'");
        target.watergoto = finder.castView(view, R.id.watergoto, "field 'watergoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.waterRemind, "field 'waterRemind' and method 'clicks'");
        target.waterRemind = finder.castView(view, R.id.waterRemind, "field 'waterRemind'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
    }

    /**
     * Reached through ButterKnife.unbind in the fragment's onDestroyView; it clears every field
     * that bind set, and the fragment's network callback checks for that.
     */
    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.waterMessage = null;
        target.waterPlan = null;
        target.waterRecord = null;
        target.waterUpload = null;
        target.watergoto = null;
        target.waterRemind = null;
    }
}
