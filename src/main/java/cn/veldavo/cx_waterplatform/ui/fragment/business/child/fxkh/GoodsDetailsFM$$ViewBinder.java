/*
 * Copies GoodsDetailsFM's three @Bind views from its layout into those fields and clears them on
 * unbind. The ids differ from the field names: titlebar fills titleBar, goodsDetailsTableView
 * fills tableView and reservoir_et fills searchEditText.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

public class GoodsDetailsFM$$ViewBinder<T extends GoodsDetailsFM> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
        target.titleBar = (TitleBar) finder.castView(view, R.id.titlebar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.goodsDetailsTableView, "field 'tableView'");
        target.tableView = (VHTableView) finder.castView(view, R.id.goodsDetailsTableView, "field 'tableView'");
        view = finder.findRequiredView(source, R.id.reservoir_et, "field 'searchEditText'");
        target.searchEditText = (SearchEditText) finder.castView(view, R.id.reservoir_et, "field 'searchEditText'");
    }

    /**
     * Nulls the three fields; this runs from ButterKnife.unbind in onDestroyView.
     */
    @Override public void unbind(T target) {
        target.titleBar = null;
        target.tableView = null;
        target.searchEditText = null;
    }
}
