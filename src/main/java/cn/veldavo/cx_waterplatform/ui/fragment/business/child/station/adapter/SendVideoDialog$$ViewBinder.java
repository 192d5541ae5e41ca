/*
 * Attaches the views of send_video_dialog to a SendVideoDialog: the importance selector, the video
 * player, the cancel and confirm labels, the camera button and a plain backdrop view. The dialog's
 * ButterKnife.bind call in onCreate runs bind with the dialog as target and source, and unbind
 * resets all six fields to null.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.ImportantLevelView;

public class SendVideoDialog$$ViewBinder<T extends SendVideoDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required and cast to the field's type; a missing or mismatched view
        // stops binding with an error naming the field.
        view = (View) finder.findRequiredView(source, R.id.levelView, "field 'levelView'");
        target.levelView = (ImportantLevelView) finder.castView(view, R.id.levelView, "field 'levelView'");
        view = (View) finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
        target.videoView = (VideoView) finder.castView(view, R.id.videoView, "field 'videoView'");
        view = (View) finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
        target.cancel = (TextView) finder.castView(view, R.id.cancel, "field 'cancel'");
        view = (View) finder.findRequiredView(source, R.id.sure, "field 'sure'");
        target.sure = (TextView) finder.castView(view, R.id.sure, "field 'sure'");
        view = (View) finder.findRequiredView(source, R.id.cameraImage, "field 'cameraImage'");
        target.cameraImage = (ImageView) finder.castView(view, R.id.cameraImage, "field 'cameraImage'");
        view = (View) finder.findRequiredView(source, R.id.videoBackView, "field 'videoBackView'");
        // The backdrop is kept as a plain View, so no cast is needed.
        target.videoBackView = view;
    }
    @Override
    public void unbind(T target) {
        target.levelView = null;
        target.videoView = null;
        target.cancel = null;
        target.sure = null;
        target.cameraImage = null;
        target.videoBackView = null;
    }
}
