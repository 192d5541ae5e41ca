/*
 * Shows a list of duty records loaded from a server and lets the user post new text, image, voice
 * or video records with an importance level and the latest location. When the view is created, the
 * default time range becomes today unless the arguments give one, the level list and the first
 * page are loaded, and the fragment registers on the event bus for recorded-video paths. The type
 * radio buttons, the person tag and the drawer's time pickers change shared fields that
 * requestData reads. Uploads reload the list, and deletes edit the same list object the adapter
 * shows.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.adapter.JDTagAdapter;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.DetailMessageBean;
import cn.veldavo.cx_waterplatform.bean.DutyRecordBean;
import cn.veldavo.cx_waterplatform.bean.ImportantLevelBean;
import cn.veldavo.cx_waterplatform.bean.ProjectStageBean;
import cn.veldavo.cx_waterplatform.bean.SelectImageBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.selecttime.TimePickerView;
import cn.veldavo.cx_waterplatform.ui.activity.VideoOkActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.CustomDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.SelectPictrueActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter.OnDutyRecordAdapter;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter.SendImageDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter.SendMessageDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter.SendVideoDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter.SendVoiceDialog;
import cn.veldavo.cx_waterplatform.utils.CompressImageUtils;
import cn.veldavo.cx_waterplatform.utils.LocationOption;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.ItemClickAdapter;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.WaitingDialog;
import cn.veldavo.cx_waterplatform.view.flowlayout.FlowTagLayout;
import cn.veldavo.cx_waterplatform.view.flowlayout.OnTagSelectListener;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.czt.mp3recorder.MP3Recorder;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 值守记录
 */
public class OnDutyRecordFM extends SwipeBackFragment implements RadioGroup.OnCheckedChangeListener, OnTagSelectListener {
    /**
     * init also requests permissions with code 1, so results from both paths look the same to
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_RECORDER = 1;
    /**
     * Request code for the picture picker; onActivityResult matches it and reads the picked list
     * from the returned intent.
     */
    private static final int SELECT_PICTURE = 2;
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.cfm_rg)
    RadioGroup cfmRg;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.paiZhao)
    ImageView paiZhao;
    @Bind(R.id.luYin)
    ImageView luYin;
    @Bind(R.id.tuPian)
    ImageView tuPian;
    @Bind(R.id.shiPin)
    ImageView shiPin;
    @Bind(R.id.bottomLayout)
    FrameLayout bottomLayout;
    /**
     * Stays null until the first requestData response creates it; later responses refill its list
     * in place.
     */
    OnDutyRecordAdapter adapter;

    @Bind(R.id.all_btn)
    RadioButton allBtn;
    @Bind(R.id.rb_swjl)
    RadioButton rbSwjl;
    @Bind(R.id.rb_jsjl)
    RadioButton rbJsjl;
    @Bind(R.id.rb_xcjl)
    RadioButton rbXcjl;
    @Bind(R.id.gridType)
    FlowTagLayout gridType;
    @Bind(R.id.start_time)
    TextView startTime;
    @Bind(R.id.time_text)
    TextView timeText;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.cancel_drawer)
    TextView cancelDrawer;
    @Bind(R.id.submit_drawer)
    TextView submitDrawer;
    @Bind(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    /**
     * Person filter sent as userid in requestData: empty means every user, the user's own id means
     * only their records.
     */
    private String lookUser = "";
    JDTagAdapter<ProjectStageBean.Stage> gridTypeAdatper;
    /**
     * Filled asynchronously by the level request in init; every send dialog opens only once it is
     * non-null, so taps before it arrives do nothing.
     */
    ImportantLevelBean importantLevelBean;
    /**
     * Current user's id from the stored user object; sent with uploads and compared with a
     * record's owner before a delete.
     */
    String userId;

    private MP3Recorder mp3Recorder;
    private String luYinFileName;
    /**
     * These three keys only pick a file extension in getFilePath; the ftype numbers sent to the
     * server are chosen separately by each send dialog.
     */
    int VOICE = 88;
    int VIDEO = 99;
    int PICTURE = 77;
    /**
     * Request code for the camera intent started by startCanmer.
     */
    private final int CANMER_PIC = 166;
    /**
     * Set by startCanmer or by the picture picker, then uploaded when the image dialog confirms.
     */
    private String pictureFilePath;
    SendImageDialog imageDialog;
    /**
     * Each message re-runs updataImage, which posts another delayed message until the photo file
     * has content, giving a 100 ms poll loop.
     */
    Handler imgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updataImage();
        }
    };
    /**
     * Same polling pattern for the recorded video, at 200 ms intervals.
     */
    Handler videoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updataVideo();
        }
    };
    /**
     * Waiting dialog shown while a camera photo is saved; the update methods dismiss it once the
     * file is ready.
     */
    WaitingDialog dialog;
    SendVideoDialog videoDialog;
    String videoPath;
    SendVoiceDialog voiceDialog;
    /**
     * startDate and endDate bound the query range sent as tm1 and tm2.
     */
    Date startDate;
    Date endDate;
    /**
     * A single picker serves both the start and the end time; each opening rebinds its listener.
     */
    TimePickerView timePickerView;
    /**
     * Set only by onCheckedChanged and reused by every reload after an upload or a drawer submit.
     */
    private String dataType = "";//0是值守记录，1.是检查记录，2.是上水位记录 ，“”所有记录

    /**
     * address, latitude and longitude are filled by the location callback; they stay null until
     * the first fix and are sent with each upload as they are.
     */
    private String address; //地址
    private String latitude; //纬度
    private String longitude; //经度
    private LocationOption locationOption;   //定位相关
    String startTimeStr; //开始时间
    String endTimeStr;  //结束时间
    String title;
    /**
     * The same list instance is shared with the adapter, so the code changes it with clear, addAll
     * and remove instead of replacing it.
     */
    private List<DutyRecordBean.RowsBean> recordBean;

    /**
     * Times are expected as "yyyy-MM-dd HH:mm:ss"; if either is empty or cannot be parsed, init
     * uses today's range instead.
     */
    public static OnDutyRecordFM newInstance(String title, String staTime, String endTime) {
        Bundle args = new Bundle();
        OnDutyRecordFM fragment = new OnDutyRecordFM();
        args.putString("TITLE", title);
        args.putString("start_time", staTime);
        args.putString("end_time", endTime);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the arguments before onCreateView runs init. Without arguments, title and both time
     * strings stay null, and init then uses today's range.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("TITLE");
            startTimeStr = bundle.getString("start_time");
            endTimeStr = bundle.getString("end_time");
        }
    }


    /**
     * ButterKnife.bind has to come before init because init uses the bound views right away. The
     * event-bus registration matches the unregister in onDestroyView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_on_duty_record, container, false);
        ButterKnife.bind(this, view);
        init();
        EventBus.getDefault().register(this);
        return view;
    }


    public void init() {
        titleBar.setTitle(title);
        cfmRg.setOnCheckedChangeListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The same pattern is used when formatting the range in requestData, so parsed and sent
        // times share one format.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // If either bound is missing, the range becomes the whole current local day.
        if (TextUtils.isEmpty(startTimeStr) || TextUtils.isEmpty(endTimeStr)) {
            Date date = new Date();
            // Subtracting the time since local midnight gives local midnight. With an offset of +8
            // h at 10:00 local, (now + 28,800,000) % 86,400,000 = 36,000,000 ms, and now minus
            // that is 00:00 local.
            Long startLong = date.getTime() - (date.getTime() + TimeZone.getDefault().getOffset(date.getTime())) % (24 * 60 * 60 * 1000);
            // One day minus one second after midnight, so the range ends at 23:59:59 local.
            Long endLong = startLong + (24 * 60 * 60 * 1000) - 1000;
            startDate = new Date(startLong);
            endDate = new Date(endLong);
        } else {
            try {
                startDate = format.parse(startTimeStr);
                endDate = format.parse(endTimeStr);
                // The text views are only updated on this path; the default range leaves them as
                // the layout shows them.
                startTime.setText(startTimeStr);
                endTime.setText(endTimeStr);
            } catch (ParseException e) {
                Date date = new Date();
                Long startLong = date.getTime() - (date.getTime() + TimeZone.getDefault().getOffset(date.getTime())) % (24 * 60 * 60 * 1000);
                Long endLong = startLong + (24 * 60 * 60 * 1000) - 1000;
                startDate = new Date(startLong);
                endDate = new Date(endLong);
            }

        }
        // Requires a stored user object: the lookup result is used with no null check.
        userId = SharedPreferencesUtils.getObject("USER", UserBean.class).getUserid();
        // The first load has type "" and lookUser "", so it asks for all record types from all
        // users in the range.
        requestData("");
        // Asks for every media and location permission up front; the result is only logged, or it
        // opens a dialog that leads to the settings screen.
        requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        // The levels arrive asynchronously and are only stored here; the send dialogs read them
        // later.
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/zsxc/getLevel.do")
                .execute(new DialogCallback<ImportantLevelBean>(getContext(), ImportantLevelBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ImportantLevelBean importantLevelBean, Request request, @Nullable Response response) {
                        OnDutyRecordFM.this.importantLevelBean = importantLevelBean;
                    }

                });

        // The listener stops updates after its first fix, so each startLocation call in clicks
        // gets exactly one fresh position.
        locationOption = new LocationOption(getContext(), new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                latitude = String.valueOf(bdLocation.getLatitude());
                longitude = String.valueOf(bdLocation.getLongitude());
                address = bdLocation.getAddrStr();
                locationOption.stopLocation();
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
            }
        });

        // The search icon toggles the right-hand filter drawer.
        titleBar.addAction(new TitleBar.ImageAction(R.mipmap.icon_search) {
            @Override
            public void performAction(View view) {
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }

            }
        });
        // Runs after userId has been read, because the "mine" tag takes its id from it.
        initFlowView();
    }


    /**
     * Builds two filter tags: "all" carries an empty id and "mine" carries userId. Choosing one
     * only sets lookUser; the list reloads when the drawer is submitted.
     */
    public void initFlowView() {
        ProjectStageBean.Stage me = new ProjectStageBean.Stage();
        lookUser = "";
        me.setId(userId);
        me.setJdnm("查看我的");
        ProjectStageBean.Stage other = new ProjectStageBean.Stage();
        other.setId("");
        other.setJdnm("查看所有");
        List<ProjectStageBean.Stage> stages = new ArrayList<>();
        stages.add(other);
        stages.add(me);
        //单选模式
        gridType.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        // The adapter is attached and the listener set before setDatas, so the layout already has
        // both when the tags are filled in.
        gridTypeAdatper = new JDTagAdapter<ProjectStageBean.Stage>(getActivity());
        gridType.setAdapter(gridTypeAdatper);
        gridType.setOnTagSelectListener(this);
        gridTypeAdatper.setDatas(stages);
    }

    /**
     * If the audio or the storage permission is missing, it requests that permission and returns
     * without recording, so the user has to start again. Otherwise it stops any playing voice,
     * makes a new .mp3 path and starts the recorder.
     */
    public void startLuYin() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(new String[]{Manifest.permission.RECORD_AUDIO}, MY_PERMISSIONS_REQUEST_RECORDER);
        } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_RECORDER);
        } else {
            adapter.stopVoice();
            luYinFileName = getFilePath(VOICE);
            // A null path means external storage is not mounted; the recorder is cleared so
            // stopLuYin does nothing.
            if (luYinFileName == null) {
                mp3Recorder = null;
                Toast.makeText(getContext(), "存储卡不可用", Toast.LENGTH_SHORT).show();
                return;
            }
            mp3Recorder = new MP3Recorder(new File(luYinFileName));
            try {
                mp3Recorder.start();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed start clears both the recorder and the path, so a later stop or send
                // finds nothing to use.
                mp3Recorder = null;
                luYinFileName = null;
            }
        }
    }

    /**
     * The time value comes from the voice dialog's onStop. Below 2 it only warns the user;
     * otherwise it hands the recorded file to the dialog for sending.
     */
    public void stopLuYin(int time) {
        if (mp3Recorder != null) {
            mp3Recorder.stop();
            if (time < 2) {
                Toast.makeText(getContext(), "录音时间太短请重新录制", Toast.LENGTH_SHORT).show();
            } else {
                voiceDialog.setUrl(luYinFileName);
            }

        }
    }

    /**
     * Returns a new random file path in a fixed folder on external storage, making the folder and
     * an empty file first. For VOICE the result looks like "<storage>/<folder>/123456.mp3". It
     * returns null when storage is not mounted or the type is none of the three keys. A failed
     * createNewFile is only logged, and the path is still returned.
     */
    public String getFilePath(int type) {
        String filePath = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            String files = Environment.getExternalStorageDirectory().getAbsolutePath() + "/shengtang";
            File file = new File(files);

            if (!file.exists()) {
                file.mkdirs();
            }

            if (type == VIDEO) {
                filePath = files + "/" + getNumber() + ".mp4";
            } else if (type == VOICE) {
                filePath = files + "/" + getNumber() + ".mp3";
            } else if (type == PICTURE) {
                filePath = files + "/" + getNumber() + ".jpg";
            }

        }

        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                Log.e("TAT", "filname = " + luYinFileName);
                e.printStackTrace();
            }
        }
        return filePath;
    }

    /**
     * Gives a decimal number from 0 to Integer.MAX_VALUE - 1. If that name already exists,
     * getFilePath skips createNewFile and uses the existing file.
     */
    public String getNumber() {
        Random random = new Random();
        return random.nextInt(Integer.MAX_VALUE) + "";
    }

    /**
     * Once the photo file exists with content, it is compressed and the path goes to the image
     * dialog whatever compression returns. Until then it re-posts itself every 100 ms, with no
     * limit, until onDestroyView clears the handler.
     */
    public void updataImage() {
        File file = new File(pictureFilePath);
        if (file.exists() && file.length() > 0) {
            boolean result = CompressImageUtils.compressImage(pictureFilePath);
            if (result) {
                imageDialog.setUrl(pictureFilePath);
            } else {
                imageDialog.setUrl(pictureFilePath);
            }
            if (dialog != null)
                dialog.dismiss();
        } else {
            imgHandler.sendEmptyMessageDelayed(0, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera may finish writing the file after it returns, so a waiting dialog is shown
        // and the file is polled instead of being read at once.
        if (requestCode == CANMER_PIC && resultCode == Activity.RESULT_OK) {
            dialog = new WaitingDialog(getContext());
            dialog.showInfo("图片保存中");
            imgHandler.sendEmptyMessageDelayed(0, 100);
        } else if (requestCode == SELECT_PICTURE && data != null) {
            List<SelectImageBean> list = (List<SelectImageBean>) data.getSerializableExtra("picture_result");
            if (list != null && list.size() > 0) {
                pictureFilePath = list.get(0).getUri();
                imageDialog.setUrl(pictureFilePath);
            }
        }
    }

    /**
     * Receives every String posted on the default event bus while the view exists, treats it as
     * the recorded video's path and starts polling for that file.
     */
    @Subscribe
    public void receverVideoPath(String videoPath) {
        this.videoPath = videoPath;
        updataVideo();
    }

    /**
     * Same check as updataImage, but with no compression and polling every 200 ms until the file
     * has content.
     */
    public void updataVideo() {
        File file = new File(videoPath);
        if (file.exists() && file.length() > 0) {
            videoDialog.setUrl(videoPath);
            if (dialog != null)
                dialog.dismiss();
        } else {
            videoHandler.sendEmptyMessageDelayed(0, 200);
        }
    }

    /**
     * Records a 360x480 clip of 1.5 to 6 seconds at up to 20 frames per second and 600,000 bit/s.
     * The recorder is given VideoOkActivity's class name as the screen to open when recording
     * ends.
     */
    public void startShipin() {
        MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                .fullScreen(false)
                .smallVideoWidth(360)
                .smallVideoHeight(480)
                .recordTimeMax(6 * 1000)
                .recordTimeMin(1500)
                .maxFrameRate(20)
                .videoBitrate(600000)
                .captureThumbnailsTime(1)
                .build();
        MediaRecorderActivity.goSmallVideoRecorder(getActivity(), VideoOkActivity.class.getName(), config);
    }

    /**
     * On Wi-Fi it starts recording at once. On mobile data it shows a confirm dialog, and only the
     * right button starts recording. With no active network it returns false and nothing is
     * recorded.
     */
    public boolean isWifiOr4G() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkINfo = cm.getActiveNetworkInfo();
        if (networkINfo != null && networkINfo.getType() == ConnectivityManager.TYPE_WIFI) {
            startShipin();
            return true;
        } else if (networkINfo != null && networkINfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            CustomDialog dialog = new CustomDialog(getActivity());
            dialog.setOnButtonClickListener(new CustomDialog.OnButtonClickListener() {
                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    startShipin();
                }
            });
            dialog.show();
            return true;
        }
        return false;
    }

    public void startCanmer() {
        pictureFilePath = getFilePath(PICTURE);
        if (pictureFilePath == null) {
            Toast.makeText(getContext(), "存储卡不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = Uri.fromFile(new File(pictureFilePath));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, pictureFilePath);
            uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(getImageByCamera, CANMER_PIC);
    }


    /**
     * Sends the file as a multipart post with the chosen level, the current time, the user and the
     * last location. The callers pass ftype 1 for image, 2 for video and 3 for voice. On success
     * it reloads the list with the active type filter. A null path only shows a toast and nothing
     * is sent.
     */
    public void updataFile(String url, int type, String level) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        if (url != null) {
            File file = new File(url);
            Log.e("TAT", file.getAbsolutePath());
            OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/zsxc/zbjsFileSave.do")
                    .tag(this)
                    .params("file", file)
                    .params("tm", format.format(new Date()))
                    .params("level", level)
                    .params("ftype", String.valueOf(type))
                    .params("userid", userId)
                    .params("address", address)
                    .params("latitude", latitude)
                    .params("longitude", longitude)
                    .execute(new DialogCallback<BaseBean>((Context) getActivity(), (Type) DetailMessageBean.class, "正在上传") {
                        @Override
                        public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, @Nullable Response response) {
                            requestData(dataType);
                            Toast.makeText(getContext(), "上传成功", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            Toast.makeText(_mActivity, "系统异常,请重新选择文件", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same endpoint as updataFile, but with the text sent as content and ftype 0 instead of a
     * file.
     */
    public void updataText(String level, String content) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/zsxc/zbjsFileSave.do")
                .tag(this)
                .params("content", content)
                .params("tm", format.format(new Date()))
                .params("level", level)
                .params("ftype", 0 + "")
                .params("userid", userId)
                .params("address", address)
                .params("latitude", latitude)
                .params("longitude", longitude)
                .execute(new DialogCallback<BaseBean>((Context) getActivity(), (Type) DetailMessageBean.class, "正在上传") {
                    @Override
                    public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, @Nullable Response response) {
                        requestData(dataType);
                        Toast.makeText(getContext(), "上传成功", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Reads dwid from the stored user on every call and sends the type, the person filter and the
     * formatted range. tag(this) groups these requests under the fragment.
     */
    public void requestData(String type) {
        String dwid = SharedPreferencesUtils.getObject("USER", UserBean.class).getDwid();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        String sTime = format.format(startDate);
        String eTime = format.format(endDate);
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/zsxc/getAllInfo.do")
                .tag(this)
                .params("dwid", dwid)
                .params("type", type)  //0是值守记录，1.是检查记录，2.是上水位记录
                .params("userid", lookUser)
                .params("tm1", sTime)
                .params("tm2", eTime)
                .execute(new DialogCallback<DutyRecordBean>(getContext(), DutyRecordBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, DutyRecordBean bean, Request request, @Nullable Response response) {
                        // The first response creates the adapter around the bean's own list. Later
                        // responses clear and refill that same list, so the adapter's reference
                        // stays valid.
                        if (adapter == null) {
                            recordBean = bean.getRows();
                            adapter = new OnDutyRecordAdapter(getContext(), recordBean);
                            adapter.setOnItemLongClickListener(new ItemClickAdapter.OnItemLongClickListener() {
                                @Override
                                public void onItemLongClick(View view, int position) {
                                       // A long press on a row goes through the owner and type
                                       // checks in deleteMessage before any request is made.
                                       deleteMessage(position);
                                }
                            });
                            recyclerView.setAdapter(adapter);
                        } else {
                            recordBean.clear();
                            recordBean.addAll(bean.getRows());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 删除值日记录提示弹出框
     */
    private void deleteMessage(final int position) {
        // The position is used to index recordBean as it is now, so the list must not have been
        // refilled since the long press.
        if (userId.equals(recordBean.get(position).getUserid())){  //只能删除自己发送的信息
            if ("2".equals(recordBean.get(position).getType())){   //上报信息不能删除
                Toast.makeText(_mActivity,"上报水位记录不能删除",Toast.LENGTH_SHORT).show();
            }else {
                // The dialog is shown before its texts and listener are set; only the right button
                // leads to the delete request.
                final CustomDialog dialog = new CustomDialog(getContext());
                dialog.show();
                dialog.setContentText("确认删除此条信息吗?");
                dialog.setLeftButtonText("取消");
                dialog.setRightButtonText("确定");
                dialog.setOnButtonClickListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void leftButtonClick() {

                    }

                    @Override
                    public void rightButtonClick() {
                        requestDeleteMessage(position);
                    }
                });
            }
        }else {
            Toast.makeText(_mActivity,"只能删除自己发送的信息",Toast.LENGTH_SHORT).show();
        }

    }



    /**
     * 删除值守信息
     * @param position  条目位置
     */
    private void requestDeleteMessage(final int position) {
       // The endpoint is chosen from the record type: "0" and "1" each have their own; "2" never
       // gets here because deleteMessage stops it.
       String urls = "";
        if ("0".equals(recordBean.get(position).getType())){   //删除值守记录
            urls = "http://203.0.113.10:9016/csxswms/api/zsxc/deleteZsxcFileByid.do";
        }else if ("1".equals(recordBean.get(position).getType())){  //删除检查记录
            urls = "http://203.0.113.10:9016/csxswms/api/zsxc/deleteJsjlFileByid.do";
        }
        OkHttpUtils.post(urls)
                .params("xcid",recordBean.get(position).getId())
                .params("ftype",recordBean.get(position).getFtype())
                .execute(new DialogCallback<BaseBean>(getActivity(),BaseBean.class,"正在删除") {
                    @Override
                    public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, @Nullable Response response) {
                        // On success the row is removed locally by position; no reload is made.
                        recordBean.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Maps each radio button to a type filter: all gives "", rb_swjl "2", rb_jsjl "1", rb_xcjl
     * "0". The posting bar is visible only for all and "1". Every change reloads the list.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.all_btn:
                dataType = "";
                bottomLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_swjl:
                dataType = "2";
                bottomLayout.setVisibility(View.GONE);
                break;
            case R.id.rb_jsjl:
                dataType = "1";
                bottomLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_xcjl:
                dataType = "0";
                bottomLayout.setVisibility(View.GONE);
                break;
        }
        requestData(dataType);
    }

    /**
     * Every click, including the drawer and time buttons, starts a location request first, so a
     * fresh position can arrive before anything is sent.
     */
    @OnClick({R.id.paiZhao, R.id.luYin, R.id.tuPian, R.id.shiPin, R.id.cancel_drawer, R.id.end_time, R.id.start_time, R.id.submit_drawer})
    public void clicks(View view) {
        locationOption.startLocation();
        switch (view.getId()) {
            case R.id.submit_drawer:
                requestData(dataType);
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.cancel_drawer:
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.start_time:
                // The picker is made once and shared. Each opening sets its time and replaces its
                // listener, so the chosen time goes to the end that was clicked.
                if (timePickerView == null) {
                    timePickerView = new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY_HOUR);
                }
                timePickerView.show();
                timePickerView.setTime(startDate);
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        startDate = date;
                    }

                    @Override
                    public void onTimeSelect(String time) {
                        startTime.setText(time);
                    }
                });
                break;
            case R.id.end_time:
                if (timePickerView == null) {
                    timePickerView = new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY_HOUR);
                }
                timePickerView.show();
                timePickerView.setTime(endDate);
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        endDate = date;
                    }

                    @Override
                    public void onTimeSelect(String time) {
                        endTime.setText(time);
                    }
                });
                break;
            // paiZhao opens the text dialog, luYin the voice dialog, tuPian the image dialog and
            // shiPin the video dialog.
            case R.id.paiZhao:
                sendTextMessage();
                break;
            case R.id.luYin:
                sendVoiceMessage();
                break;
            case R.id.tuPian:
                sendImageMessage();
                break;
            case R.id.shiPin:
                sendVideoMessage();
                break;
        }
    }

    /**
     * A new dialog is made each time and stored in the field that updataImage and onActivityResult
     * fill. Confirming uploads pictureFilePath as ftype 1.
     */
    public void sendImageMessage() {

        if (importantLevelBean != null) {
            imageDialog = new SendImageDialog(getContext());
            imageDialog.show();
            imageDialog.setImportantBean(importantLevelBean);
            imageDialog.setListener(new SendImageDialog.SureBtnClickListener() {
                @Override
                public void click(String level, String content) {
                    updataFile(pictureFilePath, 1, level);
                }

                @Override
                public void cameraClick() {
                    startCanmer();
                }

                @Override
                public void selectPictureClick() {
                    Intent intent = new Intent(getActivity(), SelectPictrueActivity.class);
                    intent.putExtra("picture_select_num",1);
                    startActivityForResult(intent,SELECT_PICTURE);
                }
            });
        }
    }

    /**
     * The video path arrives later through the event bus; confirming uploads videoPath as ftype 2.
     */
    public void sendVideoMessage() {
        if (importantLevelBean != null) {
            videoDialog = new SendVideoDialog(getContext());
            videoDialog.show();
            videoDialog.setImportantBean(importantLevelBean);
            videoDialog.setListener(new SendVideoDialog.SureBtnClickListener() {
                @Override
                public void click(String level, String content) {
                    updataFile(videoPath, 2, level);
                }

                @Override
                public void startVideo() {
                    isWifiOr4G();
                }
            });
        }
    }

    /**
     * The dialog drives recording through onStart and onStop; confirming uploads luYinFileName as
     * ftype 3.
     */
    public void sendVoiceMessage() {

        if (importantLevelBean != null) {
            voiceDialog = new SendVoiceDialog(getContext());
            voiceDialog.show();
            voiceDialog.setImportantBean(importantLevelBean);
            voiceDialog.setListener(new SendVoiceDialog.SureBtnClickListener() {
                @Override
                public void click(String level, String content) {
                    updataFile(luYinFileName, 3, level);
                }

                @Override
                public void onStart() {
                    startLuYin();
                }

                @Override
                public void onStop(int time) {
                    stopLuYin(time);
                }
            });
        }
    }

    /**
     * This dialog is local, since no later callback needs it. Empty text shows a toast and nothing
     * is uploaded.
     */
    public void sendTextMessage() {
        if (importantLevelBean != null) {
            SendMessageDialog dialog = new SendMessageDialog(getContext());
            dialog.show();
            dialog.setImportantBean(importantLevelBean);
            dialog.setListener(new SendMessageDialog.SureBtnClickListener() {
                @Override
                public void click(String level, String content) {
                    if (content.length() > 0) {
                        updataText(level, content);
                    } else {
                        Toast.makeText(getContext(), "请先编写文本记录", Toast.LENGTH_LONG).show();
                    }

                }
            });
        }
    }


    /**
     * Removing all pending handler messages ends the polling loops, so they no longer touch
     * dialogs after the view is gone. The location updates are stopped as well.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        videoHandler.removeCallbacksAndMessages(null);
        imgHandler.removeCallbacksAndMessages(null);
        locationOption.stopLocation();

    }


    /**
     * Sets the person filter from the tag's id: empty for all and userId for mine. It only takes
     * effect on the next requestData.
     */
    @Override
    public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {

        if (parent.getId() == R.id.gridType) {
            lookUser = gridTypeAdatper.getItem(position).getId();
        }
    }



   /*-----------------------动态权限相关-----------------------*/

    private int REQUEST_CODE_PERMISSION = 0x00099;
    private final String TAG = "Permissions";

    /**
     * 请求动态权限
     *
     * @param permission 需要申请的权限
     * @param code       请求码
     */
    public void requestPermission(@NonNull String[] permission, int code) {
        // Only the most recent code is kept, so onRequestPermissionsResult handles results for
        // that code alone.
        REQUEST_CODE_PERMISSION = code;
        if (checkPermissions(permission)) {
            //permissions granted.
            permissionSuccess(REQUEST_CODE_PERMISSION);
        } else {
            // Only the permissions not yet granted, or flagged for a rationale, are requested.
            List<String> needPermissions = getDeniedPermissions(permission);
            requestPermissions(needPermissions.toArray(new String[needPermissions.size()]), REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    @TargetApi(Build.VERSION_CODES.M)
    private List<String> getDeniedPermissions(@NonNull String[] permissions) {
        // Only reached when checkPermissions returns false, which never happens below Android M,
        // so these M-level calls are safe to make here.
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED ||
                    shouldShowRequestPermissionRationale(permission)) {
                needRequestPermissionList.add(permission);
            }
        }
        return needRequestPermissionList;
    }

    /**
     * 检测是否所有的权限都已经授权
     */
    private boolean checkPermissions(@NonNull String[] permissions) {
        // Below Android M, permissions are granted at install time, so the check passes at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for any code other than the stored one are ignored.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (verifyPermissions(grantResults)) {
                permissionSuccess(REQUEST_CODE_PERMISSION);
            } else {
                permissionFail(REQUEST_CODE_PERMISSION);
                // Any single denial fails the whole request and opens a dialog that offers the
                // settings screen.
                showTipsDialog();
            }
        }
    }

    /**
     * 确认所有的权限是否都已授权
     */
    private boolean verifyPermissions(int[] grantResults) {

        // An empty result array counts as all granted, because the loop finds no denial.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 显示提示对话框
     */
    private void showTipsDialog() {
        // The negative button only closes the dialog; the positive one opens this app's settings
        // page.
        new AlertDialog.Builder(getActivity())
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                }).show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        // The package: uri opens the details page of this app, not the general settings list.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }

    /**
     * 获取权限成功
     */
    public void permissionSuccess(int code) {
        // Success is only printed; no feature waits for this callback.
        System.out.println("获取权限成功=" + code);
    }

    /**
     * 权限获取失败
     */
    public void permissionFail(int code) {
        // Failure is only printed; the user-facing part is the tips dialog shown after it.
        System.out.println("获取权限失败=" + code);
    }


}
