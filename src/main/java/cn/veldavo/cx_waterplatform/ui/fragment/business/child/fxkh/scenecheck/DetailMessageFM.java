/*
 * Shows the message thread of one on-site check item and lets the user add text, photos, gallery
 * images, voice recordings and short videos to it. onCreate reads the arguments set by
 * newInstance, and onCreateView binds the views, calls initData (which fetches the existing rows)
 * and registers with EventBus so a recorded video path can arrive through receverVideoPath. Text
 * goes through updataContext and every file through updataFile; each appends the server's returned
 * row to the shared messages list shown by the adapter, and deleteMessage removes rows from that
 * list by position. onDestroyView cancels the tagged requests, unbinds the views, unregisters from
 * EventBus, stops the timer and stops the voice-duration loop.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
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
import cn.veldavo.cx_waterplatform.bean.SelectImageBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.ui.activity.VideoOkActivity;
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
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DetailMessageFM extends SwipeBackFragment implements View.OnClickListener {
    @Bind(R.id.titlebar)
    TitleBar titleBar;

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.updateBtn)
    View updateBtn;

    @Bind(R.id.contextEdit)
    EditText contextEdit;

    @Bind(R.id.luYin)
    View luYin;

    @Bind(R.id.paiZhao)
    View paiZhao;

    @Bind(R.id.shiPin)
    View shiPin;

    @Bind(R.id.tuPian)
    View tuPian;

    @Bind(R.id.luYinTime)
    TextView luYinTime;

    @Bind(R.id.luYinBtn)
    ImageView luYinBtn;

    @Bind(R.id.luYinLayout)
    View luYinLayout;

    @Bind(R.id.updateLayout)
    View updataLayout;

    /**
     * Filled from the fragment arguments in onCreate; code and id are the parameters of the
     * initial fetch, and id is also sent with every upload.
     */
    String title;
    String id;
    String power;
    /**
     * Target file of the camera capture; set by startCanmer and polled by updataImage.
     */
    String pictureFilePath;
    /**
     * File the current MP3 recording writes into; stopLuYin uploads it.
     */
    String luYinFileName;
    String userId;
    /**
     * Set by the EventBus subscriber receverVideoPath and polled by updataVideo.
     */
    String videoPath;
    String code;

    MediaRecorder mRecorder;

    /**
     * A copy-on-write list lets the worker thread in loadVoiceTimeList iterate over the rows while
     * the main thread adds or removes them, without a ConcurrentModificationException.
     */
    CopyOnWriteArrayList<DetailMessageBean.DetailMessage> messages = new CopyOnWriteArrayList<>();

    /**
     * Created on each press of the record button; it ticks once per second and posts to handler.
     */
    Timer timer;

    TimerTask task;

    WaitingDialog dialog;

    MP3Recorder mp3Recorder;

    DetailMessageAdapter adapter;

    /**
     * Changed only by handler on the main thread, and reset to 0 on each press and each release.
     */
    int second; //录音时间

    /**
     * VOICE, VIDEO and PICTURE are getFilePath's type codes, which map to .mp3, .mp4 and .jpg;
     * they are separate from the fjlb upload types 1 (image), 2 (voice) and 3 (video).
     */
    int VOICE = 88;

    /**
     * Request code that onActivityResult treats as a finished video recording.
     */
    final static int START_VIDEO = 188;

    int VIDEO = 99;

    int PICTURE = 77;

    /**
     * Every request in this class carries this tag, so onDestroyView can cancel all of them with a
     * single cancelTag call.
     */
    private final String tag = "DetailMessage";
    /**
     * 从相册中选择图片
     */
    private static final int SELECT_PICTURE = 2;
    /*
    音频时长加载线程是否继续运行
     */
    Boolean isRunThread = true;

    /**
     * 相机拍照
     */
    private final int CANMER_PIC = 166;

    /**
     * The arguments use the keys TITLE, ID, CODE and POWER, which onCreate reads back, so both
     * places must change together.
     */
    public static DetailMessageFM newInstance(String id, String code, String title, String power) {
        Bundle args = new Bundle();

        DetailMessageFM fragment = new DetailMessageFM();
        args.putString("TITLE", title);
        args.putString("ID", id);
        args.putString("CODE", code);
        args.putString("POWER", power);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments all four fields stay null; initData then sets a null title and hides
        // the upload section because power is not "2".
        if (bundle != null) {
            title = bundle.getString("TITLE");
            id = bundle.getString("ID");
            code = bundle.getString("CODE");
            power = bundle.getString("POWER");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_detail_message, container, false);
        // Binding has to come before initData, because initData uses the bound views at once.
        ButterKnife.bind(this, view);
        initData();
        // Paired with unregister in onDestroyView; receverVideoPath is the subscriber method.
        EventBus.getDefault().register(this);
        return view;
    }


    public void initData() {
        titleBar.setTitle(title);
        // Only a power of "2" shows the updateLayout section; any other value, null included,
        // hides it.
        if ("2".equals(power)) {
            updataLayout.setVisibility(View.VISIBLE);
        } else {
            updataLayout.setVisibility(View.GONE);
        }
        // Reads the user object saved under "USER"; userId is sent as uploaduser and decides which
        // rows this user may delete.
        UserBean bean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        userId = bean.getUserid();
        paiZhao.setOnClickListener(this);
        luYin.setOnClickListener(this);
        updateBtn.setOnClickListener(this);
        shiPin.setOnClickListener(this);
        tuPian.setOnClickListener(this);
        OkHttpUtils
                .post("http://203.0.113.10:9016/csxswms/api/xcxs/getAqxcFile.do")
                .tag(tag)
                .params("type", code)
                .params("id", id)
                .execute(new DialogCallback<DetailMessageBean>(getActivity(), DetailMessageBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, DetailMessageBean detailMessageBean, Request request, @Nullable Response response) {
                        // An empty result only shows a toast; the adapter is still built, so later
                        // uploads have a list to append to.
                        if (detailMessageBean.getRows().size() == 0) {
                            Toast.makeText(getContext(), "还没有上传现场资料", Toast.LENGTH_SHORT).show();
                        }
                        messages.addAll(detailMessageBean.getRows());
                        // Reverses the fetched rows in place, so they show in the opposite order
                        // to the server's; new uploads are appended after them at the end.
                        Collections.reverse(messages);
                        adapter = new DetailMessageAdapter(getActivity(), messages, userId);
                        // Started only after the adapter exists, because getVioceTime refreshes
                        // the list through the adapter's notifyHandler.
                        loadVoiceTimeList();
                        adapter.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(final View v) {
                                // The item view's tag is cast to int and used as the index into
                                // messages, so the adapter must tag its views with their position.
                                deleteDialog((int) v.getTag());
                                return true;
                            }
                        });
                        listView.setAdapter(adapter);
                    }
                });

        // Focusing the text box closes the recording panel.
        contextEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    luYinLayout.setVisibility(View.GONE);
                }
            }
        });

        luYinBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press starts recording and a one-second timer; a release or cancel stops the
                // recording (which uploads it if it is long enough) and resets the panel.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        startLuYin();
                        luYinBtn.setImageResource(R.drawable.icon_luyin_pre);
                        timer = new Timer();
                        second = 0;
                        // The TimerTask runs on the timer's own thread, so it only posts to
                        // handler, which updates the views on the main thread.
                        task = new TimerTask() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(0);
                            }
                        };
                        // A delay of 0 makes the first tick show 00:00 at once, and each later
                        // tick adds one second.
                        timer.schedule(task, 0, 1000);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // stopLuYin must run before second is reset, because it rejects recordings
                        // with second below 2.
                        stopLuYin();
                        luYinBtn.setImageResource(R.drawable.icon_luyin);
                        handler.sendEmptyMessage(0);
                        timer.cancel();
                        timer.purge();
                        second = 0;
                        luYinTime.setText("00:00");
                        luYinLayout.setVisibility(View.GONE);

                        break;
                }
                return true;
            }
        });

        // A long press on a row passes its list position directly as the messages index.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                deleteDialog(position);
                return true;
            }
        });
    }

    /**
     * 弹出选择框
     */
    public void deleteDialog(final int position) {
        // The dialog opens only for rows the user uploaded or for text rows (fjlb "0"). Copy is
        // offered only for text rows and delete only for the user's own rows: another user's text
        // row gets copy only, and the user's own image row gets delete only.
        if (userId.equals(messages.get(position).getUploaduser()) || "0".equals(messages.get(position).getFjlb())) {
            DeleteDialog dialog = new DeleteDialog(getActivity());
            dialog.setButtonClickListener(new DeleteDialog.OnButtonClickListener() {
                @Override
                public void oneViewClick() {
                    ClipboardManager myClipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                    String text = messages.get(position).getContent();
                    ClipData myClip = ClipData.newPlainText("text", text);
                    myClipboard.setPrimaryClip(myClip);
                    Toast.makeText(getActivity(), "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void twoViewClick() {
                    deleteMessage(position);
                }
            });
            dialog.show();
            if (!"0".equals(messages.get(position).getFjlb())) {
                dialog.setOneViewVisibilty(View.GONE);
            }
            if (!userId.equals(messages.get(position).getUploaduser())) {
                dialog.setTwoViewVisibilty(View.GONE);
            }
        }
    }

    /**
     * 获取音频时间
     */
    private void loadVoiceTimeList() {
        // MediaPlayer.prepare blocks, so the durations of voice rows (fjlb "2") are read on a
        // worker thread. isRunThread is checked for each row, so after onDestroyView the loop
        // skips the rows it has not reached.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (DetailMessageBean.DetailMessage detailMessage : messages) {
                    if ("2".equals(detailMessage.getFjlb()) && isRunThread) {
                        getVioceTime(detailMessage);
                    }
                }
            }
        }).start();
    }

    /**
     * 获得音频文件时间
     *
     * @param message
     */
    private void getVioceTime(DetailMessageBean.DetailMessage message) {
        // Runs off the main thread. It prepares a player on the row's file path, stores the whole
        // seconds followed by two apostrophes in ftime (7450 ms becomes 7, then "7''"), and
        // releases the player. Exceptions are only printed, so one bad file does not stop the
        // loop.
        MediaPlayer player = new MediaPlayer();

        try {
            player.setDataSource(message.getFilepath());
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int duration = player.getDuration() / 1000;
        String time = duration + "''";
        message.setFtime(time);
        player.release();
        // Posts through the adapter's handler instead of calling notifyDataSetChanged from this
        // worker thread.
        adapter.notifyHandler.sendEmptyMessage(0);
    }

    @Override
    public void onClick(View v) {
        // Removes focus from the text box so that tapping back into it fires the focus listener
        // again; each button then sets the recording panel itself.
        contextEdit.clearFocus();
        switch (v.getId()) {
            case R.id.luYin:
                // The record button toggles the panel and resets the time display when it opens
                // it.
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
                luYinLayout.setVisibility(View.GONE);
                // Video recording starts only through the network check: on Wi-Fi it starts at
                // once, on mobile data it asks first, and with no network nothing happens.
                isWifiOr4G();
                break;
            case R.id.tuPian:
                luYinLayout.setVisibility(View.GONE);
                Intent intent = new Intent(getActivity(), SelectPictrueActivity.class);
                startActivityForResult(intent, SELECT_PICTURE);
                break;
            case R.id.updateBtn:
                luYinLayout.setVisibility(View.GONE);
                // Empty text is not sent; the box is cleared as soon as the request is queued, not
                // when it succeeds.
                if (!TextUtils.isEmpty(contextEdit.getText())) {
                    //上传文字
                    updataContext(contextEdit.getText().toString());
                    contextEdit.setText("");
                }

                break;
        }
    }

    /**
     * Runs once per timer tick: it shows second as 00:SS and then increments it, so 7 shows
     * "00:07" and 12 shows "00:12". When second reaches 59 it stops the recording, which uploads
     * it, and cancels the timer, so the display never goes past 00:58.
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
                // After this automatic stop, mp3Recorder is null, so the release that follows does
                // not upload the recording a second time.
                stopLuYin();
                if (timer != null) {
                    timer.cancel();
                }
            }
        }
    };

    /**
     * The camera may return before its file is written, so this checks every 100 ms through
     * imgHandler until the file exists and is not empty. It then uploads the file as type 1
     * whether or not compression succeeded, and dismisses the waiting dialog.
     */
    public void updataImage() {
        File file = new File(pictureFilePath);
        if (file.exists() && file.length() > 0) {
            if (CompressImageUtils.compressImage(pictureFilePath)) {
                updataFile(pictureFilePath, 1);
            } else {
                Log.e("TAT", "compressImage  = false");
                updataFile(pictureFilePath, 1);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            imgHandler.sendEmptyMessageDelayed(0, 100);
        }
    }

    /**
     * Same polling as updataImage, but every 200 ms through videoHandler, and the file is uploaded
     * as type 3.
     */
    public void updataVideo() {
        File file = new File(videoPath);
        if (file.exists() && file.length() > 0) {
            updataFile(videoPath, 3);
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            videoHandler.sendEmptyMessageDelayed(0, 200);
        }
    }

    /**
     * imgHandler and videoHandler call the upload methods again after the delay, which forms the
     * polling loop.
     */
    Handler imgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updataImage();
        }
    };

    Handler videoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updataVideo();
        }
    };
    /**
     * 开启照相机
     */
    public void startCanmer() {
        // The camera writes into a new random .jpg path under the shengtang folder;
        // pictureFilePath keeps that path for updataImage.
        pictureFilePath = getFilePath(PICTURE);
        Uri uri = Uri.fromFile(new File(pictureFilePath));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA,pictureFilePath);
            uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(getImageByCamera, CANMER_PIC);
    }

    /**
     * 删除
     *
     * @param position
     */
    public void deleteMessage(final int position) {
        // Sends the row's id, fid and fjsclj to the server. When the response arrives, the row is
        // removed at the position captured when the dialog was opened.
        OkHttpUtils
                .post("http://203.0.113.10:9016/csxswms/api/xcxs/deleteAqxcFile.do")
                .tag(tag)
                .params("id", messages.get(position).getId())
                .params("fid", messages.get(position).getFid())
                .params("fjsclj", messages.get(position).getFjsclj())
                .execute(new DialogCallback<BaseBean>(getActivity(), BaseBean.class, "正在删除") {
                    @Override
                    public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, @Nullable Response response) {
                        // The adapter is null until the initial fetch has answered; in that case
                        // the response is ignored.
                        if (messages != null && adapter != null) {
                            messages.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 上传图片 音频 视频
     *
     * @param url
     */
    public void updataFile(String url, final int type) {
        // type becomes the fjlb field (1 image, 2 voice, 3 video), and the file is sent as the
        // "files" part. The first row of the response is appended to the list.
        File file = new File(url);
        OkHttpUtils
                .post("http://203.0.113.10:9016/csxswms/api/xcxs/insertAqxcFile.do")
                .tag(tag)
                .params("id", id)
                .params("uploaduser", userId)
                .params("fjlb", type + "")
                .params("files", file)
                .execute(new DialogCallback<DetailMessageBean>(getActivity(), DetailMessageBean.class, "正在上传") {
                    @Override
                    public void onResponse(boolean isFromCache, DetailMessageBean baseBean, Request request, @Nullable Response response) {
                        if (messages != null && adapter != null) {
                            // For voice, the duration is read on its own thread for the returned
                            // row. That same object is appended below, so setting its ftime
                            // updates the row already on screen.
                            if (type == 2) {
                                final DetailMessageBean.DetailMessage voiceRow = baseBean.getRows().get(0);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getVioceTime(voiceRow);
                                    }
                                }).start();
                            }
                            messages.add(baseBean.getRows().get(0));
                            adapter.notifyDataSetChanged();
                            // The scroll waits 100 ms so the list has laid out the new row before
                            // it scrolls to the last index.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    listView.smoothScrollToPosition(messages.size() - 1);
                                }
                            }, 100);
                        }
                    }
                });
    }

    /**
     * 上传内容
     */
    public void updataContext(String context) {
        OkHttpUtils
                .post("http://203.0.113.10:9016/csxswms/api/xcxs/insertAqxcWbxx.do")
                .tag(tag)
                .params("id", id)
                .params("uploaduser", userId)
                .params("content", context)
                .execute(new DialogCallback<DetailMessageBean>(getActivity(), DetailMessageBean.class, "正在上传") {
                    @Override
                    public void onResponse(boolean isFromCache, DetailMessageBean baseBean, Request request, @Nullable Response response) {
                        // Responses that arrive before the initial fetch has created the adapter
                        // are ignored.
                        if (adapter == null) return;
                        messages.add(baseBean.getRows().get(0));
                        adapter.notifyDataSetChanged();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                listView.smoothScrollToPosition(messages.size() - 1);
                            }
                        }, 100);
                    }
                });
    }


    /**
     * Returns a random int from 0 to Integer.MAX_VALUE - 1 as decimal text, which serves as the
     * base of the file name.
     */
    public String getNumber() {
        int max = Integer.MAX_VALUE;
        Random random = new Random();
        return "" + random.nextInt(max);
    }

    /**
     * Builds the path external storage/shengtang/random number plus extension, creating the folder
     * when needed; for example, VOICE (88) gives ".../shengtang/123456.mp3". Only the three type
     * codes and mounted storage produce a name.
     */
    public String getFilePath(int type) {
        String filname = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/shengtang";
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            if (type == VIDEO) {
                filname = filePath + "/" + getNumber() + ".mp4";
            } else if (type == VOICE) {
                filname = filePath + "/" + getNumber() + ".mp3";
            } else if (type == PICTURE) {
                filname = filePath + "/" + getNumber() + ".jpg";
            }
        }
        // Creates the empty file in advance, so the path exists before it is handed to the camera
        // or the recorder.
        File file = new File(filname);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                Log.e("TAT", "filname = " + luYinFileName);
                e.printStackTrace();
            }
        }
        return filname;
    }

    /**
     * Any String posted on the default EventBus reaches this method; it is taken as the recorded
     * video path, and the upload polling starts.
     */
    @Subscribe
    public void receverVideoPath(String path) {
        videoPath = path;
        updataVideo();
    }

    public void startShipin() {
        // Recorder settings: a 360 x 480 frame, not full screen, time limits of 6000 and 1500 (1.5
        // x 1000), at most 20 fps and a bitrate of 600000. The recorder then goes on to
        // VideoOkActivity.
        MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                .fullScreen(false)
                .smallVideoWidth(360)
                .smallVideoHeight(480)
                .recordTimeMax(6000)
                .recordTimeMin((int) (1.5 * 1000))
                .maxFrameRate(20)
                .videoBitrate(600000)
                .captureThumbnailsTime(1)
                .build();
        MediaRecorderActivity.goSmallVideoRecorder(getActivity(), VideoOkActivity.class.getName(), config);
    }

    public void startLuYin() {
        // The permissions are requested one at a time, audio first and storage second. A press
        // that only requests a permission records nothing, and its release then finds mp3Recorder
        // null, so nothing is uploaded.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, MY_PERMISSIONS_REQUEST_RECORDER);
        } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_RECORDER);
        } else {
            // Stops any voice playback in the list before recording starts.
            if (adapter != null) adapter.stopVoice();
            luYinFileName = getFilePath(VOICE);
            mp3Recorder = new MP3Recorder(new File(luYinFileName));
            try {
                mp3Recorder.start();
            } catch (IOException e) {
                e.printStackTrace();
                // Clearing the recorder after a failed start makes stopLuYin skip the upload on
                // release.
                mp3Recorder = null;
                Toast.makeText(_mActivity, "录音启动失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public boolean isWifiOr4G() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
        NetworkInfo networkINfo = cm.getActiveNetworkInfo();

        if (networkINfo != null && networkINfo.getType() == ConnectivityManager.TYPE_WIFI) {
            startShipin();
            return true;
        } else if (networkINfo != null && networkINfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            // On mobile data, recording starts only after the right button is pressed; the left
            // button does nothing.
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

        // Returns false, and starts nothing, when there is no active network or it is some other
        // type.
        return false;
    }

    public void stopLuYin() {
        if (mp3Recorder != null) {
            mp3Recorder.stop();
            // 已停止的录音不再重复上传
            mp3Recorder = null;
            // The first tick fires at once and sets second to 1, so a value below 2 means the
            // button was released before the second tick. Released at 0.5 s, second is 1 and the
            // recording is rejected; released at 1.2 s, second is 2 and it is uploaded.
            if (second < 2) {
                Toast.makeText(_mActivity, "时间太短请重新录制", Toast.LENGTH_SHORT).show();
                return;
            }
            updataFile(luYinFileName, 2);

        }
    }

    /**
     * One request code serves both the audio and the storage permission requests.
     */
    private static final int MY_PERMISSIONS_REQUEST_RECORDER = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If any permission in the result is denied, a dialog offers to open the app's settings.
        if (requestCode == MY_PERMISSIONS_REQUEST_RECORDER) {
            if (!verifyPermissions(grantResults)) {
                showTipsDialog();
            }
        }
    }

    /**
     * True only if every entry is granted, so an empty array also gives true.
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
                }).show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI opens the system details page for this app.
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A capture shows a waiting dialog and starts the file polling in updataImage.
        if (requestCode == CANMER_PIC && resultCode == Activity.RESULT_OK) {
            dialog = new WaitingDialog(getContext());
            dialog.showInfo("图片保存中");
            imgHandler.sendEmptyMessageDelayed(0, 100);
        } else if (requestCode == SELECT_PICTURE && data != null) {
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
            dialog = new WaitingDialog(getContext());
            dialog.showInfo("视频保存中");
            videoHandler.sendEmptyMessageDelayed(0, 200);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled before the views are unbound, so their callbacks do not
        // reach views that are already released.
        OkHttpUtils.getInstance().cancelTag(tag);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        hideSoftInput();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        // Stops the duration loop from starting further rows; a row whose player is already
        // preparing still finishes.
        isRunThread = false;
    }
}
