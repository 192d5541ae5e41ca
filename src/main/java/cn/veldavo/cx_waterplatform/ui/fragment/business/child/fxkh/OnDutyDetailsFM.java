/*
 * Shows one duty-roster record and its message thread, and lets the people on duty add text,
 * photos, picked images, voice clips and videos to it. onCreate reads the record id and power flag
 * from the arguments. onCreateView binds views, loads the record from the server and registers for
 * EventBus events. Each capture path ends in updataFile or updataContext, which post to the server
 * and append the returned row to the messages list behind the adapter. Long presses go through
 * deleteDialog to copy or delete entries, and onDestroyView cancels tagged requests, unbinds views
 * and stops the recording timer.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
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
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.archerlee.okhttputils.request.PostRequest;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.DetailMessageBean;
import cn.veldavo.cx_waterplatform.bean.OnDutyDetailsBean;
import cn.veldavo.cx_waterplatform.bean.SelectImageBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.ui.activity.VideoOkActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.fragment.MessagePushFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.CustomDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.DeleteDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.SelectPictrueActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.adapter.DetailMessageAdapter;
import cn.veldavo.cx_waterplatform.utils.CompressImageUtils;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.WaitingDialog;

import com.czt.mp3recorder.MP3Recorder;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnClickListener so that one onClick handles the five bottom-bar buttons.
 */
public class OnDutyDetailsFM extends SwipeBackFragment implements View.OnClickListener {

    @Bind(R.id.titlebar)
    TitleBar titleBar;

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.updateBtn)
    View updateBtn;

    @Bind(R.id.contextEdit)
    EditText contextEdit;

    //录音
    @Bind(R.id.luYin)
    View luYin;
    //拍照
    @Bind(R.id.paiZhao)
    View paiZhao;
    //视频
    @Bind(R.id.shiPin)
    View shiPin;
    //选图片
    @Bind(R.id.tuPian)
    View tuPian;

    //录音时间
    @Bind(R.id.luYinTime)
    TextView luYinTime;
    //按住录音
    @Bind(R.id.luYinBtn)
    ImageView luYinBtn;

    //录音面板
    @Bind(R.id.luYinLayout)
    View luYinLayout;

    //底部上传栏
    @Bind(R.id.updateLayout)
    View updataLayout;

    @Bind(R.id.onDutyLeader)
    TextView onDutyLeader;

    @Bind(R.id.onDutyTime)
    TextView onDutyTime;

    @Bind(R.id.onDutyType)
    TextView onDutyType;

    @Bind(R.id.onDutyUser)
    TextView onDutyUser;

    @Bind(R.id.onDutyDate)
    TextView onDutyDate;

    /**
     * Path of the camera output file; it is set in startCanmer and read by updataImage once the
     * camera returns.
     */
    String pictureFilePath;

    /**
     * Filled from the stored USER object in initData and used as the uploader on every post.
     */
    String userId;

    /**
     * Shared request tag; onDestroyView cancels every request that carries it.
     */
    private final String tag = "OnDutyDetails";

    /**
     * Compared against the record's three mobile fields to decide who may post, copy or delete.
     */
    String userPhone = "";

    MediaRecorder mRecorder;
    MP3Recorder mp3Recorder;

    /**
     * Record id and power flag taken from the arguments; a power of "2" hides the upload bar.
     */
    String id, power;

    /**
     * Request code for the camera intent, matched in onActivityResult.
     */
    private final int CANMER_PIC = 166;
    /**
     * VOICE, VIDEO and PICTURE serve only as selectors passed to getFilePath to choose the file
     * extension.
     */
    int VOICE = 88;
    int VIDEO = 99;
    int PICTURE = 77;

    String videoPath;
    String luYinFileName;

    DetailMessageAdapter adapter;
    /**
     * Backing list of the adapter. It is null until the detail request succeeds, and every upload
     * or delete edits it in place before notifyDataSetChanged.
     */
    List<DetailMessageBean.DetailMessage> messages;

    /**
     * Stores both values in the argument bundle so they survive fragment recreation and can be
     * read back in onCreate.
     */
    public static OnDutyDetailsFM newInstance(String id, String power) {

        Bundle args = new Bundle();
        OnDutyDetailsFM fragment = new OnDutyDetailsFM();
        args.putString("ID", id);
        args.putString("power", power);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            id = args.getString("ID");
            power = args.getString("power");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_on_duty_details, container, false);
        // Views must be bound before initData, which uses them immediately.
        ButterKnife.bind(this, view);
        initData();
        //注册eventbus监听
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * 完成数据初始化
     */
    public void initData() {
        titleBar.setTitle("值班详情");
        titleBar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.white));
        // The send action reads onDutyDetails, which is set only after the detail request below
        // returns rows.
        titleBar.addAction(new TitleBar.TextAction("发送") {
            @Override
            public void performAction(View view) {
                start(MessagePushFM.newInstance(id, onDutyDetails.getDutydate() + "值班信息", " 值班信息",
                        ".值班领导:" + onDutyDetails.getLeader() + ",值班人:" + onDutyDetails.getWatcher1() + "/"
                                + onDutyDetails.getWatcher2(), "3"));
            }
        });

        //获取当前登录用户id和电话
        UserBean bean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        // Reads the USER object from shared preferences; its id tags uploads and its mobile number
        // gates editing.
        userId = bean.getUserid();
        this.userPhone = bean.getMobile();
        paiZhao.setOnClickListener(this);
        luYin.setOnClickListener(this);
        updateBtn.setOnClickListener(this);
        shiPin.setOnClickListener(this);
        tuPian.setOnClickListener(this);

        //获取详情
        PostRequest request = OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/fxkh/getzbpbxxByid.do").tag(tag)
                .params("id", id);
        request.execute(new DialogCallback<OnDutyDetailsBean>(getActivity(), OnDutyDetailsBean.class, "加载中") {
            @Override
            public void onResponse(boolean isFromCache, OnDutyDetailsBean onDutyDetailsBean, Request request, @Nullable Response response) {
                // Only the first row is used. With no rows the upload bar is hidden, so nothing
                // can be posted to a missing record.
                if (onDutyDetailsBean.getRows().size() > 0) {
                    onDutyDetails = onDutyDetailsBean.getRows().get(0);
                    messages = onDutyDetails.getContent();
                    if (messages.size() == 0) {
                        Toast.makeText(getContext(), "没有值班信息", Toast.LENGTH_SHORT).show();
                    }
                    onDutyLeader.setText(onDutyDetails.getLeader());
                    onDutyTime.setText(onDutyDetails.getZbks());
                    onDutyUser.setText(onDutyDetails.getWatcher1() + "/" + onDutyDetails.getWatcher2());
                    onDutyType.setText(onDutyDetails.getZbzt());
                    onDutyDate.setText(onDutyDetails.getDutydate().replace("-", "/"));
                    adapter = new DetailMessageAdapter(getActivity(), messages, userId);
                    // The adapter's own long-click path reads the row position from the clicked
                    // view's tag and shares deleteDialog with the list's item long click.
                    adapter.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            int position = (int) v.getTag();
                            deleteDialog(position);
                            return true;
                        }
                    });
                    listView.setAdapter(adapter);
                    //如果没有权限不显示底部更新按钮
                    if ("2".equals(power)
                            || !userPhone.equals(onDutyDetails.getMobile()) && !userPhone.equals(onDutyDetails.getMobile1()) && !userPhone.equals(onDutyDetails.getMobile2())) {
                        updataLayout.setVisibility(View.GONE);
                    }
                } else {
                    updataLayout.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "没有值班信息", Toast.LENGTH_SHORT).show();
                }
            }
        });
        contextEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Typing and the recording panel are exclusive: focusing the text box closes the
                // panel.
                if (hasFocus) {
                    luYinLayout.setVisibility(View.GONE);
                }
            }
        });
        //设置音频按住按钮显示背景及启动录音
        luYinBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Masking the action keeps the switch working when pointer-index bits are set.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        //开始录音
                        startLuYin();

                        luYinBtn.setImageResource(R.drawable.icon_luyin_pre);
                        // Each press creates a fresh Timer. Its task posts to handler so the
                        // seconds label updates on the main thread, with the first tick
                        // immediately and then one every second.
                        timer = new Timer();
                        second = 0;
                        task = new TimerTask() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(0);
                            }
                        };
                        timer.schedule(task, 0, 1000);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        //中止录音
                        stopLuYin();
                        luYinBtn.setImageResource(R.drawable.icon_luyin);
                        handler.sendEmptyMessage(0);
                        timer.cancel();
                        timer.purge();
                        // second is reset only after stopLuYin has used it for its two-second
                        // minimum check.
                        second = 0;
                        luYinTime.setText("00:00");
                        luYinLayout.setVisibility(View.GONE);
                        break;
                }
                return true;

            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                deleteDialog(position);
                return true;
            }
        });
    }

    /**
     * 删除或复制提示框
     *
     * @param position
     */
    public void deleteDialog(final int position) {
        // Entries uploaded by someone else are handled only when fjlb is "0" (text), which can
        // still be copied; other users' attachments are ignored.
        if (!userId.equals(messages.get(position).getUploaduser())) {
            if (!"0".equals(messages.get(position).getFjlb())) {
                return;
            }
        }
        // Beyond that, only a user whose phone matches one of the record's three mobile fields
        // gets the dialog.
        if (!userPhone.equals(onDutyDetails.getMobile()) && !userPhone.equals(onDutyDetails.getMobile1()) && !userPhone.equals(onDutyDetails.getMobile2())) {
            return;
        }
        final DeleteDialog dialog = new DeleteDialog(getActivity());
        dialog.setButtonClickListener(new DeleteDialog.OnButtonClickListener() {
            @Override
            public void oneViewClick() {
                //复制
                ClipboardManager myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                String text = messages.get(position).getContent();
                ClipData myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(getActivity(), "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void twoViewClick() {
                //删除信息
                deleteMessage(position);
            }
        });
        dialog.show();
        // Copy is offered only for text entries, so the first button is hidden for attachments.
        if (!"0".equals(messages.get(position).getFjlb())) {
            dialog.setOneViewVisibilty(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        contextEdit.clearFocus();
        switch (v.getId()) {
            case R.id.luYin:
                // Toggles the recording panel; opening it resets the elapsed-time label to 00:00.
                if (luYinLayout.getVisibility() == View.GONE) {
                    luYinLayout.setVisibility(View.VISIBLE);
                    luYinTime.setText("00:00");
                } else {
                    luYinLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.paiZhao:
                luYinLayout.setVisibility(View.GONE);
                startCanmer();
                break;
            case R.id.shiPin:
                //启动视频
                luYinLayout.setVisibility(View.GONE);
                // Recording starts only on Wi-Fi or after confirming on mobile data; with no
                // active network nothing happens.
                isWifiOr4G();
                break;
            case R.id.tuPian:
                luYinLayout.setVisibility(View.GONE);
                startActivityForResult(new Intent(getActivity(), SelectPictrueActivity.class), SELECT_PICTURE);
                break;
            case R.id.updateBtn:
                luYinLayout.setVisibility(View.GONE);
                // Empty text is not sent. The box is cleared right after the request is queued,
                // before the server answers.
                if (!TextUtils.isEmpty(contextEdit.getText())) {
                    updataContext(contextEdit.getText().toString());
                    contextEdit.setText("");
                }
                break;
        }
    }

    WaitingDialog dialog;
    /**
     * Calls back into updataImage, which reschedules itself until the camera has written the file.
     */
    Handler imgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updataImage();
        }
    };

    public void updataImage() {
        File file = new File(pictureFilePath);
        // getFilePath creates an empty file up front, so existence alone is not enough. The length
        // check waits for actual image bytes and retries every 100 ms.
        if (file.exists() && file.length() > 0) {
            // The upload goes ahead with the same path whether or not compression succeeds; only
            // the log differs.
            if (CompressImageUtils.compressImage(pictureFilePath)) {
                updataFile(pictureFilePath, 1);
            } else {
                Log.e("TAT", "compressImage  = false");
                updataFile(pictureFilePath, 1);
            }
            // Closes the waiting dialog opened in onActivityResult.
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            imgHandler.sendEmptyMessageDelayed(0, 100);
        }
    }

    Handler videoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updataVideo();
        }
    };

    public void updataVideo() {
        File file = new File(videoPath);
        // Uses the same polling as updataImage, but every 200 ms, until the video file exists with
        // content.
        if (file.exists() && file.length() > 0) {
            updataFile(videoPath, 3);
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            videoHandler.sendEmptyMessageDelayed(0, 200);
        }
    }

    public void startCanmer() {
        // Stops when external storage is unavailable, because no target file can be named.
        pictureFilePath = getFilePath(PICTURE);
        if (pictureFilePath == null) {
            return;
        }
        Uri uri = Uri.fromFile(new File(pictureFilePath));
        //Android 7.0及以上通过MediaStore创建一个content类型的Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On these versions the camera app receives a MediaStore content Uri, because file
            // Uris cannot be passed to other apps. The DATA column still points at
            // pictureFilePath, which updataImage polls.
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, pictureFilePath);
            uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);//将拍取的照片保存到指定URI
        startActivityForResult(getImageByCamera, CANMER_PIC);
    }

    /**
     * 删除消息记录
     */
    public void deleteMessage(final int position) {

        // The server receives the entry id, its fid and its stored path fjsclj.
        PostRequest request = OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/fxkh/deleteFxkhFile.do").tag(tag)
                .params("id", messages.get(position).getId())
                .params("fid", messages.get(position).getFid())
                .params("fjsclj", messages.get(position).getFjsclj());
        request.execute(new DialogCallback<BaseBean>(getActivity(), BaseBean.class, "正在删除") {
            @Override
            public void onResponse(boolean isFromCache, BaseBean bean, Request request, @Nullable Response response) {
                // Removes by the position captured when the dialog opened, and only after the
                // server responds.
                messages.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 上传附件
     *
     * @param url
     * @param type (0  文本, 1  图片, 2   语音, 3    视频)
     */
    public void updataFile(String url, final int type) {
        File file = new File(url);
        // type is sent as fjlb. Text goes through updataContext instead, so the callers here pass
        // 1, 2 or 3.
        PostRequest request = OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/fxkh/insertZbjlFile.do").tag(tag)
                .params("id", id)
                .params("uploaduser", userId)
                .params("fjlb", "" + type)
                .params("files", file);
        request.execute(new DialogCallback<DetailMessageBean>(getActivity(), DetailMessageBean.class, "正在上传") {
            @Override
            public void onResponse(boolean isFromCache, DetailMessageBean baseBean, Request request, @Nullable Response response) {
                // Appends only the first returned row. The 100 ms delay lets the list lay out the
                // new item before scrolling to the end.
                messages.add(baseBean.getRows().get(0));

                adapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.smoothScrollToPosition(messages.size() - 1);
                    }
                }, 100);
            }
        });

    }

    /**
     * 上传信息
     *
     * @param context
     */
    public void updataContext(String context) {
        // Text goes to its own endpoint as a content parameter rather than a file; the reply row
        // is appended the same way as in updataFile.
        PostRequest request = OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/fxkh/insertBzxxFile.do").tag(tag)
                .params("id", id)
                .params("uploaduser", userId)
                .params("content", context);
        request.execute(new DialogCallback<DetailMessageBean>(getActivity(), DetailMessageBean.class, "正在上传") {
            @Override
            public void onResponse(boolean isFromCache, DetailMessageBean baseBean, Request request, @Nullable Response response) {
                messages.add(baseBean.getRows().get(0));
                adapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.smoothScrollToPosition(messages.size() - 1);
                    }
                }, 100);
            }
        });
    }

    /**
     * 随机生成文件名称
     *
     * @return
     */
    public String getNumber() {
        Random random = new Random();
        // nextInt(Integer.MAX_VALUE) yields 0 to 2147483646; for example, 48213 becomes the base
        // name "48213".
        return "" + random.nextInt(Integer.MAX_VALUE);
    }

    /**
     * 通过tag确定文件后缀，并生成对应的文件
     *
     * @param tag
     * @return
     */
    public String getFilePath(int tag) {
        // Returns null when external storage is not mounted or when tag matches none of VIDEO,
        // VOICE or PICTURE. For example, PICTURE gives <external root>/shengtang/<random>.jpg.
        String filePath = null;
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            String savePath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/shengtang";
            File path = new File(savePath);
            if (!path.exists()) {
                path.mkdirs();
            }
            if (tag == VIDEO) {
                filePath = savePath + "/" + getNumber() + ".mp4";
            } else if (tag == VOICE) {
                filePath = savePath + "/" + getNumber() + ".mp3";
            } else if (tag == PICTURE) {
                filePath = savePath + "/" + getNumber() + ".jpg";
            }
        }
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        // The file is created empty up front, which is why the upload pollers also check its
        // length.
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
     * Receives any String posted on the default EventBus, treats it as a finished video path and
     * starts the upload polling.
     */
    @Subscribe
    public void receverVideoPath(String path) {
        videoPath = path;
        updataVideo();
    }

    //视频录制返回的请求码
    static final int START_VIDEO = 188;

    /**
     * 启动视频录制Activity
     */
    public void startShipin() {
        boolean fullScrean = false;
        int minVideoWidth = 360;
        int minVideoHeight = 480;
        // These values go into the recorder config as they are: 6000 for the maximum time and 1500
        // for the minimum.
        int maxTime = 60 * 100;
        int minTime = 15 * 100;
        int maxFrameRate = 20;
        int bitrate = 600 * 1000;
        int maxThumbnails = 1;

        MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                .fullScreen(fullScrean)
                .smallVideoWidth(minVideoWidth)
                .smallVideoHeight(minVideoHeight)
                .recordTimeMax(maxTime)
                .recordTimeMin(minTime)
                .maxFrameRate(maxFrameRate)
                .videoBitrate(bitrate)
                .captureThumbnailsTime(maxThumbnails)
                .build();
        MediaRecorderActivity.goSmallVideoRecorder(getActivity(), VideoOkActivity.class.getName(), config);
    }

//=================================================================

    /**
     * 录音相关
     */
    //录音计时
    TimerTask task;
    Timer timer;
    int second;
    /**
     * Request code shared by the audio and storage permission requests.
     */
    private static final int MY_PERMISSIONS_REQUEST_RECORDER = 1;

    /**
     * Runs on the main thread for each timer tick. It shows second as 00:ss (7 gives 00:07, 12
     * gives 00:12) and then increments it. When second reaches 59 it stops the timer and the
     * recorder and clears mp3Recorder, so the later finger-up call to stopLuYin uploads nothing a
     * second time.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (second < 10) {
                luYinTime.setText("00:0" + second);
            } else {
                luYinTime.setText("00:" + second);
            }
            second++;
            if (second >= 59) {
                if (timer != null) {
                    timer.cancel();
                }
                stopLuYin();
                mp3Recorder = null;
            }
        }
    };

    public void startLuYin() {
        // Permissions are requested one at a time, and the press returns without recording; the
        // user must press again after granting.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, MY_PERMISSIONS_REQUEST_RECORDER);
            return;
        }else if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_RECORDER);
            return;
        }
        // Stops any clip the adapter is playing before recording begins.
        adapter.stopVoice();
        luYinFileName = getFilePath(VOICE);
        if (luYinFileName == null) {
            // mp3Recorder stays null on any failure, which makes stopLuYin do nothing for this
            // press.
            mp3Recorder = null;
            return;
        }
        mp3Recorder = new MP3Recorder(new File(luYinFileName));
        try {
            mp3Recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            mp3Recorder = null;
        }
    }

    public boolean isWifiOr4G() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkINfo = cm.getActiveNetworkInfo();
        // Only Wi-Fi starts recording directly. Mobile data goes through a confirmation dialog
        // whose right button starts recording, while the left button does nothing.
        if (networkINfo != null && networkINfo.getType() == ConnectivityManager.TYPE_WIFI) {
            //连接Wifi
            startShipin();
            return true;
        } else if (networkINfo != null && networkINfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            //连接移动网络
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
        // With no active network, or another network type, this returns false and records nothing.
        return false;
    }

    public void stopLuYin() {
        if (mp3Recorder != null) {
            mp3Recorder.stop();
            // A press shorter than two ticks is discarded after stopping; the file stays on disk
            // and is not uploaded.
            if (second < 2) {
                Toast.makeText(_mActivity, "时间太短请重新录制", Toast.LENGTH_SHORT).show();
                return;
            }
            updataFile(luYinFileName, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_RECORDER) {
            // Any denied entry in grantResults brings up the dialog that offers the app's settings
            // screen.
            if (!verifyPermissions(grantResults)) {
                showTipsDialog();
            }
        }
    }

    /**
     * Returns true for an empty array too, since the loop finds no denial.
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    private void showTipsDialog() {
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
                })
                .show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: Uri opens this app's own details page in system settings.
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }


//=================================================================

    /**
     * 照片选择相关
     */

    private static final int SELECT_PICTURE = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CANMER_PIC && resultCode == Activity.RESULT_OK) {
            //照片
            dialog = new WaitingDialog(getContext());
            dialog.showInfo("图片保存中");
            imgHandler.sendEmptyMessageDelayed(0, 100);
        } else if (requestCode == SELECT_PICTURE && data != null) {
            // picture_result is read as a serialized list of SelectImageBean, each carrying a uri
            // path.
            List<SelectImageBean> list = (List<SelectImageBean>) data.getSerializableExtra("picture_result");
            for (int i = 0; i < list.size(); i++) {
                if (CompressImageUtils.compressImage(list.get(i).uri)) {
                    updataFile(list.get(i).uri, 1);
                } else {
                    Log.e("TAT", "compressImage  = false");
                    updataFile(list.get(i).uri, 1);
                }
            }
        } else if (START_VIDEO == requestCode && resultCode == Activity.RESULT_OK) {
            //视频
            dialog = new WaitingDialog(getContext());
            dialog.showInfo("视频保存中");
            videoHandler.sendEmptyMessageDelayed(0, 200);
        }
    }

    /**
     * The loaded record. It stays null until the detail request returns rows and is read by the
     * send action and by deleteDialog.
     */
    OnDutyDetailsBean.OnDutyDetails onDutyDetails;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tagged requests are cancelled first so their callbacks do not touch views that unbind is
        // about to clear.
        OkHttpUtils.getInstance().cancelTag(tag);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        hideSoftInput();
        // Stops a timer that is still running if the view goes away mid-recording.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

}
