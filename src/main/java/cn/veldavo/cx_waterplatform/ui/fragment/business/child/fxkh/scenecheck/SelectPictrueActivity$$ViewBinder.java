/*
 * Copies three views from the activity's content view into its fields: the title bar, the picture
 * RecyclerView and the OK text button. Each one is found with findRequiredView, which takes the
 * field name for its error text, and cast with castView. unbind clears all three fields so that
 * none keeps a reference to a destroyed view.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class SelectPictrueActivity$$ViewBinder<T extends SelectPictrueActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.pictureRecyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.pictureRecyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.okBtn, "field 'okBtn'");
        target.okBtn = finder.castView(view, R.id.okBtn, "field 'okBtn'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.recyclerView = null;
        target.okBtn = null;
    }
}
