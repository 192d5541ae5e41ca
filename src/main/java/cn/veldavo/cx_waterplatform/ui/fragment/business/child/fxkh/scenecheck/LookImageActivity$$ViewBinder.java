/*
 * Binds the ZoomImageView under scaleImageView and the title bar under titlebar into the
 * activity's fields. Each view is looked up with findRequiredView, using the field name for its
 * error text, and cast to the field type. unbind sets both fields back to null.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck;

import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.ZoomImageView;

public class LookImageActivity$$ViewBinder<T extends LookImageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.scaleImageView, "field 'scaleImageView'");
        target.scaleImageView = finder.castView(view, R.id.scaleImageView, "field 'scaleImageView'");
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    }

    @Override
    public void unbind(T target) {
        target.scaleImageView = null;
        target.titleBar = null;
    }
}
