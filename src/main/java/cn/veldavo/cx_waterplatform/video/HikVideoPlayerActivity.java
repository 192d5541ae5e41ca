/*
 * Shows a camera's live stream on a TextureView through HikVideoPlayer and lets the user steer the
 * camera, change zoom, focus and iris, move to its first preset, take snapshots and open a voice
 * talk channel. The stream URL, talk URL and preset list come from HTTP POSTs carrying the
 * intent's camera index code and a stored session id. Every pan, tilt and lens action is a control
 * POST that sends action 0 on finger down and the same command with action 1 on finger up. Two
 * separate player objects each keep their own PlayerStatus field, which the surface callbacks,
 * buttons and lifecycle methods check before starting or stopping. Playback starts only once both
 * a surface texture and previewUri are in place.
 */
package cn.veldavo.cx_waterplatform.video;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.PresetsBean;
import cn.veldavo.cx_waterplatform.bean.RtspBean;
import cn.veldavo.cx_waterplatform.bean.TalkBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.utils.MyUtils;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.video.hik.PlayerStatus;
import cn.veldavo.cx_waterplatform.view.CircleButtonView;
import cn.veldavo.cx_waterplatform.view.StatusImageView;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import com.google.gson.Gson;
import com.hikvision.open.hikvideoplayer.HikVideoPlayer;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerCallback;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerFactory;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Acts as its own surface listener, click listener and player/voice-talk callback, so its status
 * fields are written from UI callbacks and from the player's callbacks.
 */
public class HikVideoPlayerActivity extends AppCompatActivity implements TextureView.SurfaceTextureListener, View.OnClickListener,
        HikVideoPlayerCallback, HikVideoPlayerCallback.VoiceTalkCallback {
    TextureView textureView;
    ImageView mIvStop;//停止按钮
    ImageView mIStart;//播放按钮
    ImageView mCaptureImg;
    CircleButtonView mCircleButtonView;
    SurfaceTexture mSurfaceTexture;
    Button mBtnStopSpin;
    /**
     * Plays the live video stream, while mTalk is a second instance used only for voice talk, so
     * stopping one leaves the other running.
     */
    private HikVideoPlayer mPlayer;
    private HikVideoPlayer mTalk;
    /**
     * Drives most decisions: SUCCESS gates capture, stop and restart; STOPPING is set only when
     * the surface goes away, and onSurfaceTextureAvailable restarts playback only from that state.
     */
    private PlayerStatus mPlayerStatus = PlayerStatus.IDLE;
    /**
     * Starts empty and is filled by getRtspStream's response; startRealPlay reads whatever value
     * is here when its thread runs.
     */
    private String previewUri = "";
    private String talkUri = "";
    private TitleBar titleBar;

    private String monitorUrl = "http://192.168.10.109:8080/";
    private PlayerStatus mTalkStatus = PlayerStatus.IDLE;

    /**
     * Created without a Looper on the UI thread, so it handles messages on the main looper;
     * message what 0 carries the preset index in arg1 and stores it in preset for movePrePoint.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0){
                preset=msg.arg1;
                Log.i("jfkdjfd","preset"+preset);
            }
        }
    };


    private String spqx;//视频权限
    private LinearLayout panel1;
    private LinearLayout panel2;
    private LinearLayout panel3;
    private LinearLayout panel4;
    private StatusImageView soundViews;//声音图片
    private StatusImageView yuyinViews;//语音
    private StatusImageView focusView;//焦距
    private StatusImageView apertureView;//光圈
    private StatusImageView enlargeView;//倍率
    private TextView videoBtnText;
    private View videoBtnLayout;
    private ImageView videoAddBtn, videoReduceBtn;

    /**
     * Stays 0 until getPreset's response delivers the first preset index, and is unchanged if the
     * preset list is empty.
     */
    int preset;
    String mCamareCode;
    /**
     * Holds the last command started on finger down so the finger-up handlers and the stop-spin
     * button can send that same command again with action 1.
     */
    String order;
    private ImageView yuyinCloseing;
    private ImageView  btOpenSound;
    private ImageView  btCloseSound;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hik_video_player);
        // Both players are created before initView so the listeners it installs can use them at
        // once.
        mPlayer = HikVideoPlayerFactory.provideHikVideoPlayer();
        mTalk = HikVideoPlayerFactory.provideHikVideoPlayer();
        // initView must run before the requests below because it reads the camera index code into
        // mCamareCode, which every request sends as a parameter.
        initView();
        requestPermissions();
        // Delays the stream URL request by 200 ms on the main looper; if the surface texture is
        // known when the response arrives, playback starts right away, otherwise it waits for the
        // start button or a resume.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getRtspStream();
            }
        },200);

        getPreset();
    }

    /**
     * Posts the camera index code with the session id header and, on success, parses a PresetsBean
     * and passes the first preset's index to mHandler; the tag lets onDestroy cancel the request.
     */
    private void getPreset() {
        OkGo.<String>post("http://203.0.113.10:9016/csxswms/api/spxx/presets.do")
                .headers("sid", SharedPreferencesUtils.getObject("USER", UserBean.class).getSid())
                .tag(this)
                .params("cameraIndexCode",mCamareCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("hgfgdfd",response.body());
                        Gson gson=new Gson();
                        PresetsBean presetsBean = gson.fromJson(response.body(), PresetsBean.class);
                        // An empty preset list ends here, so preset keeps its previous value and
                        // the move-to-preset button sends that value.
                        if (presetsBean.getData().getList().isEmpty()) {
                            return;
                        }
                        // Only the first entry is used; any further presets in the list are
                        // ignored.
                        int presetPointIndex = presetsBean.getData().getList().get(0).getPresetPointIndex();
                        Message msg=Message.obtain();
                        msg.what=0;
                        msg.arg1=presetPointIndex;
                        mHandler.sendMessage(msg);
                    }
                });
    }

    private void requstData() {


    }

    /**
     * Fetches the RTSP URL for mCamareCode, stores it in previewUri and starts playback only when
     * onSurfaceTextureAvailable has already saved a surface texture.
     */
    private void getRtspStream() {

        OkGo.<String>post("http://203.0.113.10:9016/csxswms/api/spxx/rtsp.do")
                .tag(this)
                .headers("sid", SharedPreferencesUtils.getObject("USER", UserBean.class).getSid())
                .params("cameraIndexCode",mCamareCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("ldfskds",response.body());
                        Gson gson=new Gson();
                        RtspBean rtspBean = gson.fromJson(response.body(), RtspBean.class);
                        previewUri=rtspBean.getData().getUrl();
                        // mSurfaceTexture is set only in onSurfaceTextureAvailable's non-STOPPING
                        // branch, so a null here means the view has not reported a surface yet.
                        if (mSurfaceTexture!=null){
                            startRealPlay(mSurfaceTexture);//开始播放视频
                        }
                    }
                });
    }

    /**
     * Binds all views and listeners and reads two intent extras: spqx decides whether the control
     * panels are shown, and cameraIndexCode is used by every request.
     */
    private void initView() {
        spqx = getIntent().getStringExtra("spqx");


        textureView = (TextureView) findViewById(R.id.sv_player1_hik);

        mIvStop = (ImageView) findViewById(R.id.bt_stop_video_hik);
        mIStart = (ImageView) findViewById(R.id.bt_open_video_hik);
        mCaptureImg = (ImageView) findViewById(R.id.capture_img_hik);
        mCircleButtonView = (CircleButtonView) findViewById(R.id.circleButton_hik);
        mBtnStopSpin = (Button) findViewById(R.id.bt_stop_spin);
        enlargeView = (StatusImageView) findViewById(R.id.enlargeView_hik); //倍率
        enlargeView.setImageResource(R.mipmap.enlarge);
        focusView = (StatusImageView) findViewById(R.id.focusView_hik); //焦距
        focusView.setImageResource(R.mipmap.focus);
        apertureView = (StatusImageView) findViewById(R.id.apertureView_hik);//光圈
        apertureView.setImageResource(R.mipmap.aperture);

        soundViews = (StatusImageView) findViewById(R.id.sound1_hik);
        soundViews.setImageResource(R.mipmap.sound_little);
        yuyinViews = (StatusImageView) findViewById(R.id.yuyin1_hik);
        yuyinCloseing= (ImageView) findViewById(R.id.yuyinCloseing_hik);

        yuyinViews.setImageResource(R.mipmap.yuyin);
        videoBtnLayout = findViewById(R.id.videoBtnLayout);
        videoBtnText = (TextView) findViewById(R.id.videoBtnText_hik);
        videoReduceBtn = (ImageView) findViewById(R.id.videoReduceBtn_hik);
        videoAddBtn = (ImageView) findViewById(R.id.videoAddBtn_hik);
        btOpenSound = (ImageView) findViewById(R.id.bt_open_sound_hik);
        btCloseSound = (ImageView) findViewById(R.id.bt_close_sound_hik);

        mIvStop.setOnClickListener(this);
        mIStart.setOnClickListener(this);
        mCaptureImg.setOnClickListener(this);
        mBtnStopSpin.setOnClickListener(this);
        textureView.setSurfaceTextureListener(this);
        // Read after the listeners are set but before any of them can fire, since touch and click
        // events arrive only after onCreate returns.
        mCamareCode = getIntent().getStringExtra("cameraIndexCode");

        panel1 = (LinearLayout) findViewById(R.id.panel1);
        panel2 = (LinearLayout) findViewById(R.id.panel2);
        panel3 = (LinearLayout) findViewById(R.id.panel3);
        panel4 = (LinearLayout) findViewById(R.id.panel4);


        // A value of exactly "1" hides all four panels and the lens button row with INVISIBLE,
        // which keeps their space in the layout; any other value, including null, shows them.
        if ("1".equals(spqx)) {
            panel1.setVisibility(View.INVISIBLE);
            panel2.setVisibility(View.INVISIBLE);
            panel3.setVisibility(View.INVISIBLE);
            panel4.setVisibility(View.INVISIBLE);
            videoBtnLayout.setVisibility(View.INVISIBLE);
        } else {
            panel1.setVisibility(View.VISIBLE);
            panel2.setVisibility(View.VISIBLE);
            panel3.setVisibility(View.VISIBLE);
            panel4.setVisibility(View.VISIBLE);
            videoBtnLayout.setVisibility(View.VISIBLE);
        }


        // Maps the circle button's four directions to codes 1 up, 2 down, 3 left and 4 right,
        // which controllerOrientation turns into UP, DOWN, LEFT or RIGHT.
        mCircleButtonView.setOnOrientationListener(new CircleButtonView.OnOrientationListener() {
            @Override
            public void onUpTouchEvent(MotionEvent event) {
                controllerOrientation(event, 1);//上
            }

            @Override
            public void onDownTouchEvent(MotionEvent event) {
                controllerOrientation(event, 2);//下

            }

            @Override
            public void onLeftTouchEvent(MotionEvent event) {
                controllerOrientation(event, 3);//左
            }

            @Override
            public void onRightTouchEvent(MotionEvent event) {

                controllerOrientation(event, 4);//右
            }
        });//左右上下点击事件


        // Works as one of three mutually exclusive lens modes: selecting zoom, focus or iris sets
        // its own "_point" image and resets the other two, so at most one mode is active for the
        // add and reduce buttons.
        enlargeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current mode is read from the view's resource id, so the image resource is
                // the only record of which mode is selected; clicking the active mode again resets
                // it and hides the button row.
                if (enlargeView.getResourceId() == R.mipmap.enlarge) {
                    enlargeView.setImageResource(R.mipmap.enlarge_point);
                    apertureView.setImageResource(R.mipmap.aperture);
                    focusView.setImageResource(R.mipmap.focus);
                    videoBtnLayout.setVisibility(View.VISIBLE);
                    videoBtnText.setText("倍率");
                } else {
                    enlargeView.setImageResource(R.mipmap.enlarge);
                    videoBtnLayout.setVisibility(View.GONE);
                }
            }
        });          //倍率点击事件
        // Chooses the "minus" command from the active mode: focus gives 4 (FOCUS_FAR), iris gives
        // 5 (IRIS_REDUCE), zoom gives 3 (ZOOM_OUT); focus is checked first, then iris, then zoom.
        videoReduceBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (focusView.getResourceId() == R.mipmap.focus_point) {
                        //焦距拉远
                        return controllerVideo(event, 4);
                    } else if (apertureView.getResourceId() == R.mipmap.aperture_point) {
                        //光圈缩小
                        return controllerVideo(event, 5);
                    } else if (enlargeView.getResourceId() == R.mipmap.enlarge_point) {
                        //倍率拉远
                        return controllerVideo(event, 3);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // On finger up the operation code does not matter, because controllerVideo
                    // sends the stored order with action 1.
                    if (focusView.getResourceId() == R.mipmap.focus_point) {
                        return controllerVideo(event, 4);
                    } else if (apertureView.getResourceId() == R.mipmap.aperture_point) {
                        return controllerVideo(event, 5);
                    } else if (enlargeView.getResourceId() == R.mipmap.enlarge_point) {
                        return controllerVideo(event, 3);
                    }
                }
                // Reached for other actions such as ACTION_MOVE, or when no mode is selected;
                // returning true still consumes the event so later events for this touch keep
                // coming to this listener.
                return true;
            }
        });

        // Mirrors the reduce button with the "plus" commands: focus gives 1 (FOCUS_NEAR), iris
        // gives 2 (IRIS_ENLARGE), zoom gives 0 (ZOOM_IN). For example, with iris selected, finger
        // down sends IRIS_ENLARGE with action 0 and finger up sends IRIS_ENLARGE with action 1.
        videoAddBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (focusView.getResourceId() == R.mipmap.focus_point) {
                        //焦距拉近
                        return controllerVideo(event, 1);
                    } else if (apertureView.getResourceId() == R.mipmap.aperture_point) {
                        //光圈放大
                        return controllerVideo(event, 2);
                    } else if (enlargeView.getResourceId() == R.mipmap.enlarge_point) {
                        //倍率拉近
                        return controllerVideo(event, 0);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (focusView.getResourceId() == R.mipmap.focus_point) {
                        return controllerVideo(event, 1);
                    } else if (apertureView.getResourceId() == R.mipmap.aperture_point) {
                        return controllerVideo(event, 2);
                    } else if (enlargeView.getResourceId() == R.mipmap.enlarge_point) {
                        return controllerVideo(event, 0);
                    }
                }
                return true;
            }

        });

        // Same toggle pattern as the zoom button, labelled for the iris; only the image resource
        // changes between the two states.
        apertureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (apertureView.getResourceId() == R.mipmap.aperture) {
                    apertureView.setImageResource(R.mipmap.aperture_point);
                    enlargeView.setImageResource(R.mipmap.enlarge);
                    focusView.setImageResource(R.mipmap.focus);
                    videoBtnLayout.setVisibility(View.VISIBLE);
                    videoBtnText.setText("光圈");
                } else {
                    apertureView.setImageResource(R.mipmap.aperture);
                    videoBtnLayout.setVisibility(View.GONE);
                }
            }
        });

        focusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (focusView.getResourceId() == R.mipmap.focus) {
                    focusView.setImageResource(R.mipmap.focus_point);
                    apertureView.setImageResource(R.mipmap.aperture);
                    enlargeView.setImageResource(R.mipmap.enlarge);
                    videoBtnLayout.setVisibility(View.VISIBLE);
                    videoBtnText.setText("焦距");
                } else {
                    focusView.setImageResource(R.mipmap.focus);
                    videoBtnLayout.setVisibility(View.GONE);
                }
            }
        });//焦距点击事件


        btOpenSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSoundPort();
            }
        });

        btCloseSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSoundPort();
            }
        });
        titleBar= (TitleBar) findViewById(R.id.titlebar);
        titleBar.setLeftTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        yuyinCloseing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //移动到预置点
                movePrePoint();
            }
        });
    }

    /**
     * Sends GOTO_PRESET with action 0, speed 50 and the preset index from getPreset; unlike the
     * move commands, it sends no action 1 afterwards.
     */
    private void movePrePoint() {
        OkGo.<String>post("http://203.0.113.10:9016/csxswms/api/spxx/ctl.do")
                .headers("sid", SharedPreferencesUtils.getObject("USER", UserBean.class).getSid())
                .tag(this)
                .params("cameraIndexCode",mCamareCode)
                .params("action",0)
                .params("command","GOTO_PRESET")
                .params("speed",50)
                .params("presetIndex",preset)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("hfgfdgd",response.body());
                    }
                });
    }

    /**
     * Switches the speaker icon to its playing image, swaps which sound button is visible, then
     * starts voice talk through controllerSound.
     */
    public void openSoundPort() {
        soundViews.setImageResource(R.mipmap.sound_little_play);
        btCloseSound.setVisibility(View.VISIBLE);
        btOpenSound.setVisibility(View.GONE);
        controllerSound(true);//打开声音
    }

    public void stopSoundPort() {
        soundViews.setImageResource(R.mipmap.sound_little);
        btCloseSound.setVisibility(View.GONE);
        btOpenSound.setVisibility(View.VISIBLE);
        controllerSound(false);//关闭声音
    }

    /**
     * 打开或关闭语音对讲
     *
     * @param isOpen true 打开，false 关闭
     */
    private void controllerSound(boolean isOpen) {
        // Opening first POSTs for a talk URL, stores it in talkUri and starts talk only if
        // mTalkStatus is not already SUCCESS, so a second open while talking only refreshes
        // talkUri.
        if (isOpen) {
            OkGo.<String>post("http://203.0.113.10:9016/csxswms/api/spxx/talk.do")
                    .headers("sid", SharedPreferencesUtils.getObject("USER", UserBean.class).getSid())
                    .tag(this)
                    .params("cameraIndexCode",mCamareCode)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i("bnvcbv",response.body());
                            Gson gson=new Gson();
                            TalkBean talkBean = gson.fromJson(response.body(), TalkBean.class);
                            talkUri=talkBean.getData().getUrl();
                            if (mTalkStatus != PlayerStatus.SUCCESS) {
                                startVoiceTalk();
                            }

                        }
                    });

        } else {//关闭声音
            // Closing acts only on an active talk; the status is reset to IDLE before
            // stopVoiceTalk so later open requests are not blocked by a stale SUCCESS.
            if (mTalkStatus == PlayerStatus.SUCCESS) {
                mTalkStatus = PlayerStatus.IDLE;
                mTalk.stopVoiceTalk();
            }
        }


    }


    /**
     * On finger down, records and sends the direction command with action 0; on finger up, sends
     * the recorded order with action 1. For example, pressing left sends LEFT/0 and releasing
     * sends LEFT/1.
     */
    public boolean controllerOrientation(MotionEvent event, int direct) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (3 == direct) {
                Log.i("kdxkflds", "left");
                //左
                order="LEFT";
                controlCamaras("LEFT",0);

            } else if (4 == direct) {//右
                order="RIGHT";
                controlCamaras("RIGHT",0);

            } else if (1 == direct) {//上
                order="UP";
              controlCamaras("UP",0);

            } else if (2 == direct) {//下
                order="DOWN";
                controlCamaras("DOWN",0);

            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            controlCamaras(order,1);

        }
        // Returns false for every event, unlike controllerVideo, which returns true.
        return false;
    }

    /**
     * Operation codes map 0 ZOOM_IN, 1 FOCUS_NEAR, 2 IRIS_ENLARGE, 3 ZOOM_OUT, 4 FOCUS_FAR, 5
     * IRIS_REDUCE; a code outside 0 to 5 on finger down sends nothing and leaves order unchanged.
     */
    public boolean controllerVideo(MotionEvent event, int operation) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (operation) {
                case 1:        //近焦
                    order="FOCUS_NEAR";
                    controlCamaras("FOCUS_NEAR",0);
                    break;
                case 0:      //放大
                    order="ZOOM_IN";
                    controlCamaras("ZOOM_IN",0);
                    break;
                case 2:       //放大
                    order="IRIS_ENLARGE";
                    controlCamaras("IRIS_ENLARGE",0);
                    break;
                case 4:    //远焦
                    order="FOCUS_FAR";
                    controlCamaras("FOCUS_FAR",0);
                    break;
                case 3:    //缩小
                    order="ZOOM_OUT";
                    controlCamaras("ZOOM_OUT",0);
                    break;
                case 5:    //缩小
                    order="IRIS_REDUCE";
                    controlCamaras("IRIS_REDUCE",0);
                    break;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Sends the last recorded command, not one derived from operation, so the release
            // always matches the most recent press.
            controlCamaras(order,1);
        }
        // Returning true keeps the touch listeners consuming the event so the matching ACTION_UP
        // is delivered to them.
        return true;
    }

    /**
     * Shared by all move and lens actions: action 0 starts the command and action 1 ends it,
     * always at speed 50 with presetIndex -1; the response body is only logged.
     */
    private void controlCamaras(String command, int action) {
        OkGo.<String>post("http://203.0.113.10:9016/csxswms/api/spxx/ctl.do")
                .headers("sid", SharedPreferencesUtils.getObject("USER", UserBean.class).getSid())
                .tag(this)
                .params("cameraIndexCode",mCamareCode)
                .params("action",action)
                .params("command",command)
                .params("speed",50)
                .params("presetIndex",-1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("hfgfdgd",response.body());
                    }
                });

    }




    /**
     * Asks for external storage write access once, using request code 10, if it is currently
     * denied; snapshots are saved to a file path from MyUtils.
     */
    private void requestPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
        }
    }

    /**
     * Marks LOADING and binds the surface before the player thread starts, so the status already
     * leaves SUCCESS or IDLE while the connection is being made.
     */
    private void startRealPlay(SurfaceTexture surfaceTexture) {
        mPlayerStatus = PlayerStatus.LOADING;
        mPlayer.setSurfaceTexture(surfaceTexture);
        // Runs startRealPlay on a new thread; success arrives later through onPlayerStatus because
        // this activity is passed as the player callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!mPlayer.startRealPlay(
                        previewUri, HikVideoPlayerActivity.this)) {
                    Log.i("klcdskl","进入了。。。。。");
                    // A false return is reported through the same callback path as player errors,
                    // so the status becomes FAILED on the UI thread with the player's last error
                    // code.
                    onPlayerStatus(Status.FAILED, mPlayer.getLastError());
                }
            }
        }).start();
    }

    /**
     * Snapshots are taken only while playback is SUCCESS; otherwise a toast says no video is
     * playing, and a failed capture shows no message.
     */
    private void executeCaptureEvent() {
        if (mPlayerStatus != PlayerStatus.SUCCESS) {
            Toast.makeText(this, "没有视频在播放", Toast.LENGTH_SHORT).show();
            return;
        }
        String path = MyUtils.getCaptureImagePath(this);

        if (mPlayer.capturePicture(path)) {
            Toast.makeText(this, "抓图成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Either restarts playback after the surface was lost during playback (status STOPPING), or
     * just stores the texture for getRtspStream to use when the URL arrives.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (mPlayerStatus == PlayerStatus.STOPPING) {
            startRealPlay(textureView.getSurfaceTexture());
        } else {
            // The texture is saved but not played here, so after the first layout the stream
            // starts from getRtspStream's response or from the start button.
            mSurfaceTexture = surfaceTexture;
            Log.i("ldfskds","进入了。。。。。surfaceTexture===="+mSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    /**
     * Stops only a playing stream and marks it STOPPING so the next surface availability restarts
     * it; a stream still LOADING is not stopped here.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mPlayerStatus == PlayerStatus.SUCCESS) {
            mPlayerStatus = PlayerStatus.STOPPING;
            mPlayer.stopPlay();
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * Start and stop swap the two play icons and check mPlayerStatus first; capture and stop-spin
     * pass straight through to their handlers.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_open_video_hik:
                // Pressing start while already playing does nothing; in every other state,
                // including LOADING, playback is started again.
                if (mPlayerStatus == PlayerStatus.SUCCESS) {
                    return;
                } else {
                    mIStart.setVisibility(View.GONE);
                    mIvStop.setVisibility(View.VISIBLE);
                }
                startRealPlay(textureView.getSurfaceTexture());
                break;
            case R.id.bt_stop_video_hik:
                // Stop works only during SUCCESS; it sets IDLE instead of STOPPING, so a later
                // resume does not restart a stream the user stopped.
                if (mPlayerStatus == PlayerStatus.SUCCESS) {
                    mIvStop.setVisibility(View.GONE);
                    mIStart.setVisibility(View.VISIBLE);
                } else {
                    return;
                }
                if (mPlayerStatus == PlayerStatus.SUCCESS) {
                    mPlayerStatus = PlayerStatus.IDLE;
                    mPlayer.stopPlay();
                }
                break;
            case R.id.capture_img_hik:
                executeCaptureEvent();
                break;
            case R.id.bt_stop_spin:
                // Re-sends the last recorded command with action 1 without checking what, if
                // anything, is still moving.
                controlCamaras(order,1);
                break;
        }
    }

    /**
     * Called from the player's worker thread, so the status change and the view call are moved to
     * the UI thread; errorCode is not used.
     */
    @Override
    @WorkerThread
    public void onPlayerStatus(@NonNull final Status status, final int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (status) {
                    case SUCCESS:
                        mPlayerStatus = PlayerStatus.SUCCESS;
                        // Keeps the screen awake only after a successful start; nothing here turns
                        // it off again.
                        textureView.setKeepScreenOn(true);
                        break;
                    case FAILED:
                        mPlayerStatus = PlayerStatus.FAILED;
                        break;
                    case EXCEPTION:
                        mPlayerStatus = PlayerStatus.EXCEPTION;
                        // On EXCEPTION the player is stopped and the status stays EXCEPTION, so
                        // only the start button or a new surface can start playback again.
                        mPlayer.stopPlay();
                        break;
                }
            }
        });
    }

    /**
     * TextureView does not call the surface callbacks again on resume if its surface survived, so
     * this call makes a stream stopped in onPause (status STOPPING) restart here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (textureView.isAvailable()) {
            onSurfaceTextureAvailable(textureView.getSurfaceTexture(), textureView.getWidth(),
                    textureView.getHeight());
        }
    }

    /**
     * Manually runs the surface-destroyed logic so leaving the screen stops a playing stream and
     * marks it STOPPING for onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (textureView.isAvailable()) {
            onSurfaceTextureDestroyed(textureView.getSurfaceTexture());
        }
    }


    /**
     * Marks LOADING on the UI thread before the worker starts, so a second open request arriving
     * meanwhile starts another talk attempt, since only SUCCESS is checked.
     */
    private void startVoiceTalk() {
        mTalkStatus = PlayerStatus.LOADING;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Unlike video, the talk result is taken from the return value here and reported
                // with errorCode -1 on success.
                if (mTalk.startVoiceTalk(talkUri, HikVideoPlayerActivity.this)) {
                    onTalkStatus(Status.SUCCESS, -1);
                } else {
                    onTalkStatus(Status.FAILED, mTalk.getLastError());
                }
            }
        }).start();
    }

    /**
     * Moves the talk status update to the UI thread; EXCEPTION also stops the talk session, and
     * errorCode is not used.
     */
    @Override
    public void onTalkStatus(@NonNull final Status status, int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                switch (status) {
                    case SUCCESS:
                        mTalkStatus = PlayerStatus.SUCCESS;
                        break;
                    case FAILED:
                        mTalkStatus = PlayerStatus.FAILED;
                        break;
                    case EXCEPTION:
                        mTalkStatus = PlayerStatus.EXCEPTION;
                        mTalk.stopVoiceTalk();
                        break;
                }
            }
        });
    }

    /**
     * Cancels every pending OkGo request tagged with this activity, then stops talk and playback
     * only if each is in SUCCESS, before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        OkGo.getInstance().cancelTag(this);
        // A talk or stream still LOADING at this point is not stopped, because only SUCCESS is
        // checked.
        if (mTalkStatus == PlayerStatus.SUCCESS) {
            mTalkStatus = PlayerStatus.IDLE;
            mTalk.stopVoiceTalk();
        }
        if (mPlayerStatus == PlayerStatus.SUCCESS) {
            mPlayerStatus = PlayerStatus.IDLE;
            mPlayer.stopPlay();
        }
        super.onDestroy();
    }
}
