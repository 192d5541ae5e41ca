/*
 * Binds the importance selector, the message field and the cancel and confirm labels of
 * send_message_dialog to a SendMessageDialog, and nulls them on unbind. The dialog's onCreate
 * triggers it through ButterKnife.bind, passing the dialog as both target and source.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.ImportantLevelView;

public class SendMessageDialog$$ViewBinder<T extends SendMessageDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id or a view of the wrong type makes the lookup fail with an error naming the
        // quoted field.
        view = (View) finder.findRequiredView(source, R.id.levelView, "field 'levelView'");
        target.levelView = (ImportantLevelView) finder.castView(view, R.id.levelView, "field 'levelView'");
        view = (View) finder.findRequiredView(source, R.id.editText, "field 'editText'");
        target.editText = (EditText) finder.castView(view, R.id.editText, "field 'editText'");
        view = (View) finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
        target.cancel = (TextView) finder.castView(view, R.id.cancel, "field 'cancel'");
        view = (View) finder.findRequiredView(source, R.id.sure, "field 'sure'");
        target.sure = (TextView) finder.castView(view, R.id.sure, "field 'sure'");
    }
    @Override
    public void unbind(T target) {
        target.levelView = null;
        target.editText = null;
        target.cancel = null;
        target.sure = null;
    }
}
