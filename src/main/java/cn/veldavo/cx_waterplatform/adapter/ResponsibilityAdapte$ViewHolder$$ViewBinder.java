/*
 * Connects the responsibility row holder to its layout. bind looks up three required views by id
 * in the source and casts each into the holder's field. unbind sets the same three fields back to
 * null, so the holder no longer refers to the row's views.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class ResponsibilityAdapte$ViewHolder$$ViewBinder<T extends ResponsibilityAdapte.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_jd, "field 'tvJd'");
        target.tvJd = finder.castView(view, R.id.tv_jd, "field 'tvJd'");
        view = (View) finder.findRequiredView(source, R.id.tv_lxr, "field 'tvLxr'");
        target.tvLxr = finder.castView(view, R.id.tv_lxr, "field 'tvLxr'");
        view = (View) finder.findRequiredView(source, R.id.ll_dw, "field 'llDw'");
        target.llDw = finder.castView(view, R.id.ll_dw, "field 'llDw'");
    }

    @Override
    public void unbind(T target) {
        target.tvJd = null;
        target.tvLxr = null;
        target.llDw = null;
    }
}
