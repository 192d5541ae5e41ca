/*
 * Sets up a VideoView with a standard MediaController and starts playing the URI parsed from the
 * VIDEO_PATH extra as soon as the activity is created. Playback stops when the activity is
 * destroyed, and the title bar's left action finishes the activity.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

/**
 * Plays the video whose address or file path comes in the "video_path" extra.
 */
public class PlayVideoActivity extends AppCompatActivity {
    /**
     * DetailMessageAdapter passes the literal "video_path", so this key must stay equal to it.
     */
    public static final String VIDEO_PATH = "video_path";

    TitleBar titleBar;
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        videoView = (VideoView) findViewById(R.id.video_view);
        titleBar.setTitle("播放视频");
        titleBar.setLeftTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra(VIDEO_PATH)));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the player before the activity goes away, including when the title bar finished
        // it.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
