/*
 * Connects OptRecordFM's view fields to its inflated layout and sends the two date labels' clicks
 * to its clicks method. ButterKnife.bind in the fragment reaches bind, and ButterKnife.unbind
 * reaches unbind. Each required view is found by id, cast to the field's type and stored, so a
 * missing or wrongly typed view fails at bind time with the quoted description in the error.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class OptRecordFM$$ViewBinder<T extends OptRecordFM> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
        target.titleBar = (TitleBar) finder.castView(view, R.id.titlebar, "field 'titleBar'");
        view = (View) finder.findRequiredView(source, R.id.tab_opt, "field 'tab_opt'");
        target.tab_opt = (TabLayout) finder.castView(view, R.id.tab_opt, "field 'tab_opt'");
        view = (View) finder.findRequiredView(source, R.id.opt_startTime, "field 'opt_startTime' and method 'clicks'");
        target.opt_startTime = (TextView) finder.castView(view, R.id.opt_startTime, "field 'opt_startTime'");
        // The debouncing listener filters rapid repeat taps, so a double tap does not open two
        // month pickers; both labels call the same target method, which tells them apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clicks(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.opt_endTime, "field 'opt_endTime' and method 'clicks'");
        target.opt_endTime = (TextView) finder.castView(view, R.id.opt_endTime, "field 'opt_endTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clicks(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.r_ms_list, "field 'r_ms_list'");
        target.r_ms_list = (RecyclerView) finder.castView(view, R.id.r_ms_list, "field 'r_ms_list'");
        view = (View) finder.findRequiredView(source, R.id.iv_no_opt, "field 'iv_no_opt'");
        target.iv_no_opt = (ImageView) finder.castView(view, R.id.iv_no_opt, "field 'iv_no_opt'");
    }

    @Override
    public void unbind(T target) {
        // Clears only the fields set in bind, so the fragment holds no views once its view is
        // destroyed; the click listeners stay on the discarded views.
        target.titleBar = null;
        target.tab_opt = null;
        target.opt_startTime = null;
        target.opt_endTime = null;
        target.r_ms_list = null;
        target.iv_no_opt = null;
    }
}
