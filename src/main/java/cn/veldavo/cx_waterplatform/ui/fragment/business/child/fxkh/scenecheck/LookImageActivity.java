/*
 * Displays one image in a zoomable view. The image URI string is read from the IMAGE_URI intent
 * extra and loaded with Glide into scaleImageView. A waiting dialog stays up from the start of the
 * load until Glide reports that the image is ready or that loading failed. The title bar's left
 * text closes the activity.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.WaitingDialog;
import cn.veldavo.cx_waterplatform.view.ZoomImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class LookImageActivity extends AppCompatActivity {
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.scaleImageView)
    ZoomImageView scaleImageView;
    WaitingDialog dialog;
    /**
     * Callers must put the image URI under this key, and onCreate reads it as a String.
     */
    public static final String IMAGE_URI = "image_uri";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_image);
        ButterKnife.bind(this);
        String uri = getIntent().getStringExtra(IMAGE_URI);
        // The waiting dialog closes in onResourceReady, which is called when the image has
        // loaded, or in onLoadFailed when it cannot be loaded.
        dialog = new WaitingDialog(this);
        dialog.showInfo("加载中");
        // Glide.with(this) ties the request to this activity's lifecycle. The anonymous target
        // keeps the normal ImageView display and only adds closing the dialog.
        Glide.with(this).load(uri).into(new GlideDrawableImageViewTarget(scaleImageView) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                // The super call is what puts the loaded drawable into scaleImageView, and it runs
                // before the dialog closes.
                super.onResourceReady(resource, animation);
                dialog.dismiss();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // The super call lets the base target show the error drawable before the dialog
                // closes.
                super.onLoadFailed(e, errorDrawable);
                dialog.dismiss();
            }
        });
        titleBar.setTitle("查看图片");
        titleBar.setLeftTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This clears the bound fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
