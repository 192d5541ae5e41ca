/*
 * Binds the site detail row holder. bind finds the required title and value views by id and casts
 * them into siteTitle and siteNum. unbind clears both fields so the holder drops its view
 * references.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class SiteDetailAdapter$ViewHolder$$ViewBinder<T extends SiteDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.site_title, "field 'siteTitle'");
        target.siteTitle = finder.castView(view, R.id.site_title, "field 'siteTitle'");
        view = (View) finder.findRequiredView(source, R.id.site_num, "field 'siteNum'");
        target.siteNum = finder.castView(view, R.id.site_num, "field 'siteNum'");
    }

    @Override
    public void unbind(T target) {
        target.siteTitle = null;
        target.siteNum = null;
    }
}
