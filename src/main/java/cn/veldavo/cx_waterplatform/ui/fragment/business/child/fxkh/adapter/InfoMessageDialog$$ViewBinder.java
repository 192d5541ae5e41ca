/*
 * Wires the dialog's body text, title text and back view by id into the dialog's fields, and
 * unbind clears them. A missing id makes findRequiredView fail with the given field description.
 * The back view is stored as a plain View, so no cast is made.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class InfoMessageDialog$$ViewBinder<T extends InfoMessageDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,final T target,final Object source) {
        View view;
        view = finder.findRequiredView(source,R.id.content, "field 'content'");
        target.content = finder.<TextView>castView(view,R.id.content,"field 'content'");
        view = finder.findRequiredView(source,R.id.tv_title, "field 'title'");
        target.title = finder.<TextView>castView(view,R.id.tv_title,"field 'title'");
        view = finder.findRequiredView(source,R.id.backView, "field 'backView'");
        target.backView = view;
    }

    @Override
    public void unbind(T target) {
        target.content = null;
        target.title = null;
        target.backView = null;
    }
}
