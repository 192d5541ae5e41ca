/*
 * Screen for reporting a station's hourly water level. A spinner of units, loaded from the server
 * and preselected to the saved user's dwid, drives a horizontal list of that unit's stations. The
 * selected station's hourly readings fill the list below. The default station is the one nearest a
 * single device location fix, and it is picked again if the fix arrives after the stations.
 * Editing a reading opens ReportWaterDialog, where a typed or spoken value is checked by the
 * server, confirmed, then saved with the location and user id. The screen also opens a station's
 * video feed and runs its own runtime-permission flow.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.archerlee.okhttputils.utils.OkToast;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.WPApp;
import cn.veldavo.cx_waterplatform.adapter.WaterUploadDialog;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.CeZhanBean;
import cn.veldavo.cx_waterplatform.bean.MessageBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.bean.VideoBean;
import cn.veldavo.cx_waterplatform.bean.ZhanSuoBean;
import cn.veldavo.cx_waterplatform.bean.ZhenDianShuiWeiBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.VideoMonitorDaHuaDetailsUrlFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.MyHorizontalRecycleAdapter;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.ReportWarterListAdapter;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.ZhanSuoSpinnerAdapter;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter.ReportWaterDialog;
import cn.veldavo.cx_waterplatform.utils.JsonParser;
import cn.veldavo.cx_waterplatform.utils.LocationOption;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.video.VideoCoreLoginUtils;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.WaitingDialog;
import cn.veldavo.cx_waterplatform.view.loading.PullListView;
import cn.veldavo.cx_waterplatform.view.refresh.PullToRefreshLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.Return_Value_Info_t;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

public class ReportWaterLevelFM extends SwipeBackFragment {
    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.station_Select)
    Spinner stationSelect;
    @Bind(R.id.tv_describe)
    TextView tvDescribe;
    @Bind(R.id.RecyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.pullListView)
    PullListView pullListView;
    @Bind(R.id.refreshLayout)
    PullToRefreshLayout refreshLayout;
    /**
     * Shared by every request made here, so onDestroyView can cancel them all with a single
     * cancelTag call.
     */
    private final String tag = "Plan";
    private String mTitle;
    private MyHorizontalRecycleAdapter mMyHorizontalListAdapter;
    /**
     * Backs the unit spinner; the spinner position is used directly as an index into this list.
     */
    public List<ZhanSuoBean.RowsBean> mZhanSuoBeanRows;
    private ZhanSuoSpinnerAdapter mZhanSuoSpinnerAdapter;
    /**
     * Backs the horizontal station adapter; the item-click handler reads this field, not a
     * captured copy, so it always indexes the latest list.
     */
    public List<CeZhanBean.RowsBean> ceZhanBeanRows;
    private List<ZhenDianShuiWeiBean.RowsBean> mRows;
    private ReportWarterListAdapter mReportWarterListAdapter;
    /**
     * Created on the first edit click and reused after that; getJianCe and getShangBao read the
     * entered water value from it.
     */
    private ReportWaterDialog dialog;

    /*  百度定位   */
    LocationOption locationOption;
    /**
     * Latitude and longitude as strings; they stay null until a network or GPS fix arrives, and
     * lowDistance falls back to position 0 while either is null.
     */
    private String mLat;
    private String mLongt;
    private String address;
    private String dwid;

    @Bind(R.id.lookVideo)
    TextView lookVideo;
    /**
     * The station whose readings are shown; video lookup, check and save all read it at the moment
     * they run, not when their dialogs were opened.
     */
    CeZhanBean.RowsBean selectStation;

    /**
     * The title travels in the arguments Bundle under "TITLE", and onCreate reads it back into
     * mTitle.
     */
    public static ReportWaterLevelFM newInstance(String title) {
        Bundle args = new Bundle();
        ReportWaterLevelFM fragment = new ReportWaterLevelFM();
        args.putString("TITLE", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mTitle = args.getString("TITLE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife must bind before initData and radioInit run, because both touch the bound
        // views and mIatDialog is needed later by the voice button.
        View view = inflater.inflate(R.layout.c_fm_report_water_level, container, false);
        ButterKnife.bind(this, view);
        initData();
        radioInit();
        return view;
    }

    private void initData() {
        titlebar.setTitle(mTitle);
        // Starts the location permission request before initLocation is called at the end of this
        // method; the request does not wait for the user's answer.
        requestPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 111);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 ");
        Date date = new Date(System.currentTimeMillis());
        // The header shows today's date in the given pattern, followed by a fixed label.
        tvDescribe.setText(simpleDateFormat.format(date) + "整点水位");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Both pull directions are switched off, so the list changes only when getZhenDianShuiWei
        // replaces its adapter.
        pullListView.setPullDownEnable(false);
        pullListView.setPullUpEnable(false);
        //spinner选择监听
        stationSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Fires both for user picks and for the setSelection call in getZhanSuo, so
                // choosing a unit always reloads its stations.
                dwid = mZhanSuoBeanRows.get(position).getDwid();
                getCeZhan(dwid);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //查看测站视频
        lookVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until getCeZhan has chosen a station.
                if (selectStation == null) return;
                // Asks for the videos of the selected station only, using its stcd, first page, up
                // to ten rows.
                OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/spxx/spxx.do")
                        .tag(tag)
                        .params("szxz", "")
                        .params("vname", "")
                        .params("stcd", selectStation.getStcd())
                        .params("type", "")
                        .params("page", "1")
                        .params("rows", "10")
                        .execute(new DialogCallback<VideoBean>(getActivity(), VideoBean.class, "加载中") {
                            @Override
                            public void onResponse(boolean isFromCache, VideoBean o, Request request, @Nullable Response response) {
                                startVideo(o);
                            }
                        });
            }
        });

        // getZhanSuo and initLocation run in parallel, so a location fix may arrive before or
        // after the station list; both callbacks handle either order.
        getZhanSuo();
        initLocation();
    }

    /**
     * 加载设备组信息
     */
    public void initIDpsdkCore() {
        // Loads the device group info for the shared handle from WPApp; the 10000 argument is
        // passed through to the SDK unchanged.
        Return_Value_Info_t rvInfo = new Return_Value_Info_t();
        IDpsdkCore.DPSDK_LoadDGroupInfo(WPApp.instance.getDpsdkHandle(), rvInfo, 10000);
    }

    /**
     * 注销
     */
    private void logOut() {
        // Logs the shared handle out, with 30000 passed through to the SDK.
        IDpsdkCore.DPSDK_Logout(WPApp.instance.getDpsdkHandle(), 30000);
    }

    /**
     * Needs at least three rows; the value at rows[1][0] is what opens the detail screen. If the
     * server's IP equals VideoCoreLoginUtils.loginIP, the session is reused. Otherwise the code
     * logs out, logs in to the new server, loads device groups, and then opens the screen. The
     * waiting dialog is dismissed on every path through this branch.
     */
    public void startVideo(VideoBean shuiQinBean) {
        final List<List<String>> rows = shuiQinBean.getRows();
        if (rows.size() >= 3) {
            final WaitingDialog dialog = new WaitingDialog(getContext());
            dialog.showInfo("加载中");
            //判断当前ip是否与需要登陆的ip相同
            if (shuiQinBean.getServer().getIp().equals(VideoCoreLoginUtils.loginIP)) {
                start(VideoMonitorDaHuaDetailsUrlFM.newInstance(selectStation.getStnm(), rows.get(1).get(0)));
                dialog.dismiss();
            } else { //登陆
                logOut();
                VideoCoreLoginUtils videoCoreLoginUtils = new VideoCoreLoginUtils(getContext(), new VideoCoreLoginUtils.VideoLoginListener() {
                    @Override
                    public void onSeccuss() {
                        initIDpsdkCore();
                        start(VideoMonitorDaHuaDetailsUrlFM.newInstance(selectStation.getStnm(), rows.get(1).get(0)));
                        dialog.dismiss();
                    }

                    @Override
                    public void onFail(int result) {
                        logOut();
                        Toast.makeText(_mActivity, "视频连接失败,请检查您的网络后重试", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
                // The port comes back as a string and is parsed with Integer.valueOf, so a value
                // that is not numeric throws before login starts.
                videoCoreLoginUtils.login(shuiQinBean.getServer().getIp(), Integer.valueOf(shuiQinBean.getServer().getPort()),
                        shuiQinBean.getServer().getUser(), shuiQinBean.getServer().getPassword());
            }
        } else {
            Toast.makeText(getContext(), "未查询到该站点视频", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 站所spinner
     */
    public void getZhanSuo() {
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/zsxc/getDwList.do")
                .tag(tag)
                .execute(new DialogCallback<ZhanSuoBean>(getActivity(), ZhanSuoBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ZhanSuoBean zhanSuoBean, Request request, @Nullable Response response) {
                        // Each response replaces the spinner's adapter with one built over the new
                        // rows.
                        mZhanSuoBeanRows = zhanSuoBean.getRows();

                        mZhanSuoSpinnerAdapter = new ZhanSuoSpinnerAdapter(getActivity(), mZhanSuoBeanRows);
                        stationSelect.setAdapter(mZhanSuoSpinnerAdapter);

                        // Selects the first unit whose dwid matches the saved user's dwid, and
                        // stops at the first match. That selection fires the spinner listener,
                        // which loads the stations.
                        UserBean userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
                        String userDwid = userBean.getDwid();
                        for (int i = 0; i < mZhanSuoBeanRows.size(); i++) {
                            ZhanSuoBean.RowsBean mRowsBean = mZhanSuoBeanRows.get(i);
                            if (userDwid.equals(mRowsBean.getDwid())) {
                                stationSelect.setSelection(i);
                                return;
                            }
                        }

                    }
                });
    }

    /**
     * 获取测站
     */
    public void getCeZhan(String id) {
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/zsxc/getStcdList.do")
                .tag(tag)
                .params("dwid", id)
                .execute(new DialogCallback<CeZhanBean>(getActivity(), CeZhanBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, CeZhanBean ceZhanBean, Request request, @Nullable Response response) {
                        // With stations, the code picks the nearest one and requests its readings.
                        // The horizontal adapter is created once and later given new rows and a
                        // new selection. The reading list is emptied until the new response
                        // replaces it. With no stations, the old list is cleared and a toast is
                        // shown.
                        ceZhanBeanRows = ceZhanBean.getRows();
                        if (ceZhanBeanRows != null && ceZhanBeanRows.size() > 0) {
                            // Without a location fix, lowDistance returns 0, so the first station
                            // is selected.
                            int selectPosition = lowDistance();
                            selectStation=ceZhanBeanRows.get(selectPosition);
                            getZhenDianShuiWei(selectStation.getStcd(), selectStation.getZdlb());
                            if (mMyHorizontalListAdapter != null) {
                                mMyHorizontalListAdapter.setCeZhanBeanRows(ceZhanBeanRows);
                                mMyHorizontalListAdapter.setSelectPosition(selectPosition);
                                // Runs right after the readings request is sent, so the previous
                                // station's rows disappear while the new ones load.
                                if (mReportWarterListAdapter != null) mReportWarterListAdapter.setList(new ArrayList<ZhenDianShuiWeiBean.RowsBean>());
                            } else {
                                mMyHorizontalListAdapter = new MyHorizontalRecycleAdapter(getContext(), ceZhanBeanRows);
                                mMyHorizontalListAdapter.selectPosition = selectPosition;
                                recyclerView.setAdapter(mMyHorizontalListAdapter);
                                mMyHorizontalListAdapter.setOnItemClickListener(new MyHorizontalRecycleAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // The position comes from the adapter, which may hold a
                                        // different list than ceZhanBeanRows; the size check keeps
                                        // get() in range.
                                        if(ceZhanBeanRows.size()>position){
                                            selectStation = ceZhanBeanRows.get(position);
                                            getZhenDianShuiWei(selectStation.getStcd(), selectStation.getZdlb());
                                        }
                                    }

                                    @Override
                                    public void onItemLongClick(int position) {

                                    }
                                });
                            }
                        }else {
                            if (mMyHorizontalListAdapter != null) {
                                mMyHorizontalListAdapter.setCeZhanBeanRows(ceZhanBeanRows);
                                if (mReportWarterListAdapter != null) mReportWarterListAdapter.setList(new ArrayList<ZhenDianShuiWeiBean.RowsBean>());
                            }
                            Toast.makeText(_mActivity, "当前站所下没有测站", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /*  获取定位  */
    public void initLocation() {
        // The fix is taken only once: the first callback stops further updates. Network and GPS
        // fixes store coordinates and address. A server error opens the location dialog. Any other
        // type shows a toast that includes the type code, and the coordinates stay as they were.
        locationOption = new LocationOption(getContext(), new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                locationOption.stopLocation();
                if (bdLocation.getLocType() == BDLocation.TypeServerError) {
                    LocationOption.showLocationDialog(getContext());
                } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation || BDLocation.TypeGpsLocation == bdLocation.getLocType()) {
                    mLat = String.valueOf(bdLocation.getLatitude());
                    mLongt = String.valueOf(bdLocation.getLongitude());
                    address = bdLocation.getAddrStr();
                } else {
                    Toast.makeText(_mActivity, "定位失败请确认是否开启定位权限" + bdLocation.getLocType(), Toast.LENGTH_SHORT).show();
                }
                // Covers a fix that arrives after the stations are loaded: the nearest station is
                // chosen again and reloaded only if it differs.
                if (mMyHorizontalListAdapter != null && ceZhanBeanRows != null && !ceZhanBeanRows.isEmpty()) {
                    int postion = lowDistance();
                    // Compares object references, so a station already selected from the same list
                    // triggers no extra request.
                    if (ceZhanBeanRows.get(postion) != selectStation) {
                        /*   被选中的站点*/
                        selectStation = ceZhanBeanRows.get(postion);
                        getZhenDianShuiWei(selectStation.getStcd(), selectStation.getZdlb());
                        mMyHorizontalListAdapter.setSelectPosition(postion);
                        mMyHorizontalListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }
        });
        locationOption.startLocation();
    }


    /**
     * 求最短距离  返回position
     */
    public int lowDistance() {
        double lowDistance = 0;
        int position = 0;
        CoordinateConverter converter = new CoordinateConverter();
        if (mLongt == null || mLat == null) {
            return position;
        }
        for (int i = 0; i < ceZhanBeanRows.size(); i++) {
            String lgtd = ceZhanBeanRows.get(i).getLgtd();
            String lttd = ceZhanBeanRows.get(i).getLttd();
            LatLng latLng = new LatLng(Double.valueOf(lttd), Double.valueOf(lgtd));
            LatLng newLatLng = converter.from(CoordinateConverter.CoordType.GPS).coord(latLng).convert();
            if (i == 0) {
                lowDistance = (DistanceUtil.getDistance(newLatLng, new LatLng(Double.valueOf(mLat), Double.valueOf(mLongt))));
                position = i;
            } else {
                double distance = DistanceUtil.getDistance(newLatLng, new LatLng(Double.valueOf(mLat), Double.valueOf(mLongt)));
                if (lowDistance > distance) {
                    lowDistance = distance;
                    position = i;
                }
            }
        }
        return position;
    }


    /**
     * 获取测站   整点水位
     */
    public void getZhenDianShuiWei(String stcd, String type) {
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/zsxc/getzdzdsw.do")
                .tag(tag)
                .params("stcd", stcd)
                .params("type", type)
                .execute(new DialogCallback<ZhenDianShuiWeiBean>(getActivity(), ZhenDianShuiWeiBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ZhenDianShuiWeiBean zhenDianShuiWeiBean, Request request, @Nullable Response response) {
                        mRows = zhenDianShuiWeiBean.getRows();
                        mReportWarterListAdapter = new ReportWarterListAdapter(getContext(), mRows);
                        pullListView.setAdapter(mReportWarterListAdapter);
                        refreshLayout.refreshFinish(true);
                        // When no rows come back, waterTime keeps its previous value.
                        if (mRows.size() > 0) {
                            waterTime = mRows.get(0).getTm() + ":00";
                        }
                        mReportWarterListAdapter.setOnEditClickListener(new ReportWarterListAdapter.OnEditClickListener() {
                            @Override
                            public void clicks(String time) {
                                waterTime = time + ":00";
                                // The dialog is built on first use and re-shown after that.
                                // setWaterTime runs after either branch, so the dialog already
                                // exists when it is called.
                                if (dialog == null) {
                                    initReportDialog();
                                } else {
                                    dialog.show();
                                }
                                dialog.setWaterTime(waterTime);
                            }
                        });

                    }
                });
    }

    /**
     * 编辑整点水位
     */

    String waterTime;

    /**
     * Creates the report dialog and wires its two buttons. The voice button requests microphone
     * permission and opens the recognizer dialog right away, without waiting for the answer. The
     * report button starts the server check for the current station and waterTime.
     */
    private void initReportDialog() {
        dialog = new ReportWaterDialog(getContext());
        dialog.show();
        dialog.setOnReportBtnClickListener(new ReportWaterDialog.ReportBtnClickListener() {
            @Override
            public void voiceClick() {
                requestPermission(new String[]{Manifest.permission.RECORD_AUDIO}, 222);
                // The listener is attached on every click, so the result always goes to
                // mRecognizerDialogListener.
                mIatDialog.setListener(mRecognizerDialogListener);
                mIatDialog.show();
            }

            @Override
            public void reportClick() {
                getJianCe(selectStation.getZdlb(), selectStation.getStcd(), selectStation.getStnm(), waterTime);
            }
        });
    }


    /**
     * 检测整点水位
     */
    public void getJianCe(String type, String stcd, String stnm, String time) {
        String waterNum = dialog.getWaterNum();
        if (dialog == null || waterNum.equals("")) {
            Toast.makeText(getContext(), "请填写水位", Toast.LENGTH_SHORT).show();
            return;
        }
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/zsxc/getSwsbCheck.do")
                .tag(tag)
                .params("type", type)
                .params("stcd", stcd)
                .params("stnm", stnm)
                .params("time", time)
                .params("sw", dialog.getWaterNum())
                .execute(new DialogCallback<MessageBean>(getActivity(), MessageBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, MessageBean messageBean, Request request, @Nullable Response response) {
                        // This local dialog hides the dialog field inside this callback.
                        // getShangBao still reads the field, so the value sent is the one in the
                        // report dialog.
                        String msg = messageBean.getMsg();
                        WaterUploadDialog dialog = new WaterUploadDialog(getContext());
                        dialog.show();
                        dialog.setContentText(msg);
                        dialog.setRightButtonText("提交");
                        dialog.setLeftButtonText("取消");
                        dialog.setOnButtonClickListener(new WaterUploadDialog.OnButtonClickListener() {
                            @Override
                            public void leftButtonClick() {

                            }

                            @Override
                            public void rightButtonClick() {
                                // Reads selectStation and waterTime again at click time rather
                                // than using the arguments given to getJianCe.
                                getShangBao(selectStation.getZdlb(), selectStation.getStcd(), selectStation.getStnm(), waterTime);
                            }
                        });
                    }
                });
    }

    /**
     * 上报整点水位
     */
    public void getShangBao(String type, String stcd, String stnm, String time) {
        UserBean userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        String userid = userBean.getUserid();
        String waterNum = dialog.getWaterNum();
        if (waterNum.equals("")) {
            Toast.makeText(getContext(), "请填写水位", Toast.LENGTH_SHORT).show();
            return;
        }
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/zsxc/saveSwsb.do")
                .tag(tag)
                .params("type", type)
                .params("stcd", stcd)
                .params("stnm", stnm)
                .params("time", time)
                .params("sw", dialog.getWaterNum())
                .params("lat", mLat)
                .params("lon", mLongt)
                .params("userid", userid)
                .params("location", address)

                .execute(new DialogCallback<BaseBean>(getActivity(), BaseBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, @Nullable Response response) {
                        Toast.makeText(getContext(), "上报成功", Toast.LENGTH_SHORT).show();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        getZhenDianShuiWei(selectStation.getStcd(), selectStation.getZdlb());
                        if (!TextUtils.isEmpty(selectStation.getNum())) {
                            // num is kept as a string, for example "3" becomes "2". It must parse
                            // as an integer; the horizontal list is redrawn so the new count
                            // shows.
                            int num = Integer.valueOf(selectStation.getNum()) - 1;
                            selectStation.setNum(num + "");
                            mMyHorizontalListAdapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    /****************************************************************************
     *                                                                          *
     *                               语音监听                                     *
     *                                                                          *
     ****************************************************************************/
    private SpeechRecognizer mIat;
    /**
     * Shared by the recognizer and the recognizer dialog; any non-success code only shows a toast,
     * and voice input may then fail later.
     */
    InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                OkToast.showShort("语音听写初始化失败!!!");
            }
        }
    };

    /**
     * The three parameters are set on mIat; the voice button in the report dialog shows
     * mIatDialog, which is a separate object.
     */
    private void radioInit() {
        mIat = SpeechRecognizer.createRecognizer(getActivity(), mInitListener);
        // 初始化听写Dialog，如果只使用有UI听写功能，无需创建SpeechRecognizer
        mIatDialog = new RecognizerDialog(getActivity(), mInitListener);
        mIat.setParameter("asr_ptt", "0");
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");
        mIat.setParameter(SpeechConstant.VAD_EOS, "1000");
    }

    private RecognizerDialog mIatDialog;
    /**
     * Matches digits, an optional dot, then more digits. For "水位3.25米" the first match is "3.25",
     * for "12" it is "12", and for "3." it is "3.".
     */
    private final String patter = "\\d+\\.?\\d*";

    /**
     * 听写UI监听器
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {

        // Only the first number in each result is used because of the break. Each result that
        // contains a number overwrites the dialog's value, so the last one wins.
        public void onResult(RecognizerResult results, boolean isLast) {
            String text = JsonParser.printResult(results);
            Pattern pattern = Pattern.compile(patter);
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                String water = matcher.group().trim();
                if (dialog != null) {
                    dialog.setWaterNum(water);
                }
                break;
            }
        }

        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {
            // Waits one second, then the handler closes the recognizer dialog and shows a "no
            // result" toast.
            handler.sendEmptyMessageDelayed(1, 1000);
        }

    };
    /**
     * The handler is created on the thread that builds the fragment, so its messages run on the UI
     * thread and can touch dialogs.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    mIatDialog.dismiss();
                    OkToast.showShort("没有找到结果");
                    break;
                }
                case 2: {
                    LocationOption.showLocationDialog(getContext());
                    break;
                }
            }
        }
    };


    /**
     * Holds only the most recent request code. If two requests overlap, only the result matching
     * the newer code is handled.
     */
    private int REQUEST_CODE_PERMISSION = 0x00099;
    private final String TAG = "Permissions";

    /**
     * 申请权限，全部已授权时直接回调permissionSuccess()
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

    /**
     * 检测是否说有的权限都已经授权
     */
    private boolean checkPermissions(String[] permissions) {
        // Before Android M permissions are granted at install time, so every check passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {//权限还没开通
                return false;
            }
        }
        return true;
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    @TargetApi(Build.VERSION_CODES.M)
    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            //权限还没开通
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED ||

                    shouldShowRequestPermissionRationale(permission)) {
                needRequestPermissionList.add(permission);
            }
        }
        return needRequestPermissionList;
    }


    /**
     * 系统请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied entry calls permissionFail and offers a route to the app's settings screen.
        // An empty grantResults array counts as success, because verifyPermissions finds nothing
        // denied.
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
     * 确认所有的权限是否都已授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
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

    /**
     * Opens the system details page for this app's package, where permissions can be granted by
     * hand.
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }

    /**
     * 请求权限成功
     */
    public void permissionSuccess(int requestCode) {
        System.out.println("获取权限成功=" + requestCode);
    }

    /**
     * 请求权限失败
     */
    public void permissionFail(int requestCode) {
        System.out.println("获取权限失败=" + requestCode);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled before unbinding, so their callbacks do not reach views
        // whose fields are about to be nulled. Location and the recognizer are stopped here too.
        OkHttpUtils.getInstance().cancelTag(tag);
        if (locationOption != null) locationOption.stopLocation();
        if (mIat != null) mIat.destroy();
        ButterKnife.unbind(this);
    }


}
