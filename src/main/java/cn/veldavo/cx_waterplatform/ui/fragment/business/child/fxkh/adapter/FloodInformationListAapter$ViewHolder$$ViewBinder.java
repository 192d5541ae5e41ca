/*
 * Binds the row views of the flood-information list holder. bind looks up each required id in the
 * source view, casts it and stores it in the matching holder field, and unbind sets all five
 * fields back to null. The field description passed to findRequiredView and castView is used in
 * the error raised when a view is missing or of the wrong type.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class FloodInformationListAapter$ViewHolder$$ViewBinder<T extends FloodInformationListAapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,final T target,final Object source) {
        View view;
        view = finder.findRequiredView(source,R.id.sendperson, "field 'mSendperson'");
        target.mSendperson = finder.<TextView>castView(view,R.id.sendperson,"field 'mSendperson'");
        view = finder.findRequiredView(source,R.id.tv_sendtime, "field 'mTvSendtime'");
        target.mTvSendtime = finder.<TextView>castView(view,R.id.tv_sendtime,"field 'mTvSendtime'");
        view = finder.findRequiredView(source,R.id.tv_title, "field 'mTv_title'");
        target.mTv_title = finder.<TextView>castView(view,R.id.tv_title,"field 'mTv_title'");
        view = finder.findRequiredView(source,R.id.tv_sendstation, "field 'mTvSendstation'");
        target.mTvSendstation = finder.<TextView>castView(view,R.id.tv_sendstation,"field 'mTvSendstation'");
        // The row container whose background colour the adapter alternates.
        view = finder.findRequiredView(source,R.id.ll, "field 'll'");
        target.ll = finder.<LinearLayout>castView(view,R.id.ll,"field 'll'");
    }

    @Override
    public void unbind(T target) {
        target.mSendperson = null;
        target.mTvSendtime = null;
        target.mTv_title = null;
        target.mTvSendstation = null;
        target.ll = null;
    }
}
