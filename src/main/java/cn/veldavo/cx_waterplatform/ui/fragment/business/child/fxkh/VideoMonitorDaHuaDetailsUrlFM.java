/*
 * Shows a screen of video channels for one category. It requests the channel rows over HTTP,
 * builds one checkbox row per channel, asks the DpsdkCore SDK for each channel's online state, and
 * starts a player activity for the chosen channels. Six lists are filled in the same loop of
 * initData and stay index-aligned, and each row's checkbox and label carry that index as a tag, so
 * clicks map back to channel id, name, permission and device data. Offline rows start disabled;
 * status reports arrive through a callback registered with ValidateVideo, pass through MyHandler,
 * and re-enable matching rows in updateView. onDestroyView cancels the request, swaps out the
 * callback and drops pending messages before the views are unbound.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.WPApp;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.bean.VideoItemBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.utils.ValidateVideo;
import cn.veldavo.cx_waterplatform.video.ControllerPlayActivity;
import cn.veldavo.cx_waterplatform.video.HikVideoPlayerActivity;
import cn.veldavo.cx_waterplatform.video.RealPlayActivity;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.Return_Value_Info_t;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述：视频监控视频页
 */
public class VideoMonitorDaHuaDetailsUrlFM extends SwipeBackFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    @Bind(R.id.videoSureBtn)
    TextView videoSureBtn;
    @Bind(R.id.allSelectBtn)
    TextView allSelectBtn;
    @Bind(R.id.videoPassagewayLayout)
    LinearLayout videoPassagewayLayout;
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    /**
     * title is shown in the title bar and forwarded to the players; type is sent as the request's
     * type parameter. Both are read from the arguments set by newInstance.
     */
    String title;
    String type;
    /**
     * checkBoxList, boxTitle, videoItemBeans, spqxList, idList and waterList each gain one entry
     * per row in the same iteration of initData, so index i in every one of them describes the
     * same channel.
     */
    List<CheckBox> checkBoxList;
    private List<String> boxTitle;
    private List<VideoItemBean> videoItemBeans;
    /*视频权限*/
    private List<String> spqxList;
    private UserBean userBean;
    /*--------------大华视频监控设置参数----------------------*/
    public MyHandler myHandler = new MyHandler(this);

    /**
     * Title and type travel in the argument bundle under TITLE and TYPE, which onCreate reads
     * back, so a fragment recreated by the system still has them.
     */
    public static VideoMonitorDaHuaDetailsUrlFM newInstance(String title, String type) {
        Bundle args = new Bundle();
        VideoMonitorDaHuaDetailsUrlFM fragment = new VideoMonitorDaHuaDetailsUrlFM();
        args.putString("TITLE", title);
        args.putString("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, title and type stay null.
        if (bundle != null) {
            title = bundle.getString("TITLE");
            type = bundle.getString("TYPE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_video_monitor_dahua_url_detail, container, false);
        // Binding has to come before initView, which sets listeners on the bound buttons.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    public void initView() {
        checkBoxList = new ArrayList<>();
        boxTitle = new ArrayList<>();
        videoItemBeans = new ArrayList<>();
        // The map and these two lists are fields initialised once per fragment, so clearing them
        // here keeps a recreated view from inheriting an earlier view's entries and breaking index
        // alignment with the new rows.
        viewMap.clear();
        idList.clear();
        waterList.clear();
        allSelectBtn.setOnClickListener(this);
        videoSureBtn.setOnClickListener(this);
        // The stored user supplies the userid parameter sent in RequestData.
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        spqxList = new ArrayList<>();
        /*请求通道列表数据*/
        RequestData();
    }

    /**
     * 更新通道在线状态
     * @param chnlId 视频通道编码
     */
    public void updateView(String chnlId) {
        // Only rows built by initData are in the map; an id that is not a key, or a report
        // arriving before the rows exist, leaves the screen unchanged.
        View view = viewMap.get(chnlId);
        if (view != null) {
            CheckBox check = (CheckBox) view.findViewById(R.id.videoWayCheckBox);
            TextView text = (TextView) view.findViewById(R.id.videoWayTextView);
            // Re-enables a row that initData disabled and restores its normal text colour;
            // repeated reports for the same id just set the same state again.
            check.setEnabled(true);
            text.setEnabled(true);
            text.setTextColor(ContextCompat.getColor(_mActivity, R.color.text_color_34));
        }
    }

    /**
     * @param shuiQinBean 通道列表
     */
    public void initData(List<List<String>> shuiQinBean) {
        titleBar.setTitle(title);
        // Registered before the status queries below, so the NVR status reports they trigger reach
        // this screen's callback.
        ValidateVideo.setDpSdk_NvrCallback(callback);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < shuiQinBean.size(); i++) {
            /*通道权限*/
            List<String> strings = shuiQinBean.get(i);
            // Each row is a list of strings read by fixed position: 1 is the permission, 11 the
            // channel id, 13 the water value, 2 the name, 15 the device category, 16 the index
            // code and 10 the label.
            spqxList.add(strings.get(1));
            /*通道Id*/
            String channelId = strings.get(11);
            idList.add(channelId);
            waterList.add(strings.get(13));
            /*----------请求设备在线状态------------*/
            byte[] canmerid = channelId.getBytes();
            Return_Value_Info_t return_Value_Info_t = new Return_Value_Info_t();
            byte[] szDevId = new byte[64]; //存放设备Id
            /*---------请求设备id--------*/
            IDpsdkCore.DPSDK_GetDevIdByChnId(WPApp.instance.getDpsdkCreatHandle(), canmerid, szDevId);
            /*--------判断是否是NVR设备---------*/
            IDpsdkCore.DPSDK_GetDeviceTypeByDevId(WPApp.instance.getDpsdkCreatHandle(), szDevId, return_Value_Info_t);
            // Type 6 queries NVR channel status without passing return_Value_Info_t, so it still
            // holds 6 and the row is disabled below until the callback reports the channel online.
            // Any other type overwrites it with the channel status.
            if (return_Value_Info_t.nReturnValue == 6) {
                IDpsdkCore.DPSDK_QueryNVRChnlStatus(WPApp.instance.getDpsdkCreatHandle(), szDevId, 600000);
            } else {
                /*---------------再去判断通道在线状态--------------*/
                IDpsdkCore.DPSDK_GetChannelStatus(WPApp.instance.getDpsdkCreatHandle(), canmerid, return_Value_Info_t);
            }
            /*--------用于后续判断设备类别---------*/
            VideoItemBean videoItemBean = new VideoItemBean();
            videoItemBean.setVname(strings.get(2));
            videoItemBean.setSblb(strings.get(15));
            videoItemBean.setIndexcode(strings.get(16));
            videoItemBeans.add(videoItemBean);
            View view = inflater.inflate(R.layout.video_passageway_layout, videoPassagewayLayout,false);
            CheckBox check = (CheckBox) view.findViewById(R.id.videoWayCheckBox);
            // The loop index as tag links this checkbox to position i of the parallel lists.
            check.setTag(i);
            check.setOnCheckedChangeListener(this);
            // Keeps only the text between the first and second colon. For example, "X:Gate 1"
            // gives "Gate 1" and "a:b:c" gives "b"; a label with no colon throws here.
            String[] split = strings.get(10).split(":");
            String realName = split[1];/*实际的通道名字*/
            TextView text = (TextView) view.findViewById(R.id.videoWayTextView);
            TextView textStatus = (TextView) view.findViewById(R.id.videoWayStatus);
            // onClickListener reads this tag back as the row index.
            text.setTag(i);
            text.setText(realName);
            textStatus.setText("");


            text.setOnClickListener(onClickListener);
    /*不在线时禁用该通道*/
            if (return_Value_Info_t.nReturnValue != 1) {
                text.setEnabled(false);
                check.setEnabled(false);
                text.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_95));
            }
            // Keyed by channel id so that updateView can find the row from the id the SDK reports.
            viewMap.put(channelId, view);
            boxTitle.add(realName);
            checkBoxList.add(check);
            videoPassagewayLayout.addView(view);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.allSelectBtn) {
            // The button's text is its state: "全选" selects, "取消全选" clears, and each branch flips
            // the text to the other.
            if ("全选".equals(allSelectBtn.getText())) {
                allSelectBtn.setText("取消全选");
                int chooseItemCount = 0;//已选择项的个数
                // Checks enabled boxes in list order, skipping disabled ones, and stops at four.
                // With six rows where the second is disabled, rows 1, 3, 4 and 5 get checked.
                for (CheckBox checkBox : checkBoxList) {
    /*最多选择4个通道*/
                    if (chooseItemCount >= 4) {
                        break;
                    }
                    if (checkBox.isEnabled()) {
                        chooseItemCount++;
                        checkBox.setChecked(true);
                    }
                }
            } else if ("取消全选".equals(allSelectBtn.getText())) {
                allSelectBtn.setText("全选");
                // Clearing unchecks every box, disabled ones included.
                for (CheckBox checkBox : checkBoxList) {
                    checkBox.setChecked(false);
                }
            }
        } else if (id == R.id.videoSureBtn) {
            ArrayList<String> lists = new ArrayList<>();
            ArrayList<String> titles = new ArrayList<>();
            ArrayList<String> water = new ArrayList<>();
            // Takes at most the first four checked rows in list order, copying the id, name and
            // water value from the same index.
            for (int i = 0; i < checkBoxList.size(); i++) {
                if (lists.size() < 4 && checkBoxList.get(i).isChecked()) {
                    /*设备唯一Id（每个摄像头都只有一个）*/
                    String id1 = idList.get(i);
                    lists.add(id1);
                    titles.add(boxTitle.get(i));
                    water.add(waterList.get(i));
                }
            }
            // With nothing checked, no player is started.
            if (lists.size() == 0) {
                return;
            }
            Intent intent = new Intent();
            // One channel goes to ControllerPlayActivity with plain string extras; two to four go
            // to RealPlayActivity, with the same keys holding ArrayLists.
            if (lists.size() == 1) {

                intent.putExtra("channelName", titles.get(0));
                intent.putExtra("channelId", lists.get(0));
                intent.putExtra("title", title);
                if (water.size() > 0) {
                    intent.putExtra("water", water.get(0));
                }
                intent.setClass(getContext(), ControllerPlayActivity.class);
                startActivity(intent);
            } else {
                intent.putExtra("channelName", titles);
                intent.putExtra("channelId", lists);
                intent.putExtra("title", title);
                intent.putExtra("water", water);
                intent.setClass(getContext(), RealPlayActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the channel-list request tagged with this fragment in RequestData, so its
        // response does not build rows after the views are released.
        OkHttpUtils.getInstance().cancelTag(this);
        // A no-op rather than null, since ValidateVideo's wrapper calls whatever it is given. Only
        // this screen's own callback is replaced, so another open video screen keeps its updates.
        if (ValidateVideo.callbackVideo == callback) {
            ValidateVideo.setDpSdk_NvrCallback(new ValidateVideo.DpSdk_NvrCallBack() {
                @Override
                public void callBack(int nPDLLHandle, byte[] szChnlId, int nStatus) {
                }
            });
        }
        // Drops queued online reports so that none reaches updateView after the view is gone.
        myHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    /**
     * 视频通道控件存储
     */
    private Map<String, View> viewMap = new HashMap<>();
    /**
     * 存一个所有摄像头对应的ID
     */
    private List<String> idList = new ArrayList<>();
    /**
     * Water value per row, at the same index as idList.
     */
    private List<String> waterList = new ArrayList<>();
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag set in initData is the row index into all the parallel lists.
            int position = (int) v.getTag();//tag要保证唯一性
            // performClick toggles the checkbox, so tapping a label also flips that row's
            // selection before the player opens.
            checkBoxList.get(position).performClick();//选中
            ArrayList<String> lists = new ArrayList<>();
            ArrayList<String> titles = new ArrayList<>();
            ArrayList<String> water = new ArrayList<>();
            String id = idList.get(position);//设备唯一Id
            String spqx = spqxList.get(position);
            lists.add(id);
            titles.add(boxTitle.get(position));
            water.add(waterList.get(position));
            VideoItemBean videoItemBean = videoItemBeans.get(position);
            Log.i("kcdnckd",videoItemBean.toString());
            // This local holds the row's device category and hides the type field, which is the
            // request parameter.
            String type = videoItemBean.getSblb();
            // Category "1" opens HikVideoPlayerActivity by index code; any other value opens
            // ControllerPlayActivity by channel id. Both get the row's permission value.
            if ("1".equals(type)) {
                Intent intent=new Intent();
                intent.putExtra("cameraIndexCode", videoItemBean.getIndexcode());
                intent.putExtra("spqx", spqx);
                intent.setClass(getContext(), HikVideoPlayerActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("channelName", titles.get(0));
                intent.putExtra("channelId", lists.get(0));
                intent.putExtra("spqx", spqx);
                intent.putExtra("title", title);
                if (water.size() > 0) {
                    intent.putExtra("water", water.get(0));
                }
                intent.setClass(getContext(), ControllerPlayActivity.class);
                startActivity(intent);
            }
        }
    };
    /**
     * NVR通道在线状态的回调函数
     */
    ValidateVideo.DpSdk_NvrCallBack callback = new ValidateVideo.DpSdk_NvrCallBack() {
        @Override
        public void callBack(int nPDLLHandle, byte[] szChnlId, int nStatus) {
            // Only status 1 is forwarded; any other status leaves the row as it is.
            if (1 == nStatus) {
                // trim strips the padding of the SDK's byte buffer, trailing NUL characters
                // included, so the id can match the keys of viewMap. Posting through myHandler
                // moves the view update onto the handler's looper instead of the thread that
                // invoked the callback.
                String ss = new String(szChnlId).trim();
                Message message = new Message();
                message.obj = ss;
                myHandler.sendMessage(message);
            }
        }
    };

    private void RequestData() {
        // Sends type from the arguments and the stored user's id; the tag lets onDestroyView
        // cancel the request.
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/spxx/spxxByType.do")
                .tag(this)
                .params("type", type)
                .params("userid", userBean.getUserid())
                .execute(new DialogCallback<ShuiQinBean>(getContext(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean shuiQinBean, Request request, @Nullable Response response) {
                        // The first and last rows are dropped before rows are built; removing the
                        // last one first keeps its index valid for the full list.
                        shuiQinBean.getRows().remove(shuiQinBean.getRows().size()-1);
                        shuiQinBean.getRows().remove(0);
                        initData(shuiQinBean.getRows());
                    }
                });
    }

    /**
     * Holds the fragment only weakly, so queued messages do not keep a destroyed fragment alive;
     * once the fragment has been collected, messages are ignored.
     */
    public static class MyHandler extends Handler {
        WeakReference<VideoMonitorDaHuaDetailsUrlFM> weakReference;

        public MyHandler(VideoMonitorDaHuaDetailsUrlFM fm) {
            weakReference = new WeakReference<VideoMonitorDaHuaDetailsUrlFM>(fm);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference != null) {
                VideoMonitorDaHuaDetailsUrlFM fm = weakReference.get();
                if (fm != null) {
                    // msg.obj is the trimmed channel id string sent by callback.
                    fm.updateView((String) msg.obj);
                }
            }
        }
    }
}
