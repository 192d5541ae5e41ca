/*
 * Lets a patrolling user send text, picture, voice or video records to a server, each tagged with
 * an urgency level, the address and the coordinates, and lists today's records with long-press
 * delete. init loads the urgency levels, and none of the four send dialogs opens until they
 * arrive. Each dialog starts a capture: the camera or a picker, an MP3 recorder, or a video
 * recorder activity. The resulting path is kept in a field and pushed into the dialog. Confirming
 * calls updataFile or updataText, whose success reloads the list through requestData. Handlers
 * poll until files are non-empty, and EventBus delivers the video path between onCreateView and
 * onDestroyView.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.map.child;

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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.DetailMessageBean;
import cn.veldavo.cx_waterplatform.bean.ImportantLevelBean;
import cn.veldavo.cx_waterplatform.bean.SelectImageBean;
import cn.veldavo.cx_waterplatform.bean.TraceDutyBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.ui.activity.VideoOkActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.CustomDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.SelectPictrueActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter.SendImageDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter.SendMessageDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter.SendVideoDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter.SendVoiceDialog;
import cn.veldavo.cx_waterplatform.utils.CompressImageUtils;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.ItemClickAdapter;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.WaitingDialog;

import com.czt.mp3recorder.MP3Recorder;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UploadTraceMessageFM extends SwipeBackFragment {
    /**
     * Set from the arguments, but requestData overwrites it with midnight of the current day
     * before every list load.
     */
    String traceStartTime;
    String address;
    /**
     * Filled in onCreate and sent as text with every upload.
     */
    Double latitude;
    Double longitude;
    String userId;
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Latest list response. Adapter positions index into its rows, so delete reads xcid, ftype and
     * userid from here.
     */
    TraceDutyBean traceBean;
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
     * Path that the picture dialog's confirm uploads. It is set by the camera flow or the picker.
     */
    String pictureFilePath;
    String videoPath;
    /**
     * Last accepted recording. It changes only when a recording lasts at least 2, so a rejected
     * short take leaves the previous file in place.
     */
    String luYinFileName;
    /**
     * File of the recording in progress. It gets a new random name on every start.
     */
    String recordingFileName;
    /**
     * Fixed before the camera is launched and copied to pictureFilePath on a successful result.
     */
    String cameraFilePath;
    MP3Recorder mp3Recorder;
    /**
     * Codes that pick the file extension in getFilePath. They are separate from the ftype values
     * sent to the server: 0 text, 1 picture, 2 video, 3 voice.
     */
    int VOICE = 88;
    int VIDEO = 99;
    int PICTURE = 77;
    private static final int MY_PERMISSIONS_REQUEST_RECORDER = 1;
    OnTraceMessageAdapter adapter;
    /**
     * Request codes that onActivityResult uses to tell the camera result from the picker result.
     */
    private final int CANMER_PIC = 166;
    private static final int SELECT_PICTURE = 2;

    /**
     * Kept as fields because asynchronous results (camera, picker, recorder, EventBus) push paths
     * into the most recently opened dialog through setUrl.
     */
    SendImageDialog imageDialog;
    SendVideoDialog videoDialog;
    SendVoiceDialog voiceDialog;
    /**
     * Stays null until the level request answers. Until then, all four send methods do nothing.
     */
    ImportantLevelBean importantLevelBean;

    /**
     * Waiting dialog shown while the camera file is being polled. updataImage or updataVideo
     * dismisses it.
     */
    WaitingDialog dialog;

    /**
     * The "LONGTITUDE" key must match the spelling used in onCreate. Passing a null latitude or
     * longitude throws NullPointerException when putDouble unboxes it.
     */
    public static UploadTraceMessageFM newInstance(String startTime, String address, Double latitude, Double longitude) {
        Bundle args = new Bundle();
        UploadTraceMessageFM fragment = new UploadTraceMessageFM();
        args.putString("trace_start_time", startTime);
        args.putString("address", address);
        args.putDouble("LATITUDE", latitude);
        args.putDouble("LONGTITUDE", longitude);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the fields stay null, so uploads send the text "null" for address and
        // coordinates.
        if (args != null) {
            traceStartTime = args.getString("trace_start_time");
            address = args.getString("address");
            latitude = args.getDouble("LATITUDE");
            longitude = args.getDouble("LONGTITUDE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_upload_trace_msg, container, false);
        // Binding must come before init, because init uses titleBar and recyclerView. Registering
        // with EventBus here is what lets receverVideoPath receive paths.
        ButterKnife.bind(this, view);
        init();
        EventBus.getDefault().register(this);
        return view;
    }

    public void init() {
        titleBar.setTitle("巡查记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Needs a stored "USER" object. userId is sent with every list, upload and delete request,
        // and deleteMessage compares against it.
        userId = SharedPreferencesUtils.getObject("USER", UserBean.class).getUserid();
        requestData();
        //申请相机、定位、录音、存储权限
        requestPermission(new String[]{Manifest.permission.CAMERA
                , Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.RECORD_AUDIO
                , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        //获取消息紧急状况
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/zsxc/getLevel.do")
                .execute(new DialogCallback<ImportantLevelBean>(getContext(), ImportantLevelBean.class, "加载中") {

                    @Override
                    public void onResponse(boolean isFromCache, ImportantLevelBean importantLevelBean, Request request, @Nullable Response response) {
                        UploadTraceMessageFM.this.importantLevelBean = importantLevelBean;
                    }
                });
    }

    /**
     * Checks audio first and storage second, and requests only the first one missing. The user
     * must press start again once it is granted. Any voice being played back in the list stops
     * before recording begins, which needs adapter, so a list load must have completed.
     */
    public void startLuYin() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        } else if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        } else {
                adapter.stopVoice();
                recordingFileName = getFilePath(VOICE);
                mp3Recorder = new MP3Recorder(new File(recordingFileName));
            try {
                mp3Recorder.start();
            } catch (IOException e) {
                e.printStackTrace();
                // Clearing the recorder makes the later stopLuYin call do nothing, so a failed
                // start never updates luYinFileName.
                mp3Recorder = null;
                Toast.makeText(getContext(), "录音启动失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * time comes from the voice dialog. For example, time 1 stops the recorder, shows the
     * too-short toast and keeps the old luYinFileName. Time 5 accepts recordingFileName and hands
     * it to the dialog.
     */
    public void stopLuYin(int time) {
        if (mp3Recorder != null) {
            mp3Recorder.stop();
            if (time < 2) {
                Toast.makeText(getContext(), "录音时间太短请重新录制", Toast.LENGTH_SHORT).show();
                return;
            }
            luYinFileName = recordingFileName;
            voiceDialog.setUrl(luYinFileName);

        }

    }

    /**
     * Builds a path under "shengtang" in external storage, named with a random number and given an
     * extension by type. For example, PICTURE gives ".../shengtang/<n>.jpg". The empty file is
     * created at once, which is why the polling methods wait for a length above zero rather than
     * just for the file to exist.
     */
    public String getFilePath(int type) {
        String filepath = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            String files = Environment.getExternalStorageDirectory().getAbsolutePath() + "/shengtang";
            File file = new File(files);
            // mkdirs creates any missing parent folders as well.
            if (!file.exists()) {
                file.mkdirs();
            }
            if (type == VIDEO) {

                filepath = files + "/" + getNumber() + ".mp4";

            } else if (type == VOICE) {
                filepath = files + "/" + getNumber() + ".mp3";

            } else if (type == PICTURE) {
                filepath = files + "/" + getNumber() + ".jpg";

            }
        }
        File createFile = new File(filepath);
        if (!createFile.exists()) {
            try {
                createFile.createNewFile();
            } catch (IOException e) {
                Log.e("TAT", "filname = " + luYinFileName);
                e.printStackTrace();
            }

        }
        return filepath;
    }

    /**
     * Returns a value from 0 to Integer.MAX_VALUE - 1 with no collision check. A repeated number
     * reuses the existing file, because createNewFile is skipped when the file exists.
     */
    public String getNumber() {
        Random random = new Random();
        return "" + random.nextInt(Integer.MAX_VALUE);
    }

    /**
     * Each message re-runs updataImage. This is the loop that waits for the camera to finish
     * writing.
     */
    Handler imgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updataImage();
        }
    };

    /**
     * Repeats every 100 ms until the camera file is non-empty, then compresses it and hands the
     * path to the dialog. There is no retry limit, so polling goes on until onDestroyView removes
     * the pending messages.
     */
    public void updataImage() {
        File file = new File(pictureFilePath);
        if (file.exists() && file.length() > 0) {
            if (CompressImageUtils.compressImage(pictureFilePath)) {
                imageDialog.setUrl(pictureFilePath);
            } else {
                imageDialog.setUrl(pictureFilePath);
            }
            if (dialog != null) dialog.dismiss();
        } else {
            imgHandler.sendEmptyMessageDelayed(0, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picture path is not taken from the result Intent. It was fixed in startCanmer before
        // the camera started and is taken over here.
        if (requestCode == CANMER_PIC && resultCode == Activity.RESULT_OK) {
            pictureFilePath = cameraFilePath;
            dialog = new WaitingDialog(getContext());
            dialog.showInfo("图片保存中");
            // The first check is delayed because the file was created empty in startCanmer.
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
     * Polling loop for updataVideo, on a 200 ms delay.
     */
    Handler videoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updataVideo();
        }
    };

    /**
     * Receives every String posted on the default EventBus and treats it as the recorded video
     * path. This is the only place videoPath is set.
     */
    @Subscribe
    public void receverVideoPath(String videoPath) {
        this.videoPath = videoPath;
        updataVideo();
    }

    /**
     * Same wait-until-non-empty pattern as updataImage. Nothing is shown to the user while it
     * retries.
     */
    public void updataVideo() {
        File file = new File(videoPath);
        if (file.exists() && file.length() > 0) {
            videoDialog.setUrl(videoPath);
            if (dialog != null) dialog.dismiss();
        } else {
            videoHandler.sendEmptyMessageDelayed(0, 200);
        }
    }

    /**
     * Opens the small-video recorder with VideoOkActivity's class name passed through. Nothing is
     * returned here.
     */
    public void startShipin() {
        MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                .fullScreen(false)
                .smallVideoWidth(360)
                .smallVideoHeight(480)
                .recordTimeMax(60 * 100)
                .recordTimeMin(15 * 100)
                .maxFrameRate(20)
                .videoBitrate(600000)
                .captureThumbnailsTime(1)
                .build();
        MediaRecorderActivity.goSmallVideoRecorder(getActivity(), VideoOkActivity.class.getName(), config);
    }

    /**
     * On Wi-Fi the recorder starts at once. On mobile data, a dialog's right button starts it.
     * With no network or another type, nothing starts and false is returned, which the startVideo
     * caller ignores.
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

    /**
     * Fixes cameraFilePath before the camera runs; onActivityResult takes it over as
     * pictureFilePath, which the upload relies on.
     */
    public void startCanmer() {
        cameraFilePath = getFilePath(PICTURE);
        Uri uri = Uri.fromFile(new File(cameraFilePath));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, cameraFilePath);
            uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(getImageByCamera, CANMER_PIC);
    }

    /**
     * type is the server's ftype (1 picture, 2 video, 3 voice). A null url shows a toast and sends
     * nothing, for example when confirm is pressed before anything is captured. On success the
     * whole list is reloaded.
     */
    public void updataFile(String url,int type,String level) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        File file = null;
        if (url != null) {
            file = new File(url);
        }else{
            Toast.makeText(_mActivity,"系统异常,请重新选择文件",Toast.LENGTH_SHORT).show();
            return;
        }
        // The record time is formatted in the device's local time zone at the moment of sending.
        Log.e("TAT", file.getAbsolutePath());
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/zsxc/zsxcFileSave.do")
                .tag(this)
                .params("file", file)
                .params("tm", format.format(new Date()))
                .params("level",level)
                .params("ftype", String.valueOf(type))
                .params("userid", userId)
                .params("address", address)
                .params("latitude",String.valueOf(latitude))
                .params("longitude",String.valueOf(longitude))
                .execute(new DialogCallback<BaseBean>(getActivity(), DetailMessageBean.class, "正在上传") {
                    @Override
                    public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, @Nullable Response response) {
                        requestData();
                        Toast.makeText(getContext(), "上传成功", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Uses the same endpoint as updataFile, with ftype "0" and the typed content in place of a
     * file.
     */
    public void updataText(String level,String content) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
       OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/zsxc/zsxcFileSave.do")
                .tag(this)
                .params("content", content)
                .params("tm", format.format(new Date()))
                .params("level",level)
                .params("ftype", "0")
                .params("userid", userId)
                .params("address",address)
            .params("latitude",String.valueOf(latitude))
            .params("longitude",String.valueOf(longitude))
                .execute(new DialogCallback<BaseBean>(getActivity(), DetailMessageBean.class, "正在上传") {
                    @Override
                    public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, @Nullable Response response) {
                        requestData();
                        Toast.makeText(getContext(), "上传成功", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Asks for the window from today 00:00:00 to tomorrow 00:00:00. Calendar.add rolls month and
     * year, so on the last day of a month the end falls on the 1st of the next month.
     */
    public void requestData() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        traceStartTime = dateFormat.format(calendar.getTime()) + " 00:00:00";
        calendar.add(Calendar.DATE, 1);
        String traceEndTime = dateFormat.format(calendar.getTime()) + " 00:00:00";
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/zsxc/getzsxcFile.do")
                .params("userid", userId)
                .params("begintime", traceStartTime)
                .params("endtime", traceEndTime)
                .execute(new DialogCallback<TraceDutyBean>(getContext(), TraceDutyBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, TraceDutyBean bean, Request request, @Nullable Response response) {
                        // The response can arrive after onDestroyView has unbound the views. A
                        // null recyclerView means the screen is gone.
                        if (recyclerView == null) return;
                        traceBean = bean;
                        // Each load builds a new adapter and replaces the old one. Long-press
                        // positions therefore refer to this traceBean's rows.
                        adapter = new OnTraceMessageAdapter(getContext(), traceBean);
                        adapter.setOnItemLongClickListener(new ItemClickAdapter.OnItemLongClickListener() {
                            @Override
                            public void onItemLongClick(View view, int position) {
                                deleteMessage(position);
                            }
                        });
                        recyclerView.setAdapter(adapter);
                    }
                });

    }

    /**
     * 删除信息
     */
    private void deleteMessage(final int position) {
        // Only rows whose userid equals the logged-in user can be deleted. Any other row just
        // shows a toast.
        if (!userId.equals(traceBean.getRows().get(position).getUserid())) {
            Toast.makeText(_mActivity, "只能删除自己发送的信息", Toast.LENGTH_SHORT).show();
            return;
        }

        CustomDialog dialog = new CustomDialog(getContext());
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

    /**
     * 删除网络请求
     *
     * @param position
     */
    private void requestDeleteMessage(final int position) {
        // xcid together with ftype identifies the record on the server. The position was captured
        // at long-press time.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/zsxc/deleteZsxcFileByid.do")
                .params("xcid", traceBean.getRows().get(position).getXcid())
                .params("ftype", traceBean.getRows().get(position).getFtype())
                .execute(new DialogCallback<BaseBean>(getActivity(), BaseBean.class, "正在删除") {
                    @Override
                    public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, @Nullable Response response) {
                        // On success the row is removed locally instead of reloading the list.
                        traceBean.getRows().remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    @OnClick({R.id.luYin, R.id.paiZhao, R.id.shiPin, R.id.tuPian})
    public void clicks(View view) {
        // paiZhao opens the text dialog. The camera is reached through the tuPian picture dialog's
        // camera button.
        switch (view.getId()) {
            case R.id.tuPian:
                sendImageMessage();
                break;
            case R.id.luYin:
                sendVoiceMessage();
                break;
            case R.id.shiPin:
                sendVideoMessage();
                break;
            case R.id.paiZhao:
                sendTextMessage();
                break;
        }
    }

    /**
     * Each call makes a new dialog and replaces the field, so later camera or picker results go to
     * the newest one. Confirm uploads whatever pictureFilePath holds at that moment.
     */
    public void sendImageMessage() {
        if (importantLevelBean != null) {
            imageDialog = new SendImageDialog(getContext());
            imageDialog.show();
            imageDialog.setImportantBean(importantLevelBean);
            imageDialog.setListener(new SendImageDialog.SureBtnClickListener() {
                @Override
                public void click(String level,String content) {
                    updataFile(pictureFilePath,1,level);
                }

                @Override
                public void cameraClick() {
                    startCanmer();
                }

                @Override
                public void selectPictureClick() {
                    Intent intent = new Intent(getActivity(), SelectPictrueActivity.class);
                    intent.putExtra("picture_select_num", 1);
                    startActivityForResult(intent, SELECT_PICTURE);
                }
            });
        }

    }

    /**
     * Confirm uploads videoPath as ftype 2. Recording goes through the network check in
     * isWifiOr4G.
     */
    public void sendVideoMessage() {
        if (importantLevelBean != null) {
            videoDialog = new SendVideoDialog(getContext());
            videoDialog.show();
            videoDialog.setImportantBean(importantLevelBean);
            videoDialog.setListener(new SendVideoDialog.SureBtnClickListener() {
                @Override
                public void click(String level, String content) {
                    updataFile(videoPath,2,level);
                }

                @Override
                public void startVideo() {
                    isWifiOr4G();
                }
            });
        }
    }

    /**
     * The dialog's start and stop drive the MP3 recorder. Confirm uploads luYinFileName as ftype
     * 3.
     */
    public void sendVoiceMessage() {
        if (importantLevelBean != null) {
            voiceDialog = new SendVoiceDialog(getContext());
            voiceDialog.show();
            voiceDialog.setImportantBean(importantLevelBean);
            voiceDialog.setListener(new SendVoiceDialog.SureBtnClickListener() {
                @Override
                public void click(String level, String content) {
                    updataFile(luYinFileName,3,level);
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
     * The text dialog is local, because no asynchronous result ever needs to reach it.
     */
    public void sendTextMessage() {
        if (importantLevelBean != null) {
            SendMessageDialog dialog = new SendMessageDialog(getContext());
            dialog.show();
            dialog.setImportantBean(importantLevelBean);
            dialog.setListener(new SendMessageDialog.SureBtnClickListener() {
                @Override
                public void click(String level, String content) {
                    updataText(level,content);
                }
            });

        }
    }



    /**
     * Saves the code for onRequestPermissionsResult to match, then either reports success at once
     * or asks only for the permissions in the denied list. Every caller here uses code 1.
     */
    public void requestPermission(String[] permissions, int code) {
        REQUEST_CODE_PERMISSION = code;
        if (checkPermissions(permissions)) {
            permissionSuccess(REQUEST_CODE_PERMISSION);
        } else {
            List<String> needPermissions = getDeniedPermissions(permissions);
            requestPermissions(needPermissions.toArray(new String[needPermissions.size()]), REQUEST_CODE_PERMISSION);
        }
    }

    private boolean checkPermissions(String[] needPermissions) {
        // Below API 23 permissions are granted at install time, so there is nothing to check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        for (String permission : needPermissions) {
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private int REQUEST_CODE_PERMISSION = 153;
    private final String TAG = "Permissions";

    /**
     * Also includes permissions the system would show a rationale for.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                    || shouldShowRequestPermissionRationale(permission)) {
                needRequestPermissionList.add(permission);
            }
        }
        return needRequestPermissionList;
    }

    /**
     * A result with a different code is ignored. Any single denial reports failure and offers the
     * settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (verifyPermissions(grantResults)) {
                permissionSuccess(REQUEST_CODE_PERMISSION);
            } else {
                permissionFail(REQUEST_CODE_PERMISSION);

                showTipsDialog();
            }
        }
    }

    /**
     * 显示提示对话框
     */
    private void showTipsDialog() {
        new android.support.v7.app.AlertDialog.Builder(getActivity())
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
        // The "package:" data URI opens this app's own details page, where permissions can be
        // granted by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }

    /**
     * Returns true for an empty array, so a result with no grant entries counts as success.
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only prints the code. Nothing here depends on a successful grant.
     */
    public void permissionSuccess(int REQUEST_CODE_PERMISSION) {
        System.out.println("获取权限成功=" + REQUEST_CODE_PERMISSION);
    }

    public void permissionFail(int REQUEST_CODE_PERMISSION) {
        System.out.println("获取权限失败=" + REQUEST_CODE_PERMISSION);
    }

    /**
     * Clearing pending messages stops the image and video polling loops from running after the
     * views are unbound. Unregistering stops further video paths from arriving.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        imgHandler.removeCallbacksAndMessages(null);
        videoHandler.removeCallbacksAndMessages(null);
    }
}
