/*
 * Shows the video channels for the type argument. It fetches a table of rows from the server and,
 * for each row, builds a checkbox line in videoPassagewayLayout and an entry in a RecyclerView
 * list. Channel status comes from the DPSDK, either by a direct query for single devices or
 * through an NVR query whose results arrive later via callback. Those later results are posted to
 * myHandler, and updateView then enables the matching line. The checkbox list, idList, boxTitle
 * and waterList share one row index, and the select-all and confirm buttons use it to open a
 * player for up to four channels.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import cn.veldavo.cx_waterplatform.adapter.HikVideoListAdapter;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.bean.VideoItemBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.utils.ValidateVideo;
import cn.veldavo.cx_waterplatform.video.ControllerPlayActivity;
import cn.veldavo.cx_waterplatform.video.HikVideoPlayerActivity;
import cn.veldavo.cx_waterplatform.video.RealPlayActivity;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
 * 功能: 视频监控 <br>
 */
public class VideoMonitorDetailsUrlFM extends SwipeBackFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.videoPassagewayLayout)
    LinearLayout videoPassagewayLayout;
    @Bind(R.id.allSelectBtn)
    TextView allSelectBtn;
    @Bind(R.id.videoSureBtn)
    TextView videoSureBtn;

    @Bind(R.id.ls_video)
    RecyclerView mLsVideo;
    /**
     * Holds the checkbox for row i. The checkbox's tag and the label's tag are both i, which also
     * indexes idList, boxTitle and waterList, because initData appends to all four once per row.
     */
    List<CheckBox> checkBoxList;
    private HikVideoListAdapter mHikVideoListAdapter;
    private List<VideoItemBean> videoItemBeans;


    /**
     * This handler is created on the thread that constructs the fragment, so updateView runs on
     * that thread's looper rather than on whichever thread invokes callback.
     */
    public MyHandler myHandler = new MyHandler(this);

    /**
     * Holds the fragment only weakly, so a queued status message does not keep a destroyed
     * fragment alive. Each message must carry a channel id string in obj.
     */
    public static class MyHandler extends Handler {
        WeakReference<VideoMonitorDetailsUrlFM> weakReference;

        public MyHandler(VideoMonitorDetailsUrlFM fm) {
            this.weakReference = new WeakReference<VideoMonitorDetailsUrlFM>(fm);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference != null) {
                VideoMonitorDetailsUrlFM fm = weakReference.get();
                if (fm != null) {
                    fm.updateView((String) msg.obj);
                }
            }
        }
    }

    /**
     * Registered with ValidateVideo in initData. Only status 1 is forwarded; any other status
     * leaves the row as initData drew it.
     */
    ValidateVideo.DpSdk_NvrCallBack callback = new ValidateVideo.DpSdk_NvrCallBack() {
        @Override
        public void callBack(int nPDLLHandle, byte[] szChnlId, int nStatus) {
            if (nStatus==1){
                // trim removes trailing NUL and space padding from the byte buffer, so the string
                // can equal the key that initData stored in viewMap.
                String chnlId = new String(szChnlId).trim();
                Message message = new Message();
                message.obj =chnlId;
                myHandler.sendMessage(message);
            }
        }
    };

    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the row index set in initData, so tapping a row's label clicks that same
            // row's checkbox.
            int position = (int) v.getTag();
            checkBoxList.get(position).performClick();
        }
    };
    String title;
    String type;
    /**
     * Maps a channel id to its inflated row so that an asynchronous status update can find it. If
     * an id repeats, only the last row is kept.
     */
    private Map<String, View> viewMap = new HashMap<>();
    private List<String> idList = new ArrayList<>();
    private List<String> boxTitle;
    private List<String> indexcode = new ArrayList<>();


    /**
     * The type argument is stored under "TYPE" and later sent as the "type" query parameter of the
     * channel request.
     */
    public static VideoMonitorDetailsUrlFM newInstance(String title, String type) {
        Bundle args = new Bundle();
        VideoMonitorDetailsUrlFM fragment = new VideoMonitorDetailsUrlFM();
        args.putString("TITLE", title);
        args.putString("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (null != arguments) {
            title = arguments.getString("TITLE");
            type = arguments.getString("TYPE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_video_monitor_url_detail, container, false);
        // Views must be bound before initView runs, because initView touches allSelectBtn,
        // videoSureBtn and mLsVideo and then starts the request.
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
        allSelectBtn.setOnClickListener(this);
        videoSureBtn.setOnClickListener(this);
        mLsVideo.setLayoutManager(new LinearLayoutManager(getContext()));

        RequestData();
    }

    /**
     * 请求摄像头绑定数据
     */
    private void RequestData() {
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/spxx/spxxByType.do")
                .tag(this)
                .params("type", type)
                .execute(new DialogCallback<ShuiQinBean>(getContext(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean shuiQinBean, Request request, @Nullable Response response) {
                        Log.i("dsjdhs", shuiQinBean.toString());
                        // The first and last rows of the reply are dropped before the screen is
                        // built; for example, a reply of five rows yields three channels.
                        shuiQinBean.getRows().remove(shuiQinBean.getRows().size() - 1);
                        shuiQinBean.getRows().remove(0);
                        initData(shuiQinBean.getRows());
                    }
                });
    }

    //通道状态回调 更新界面
    public void updateView(String chnlId) {

        // An id with no row here is ignored, for example a channel reported by an NVR query that
        // the table does not list.
        View view = viewMap.get(chnlId);
        if (null!=view){
            CheckBox check = (CheckBox) view.findViewById(R.id.videoWayCheckBox);
            TextView textView = (TextView) view.findViewById(R.id.videoWayTextView);
            check.setEnabled(true);
            textView.setEnabled(true);
            // Replaces the text_color_95 that initData set for unavailable rows.
            textView.setTextColor(ContextCompat.getColor(_mActivity, R.color.text_color_34));
        }
    }

    /**
     * Each row is a list of strings read by fixed column: 10 is the channel id, 12 the water value
     * and 9 holds "prefix:name". Columns 0, 1, 14 and 15 fill the bean, and column 14 decides
     * which player a list tap opens.
     */
    public void initData(List<List<String>> list) {
        titleBar.setTitle(title);
        // The callback is registered before the loop so that NVR queries started inside the loop
        // can report back.
        ValidateVideo.setDpSdk_NvrCallback(callback);
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < list.size(); i++) {
            List<String> item = list.get(i);
            String  str_chnlId=item.get(10);
            String istype =item.get(15);
            Log.i("kfdlfjlds",str_chnlId+"=="+istype);
            idList.add(str_chnlId);
            waterList.add(item.get(12));
            byte[] szChnlId = str_chnlId.getBytes();
            // Return_Info is reused. After the single-device branch, nReturnValue holds the
            // channel status tested below; after the NVR branch it still holds the device type.
            Return_Value_Info_t Return_Info = new Return_Value_Info_t();
            byte[] szDevId = new byte[64];
            IDpsdkCore.DPSDK_GetDevIdByChnId(WPApp.instance.getDpsdkCreatHandle(), szChnlId, szDevId);
            IDpsdkCore.DPSDK_GetDeviceTypeByDevId(WPApp.instance.getDpsdkCreatHandle(), szDevId, Return_Info);
            // For device type 6 the row therefore starts disabled, since 6 != 1, and is enabled
            // only when callback later reports status 1 for its channel.
            if (Return_Info.nReturnValue == 6) {       //NVR等设备
                //通过分配号来获取该设备下所有通道状态
                IDpsdkCore.DPSDK_QueryNVRChnlStatus(WPApp.instance.getDpsdkCreatHandle(), szDevId, 600000);
            } else {  //码流,单个设备
                IDpsdkCore.DPSDK_GetChannelStatus(WPApp.instance.getDpsdkCreatHandle(), szChnlId, Return_Info);

            }
            VideoItemBean videoItemBean = new VideoItemBean();
            videoItemBean.setStcd(item.get(0));
            videoItemBean.setVname(item.get(1));
            //第 10 列冒号后的部分为通道名称
            String name = item.get(9).split(":")[1];
            // The split above needs a colon in column 9: "x:Gate 2" gives "Gate 2", and a value
            // without a colon throws on [1]. The same name labels the checkbox row and is sent as
            // channelName.
            videoItemBean.setChannel(name);
            videoItemBean.setClient_sup_id(item.get(10));
            videoItemBean.setRz(item.get(12));
            videoItemBean.setSblb(item.get(14));
            videoItemBean.setIndexcode(item.get(15));
            videoItemBeans.add(videoItemBean);

            View videoPassagewayLayoutView = layoutInflater.inflate(R.layout.video_passageway_layout, videoPassagewayLayout, false);
            CheckBox videoWayCheckBox = (CheckBox) videoPassagewayLayoutView.findViewById(R.id.videoWayCheckBox);
            // Both tags hold i, which onClickListener and the parallel lists rely on to stay in
            // step.
            videoWayCheckBox.setTag(i);
            videoWayCheckBox.setOnCheckedChangeListener(this);

            TextView videoWayTextView = (TextView) videoPassagewayLayoutView.findViewById(R.id.videoWayTextView);
            videoWayTextView.setTag(i);
            videoWayTextView.setText(name);
            videoWayTextView.setOnClickListener(onClickListener);

            // Any result other than 1 greys the row out and disables it, which also makes
            // select-all skip it.
            if (Return_Info.nReturnValue!=1){
                videoWayTextView.setEnabled(false);
                videoWayCheckBox.setEnabled(false);
                videoWayTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_95));
            }
            viewMap.put(str_chnlId, videoPassagewayLayoutView);
            boxTitle.add(name);
            checkBoxList.add(videoWayCheckBox);
            videoPassagewayLayout.addView(videoPassagewayLayoutView);
        }
        // Taps on the list ignore the checkbox state and the enabled state entirely.
        mHikVideoListAdapter = new HikVideoListAdapter(R.layout.hik_video_list, videoItemBeans);
        mLsVideo.setAdapter(mHikVideoListAdapter);
        mHikVideoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoItemBean item = (VideoItemBean) adapter.getItem(position);
                Log.i("jfkdjd", item.getSblb() + "---------------" + item.getIndexcode());
                String type = item.getSblb();
                // A column 14 value of "1" opens HikVideoPlayerActivity using the index code.
                // Anything else, including null, opens ControllerPlayActivity with the channel id
                // and the water value.
                if ("1".equals(type)) {
                    Intent intent = new Intent();
                    intent.putExtra("cameraIndexCode", item.getIndexcode());
                    intent.setClass(getContext(), HikVideoPlayerActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("channelName", item.getChannel()); //显示名称
                    intent.putExtra("channelId", item.getClient_sup_id()); //真实的channel
                    intent.putExtra("title", title);
                    intent.putExtra("water", item.getRz()); //水位值
                    intent.setClass(getContext(), ControllerPlayActivity.class);
                    startActivity(intent);
                }
            }
        });
    }







    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.allSelectBtn:
                // The button label doubles as the mode flag. Selecting checks at most four enabled
                // boxes in row order: with row 1 disabled and rows 0 and 2–5 enabled, it checks
                // rows 0, 2, 3 and 4. Clearing unchecks every box.
                if ("全选".equals(allSelectBtn.getText())) {
                    allSelectBtn.setText("取消全选");
                    int count = 0;
                    for (CheckBox checkBox : checkBoxList) {
                        if (count < 4) {
                            if (checkBox.isEnabled()) {
                                count++;
                                checkBox.setChecked(true);
                            }
                        } else {
                            break;
                        }
                    }
                } else if ("取消全选".equals(allSelectBtn.getText())) {
                    allSelectBtn.setText("全选");
                    for (CheckBox checkBox : checkBoxList) {
                        checkBox.setChecked(false);
                    }
                }
                break;
            case R.id.videoSureBtn:
                // Collects up to four checked rows in row order, so a box checked by hand beyond
                // the fourth is ignored. The titles and water lists stay index-aligned with lists.
                ArrayList<String> lists = new ArrayList<>();
                ArrayList<String> titles = new ArrayList<>();
                ArrayList<String> water = new ArrayList<>();
                for (int i = 0; i < checkBoxList.size(); i++) {
                    if (lists.size() < 4 && checkBoxList.get(i).isChecked()) {
                        String id = idList.get(i);
                        lists.add(id);
                        titles.add( boxTitle.get(i));
                        water.add(waterList.get(i));
                    }
                }
                if (lists.size()==0){
                    return;
                }
                Intent intent = new Intent();
                // A single channel goes to ControllerPlayActivity as plain strings. Two to four
                // channels go to RealPlayActivity as string lists under the same extra keys.
                if (lists.size() == 1) {
                    intent.putExtra("channelName", titles.get(0)); //显示名称
                    intent.putExtra("channelId", lists.get(0)); //真实的channel
                    intent.putExtra("title", title);  //名称
                    if (water.size()>0){
                        intent.putExtra("water", water.get(0)); //水位值
                    }
                    intent.setClass(getContext(), ControllerPlayActivity.class);
                    startActivity(intent);

                } else {
                    intent.putExtra("channelName", titles); //显示名称
                    intent.putExtra("channelId", lists); //真实的channel
                    intent.putExtra("title", title);
                    intent.putExtra("water", water); //水位值
                    intent.setClass(getContext(), RealPlayActivity.class);
                    startActivity(intent);
                }
                break;
        }

    }
    /**
     * Water values from column 12, stored by row index alongside idList.
     */
    private List<String> waterList=new ArrayList<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the channel request so its response cannot reach initData after the views are
        // unbound.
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
        // Drops status messages that are already queued, so updateView does not run after
        // ButterKnife.unbind has nulled the views.
        myHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }
}
