/*
 * Loads the picture whose path comes in the "image_uri" extra, scales and rotates it, and shows it
 * in a HeadCutOutView for cropping. Tapping the "完成" action flashes cameraView and then asks the
 * view for the cropped bitmap. That bitmap is saved as a JPEG under CreatePhotoUri's folder, and
 * the file path goes back to the caller as the "result" extra with RESULT_OK. The left title text
 * closes the screen without setting a result.
 */
package cn.veldavo.cx_waterplatform.view.cutimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;
import android.widget.Toast;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像裁剪
 */

public class HeadCutOutActivity extends AppCompatActivity {

    TitleBar titleBar;
    private TextView cameraView;
    private HeadCutOutView headCutOutView;
    /**
     * Passed to PictureUtil.getThumbnail as its size argument, which keeps the bitmap handed to
     * the crop view bounded.
     */
    private final static int THUMBNAIL_SIZE = 1024;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_cut_out);
        //标题栏
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        cameraView = (TextView) findViewById(R.id.cameraView);
        headCutOutView = (HeadCutOutView) findViewById(R.id.head_cut_out_view);
        String uri = getIntent().getStringExtra("image_uri");
        try {
            // The angle is read from the same path as the bitmap so the two match. It is applied
            // below before the view sees any pixels, so the crop works on the upright image.
            int degree = PictureUtil.readPictureDegree(uri);
            Bitmap bitmap = PictureUtil.getThumbnail(this, uri, THUMBNAIL_SIZE);
            bitmap = PictureUtil.rotateBitmap(bitmap, degree);
            if (bitmap != null) {
                // This can run before the view has been measured. The view then only stores the
                // bitmap and lays it out later in its onSizeChanged.
                headCutOutView.refresh(bitmap);
            } else {
                Toast.makeText(this, "读取图片失败", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "读取图片失败", Toast.LENGTH_SHORT).show();
        }


        titleBar.setLeftTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setResult is called here, so the caller receives the Activity default of
                // RESULT_CANCELED.
                finish();
            }
        });
        titleBar.setActionTextColor(ContextCompat.getColor(this, R.color.white));
        titleBar.addAction(new TitleBar.TextAction("完成") {

            @Override
            public void performAction(View view) {
                // Builds a 260 ms flash: the alpha goes from 0 to 0.9 over 130 ms, then a second
                // animation starting at 130 ms takes it from 0.9 back to 0. The false argument
                // lets each part keep its own interpolator.
                AnimationSet animationSet = new AnimationSet(false);
                AlphaAnimation ani1 = new AlphaAnimation(0, 0.9f);
                ani1.setDuration(130);
                AlphaAnimation ani2 = new AlphaAnimation(0.9f, 0);
                ani2.setDuration(130);
                ani2.setStartOffset(130);
                animationSet.addAnimation(ani1);
                animationSet.addAnimation(ani2);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The crop and the save run only after the flash ends, so the flash is
                        // seen before the screen closes.
                        cameraView.setVisibility(View.GONE);
                        Bitmap result = headCutOutView.getResult();
                        if (result == null) {
                            Toast.makeText(HeadCutOutActivity.this, "读取图片失败", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The target path comes from CreatePhotoUri's folder and file name, and
                        // this exact string is what the caller receives.
                        String filePath = CreatePhotoUri.photoFile() + "/" + CreatePhotoUri.getPhotoFileName();
                        try {
                            File newFile = new File(filePath);
                            if (!newFile.exists()) {
                                newFile.createNewFile();
                            }
                            FileOutputStream stream = new FileOutputStream(newFile);
                            // JPEG at quality 90. The return value of compress is not checked, so
                            // only an IOException reports a failed save.
                            result.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                            stream.flush();
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(HeadCutOutActivity.this, "保存图片失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent();
                        // The caller must read the key "result" to get the saved file path.
                        intent.putExtra("result", filePath);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                cameraView.startAnimation(animationSet);
                // The view is shown in the same click as the animation starts. It is hidden again
                // in onAnimationEnd.
                cameraView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onStart() {
        // Only delegates to the superclass.
        super.onStart();
    }
}
