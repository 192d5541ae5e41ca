/*
 * Plays back a video whose URI string comes in the launching Intent's "video_uri" extra, and lets
 * the user discard or confirm it. onCreate must bind the views before initData, because initData
 * attaches listeners to them, and playVideo needs both videoView and the videoUri that initData
 * reads. Confirming posts that URI on the default EventBus and closes the screen; cancelling only
 * closes it.
 */
package cn.veldavo.cx_waterplatform.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

import org.greenrobot.eventbus.EventBus;

public class VideoOkActivity extends AppCompatActivity {

    @Bind(R.id.videoView)
    VideoView videoView;
    @Bind(R.id.cancel_video)
    TextView cancelVideo;
    @Bind(R.id.sure_video)
    TextView sureVideo;
    @Bind(R.id.recordBtn)
    RelativeLayout recordBtn;
    String videoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_ok);
        ButterKnife.bind(this);
        initData();
        playVideo();
    }

    private void initData() {
        videoUri = getIntent().getStringExtra("video_uri");
        cancelVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sureVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is the plain String, so only subscribers taking a String receive it.
                EventBus.getDefault().post(videoUri);
                finish();
            }
        });
    }

    public void playVideo() {
        videoView.setVideoURI(Uri.parse(videoUri));
        // The MediaController gives the user play, pause and seek controls over the clip.
        videoView.setMediaController(new MediaController(this));
        videoView.start();
        videoView.requestFocus();
    }
}
