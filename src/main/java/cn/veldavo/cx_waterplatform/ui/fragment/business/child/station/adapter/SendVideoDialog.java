/*
 * Confirmation dialog for sending a recorded video with an importance level. The camera button
 * only asks the listener to start recording, and a video reaches the dialog only through setUrl,
 * which plays it in the embedded player and hides the backdrop. Confirm passes the selected level
 * id and the last URL to the listener and closes the dialog. Because the views are bound in
 * onCreate, setImportantBean and setUrl must be called after the dialog is shown.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.ImportantLevelBean;
import cn.veldavo.cx_waterplatform.view.ImportantLevelView;

public class SendVideoDialog extends Dialog {
    @Bind(R.id.levelView)
    ImportantLevelView levelView;
    @Bind(R.id.videoView)
    VideoView videoView;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.sure)
    TextView sure;
    /*底部相机*/
    @Bind(R.id.cameraImage)
    ImageView cameraImage;
    @Bind(R.id.videoBackView)
    View videoBackView;
    private SureBtnClickListener listener;
    /**
     * Last URL given to setUrl, null before that; confirm reports it as is.
     */
    private String url;

    public SendVideoDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    public SendVideoDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_video_dialog);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//注意添加这些不是在getwindow之前
        init();
    }

    /*传入重要程度*/
    public void setImportantBean(ImportantLevelBean importantBean) {
        levelView.setDate(importantBean);
    }

    /*注册事件*/
    public void init() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The level id is taken at click time from the level view's current selection.
                    listener.click(levelView.getLevel().getLevelid(), url);
                }
                dismiss();
            }
        });
        cameraImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.startVideo();
                }
            }
        });
    }

    public void setUrl(String url) {
        this.url = url;
        //根据视频地址加载视频
        Uri uri = Uri.parse(url);
        // A fresh MediaController on each call gives the player its playback controls.
        videoView.setMediaController(new MediaController(this.getContext()));
        videoView.setVideoURI(uri);
        // Playback starts as soon as the URI is set.
        videoView.start();
        videoView.requestFocus();
        // Hiding the backdrop reveals the player once a video is set; before any setUrl call the
        // backdrop stays in place.
        videoBackView.setVisibility(View.GONE);
    }

    public void setListener(SureBtnClickListener listener) {
        this.listener = listener;
    }

    public interface SureBtnClickListener {
        void click(String levelId, String url);

        void startVideo();
    }
}
