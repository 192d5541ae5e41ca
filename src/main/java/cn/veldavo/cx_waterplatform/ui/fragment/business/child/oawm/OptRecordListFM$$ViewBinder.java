/*
 * Finds the list and the empty-state image in OptRecordListFM's layout by id, casts them and
 * assigns them to its fields in bind; unbind sets both back to null once the fragment's view goes
 * away.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class OptRecordListFM$$ViewBinder<T extends OptRecordListFM> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.r_ms_list, "field 'r_ms_list'");
        target.r_ms_list = (RecyclerView) finder.castView(view, R.id.r_ms_list, "field 'r_ms_list'");
        view = (View) finder.findRequiredView(source, R.id.iv_no_opt, "field 'iv_no_opt'");
        target.iv_no_opt = (ImageView) finder.castView(view, R.id.iv_no_opt, "field 'iv_no_opt'");
    }

    @Override
    public void unbind(T target) {
        target.r_ms_list = null;
        target.iv_no_opt = null;
    }
}
