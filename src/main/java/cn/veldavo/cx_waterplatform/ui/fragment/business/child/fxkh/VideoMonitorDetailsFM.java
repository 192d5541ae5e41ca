/*
 * Shows one monitoring site's details and lets the user pick up to four of its video channels to
 * play. newInstance stores a string list in the arguments and onCreate reads it back. onCreateView
 * binds the views and calls initView, which wires the clicks and runs initData to fill the text
 * views and build one checkbox row per channel, disabling rows whose status query does not return
 * 1. Clicks then toggle a capped select-all, launch RealPlayActivity with the checked channels, or
 * open SkipMapFM at the site's coordinates.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.SkipMapFM;
import cn.veldavo.cx_waterplatform.video.RealPlayActivity;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.Return_Value_Info_t;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

public class VideoMonitorDetailsFM extends SwipeBackFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.monitorName)
    TextView monitorName;
    @Bind(R.id.monitorAddress)
    TextView monitorAddress;
    @Bind(R.id.monitorLeader)
    TextView monitorLeader;
    @Bind(R.id.monitorMethod)
    TextView monitorMethod;
    @Bind(R.id.monitorType)
    TextView monitorType;
    @Bind(R.id.videoPassagewayLayout)
    LinearLayout videoPassagewayLayout;
    @Bind(R.id.allSelectBtn)
    TextView allSelectBtn;
    @Bind(R.id.videoSureBtn)
    TextView videoSureBtn;
    @Bind(R.id.locationMap)
    View locationMap;
    /**
     * Numeric channel ids in the same order as checkBoxList and boxTitle; onClick reads all three
     * lists by the same index.
     */
    private List<Integer> idList = new ArrayList<>();
    /**
     * Copied from content index 2 (lat) and index 1 (longt), then passed to the map button.
     */
    private String lat, longt;

    /**
     * content holds the site's fields by position and must have at least 16 entries; initData reads
     * indices 0, 1, 2, 8, 10–13 and 15.
     */
    public static VideoMonitorDetailsFM newInstance(String title, ArrayList<String> content) {
        Bundle bundle = new Bundle();
        VideoMonitorDetailsFM vmdFM = new VideoMonitorDetailsFM();
        bundle.putString("TITLE", title);
        bundle.putStringArrayList("CONTENT", content);
        vmdFM.setArguments(bundle);
        return vmdFM;
    }
    /*标题*/
    String title;
    /*传过来的值*/
    ArrayList<String> content;
    /*复选框*/
    List<CheckBox> checkBoxList;
    /*复选框标题*/
    private List<String> boxTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, title and content stay null and initData fails on content.get(0), so
        // the fragment must be created through newInstance.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("TITLE");
            content = bundle.getStringArrayList("CONTENT");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_video_monitor_detail, container, false);
        // Binding must come before initView, which uses the bound fields at once.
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
        allSelectBtn.setOnClickListener(this);
        videoSureBtn.setOnClickListener(this);
        locationMap.setOnClickListener(this);
        initData();
    }


    public void initData() {
        titleBar.setTitle(content.get(0));
        monitorName.setText(content.get(0));
        monitorType.setText(content.get(11));
        monitorMethod.setText(content.get(12));
        monitorAddress.setText(content.get(10));
        monitorLeader.setText(content.get(13));
        lat = content.get(2);
        longt = content.get(1);
        // Index 8 holds the channels as id:name pairs joined by semicolons; for example
        // "3:Gate;5:Spillway" gives rows "Gate" (id 3) and "Spillway" (id 5). An entry without a
        // colon or with a non-numeric id throws.
        String[] strs = content.get(8).split(";");
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < strs.length; i++) {
            String[] idAndName = strs[i].split(":");
            String title = idAndName[1];
            final int nameId = Integer.valueOf(idAndName[0]);
            idList.add(nameId);
            // The channel id is the value at index 15 followed by the numeric id, so prefix "P"
            // with id 3 gives "P3"; onClick builds the same string.
            String canmerid = content.get(15) + nameId;
            byte[] cameraId = canmerid.getBytes();
            final Return_Value_Info_t return_Value_Info_t = new Return_Value_Info_t();
            IDpsdkCore.DPSDK_GetChannelStatus(WPApp.instance.getDpsdkCreatHandle(), cameraId, return_Value_Info_t);
            View view = inflater.inflate(R.layout.video_passageway_layout, videoPassagewayLayout, false);
            CheckBox check = (CheckBox) view.findViewById(R.id.videoWayCheckBox);
            check.setTag(i);
            check.setOnCheckedChangeListener(this);
            TextView text = (TextView) view.findViewById(R.id.videoWayTextView);
            text.setText(title);
            // Any status other than 1 disables both the checkbox and its label and greys the
            // label, so select-all cannot check that channel.
            if (return_Value_Info_t.nReturnValue != 1) {
                text.setEnabled(false);
                check.setEnabled(false);
                text.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_95));
            }
            boxTitle.add(title);
            checkBoxList.add(check);
            videoPassagewayLayout.addView(view);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.allSelectBtn:
                // The button's text holds the toggle state: it is compared with the two labels and
                // swapped on each press.
                if ("全选".equals(allSelectBtn.getText())) {
                    allSelectBtn.setText("取消全选");
                    int count = 0;
                    // at most four channels are selected
                    for (CheckBox checkBox : checkBoxList) {
                        // Disabled boxes are skipped without being counted, so the first four
                        // enabled channels in list order are checked; with rows [off, on, on, on,
                        // on, on], rows 2 to 5 get checked.
                        if (count >= 4) {
                            break;
                        }
                        if (checkBox.isEnabled()) {
                            count++;
                            checkBox.setChecked(true);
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
                ArrayList<String> lists = new ArrayList<>();
                ArrayList<String> titles = new ArrayList<>();
                for (int i = 0; i < checkBoxList.size(); i++) {
                    // The size check caps the selection at four even when more boxes were checked
                    // by hand, keeping the earliest ones in list order.
                    if (lists.size() < 4 && checkBoxList.get(i).isChecked()) {
                        String id = content.get(15) + String.valueOf(idList.get(i));
                        lists.add(id);
                        titles.add(boxTitle.get(i));
                    }

                }
                // With nothing checked, the button does nothing.
                if (lists.size() == 0) {
                    return;
                }
                Intent intent = new Intent();
                // channelName and channelId are parallel lists of equal length, and title carries
                // the site name from index 0.
                intent.putExtra("channelName", titles);
                intent.putExtra("channelId", lists);
                intent.putExtra("title", content.get(0));
                intent.setClass(getContext(), RealPlayActivity.class);
                startActivity(intent);
                break;
            case R.id.locationMap:
                // Opens the map fragment on this fragment's stack with the stored coordinates.
                start(SkipMapFM.newInstance(false, lat, longt));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending OkHttp requests carrying this tag; ButterKnife.unbind then nulls the
        // bound fields through the view binder.
        OkHttpUtils.getInstance().cancelTag("http://203.0.113.10:9016/csxswms/api/spxx/spxx.do");
        ButterKnife.unbind(this);
    }
}
