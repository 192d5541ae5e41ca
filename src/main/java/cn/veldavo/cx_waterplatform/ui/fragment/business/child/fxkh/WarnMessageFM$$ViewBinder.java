/*
 * Looks up the four views the warning fragment needs in the given source and stores them in its
 * fields, then clears those fields again on unbind.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

public class WarnMessageFM$$ViewBinder<T extends cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.WarnMessageFM> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each view comes from findRequiredView, so a layout lacking any of these ids fails at
        // bind time with the quoted field name in the message; castView then casts the view to the
        // field's type.
        View view;
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.goodsRadio, "field 'goodsRadio'");
        target.goodsRadio = finder.castView(view, R.id.goodsRadio, "field 'goodsRadio'");
        view = finder.findRequiredView(source, R.id.vhTable, "field 'vhTable'");
        target.vhTable = finder.castView(view, R.id.vhTable, "field 'vhTable'");
        view = finder.findRequiredView(source, R.id.reservoir_et, "field 'reservoir_et'");
        target.reservoir_et = finder.castView(view, R.id.reservoir_et, "field 'reservoir_et'");
    }

    @Override
    public void unbind(T target) {
        // Runs when the fragment calls ButterKnife.unbind in onDestroyView, so the fragment stops
        // holding views from its destroyed hierarchy.
        target.titleBar = null;
        target.goodsRadio = null;
        target.vhTable = null;
        target.reservoir_et = null;
    }
}
