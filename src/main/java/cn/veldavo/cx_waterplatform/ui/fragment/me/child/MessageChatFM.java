/*
 * Runs a one-to-one chat screen. It loads the conversation with the user whose id arrives in the
 * arguments, shows it through ChatMessageAdapter, and sends text, camera photos, picked images,
 * short videos and hold-to-record MP3 voice clips to the server. Each successful send appends the
 * server's returned row to the shared messages list, notifies the adapter and scrolls to the
 * bottom. Camera and video files are polled every 200 ms until non-empty before upload. initData
 * must run after ButterKnife binding, and onDestroyView undoes the binding, the EventBus
 * registration, pending polls, the timer and tagged requests.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child;

import android.Manifest;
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
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.ChatMessageBean;
import cn.veldavo.cx_waterplatform.bean.SelectImageBean;
import cn.veldavo.cx_waterplatform.bean.SureCleanBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.callback.JsonCallback;
import cn.veldavo.cx_waterplatform.ui.activity.VideoOkActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.CustomDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.DeleteDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.SelectPictrueActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.me.child.adapter.ChatMessageAdapter;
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
 * One onClick handles the five input buttons by view id. Touch on luYinBtn and long-presses go to
 * separate listeners set in initData.
 */
public class MessageChatFM extends SwipeBackFragment implements View.OnClickListener{

    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.listView)
    ListView listView;

    String title;
    /**
     * Id of the other chat user. It is sent as chatuser on every request and replaced by
     * skiphData.
     */
    String id;
    ChatMessageAdapter adapter;
    UserBean bean;
    String userId;
    /**
     * Rows of the open conversation, shared by reference with the adapter. The field is null until
     * the history request responds.
     */
    List<ChatMessageBean.Chat> messages;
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
    MediaRecorder mRecorder;
    @Bind(R.id.luYinTime)
    TextView luYinTime;
    @Bind(R.id.luYinBtn)
    ImageView luYinBtn;

    /**
     * Type codes given to getFilePath to pick the .mp3, .mp4 or .jpg extension; any other value
     * yields no path.
     */
    int VOICE = 88;
    int VIDEO = 99;
    int PICTURE =77;

    String luYinFileName;
    @Bind(R.id.luYinLayout)
    View luYinLayout;
    @Bind(R.id.updateLayout)
    View updataLayout;
    /**
     * Recording ticks counted by handler, starting at 0 on each press. stopLuYin reads it to
     * reject clips shorter than two ticks.
     */
    int second;
    /**
     * One request code for both the audio and the storage permission requests, so
     * onRequestPermissionsResult treats them alike.
     */
    private static final int MY_PERMISSIONS_REQUEST_RECORDER = 1;

    private static final int SELECT_PICTURE = 2;

    /**
     * Waiting dialog shown by onActivityResult while a photo or video file is still being written.
     * updataImage, updataVideo or onDestroyView dismisses it.
     */
    WaitingDialog dialog;

    String videoPath;
    String headUrl;
    String myHeadUrl;
    Timer timer;
    TimerTask task;
    /**
     * Created while the fragment is constructed on the main thread, so ticks from the Timer thread
     * reach luYinTime here. Each tick shows the current count and then increments it: second 7
     * shows 00:07 and 12 shows 00:12. After 00:58 is shown, second becomes 59 and the recording is
     * stopped and uploaded.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            if (second < 10){
                luYinTime.setText("00:0" + second);
            } else {
                luYinTime.setText("00:" + second);
            }
                second ++;
                if (second >=59) {
                    stopLuYin();
                }
        }
    };
    /**
     * Re-runs updataImage; used to poll for the camera file every 200 ms.
     */
    Handler imgHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            updataImage();
        }
    };
    Handler videoHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            updataVideo();
        }
    };

    /**
     * Non-null only while a recording runs. startLuYin sets it and clears it again if start fails.
     */
    MP3Recorder mp3Recorder;

    /**
     * Packs id, title and head image URL into arguments so onCreate can restore them when the
     * system recreates the fragment.
     */
    public static MessageChatFM newInstance(String id, String title, String headUrl) {
        Bundle args = new Bundle();
        MessageChatFM fragment = new MessageChatFM();
        args.putString("TITLE", title);
        args.putString("ID", id);
        args.putString("HEAD_URL", headUrl);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Tag on every request so onDestroyView can cancel the ones still in flight.
     */
    private final String tag = "DetailMessage";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("TITLE");
            id = args.getString("ID");
            headUrl = args.getString("HEAD_URL");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_message_chat, container, false);
        // Binding must come before initData, which touches the bound views at once.
        ButterKnife.bind(this, view);
        initData();
        return  view;
    }
    /**
     * Registers for EventBus events, reads the saved user, wires the buttons and loads the
     * history. It runs on each onCreateView and is balanced by unregister in onDestroyView, since
     * EventBus rejects a second register of the same subscriber.
     */
    public void initData(){
        EventBus.getDefault().register(this);
        titleBar.setTitle(title);
        // Assumes a UserBean was saved under USER earlier; its user id and head image are read
        // immediately.
        bean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        userId = bean.getUserid();
        myHeadUrl = bean.getHeadimg();
        addTitleAction();
        paiZhao.setOnClickListener(this);
        luYin.setOnClickListener(this);
        updateBtn.setOnClickListener(this);
        shiPin.setOnClickListener(this);
        tuPian.setOnClickListener(this);

        OkHttpUtils
                .post("http://203.0.113.1:9016/csxswms/api/myself/chatinfoByuserid.do").tag(tag)
                .params("chatuser", id)
                .params("userid", bean.getUserid())
        .execute(new DialogCallback<ChatMessageBean>(getActivity(), ChatMessageBean.class, "加载中") {
            @Override
            public void onResponse(boolean isFromCache, ChatMessageBean detailMessageBean, Request request, @Nullable Response response) {
                // The list and adapter are created here, so appends in updataFile only take effect
                // once this has run.
                messages = detailMessageBean.getRows();
                adapter = new ChatMessageAdapter(getActivity(), messages, userId, headUrl, myHeadUrl);
                adapter.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // The adapter puts the row position in the view tag, so the tag indexes
                        // `messages`.
                        deleteDialog((int) view.getTag());

                        return true;
                    }
                });
                listView.setAdapter(adapter);
            }
        });
        // Gaining focus in the text box hides the voice panel.
        contextEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    luYinLayout.setVisibility(View.GONE);
                }
            }


        });
        luYinBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Masking strips the pointer-index bits from the action. Only DOWN, UP and CANCEL
                // are acted on.
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK){
                    case MotionEvent.ACTION_DOWN:
                        startLuYin();
                        luYinBtn.setImageResource(R.drawable.icon_luyin_pre);
                        // A fresh Timer is created for each press. Its first tick fires at once,
                        // so the display starts at 00:00 and second becomes 1. If a permission is
                        // missing, startLuYin records nothing but the timer still runs until
                        // release.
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
                    // Release or cancel stops and possibly uploads the clip before second is
                    // reset, because stopLuYin reads second to reject short clips.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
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


        // A long-press on a row passes the row index. The adapter's own long-click listener reads
        // the same index from the view tag.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                deleteDialog(i);
                return true;
            }
        });

    }

    /**
     * Reloads the open conversation only when usid matches the current partner, updating its title
     * and head image; other ids are ignored. It uses JsonCallback, so no loading dialog appears.
     */
    public void refreshData(String usid,String userN, String userImg){
        if (!id.equals(usid)) return;
        titleBar.setTitle(userN);
        id = usid;
        headUrl = userImg;

        OkHttpUtils
                .post("http://203.0.113.1:9016/csxswms/api/myself/chatinfoByuserid.do").tag(tag)
                .params("chatuser", id)
                .params("userid", bean.getUserid())
                .execute(new JsonCallback<ChatMessageBean>(ChatMessageBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, ChatMessageBean detailMessageBean, Request request, @Nullable Response response) {
                        messages = detailMessageBean.getRows();
                        adapter = new ChatMessageAdapter(getActivity(), messages, userId, headUrl, myHeadUrl);
                        adapter.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                deleteDialog((int) view.getTag());

                                return true;
                            }
                        });
                        listView.setAdapter(adapter);
                    }
                });
    }
    /**
     * Counterpart to refreshData: switches to a different partner and reloads, and does nothing
     * when usid is already the open one.
     */
    public void skiphData( String usid,String userN, String userImg){
        if (id.equals(usid)) return;
        titleBar.setTitle(userN);
        id = usid;
        headUrl = userImg;
        OkHttpUtils
                .post("http://203.0.113.1:9016/csxswms/api/myself/chatinfoByuserid.do").tag(tag)
                .params("chatuser", id)
                .params("userid", bean.getUserid())
                .execute(new JsonCallback<ChatMessageBean>(ChatMessageBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, ChatMessageBean detailMessageBean, Request request, @Nullable Response response) {
                        messages = detailMessageBean.getRows();
                        adapter = new ChatMessageAdapter(getActivity(), messages, userId, headUrl, myHeadUrl);
                        adapter.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                deleteDialog((int) view.getTag());

                                return true;
                            }
                        });
                        listView.setAdapter(adapter);
                    }
                });
    }
    public void addTitleAction(){
        titleBar.addAction(new TitleBar.ImageAction(R.drawable.more) {
            @Override
            public void performAction(View view) {

                // Opens the chat settings screen for the current partner on top of this fragment.
                start(ChatMessageSetFM.newInstance(title, id));
            }
        });
    }
    /**
     * position indexes messages and is captured for both dialog buttons. Copy appears only for
     * mtype "0" rows, and delete only for rows sent by the current user; a row meeting neither
     * rule gets no dialog. Example: a received row of another mtype returns at once, a received
     * "0" row shows only copy, and an own row of another type shows only delete.
     */
    public void deleteDialog(final int position){
        if (!userId.equals(messages.get(position).getFromuser()) && !"0".equals(messages.get(position).getMtype()))
            return;

        DeleteDialog dialog = new DeleteDialog(getActivity());
        dialog.setButtonClickListener(new DeleteDialog.OnButtonClickListener() {
            @Override
            public void oneViewClick() {
                //获取剪贴板管理器：
                ClipboardManager myClipboard;
                // Puts the row's content on the system clipboard as plain text and confirms with a
                // toast.
                myClipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                String text = messages.get(position).getContent();
                ClipData myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(getActivity(), "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void twoViewClick() {
                // Type "2" is what the server receives for this delete action.
                deleteMessage(position, "2");
            }
        });
        dialog.show();
        if (!"0".equals(messages.get(position).getMtype())){
            dialog.setOneViewVisibilty(View.GONE);
        }
       if ( !userId.equals(messages.get(position).getFromuser())){
            dialog.setTwoViewVisibilty(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        contextEdit.clearFocus();
        // Every button drops the text box's focus. The voice button toggles the recording panel,
        // and the others hide it before acting.
        switch (view.getId()){
            case R.id.luYin:
                if (luYinLayout.getVisibility() == View.GONE){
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
                isWifiOr4G();
                break;
            case R.id.tuPian:
                luYinLayout.setVisibility(View.GONE);
                Intent i = new Intent(getActivity(), SelectPictrueActivity.class);
                startActivityForResult(i, SELECT_PICTURE);
                break;
            case R.id.updateBtn:
                luYinLayout.setVisibility(View.GONE);
                // Empty text is not sent. The box is cleared right after the request is queued,
                // before the server answers.
                if (!TextUtils.isEmpty(contextEdit.getText())){
                    updataContext(contextEdit.getText().toString());
                    contextEdit.setText("");
                }

                break;
        }
    }
    //发送图片
    public void updataImage(){
        // getFilePath created the camera target file empty, so a non-zero length is taken to mean
        // the photo has been written; until then this re-polls every 200 ms. The compress result
        // is only logged, and the path is uploaded either way as mtype 1.
        File f = new File(pictureFilePath);
        if (f.exists() && f.length() > 0){
            if (CompressImageUtils.compressImage(pictureFilePath)){
                updataFile(pictureFilePath, 1);
            } else {
                Log.e("TAT", "compressImage  = false");
                updataFile(pictureFilePath, 1);
            }
            if (dialog != null){
                dialog.dismiss();
            }

        } else {
            imgHandler.sendEmptyMessageDelayed(0, 200);
        }
    }
    //发送视频
    public void updataVideo(){
        // Same polling as updataImage, for the recorded video at videoPath, uploaded as mtype 2
        // once its file is non-empty.
        File f = new File(videoPath);
        if (f.exists() && f.length() > 0){
            updataFile(videoPath, 2);
            if (dialog != null){
                dialog.dismiss();
            }
        }else {
            videoHandler.sendEmptyMessageDelayed(0, 200);
        }
    }
    /**
     * Request code checked in onActivityResult for the video recorder result.
     */
    static final int START_VIDEO = 188;
    private final int CANMER_PIC = 166;
    String pictureFilePath;
    //开启照相机
    public void startCanmer(){

        // getFilePath also creates the empty target file. A null path means no mounted external
        // storage, so the camera is not opened.
        pictureFilePath = getFilePath(PICTURE);
        if (pictureFilePath == null) return;
        Uri uri = Uri.fromFile(new File(pictureFilePath));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){//如果APP使用的SDK大于23 android7.0系统适配
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA,pictureFilePath );
            uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        Intent getImageByCamera= new Intent("android.media.action.IMAGE_CAPTURE");
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(getImageByCamera, CANMER_PIC);
    }
    //上传文件
    public void updataFile(String file, int mtype){
        // Uploads one file as the multipart part files, with mtype 1 for image, 2 for video or 3
        // for voice. The server returns the stored message as the first row, which is appended and
        // scrolled to.
        File f = new File(file);
        OkHttpUtils
                .post("http://203.0.113.1:9016/csxswms/api/myself/insertFile.do").tag(tag)
                .params("chatuser", id)
                .params("userid", bean.getUserid())
                .params("mtype", mtype + "")
                .params("files", f)
                .execute(new DialogCallback<ChatMessageBean>(getActivity(), ChatMessageBean.class, "正在上传") {
                    @Override
                    public void onResponse(boolean isFromCache, ChatMessageBean baseBean, Request request, @Nullable Response response) {
                        // messages and adapter are null until the history load responds, and an
                        // empty or missing row list adds nothing.
                        if (messages != null && adapter != null && baseBean != null && baseBean.getRows() != null && baseBean.getRows().size() > 0){
                            messages.add(baseBean.getRows().get(0));
                            adapter.notifyDataSetChanged();
                            // The scroll is delayed 100 ms so the ListView can lay out the new row
                            // after notifyDataSetChanged.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    listView.smoothScrollToPosition(messages.size() - 1);

                                }
                            }, 100);
                            // The pending photo and video paths are cleared only after a row has
                            // been appended.
                            pictureFilePath = null;
                            videoPath = null;
                        }

                    }
                });
    }
    //上传文本
    public void updataContext(String context){
        // Text counterpart of updataFile: it sends content and appends the returned first row the
        // same way.
        OkHttpUtils
                .post("http://203.0.113.1:9016/csxswms/api/myself/insertContent.do").tag(tag)
                .params("chatuser", id)
                .params("userid", bean.getUserid())
                .params("content", context)
                .execute(new DialogCallback<ChatMessageBean>(getActivity(), ChatMessageBean.class, "正在上传") {
                    @Override
                    public void onResponse(boolean isFromCache, ChatMessageBean baseBean, Request request, @Nullable Response response) {
                        if (baseBean != null && baseBean.getRows() != null && baseBean.getRows().size() > 0){
                            messages.add(baseBean.getRows().get(0));
                            adapter.notifyDataSetChanged();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    listView.smoothScrollToPosition(messages.size() - 1);

                                }
                            }, 100);
                        }

                    }
                });
    }
    //删除消息
    public void deleteMessage(final int position, String type){
        // Sends the row's server id with the action type. The local row is removed at position
        // only after the server responds.
        OkHttpUtils
                .post("http://203.0.113.1:9016/csxswms/api/myself/cancleordelinfo.do").tag(tag)
                .params("id", messages.get(position).getId())
                .params("type", type)
                .params("userid", bean.getUserid())
                .execute(new DialogCallback<BaseBean>(getActivity(), BaseBean.class, "正在删除") {
                    @Override
                    public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, @Nullable Response response) {
                        if (messages != null && adapter != null){
                            messages.remove(position);
                            adapter.notifyDataSetChanged();
                        }

                    }
                });
    }
    //生成数字随机名
    public String getNumber(){
        // Returns a random non-negative int below Integer.MAX_VALUE as a decimal string; for
        // example, 90412 becomes the file name 90412.mp3 in getFilePath.
        Random number=new Random();
        String num ="";
        num +=number.nextInt(Integer.MAX_VALUE);
        return num;
    }
    public String  getFilePath(int type){
        // Builds a path in the shengtang folder at the external storage root, creating the folder
        // and an empty file. It returns null when storage is not mounted or the type is not VOICE,
        // VIDEO or PICTURE. A failed file creation is only logged, and the path is still returned.
        boolean hasSDCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        String filname = null;
        if (hasSDCard){
            String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/shengtang";
            File file = new File(folder);
            if (!file.exists()) file.mkdirs();
            if (type == VIDEO){
                filname = folder + "/" + getNumber() + ".mp4";
            }else if (type == VOICE){
                filname = folder + "/" + getNumber() + ".mp3";
            }else if (type == PICTURE){
                filname = folder + "/" + getNumber() + ".jpg";
            }
        }
        File f = filname == null ? null : new File(filname);
        if (f != null && !f.exists()){
            try {
                f.createNewFile();
            } catch (IOException e) {
                Log.e("TAT", "filname = "+ luYinFileName);
                e.printStackTrace();
            }
        }
        return filname;
    }
    /**
     * Any String posted on the default EventBus is taken as the recorded video's path. The upload
     * waits until that file is non-empty.
     */
    @Subscribe
    public void receverVideoPath(String path){
        videoPath = path;
        updataVideo();
    }
    public void startShipin(){
        // Recorder limits are 360x480, 1.5 to 6 seconds, 20 fps and 600000 bps. VideoOkActivity is
        // named as the screen the recorder library opens after recording.
        MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                .fullScreen(false)
                .smallVideoWidth(360)
                .smallVideoHeight(480)
                .recordTimeMax(6 * 1000)
                .recordTimeMin((int) (1.5 * 1000))
                .maxFrameRate(20)
                .videoBitrate(600000)
                .captureThumbnailsTime(1)
                .build();
        MediaRecorderActivity.goSmallVideoRecorder(getActivity(), VideoOkActivity.class.getName(),config);

    }
    public void startLuYin(){

        // Each press asks for at most one missing permission, audio first and storage on a later
        // press. Nothing is recorded while either permission is missing.
        if ( ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                    MY_PERMISSIONS_REQUEST_RECORDER);
        } else if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED){
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_RECORDER);
        } else {
            // Voice playback in the adapter is stopped before the microphone is taken.
            if (adapter != null) adapter.stopVoice();
            luYinFileName = getFilePath(VOICE);
            if (luYinFileName == null) return;
            mp3Recorder = new MP3Recorder(new File(luYinFileName));
            try {
                // If start() throws, the recorder is stopped and cleared, so stopLuYin uploads nothing.
                mp3Recorder.start();
            } catch (IOException e) {
                e.printStackTrace();
                mp3Recorder.stop();
                mp3Recorder = null;
            }
        }
    }
    //检测网络状态
    public boolean isWifiOr4G(){
        // Wi-Fi opens the recorder at once, and mobile data first shows a confirm dialog whose
        // right button opens it. With no active network, or any other type, nothing opens and
        // false is returned.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkINfo = cm.getActiveNetworkInfo();
        if (networkINfo != null && networkINfo.getType() == ConnectivityManager.TYPE_WIFI){
            startShipin();
            return true;
        } else if (networkINfo != null && networkINfo.getType() == ConnectivityManager.TYPE_MOBILE){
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
    public void stopLuYin(){
        if (mp3Recorder != null){
            mp3Recorder.stop();
            // 录音只结束并上传一次
            mp3Recorder = null;
            // second counts ticks, and the first tick fires on press, so it reaches 2 only about a
            // second later. A clip released earlier is dropped with a toast instead of being
            // uploaded.
            if (second < 2){
                Toast.makeText(_mActivity,"时间太短请重新录制", Toast.LENGTH_SHORT).show();
                return;
            }
            updataFile(luYinFileName, 3);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied result for this request code offers a dialog leading to the app's system
        // settings page.
        if (requestCode == MY_PERMISSIONS_REQUEST_RECORDER) {
            if (!verifyPermissions(grantResults)) {
                showTipsDialog();
            }
        }
    }
    /**
     * True only when every result is granted; an empty array also gives true.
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
        // The package: URI makes the settings screen open on this app's details page.
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera may still be writing, so a waiting dialog is shown and the file is polled
        // through imgHandler instead of being uploaded here.
        if (requestCode == CANMER_PIC && resultCode == getActivity().RESULT_OK){
            dialog = new WaitingDialog(getContext());
            dialog.showInfo("图片保存中");
            imgHandler.sendEmptyMessageDelayed(0, 200);
        }else if (requestCode == SELECT_PICTURE && data != null){
            // The picker returns its choices as a serializable list under picture_result. Each
            // image's uri field holds a file path that is compressed and uploaded as its own mtype
            // 1 message, so one row is appended per response.
            List<SelectImageBean> list = (List<SelectImageBean>) data.getSerializableExtra("picture_result");
            for (int i = 0; i < list.size(); i++){
                if (CompressImageUtils.compressImage(list.get(i).uri)){
                    updataFile(list.get(i).uri, 1);
                }else {
                    Log.e("TAT", "compressImage  = false");
                    updataFile(list.get(i).uri, 1);
                }

            }
        }else if (START_VIDEO == requestCode && resultCode == getActivity().RESULT_OK){

            // Relies on videoPath having been set by receverVideoPath; updataVideo polls until
            // that file is non-empty.
            dialog = new WaitingDialog(getContext());
            dialog.showInfo("视频保存中");
            videoHandler.sendEmptyMessageDelayed(0, 200);
        }
    }
    /**
     * An event with a true flag empties the shown conversation locally; no request is sent.
     */
    @Subscribe
    public void refreshData(SureCleanBean sureCleanBean){
        if (sureCleanBean.getFlag()){
            messages.clear();
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        hideSoftInput();
        // imgHandler and videoHandler messages are dropped and the timer is cancelled, so they
        // stop polling or ticking once the views are unbound.
        imgHandler.removeCallbacksAndMessages(null);
        videoHandler.removeCallbacksAndMessages(null);
        if (dialog != null){
            dialog.dismiss();
        }
        if (timer != null){
            timer.cancel();
            timer.purge();
            timer = null;
        }

        // Cancels requests still carrying tag so their callbacks do not reach the unbound views.
        OkHttpUtils.getInstance().cancelTag(tag);
    }

}
