/*
 * Connects the views of the water-check detail dialog's layout to the dialog's fields, and clears
 * them again. ButterKnife finds this class by appending $$ViewBinder to the target's class name,
 * so DetailMsgDialog's ButterKnife.bind(this) arrives in bind with the dialog as source. bind does
 * one lookup-then-cast pair per field, and unbind sets the same 22 fields back to null.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.watercheck;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

/**
 * The binder writes the fields directly, which works because it sits in the dialog's package and
 * those fields have default access.
 */
public class DetailMsgDialog$$ViewBinder<T extends DetailMsgDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception quoting the description string when the id is
        // absent, and castView fails the same way if the view is not of the field's declared type.
        // A layout change that drops or retypes any of these ids therefore breaks at bind time,
        // not later. One view variable is reused for every lookup.
        View view;
        // Ids come in pairs, tv_ then iv_ with the same suffix; the iv_ views are cast to
        // RelativeLayout, as the fields declare, not to ImageView.
        view = finder.findRequiredView(source, R.id.tv_wd, "field 'tvWd'");
        target.tvWd = finder.castView(view, R.id.tv_wd, "field 'tvWd'");
        view = finder.findRequiredView(source, R.id.iv_wd, "field 'ivWd'");
        target.ivWd = finder.castView(view, R.id.iv_wd, "field 'ivWd'");
        view = finder.findRequiredView(source, R.id.tv_ph, "field 'tvPh'");
        target.tvPh = finder.castView(view, R.id.tv_ph, "field 'tvPh'");
        view = finder.findRequiredView(source, R.id.iv_ph, "field 'ivPh'");
        target.ivPh = finder.castView(view, R.id.iv_ph, "field 'ivPh'");
        view = finder.findRequiredView(source, R.id.tv_zd, "field 'tvZd'");
        target.tvZd = finder.castView(view, R.id.tv_zd, "field 'tvZd'");
        view = finder.findRequiredView(source, R.id.iv_zd, "field 'ivZd'");
        target.ivZd = finder.castView(view, R.id.iv_zd, "field 'ivZd'");
        view = finder.findRequiredView(source, R.id.tv_ddl, "field 'tvDdl'");
        target.tvDdl = finder.castView(view, R.id.tv_ddl, "field 'tvDdl'");
        view = finder.findRequiredView(source, R.id.iv_ddl, "field 'ivDdl'");
        target.ivDdl = finder.castView(view, R.id.iv_ddl, "field 'ivDdl'");
        view = finder.findRequiredView(source, R.id.tv_rjl, "field 'tvRjl'");
        target.tvRjl = finder.castView(view, R.id.tv_rjl, "field 'tvRjl'");
        view = finder.findRequiredView(source, R.id.iv_rjl, "field 'ivRjl'");
        target.ivRjl = finder.castView(view, R.id.iv_rjl, "field 'ivRjl'");
        view = finder.findRequiredView(source, R.id.tv_ad, "field 'tvAd'");
        target.tvAd = finder.castView(view, R.id.tv_ad, "field 'tvAd'");
        view = finder.findRequiredView(source, R.id.iv_ad, "field 'ivAd'");
        target.ivAd = finder.castView(view, R.id.iv_ad, "field 'ivAd'");
        view = finder.findRequiredView(source, R.id.tv_gmsj, "field 'tvGmsj'");
        target.tvGmsj = finder.castView(view, R.id.tv_gmsj, "field 'tvGmsj'");
        view = finder.findRequiredView(source, R.id.iv_gmsj, "field 'ivGmsj'");
        target.ivGmsj = finder.castView(view, R.id.iv_gmsj, "field 'ivGmsj'");
        view = finder.findRequiredView(source, R.id.tv_zt, "field 'tvZt'");
        target.tvZt = finder.castView(view, R.id.tv_zt, "field 'tvZt'");
        view = finder.findRequiredView(source, R.id.iv_zt, "field 'ivZt'");
        target.ivZt = finder.castView(view, R.id.iv_zt, "field 'ivZt'");
        view = finder.findRequiredView(source, R.id.tv_zl, "field 'tvZl'");
        target.tvZl = finder.castView(view, R.id.tv_zl, "field 'tvZl'");
        view = finder.findRequiredView(source, R.id.iv_zl, "field 'ivZl'");
        target.ivZl = finder.castView(view, R.id.iv_zl, "field 'ivZl'");
        // The last four views are bound after the pairs; closeBtn is the only one cast to
        // ImageView, and baseLayout is cast to FrameLayout.
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.baseLayout, "field 'baseLayout'");
        target.baseLayout = finder.castView(view, R.id.baseLayout, "field 'baseLayout'");
        view = finder.findRequiredView(source, R.id.closeBtn, "field 'closeBtn'");
        target.closeBtn = finder.castView(view, R.id.closeBtn, "field 'closeBtn'");
        view = finder.findRequiredView(source, R.id.level, "field 'level'");
        target.level = finder.castView(view, R.id.level, "field 'level'");
    }

    @Override
    public void unbind(T target) {
        // Drops every reference taken in bind, so the dialog no longer holds its views; after
        // this, reading any of these fields gives null.
        target.tvWd = null;
        target.ivWd = null;
        target.tvPh = null;
        target.ivPh = null;
        target.tvZd = null;
        target.ivZd = null;
        target.tvDdl = null;
        target.ivDdl = null;
        target.tvRjl = null;
        target.ivRjl = null;
        target.tvAd = null;
        target.ivAd = null;
        target.tvGmsj = null;
        target.ivGmsj = null;
        target.tvZt = null;
        target.ivZt = null;
        target.tvZl = null;
        target.ivZl = null;
        target.time = null;
        target.baseLayout = null;
        target.closeBtn = null;
        target.level = null;
    }
}
