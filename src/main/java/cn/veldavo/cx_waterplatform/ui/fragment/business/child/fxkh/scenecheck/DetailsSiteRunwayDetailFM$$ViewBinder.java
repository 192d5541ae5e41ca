/*
 * Copies two views from the fragment's inflated layout into its fields: titlebar and the
 * VHTableView under vht_table. findRequiredView looks each view up by id and takes the field name
 * for its error text, and castView gives it the field's type.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck;

import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

public class DetailsSiteRunwayDetailFM$$ViewBinder<T extends DetailsSiteRunwayDetailFM> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
        target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
        view = finder.findRequiredView(source, R.id.vht_table, "field 'vhTableView'");
        target.vhTableView = finder.castView(view, R.id.vht_table, "field 'vhTableView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing both fields at unbind means the fragment keeps no view references after its
        // view is destroyed.
        target.titlebar = null;
        target.vhTableView = null;
    }
}
