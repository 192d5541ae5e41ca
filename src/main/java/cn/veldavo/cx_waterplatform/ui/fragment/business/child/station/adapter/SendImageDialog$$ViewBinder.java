/*
 * Wires the six views of the image-sending layout into a SendImageDialog: the importance selector,
 * the preview image, the cancel and confirm labels and the two picture-source buttons.
 * ButterKnife.bind in the dialog's onCreate resolves this binder and passes the dialog as target
 * and view source, and unbind later nulls the same fields.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.ImportantLevelView;

public class SendImageDialog$$ViewBinder<T extends SendImageDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is required and cast to its field type, so a missing id or a mismatched widget
        // in send_image_dialog aborts binding with an error citing the field description.
        view = (View) finder.findRequiredView(source, R.id.levelView, "field 'levelView'");
        target.levelView = (ImportantLevelView) finder.castView(view, R.id.levelView, "field 'levelView'");
        view = (View) finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
        target.imageView = (ImageView) finder.castView(view, R.id.imageView, "field 'imageView'");
        view = (View) finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
        target.cancel = (TextView) finder.castView(view, R.id.cancel, "field 'cancel'");
        view = (View) finder.findRequiredView(source, R.id.sure, "field 'sure'");
        target.sure = (TextView) finder.castView(view, R.id.sure, "field 'sure'");
        view = (View) finder.findRequiredView(source, R.id.cameraImage, "field 'cameraImage'");
        target.cameraImage = (ImageView) finder.castView(view, R.id.cameraImage, "field 'cameraImage'");
        view = (View) finder.findRequiredView(source, R.id.selectPicture, "field 'selectPicture'");
        target.selectPicture = (ImageView) finder.castView(view, R.id.selectPicture, "field 'selectPicture'");
    }
    @Override
    public void unbind(T target) {
        target.levelView = null;
        target.imageView = null;
        target.cancel = null;
        target.sure = null;
        target.cameraImage = null;
        target.selectPicture = null;
    }
}
