/*
 * Copies the seven views that FlowMonitorFM marks with @Bind from its inflated layout into those
 * fields, and later clears them. bind runs through ButterKnife.bind in the fragment's
 * onCreateView, and unbind runs through ButterKnife.unbind in onDestroyView, so the fields hold
 * views only between those two calls.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

public class FlowMonitorFM$$ViewBinder<T extends FlowMonitorFM> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is by resource id, and the string names the target field for the finder's
     * messages. The cast ties each view to the type its field declares; for example, R.id.cfm_rg
     * must be a RadioGroup.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = (TitleBar) finder.castView(view, R.id.titleBar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.startTime, "field 'startTime'");
        target.startTime = (TextView) finder.castView(view, R.id.startTime, "field 'startTime'");
        view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
        target.endTime = (TextView) finder.castView(view, R.id.endTime, "field 'endTime'");
        view = finder.findRequiredView(source, R.id.tableView, "field 'tableView'");
        target.tableView = (VHTableView) finder.castView(view, R.id.tableView, "field 'tableView'");
        view = finder.findRequiredView(source, R.id.selectTimeBtn, "field 'selectTimeBtn'");
        target.selectTimeBtn = (ImageView) finder.castView(view, R.id.selectTimeBtn, "field 'selectTimeBtn'");
        view = finder.findRequiredView(source, R.id.timeLayout, "field 'timeLayout'");
        target.timeLayout = (LinearLayout) finder.castView(view, R.id.timeLayout, "field 'timeLayout'");
        view = finder.findRequiredView(source, R.id.cfm_rg, "field 'cfm_rg'");
        target.cfm_rg = (RadioGroup) finder.castView(view, R.id.cfm_rg, "field 'cfm_rg'");
    }

    /**
     * Drops every bound view reference, the same seven fields that bind sets, so the fragment
     * holds no views once its hierarchy is torn down.
     */
    @Override public void unbind(T target) {
        target.titleBar = null;
        target.startTime = null;
        target.endTime = null;
        target.tableView = null;
        target.selectTimeBtn = null;
        target.timeLayout = null;
        target.cfm_rg = null;
    }
}
