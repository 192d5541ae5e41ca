/*
 * Binds the nine view fields of RemoteDiagnoseFM to views from its layout by resource id, and
 * clears them again on unbind. bind takes each view from the source layout, casts it to the
 * field's declared type and assigns it. unbind sets the same nine fields back to null.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class RemoteDiagnoseFM$$ViewBinder<T extends RemoteDiagnoseFM> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field description when an id is missing from the
     * layout, so every id listed here must exist in the fragment's layout. castView then converts
     * the found view to the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.vhTable, "field 'tableView'");
        target.tableView = finder.castView(view, R.id.vhTable, "field 'tableView'");
        view = finder.findRequiredView(source, R.id.cfm_rg, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.cfm_rg, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.drawerlayout, "field 'drawerLayout'");
        target.drawerLayout = finder.castView(view, R.id.drawerlayout, "field 'drawerLayout'");
        view = finder.findRequiredView(source, R.id.flowtagly, "field 'flowtagly'");
        target.flowtagly = finder.castView(view, R.id.flowtagly, "field 'flowtagly'");
        view = finder.findRequiredView(source, R.id.reservoir_sx, "field 'reservoirSx'");
        target.reservoirSx = finder.castView(view, R.id.reservoir_sx, "field 'reservoirSx'");
        view = finder.findRequiredView(source, R.id.reservoir_et, "field 'reservoirEt'");
        target.reservoirEt = finder.castView(view, R.id.reservoir_et, "field 'reservoirEt'");
        view = finder.findRequiredView(source, R.id.cancel_drawer, "field 'cancelDrawer'");
        target.cancelDrawer = finder.castView(view, R.id.cancel_drawer, "field 'cancelDrawer'");
        view = finder.findRequiredView(source, R.id.submit_drawer, "field 'submitDrawer'");
        target.submitDrawer = finder.castView(view, R.id.submit_drawer, "field 'submitDrawer'");
    }

    /**
     * ButterKnife.unbind in the fragment's onDestroyView reaches this method. After it runs, code
     * that still holds the fragment, such as a late network callback, sees null fields instead of
     * views that are no longer shown.
     */
    @Override public void unbind(T target) {
        target.titleBar = null;
        target.tableView = null;
        target.radioGroup = null;
        target.drawerLayout = null;
        target.flowtagly = null;
        target.reservoirSx = null;
        target.reservoirEt = null;
        target.cancelDrawer = null;
        target.submitDrawer = null;
    }
}
