/*
 * Shows a paged, searchable table of video monitoring sites and opens a site's live view, and also
 * carries a flow that logs into a VPN and starts its service. At start two menus are built from
 * the server: type buttons in cfm_rg and region buttons in personRadioGroup. Checking the first
 * button of each fires its listener, which calls getMonitorData; that fills the table and keeps
 * the trimmed rows in shuiQinBean. pageNum, typeId, searchAddress and searchName are shared state
 * read by every reload, so each entry point sets pageNum before calling getMonitorData. The VPN
 * part moves forward through onAcceptExecResultListener, where each operation's result starts the
 * next step: configuration, login, resource fetch, then service start.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.archerlee.okhttputils.request.GetRequest;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.WPApp;
import cn.veldavo.cx_waterplatform.adapter.Tag125Adapter;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.CategoryBean;
import cn.veldavo.cx_waterplatform.bean.QYXLKBean;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.bean.VideoBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.callback.JsonCallback;
import cn.veldavo.cx_waterplatform.video.VideoCoreLoginUtils;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.WaitingDialog;
import cn.veldavo.cx_waterplatform.view.flowlayout.FlowTagLayout;
import cn.veldavo.cx_waterplatform.view.flowlayout.OnTagSelectListener;
import cn.veldavo.cx_waterplatform.view.refresh.TableViewPullToRefreshLayout;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableAdapter;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.Return_Value_Info_t;
import com.topsec.sslvpn.OnAcceptResultListener;
import com.topsec.sslvpn.OnAcceptSysLogListener;
import com.topsec.sslvpn.datadef.BaseAccountInfo;
import com.topsec.sslvpn.datadef.BaseConfigInfo;
import com.topsec.sslvpn.datadef.BaseResourceInfo;
import com.topsec.sslvpn.datadef.ServiceAuthCfg;
import com.topsec.sslvpn.datadef.VPNStaus;
import com.topsec.sslvpn.datadef.eExtraCodeType;
import com.topsec.sslvpn.datadef.eLoginType;
import com.topsec.sslvpn.datadef.eOperateType;
import com.topsec.sslvpn.datadef.pf.ResourceInfoForConnect;
import com.topsec.sslvpn.lib.TrafficStatistic;
import com.topsec.sslvpn.util.FeatureCodeHelper;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as its own pull-to-refresh listener, type-group listener and VPN result and log listener,
 * so those components call back into the methods below.
 */
public class VideoMonitorFM extends SwipeBackFragment implements TableViewPullToRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener, OnAcceptResultListener, OnAcceptSysLogListener, OnTagSelectListener {

    @Bind(R.id.checkTableView)
    VHTableView tableView;
    @Bind(R.id.reservoir_et)
    SearchEditText searchEditText;
    /**
     * Holds the last loaded video list. Page 1 replaces it and later pages append to it, with the
     * header and trailer rows removed; first-column clicks index into its rows.
     */
    private VideoBean shuiQinBean;
    @Bind(R.id.cfm_rg)
    RadioGroup cfm_rg;
    //请求参数
    private List<CategoryBean> mCategoryBeans;
    /**
     * Region code sent as szxz. The region group sets it, and pull-to-refresh clears it to an
     * empty string.
     */
    private String searchAddress;
    /**
     * Name filter from the most recent getMonitorData call. Load-more reuses it so that extra
     * pages keep the same search.
     */
    private String searchName;
    @Bind(R.id.reservoir_sx)
    ImageView reservoir_sx;
    @Bind(R.id.personRadioGroup)
    RadioGroup personRadioGroup;
    /**
     * Rows per page, sent as the rows parameter.
     */
    static final String pageSize = "20";
    private List<String> titleData = new ArrayList<>();
    private Tag125Adapter<BaseBean> mTagAdapter;
    String title;
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    private boolean isFirstDaHuaLogin = true;
    /**
     * Type menu rows as returned by the server, minus the first row. A type button's id is its
     * index here, and column 0 of the row is the type id.
     */
    List<List<String>> menuList;
    /**
     * Dialog used by the VPN flow. loginOutVpn, getResource and startService read it, so
     * Initialize must create it first.
     */
    WaitingDialog waitingDialog;
    /**
     * Type id of the checked type button, sent as type on every reload.
     */
    String typeId;
    /**
     * Cell buffer handed to VHTableView.updataTable together with titleData, and then to the table
     * adapter.
     */
    List<List<String>> contentData = new ArrayList<>();
    /**
     * Page index starting at 1. Page 1 is a fresh load that rebuilds the table; higher values
     * append.
     */
    int pageNum = 1;

    /**
     * The title travels in the arguments under the TITLE key so it survives fragment re-creation;
     * onCreate reads it back.
     */
    public static VideoMonitorFM newInstance(String title) {
        Bundle args = new Bundle();
        VideoMonitorFM fragment = new VideoMonitorFM();
        args.putString("TITLE", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("TITLE");

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views must be bound before init, which uses the bound fields straight away.
        View view = inflater.inflate(R.layout.c_fm_video_monitor, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        titleBar.setTitle(title);
        // Must exist before the callback of getMonitorMenu adds rows to it.
        menuList = new ArrayList<>();
        searchEditText.setHint("请输入视频站点名称");
        cfm_rg.setOnCheckedChangeListener(this);
        getMonitorMenu();
        // Created before requestByType so its callback has a list to fill; the region listener
        // also indexes into this list.
        mCategoryBeans = new ArrayList<>();
        reservoir_sx.setVisibility(View.GONE);
        searchEditText.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View v) {
                // A search keeps the current region and type but restarts at page 1 with the typed
                // name.
                String name = searchEditText.getText().toString();
                pageNum = 1;
                getMonitorData(searchAddress, name, "", typeId);
            }
        });
        tableView.setFirstColumnClickListener(new VHTableView.FirstColumnClickListener() {
            @Override
            public void onClick(int position) {
                final WaitingDialog dialog = new WaitingDialog(getContext());
                dialog.showInfo("加载中");
                Log.i("jkdfhfdj", shuiQinBean.getServer().getIp() + "===" + VideoCoreLoginUtils.loginIP);
                // The detail view opens directly only when the row's server matches the address
                // the video SDK is logged in with. Otherwise the session is ended and a new login
                // is made first.
                if (shuiQinBean.getServer().getIp().equals( VideoCoreLoginUtils.loginIP)) {
                    // Passes column 1 and column 0 of the clicked row. position indexes the
                    // trimmed rows in shuiQinBean.
                    start(VideoMonitorDaHuaDetailsUrlFM.newInstance(shuiQinBean.getRows().get(position).get(1), shuiQinBean.getRows().get(position).get(0)));
                    dialog.dismiss();
                } else {
                    // Ends the existing SDK session before logging in again.
                    logOut();
                    new VideoCoreLoginUtils(getContext(), new VideoCoreLoginUtils.VideoLoginListener() {
                        @Override
                        public void onSeccuss() {
                            // Group info is loaded after a successful login and before the detail
                            // fragment opens.
                            initIDpsdkCore();
                            start(VideoMonitorDaHuaDetailsUrlFM.newInstance(shuiQinBean.getRows().get(position).get(1), shuiQinBean.getRows().get(position).get(0)));
                            dialog.dismiss();
                        }

                        @Override
                        public void onFail(int result) {
                            // On failure the session is ended again and the dialog is dismissed,
                            // so no partly opened login remains.
                            logOut();
                            Log.i("jkdfhfdj", "result===" + result);
                            Toast.makeText(_mActivity, "视频连接失败,请检查您的网络后重试", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();

                        }
                    }).login("203.0.113.10", 9000, "VIDEO_USER", "VIDEO_PASSWORD");
                }
            }
        });
        tableView.setOnRefreshListener(this);
        // Clearing this flag lets the VPN methods act. onDestroyView sets it back, so later VPN
        // callbacks stop showing this fragment's dialog.
        WPApp.IS_VIDEOMONITORFM_DESTROYVIEW = false;
        // Both menu requests are asynchronous, so either may return first. Each one's first-button
        // check starts its own load.
        requestByType();
        personRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                pageNum = 1;
                // Button ids equal their index in mCategoryBeans, so checkedId picks the region
                // directly.
                CategoryBean categoryBean = mCategoryBeans.get(checkedId);
                searchAddress = categoryBean.getCateCode();
                // Changing the region clears the name filter.
                getMonitorData(searchAddress, "", "", typeId);
            }
        });
    }

    @OnClick(R.id.reservoir_sx)
    void oncliscks(View view) {
        switch (view.getId()) {
            case R.id.reservoir_sx:
                // Tapping the filter icon only hides the keyboard.
                hideSoftInput();
                break;
        }
    }


    private void requestByType() {
        // Loads the region list. Each row's name becomes a button label, and its code becomes the
        // value sent as szxz.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/getAdcd.do")
                .tag(this)
                .execute(new JsonCallback<QYXLKBean>(QYXLKBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, QYXLKBean qyxlkBean, Request request, @Nullable Response response) {
                        List<QYXLKBean.QyxlkBean> rows = qyxlkBean.getRows();
                        for (QYXLKBean.QyxlkBean qyxlkBean1 : rows) {
                            String adcd = qyxlkBean1.getAdcd();
                            String adnm = qyxlkBean1.getAdnm();
                            CategoryBean categoryBean = new CategoryBean();
                            categoryBean.setCateName(adnm);
                            categoryBean.setCateCode(adcd);
                            mCategoryBeans.add(categoryBean);
                        }

                        LayoutInflater inflater = LayoutInflater.from(getContext());
                        // Button id i is the list index, which the region listener relies on.
                        for (int i = 0; i < mCategoryBeans.size(); i++) {
                            RadioButton view = (RadioButton) inflater.inflate(R.layout.radio_btn_liable, personRadioGroup, false);
                            view.setText(mCategoryBeans.get(i).getCateName());
                            view.setId(i);
                            personRadioGroup.addView(view);
                        }

                        // Checking the first button fires the region listener, which does the
                        // first data load for that region. With no rows there is no button 0, and
                        // nothing is checked.
                        if (personRadioGroup.findViewById(0) != null) {
                            ((RadioButton) personRadioGroup.findViewById(0)).setChecked(true);
                        }
                    }
                });
    }

    private void loginVpn() {
        if (!WPApp.IS_VIDEOMONITORFM_DESTROYVIEW) {
            int iRetValue = WPApp.m_ihVPNService.getVPNRunningStateInSyncMode();
            boolean isOpenService = VPNStaus.IsVPNServiceRunning(iRetValue);
            if (!isOpenService) {
                Initialize();
            }
        }
    }

    private void loginOutVpn() {
        // Assumes waitingDialog has been set; it dismisses the dialog and then logs the VPN user
        // out.
        waitingDialog.dismiss();
        WPApp.m_ihVPNService.logoutVOne();
    }

    public void initIDpsdkCore() {
        Return_Value_Info_t rvInfo2 = new Return_Value_Info_t();
        // Loads device group info for the app's shared SDK handle. It runs after each successful
        // login, before a stream is opened.
        IDpsdkCore.DPSDK_LoadDGroupInfo(WPApp.instance.getDpsdkHandle(), rvInfo2, 10000);
    }


    public void getMonitorMenu() {
        // Loads the type menu that fills cfm_rg.
        GetRequest request = OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/spxx/spxxType.do");
        request.tag(this)
                .execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean shuiQinBean, Request request, @Nullable Response response) {
                        List<List<String>> list = shuiQinBean.getRows();
                        // The first row is dropped before use, so menuList holds only the
                        // selectable types.
                        list.remove(0);
                        menuList.addAll(list);
                        Log.i("fkldjglkd", shuiQinBean.toString());
                        // After this loop button 0 is checked, which fires onCheckedChanged and
                        // the first load for that type.
                        for (int i1 = 0; i1 < menuList.size(); i1++) {
                            List<String> menu = menuList.get(i1);
                            // Rows with one column or fewer get no button. The ids still follow
                            // the menuList index, so onCheckedChanged can look the row up.
                            if (menu.size()>1) {
                                RadioButton btn = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.radio_button, cfm_rg, false);
                                btn.setText(menu.get(1));
                                btn.setId(i1);
                                cfm_rg.addView(btn);
                            }
                        }
                        ((RadioButton) cfm_rg.findViewById(0)).setChecked(true);
                    }
                });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Clearing the search box keeps it in step with the null name sent below.
        searchEditText.setText("");
        // checkedId is the menuList index set in getMonitorMenu, and column 0 of that row is the
        // type id.
        typeId = menuList.get(checkedId).get(0);
        pageNum = 1;
        // A type change keeps the current region but sends no name or station filter.
        getMonitorData(searchAddress, null, null, typeId);
    }


    public void getMonitorData(String szxz, String vname, String stcd, String type) {
        // Stored so that onLoadMore requests later pages with the same name.
        searchName = vname;
        // The request carries the current pageNum and pageSize. The callback reads the pageNum
        // field again when the response arrives, rather than a value captured here.
        GetRequest request = OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/spxx/spxx.do");
        request.tag(this)
                .params("szxz", szxz)
                .params("vname", vname)
                .params("stcd", stcd)
                .params("type", type)
                .params("page", pageNum + "")
                .params("rows", pageSize)
                .execute(new DialogCallback<VideoBean>(getActivity(), VideoBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, VideoBean videoBean, Request request, @Nullable Response response) {
                        // The table buffers are filled from the full row list before any row is
                        // removed.
                        VHTableView.updataTable(videoBean.getRows(), titleData, contentData, pageNum);
                        notifyTable(titleData, contentData);
                        // Drops the last row and then the first, leaving only site rows. For
                        // example, 22 returned rows leave 20 in the stored list.
                        videoBean.getRows().remove(videoBean.getRows().size() - 1);
                        videoBean.getRows().remove(0);
                        // Page 1 replaces the stored list and ends the pull-to-refresh. A later
                        // page ends load-more and appends its rows; if that page is empty, a toast
                        // says everything is loaded and nothing is appended.
                        if (pageNum == 1) {
                            shuiQinBean = videoBean;
                            tableView.refreshFinish();
                        } else {
                            tableView.loadMoreFinish();
                            if (videoBean.getRows().size() == 0) {
                                Toast.makeText(getContext(), "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            shuiQinBean.getRows().addAll(videoBean.getRows());
                        }
                    }
                });
    }

    private void parseData(List<List<String>> rows) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int size = rows.size();
                for (int i = 0; i < size; i++) {
                    List<String> subRows = rows.get(i);
                    int subRowsSize = subRows.size();
                    for (int j = 0; j < subRowsSize; j++) {
                        final String type = subRows.get(j);
                        GetRequest request = OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/spxx/spxxByType.do");
                        request.tag(this)
                                .params("type", type)
                                .execute(new DialogCallback<ShuiQinBean>(getContext(), ShuiQinBean.class, "加载中") {
                                    @Override
                                    public void onResponse(boolean isFromCache, ShuiQinBean shuiQinBean, Request request, @Nullable Response response) {
                                        shuiQinBean.getRows().remove(shuiQinBean.getRows().size() - 1);
                                        shuiQinBean.getRows().remove(0);
                                        List<List<String>> list = shuiQinBean.getRows();
                                        for (int i = 0; i < list.size(); i++) {
                                            Log.i("dsdsadsa", list.get(i).get(1));
                                        }
                                    }
                                });
                    }
                }
            }
        }).start();
    }


    /**
     * Picks how to show the buffers. When both hold data, page 1 gets a new adapter, and later
     * pages widen the columns for the new data and refresh the existing adapter. When either
     * buffer is empty, the list is removed from the table.
     */
    private void notifyTable(List<String> titleData, List<List<String>> mData) {
        if (titleData.size() > 0 && mData.size() > 0) {
            if (pageNum > 1) {
                tableView.loadMoreFinish();
                tableView.updataMaxWidth(mData, titleData);
                tableView.notifyDataChanged();
            } else {
                VHTableAdapter tableAdapter = new VHTableAdapter(getActivity(), titleData, mData);
                tableView.setAdapter(tableAdapter);
            }
        } else {
            tableView.removeListView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every request tagged with this fragment, so no response reaches the unbound
        // views.
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
        hideSoftInput();
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        // Set before startService so that method and the VPN callbacks see the view as gone.
        WPApp.IS_VIDEOMONITORFM_DESTROYVIEW = true;
        startService(false);
    }


    @Override
    public void onRefresh(TableViewPullToRefreshLayout pullToRefreshLayout) {
        // Pull-to-refresh returns to page 1 and drops the region and name filters, keeping only
        // the type.
        pageNum = 1;
        searchAddress = "";
        getMonitorData(searchAddress, "", "", typeId);
    }

    @Override
    public void onLoadMore(TableViewPullToRefreshLayout pullToRefreshLayout) {
        // Asks for the next page with the current region, the last name and the type; onResponse
        // then appends it.
        pageNum++;
        getMonitorData(searchAddress, searchName, "", typeId);
    }

    private void logOut() {
        // Ends the video SDK session for the app's shared handle.
        IDpsdkCore.DPSDK_Logout(WPApp.instance.getDpsdkHandle(), 30000);
    }

    /**************************** VPN Code Start ***********************************/

    private void Initialize() {
        // Handles three cases. With no VPN service, the app is asked to set one up. If a dialog
        // already exists, the current state decides whether to log in, fetch resources or just
        // close the dialog. Otherwise a dialog is shown, this fragment is registered for results
        // and logs, and the gateway is configured; the result callback then drives the rest.
        if (WPApp.m_ihVPNService == null) {
            WPApp.instance.initTopsec();
        } else if (waitingDialog != null) {
            // A single state value holds both the login flag and the service-running flag, and the
            // two VPNStaus checks read them.
            int iRetValue = WPApp.m_ihVPNService.getVPNRunningStateInSyncMode();
            waitingDialog = new WaitingDialog(getContext());
            boolean islogin = VPNStaus.IsUserLoggedin(iRetValue);
            boolean isOpenService = VPNStaus.IsVPNServiceRunning(iRetValue);
            if (!islogin) {
                if (!waitingDialog.isShowing())
                    waitingDialog.showInfo("正在登录VPN..");
                loginTopsec();
            } else {
                if (!isOpenService) {
                    getResource();
                } else {
                    waitingDialog.dismiss();
                }
            }
        } else {
            waitingDialog = new WaitingDialog(getContext());
            if (!waitingDialog.isShowing())
                waitingDialog.showInfo("正在登录VPN..");
            // The listeners are registered before configuring, so the configuration result reaches
            // onAcceptExecResultListener.
            WPApp.m_ihVPNService.setOnAcceptResultListener(this);
            WPApp.m_ihVPNService.setOnAcceptSysLogListener(this);
            DoConfigurationVPN("203.0.113.20:4443");
        }
    }

    /**
     * Parses host and port from the gateway address. It rejects empty and http addresses, strips
     * an https prefix and splits on ':'. With exactly two parts the second must be a decimal port:
     * 'host:8443' gives host and 8443, while 'host:abc' leaves -1 and is rejected. With one part
     * the port stays 443. The resulting config goes to the VPN service.
     */
    public void DoConfigurationVPN(String strVPNAddr) {
        if ("".equals(strVPNAddr)) {
            Toast.makeText(getActivity().getApplicationContext(), "VPN网关地址不能为空！", Toast.LENGTH_LONG).show();
            return;
        }
        if (-1 < strVPNAddr.indexOf("http://")) {
            Toast.makeText(getActivity().getApplicationContext(), "VPN网关地址不支持HTTP，请输入HTTPS协议地址！", Toast.LENGTH_LONG).show();
            return;
        }
        int iStart = strVPNAddr.indexOf("https://");
        if (-1 < iStart)
            strVPNAddr = strVPNAddr.substring(iStart + 8);
        String[] strArr = strVPNAddr.split(":");
        int iRemotePort = 443;
        if (2 == strArr.length) {
            if (1 > strArr[0].length() || 1 > strArr[1].length()) {
                Toast.makeText(getActivity().getApplicationContext(), "非法的VPN网关地址！", Toast.LENGTH_LONG).show();
                return;
            }
            strVPNAddr = strArr[0];
            // -1 marks a port that failed to parse, so the check below rejects it.
            iRemotePort = -1;
            try {
                iRemotePort = Integer.parseInt(strArr[1], 10);
            } catch (NumberFormatException e) {
            }
            if (0 > iRemotePort) {
                Toast.makeText(getActivity().getApplicationContext(), "非法的VPN网关地址！", Toast.LENGTH_LONG).show();
                return;
            }
        }
        BaseConfigInfo bciInfo = new BaseConfigInfo();
        bciInfo.m_iLogLevel = 0xFF;
        bciInfo.m_blAutoReConnect = true;
        bciInfo.m_iRetryCount = 10;
        bciInfo.m_iTimeOut = 60;
        // m_iWorkModule also decides later behaviour: resource counting and data exchange when it
        // is 1, and which startService overload runs when it is 2.
        bciInfo.m_iEnableModule = m_iWorkModule;
        bciInfo.m_strVPNIP = strVPNAddr;
        bciInfo.m_iServerPort = iRemotePort;
        bciInfo.m_iWorkMode = 0;
        WPApp.m_ihVPNService.setConfigInfo(bciInfo);
    }


    /**
     * Logs in with account and password; the result arrives as OPERATION_LOGIN_SYSTEM.
     */
    public void loginTopsec() {
        BaseAccountInfo accountInfo = new BaseAccountInfo();
        String strPackageName = getActivity().getPackageName();
        accountInfo.m_iLoginType = eLoginType.LOGIN_TYPE_CODEWORD.value();
        accountInfo.m_strAccount = "VPN_ACCOUNT";
        accountInfo.m_strLoginPasswd = "VPN_PASSWORD";
        accountInfo.m_strCerPasswd = "";
        accountInfo.m_strExtraCode = "";
        // The extra code is empty, so no captcha type is set.
        if (accountInfo.m_strExtraCode.length() > 0)
            accountInfo.m_iExtraCodeType = eExtraCodeType.EXTRA_CODE_CAPTCHA.value();
        // The device feature code is filled in only when none is present.
        if (null == accountInfo.m_strPhoneFeatureCode)
            accountInfo.m_strPhoneFeatureCode = FeatureCodeHelper.getPhoneFeatureCode(getActivity().getApplicationContext());
        WPApp.m_ihVPNService.loginVOne(accountInfo);
    }

    /**
     * Requests the resource list only while a dialog exists and the view is alive. The answer
     * arrives as OPERATION_GET_RESOURCE.
     */
    public void getResource() {
        if (waitingDialog != null)
            if (!WPApp.IS_VIDEOMONITORFM_DESTROYVIEW) {
                waitingDialog.showInfo("正在获取资源..");
                WPApp.m_ihVPNService.requestVPNResInfo();
            }
    }

    /**
     * Receives each VPN operation's result, with 0 meaning success, and moves the login chain
     * forward. A configuration without a captcha leads to login; a login leads to a resource
     * request after one second; resources lead to a service start after one second; and a service
     * start closes the dialog. Failures in configuration, resource fetch or service start dismiss
     * the dialog and log out. strNotice is only logged.
     */
    @Override
    @SuppressLint("ShowToast")
    public void onAcceptExecResultListener(int iOperationID, int iRetValue, Object objExtralInfo, Object objReserved) {
        String strNotice = null;
        Log.i("fdscds", "onAcceptExecResultListener exec!" + eOperateType.valueOf(iOperationID) + "iRetValue===" + iRetValue);
        switch (eOperateType.valueOf(iOperationID)) {
            case OPERATION_GET_SERVERCFG:
                if (0 == iRetValue) {
                    WPApp.m_ihVPNService.getCertificateContentInSyncMode();
                    if (null != objExtralInfo) {
                        // Stored app-wide, so later login results can tell whether a captcha is in
                        // use.
                        WPApp.m_sacAuthCfgInfo = (ServiceAuthCfg) objExtralInfo;
                        switch (WPApp.m_sacAuthCfgInfo.m_ectCaptchaType) {
                            case GID_TYPE_OFF:
                                strNotice = "获取服务器配置成功，无验证码";
                                loginTopsec();
                                break;
                        }
                    } else {
                        strNotice = "获取服务器配置成功!";
                    }
                } else {
                    strNotice = "获取服务端配置失败，返回：" + WPApp.m_ihVPNService.getErrorInfoByCode(iRetValue);
                    Log.i("cklxjcklx", "退出");
                    loginOutVpn();
                }
                break;
            case OPERATION_LOGIN_SYSTEM:
                if (0 == iRetValue) {
                    strNotice = "成功登入VPN系统! ";
                    WPApp.m_ihVPNService.getCertificateContentInSyncMode();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            getResource();
                        }
                    }, 1000);
                } else {
                    // After a failed login, a captcha is requested only when the stored config
                    // says captchas are on.
                    if (null != WPApp.m_sacAuthCfgInfo
                            && ServiceAuthCfg.eCaptchaType.GID_TYPE_OFF != WPApp.m_sacAuthCfgInfo.m_ectCaptchaType)
                        WPApp.m_ihVPNService.requestCaptcha();
                    strNotice = "登入VPN系统失败，返回：" + WPApp.m_ihVPNService.getErrorInfoByCode(iRetValue);
                }
                break;
            case OPERATION_LOGOUT_SYSTEM:
                // After logout, a captcha is requested unless the stored config says captchas are
                // off. With no stored config, one is requested anyway.
                if (0 == iRetValue) {
                    strNotice = "成功登出VPN系统! ";
                    //IF INTERFACE LOGOUT,THEN DO GET CAPTCHA
                    if (null != WPApp.m_sacAuthCfgInfo) {
                        if (ServiceAuthCfg.eCaptchaType.GID_TYPE_OFF != WPApp.m_sacAuthCfgInfo.m_ectCaptchaType)
                            WPApp.m_ihVPNService.requestCaptcha();
                    } else
                        WPApp.m_ihVPNService.requestCaptcha();
                } else
                    strNotice = "登出VPN系统失败，" + WPApp.m_ihVPNService.getErrorInfoByCode(iRetValue);
                break;
            case OPERATION_START_SERVICE:
                if (0 == iRetValue) {
                    // Relies on the waitingDialog that Initialize set.
                    waitingDialog.dismiss();
                    strNotice = "启动VPN服务成功! ";
                    if (1 == m_iWorkModule) {
                        WPApp.m_ihVPNService.getExchangeDataFromMode(0);
                    }

                    //取流量统计
                    TrafficStatistic tsTmp = WPApp.m_ihVPNService.getTrafficStatisticInstance();
                    // The traffic counters are synced first, and then iRetValue is overwritten
                    // with the send-packet count.
                    tsTmp.syncTrafficStatisticData();
                    iRetValue = tsTmp.getSendPacketCount();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                        }
                    }, 300);
                } else {
                    strNotice = "启动VPN服务失败，返回：" + WPApp.m_ihVPNService.getErrorInfoByCode(iRetValue);
                    loginOutVpn();
                }
                break;
            case OPERATION_CLOSE_SERVICE:
                if (0 == iRetValue) {
                    strNotice = "VPN服务已成功关闭! ";
                } else
                    strNotice = "关闭VPN失败，原因：" + WPApp.m_ihVPNService.getErrorInfoByCode(iRetValue);
                break;
            case OPERATION_GET_KEEPSTATUS:
                strNotice = "当前VPN状态：";
                strNotice += (VPNStaus.IsUserLoggedin(iRetValue) ? "用户已成功登入VPN系统" : "用户尚未登入VPN系统");
                strNotice += "，";
                strNotice += (VPNStaus.IsVPNServiceRunning(iRetValue) ? "VPN服务正在运行" : "VPN服务尚未启动");
                strNotice += "(当前系统返回：" + iRetValue + ")";
                break;
            case OPERATION_GET_RESOURCE:
                if (0 != iRetValue) {
                    strNotice = "获取资源数据失败，返回" + WPApp.m_ihVPNService.getErrorInfoByCode(iRetValue);
                    loginOutVpn();
                } else {
                    WPApp.m_briArrayResInfo = (BaseResourceInfo[]) objExtralInfo;
                    WPApp.m_rifcpArrayConnectResInfo = (ResourceInfoForConnect[]) objReserved;
                    // Counts resources whose module is 'na', ignoring case, and adds the connect
                    // resources when the work module is 1. For example, 3 matching resources plus
                    // 2 connect entries give 5. Only a count above 0 schedules startService(true).
                    int iCount = 0;
                    if (null != WPApp.m_briArrayResInfo) {
                        String strKey = "na";
                        for (int ii = 0; ii < WPApp.m_briArrayResInfo.length; ii++)
                            if (strKey.equalsIgnoreCase(WPApp.m_briArrayResInfo[ii].m_strModule))
                                iCount++;
                    }

                    if (1 == m_iWorkModule) {
                        if (null != WPApp.m_rifcpArrayConnectResInfo)
                            iCount += WPApp.m_rifcpArrayConnectResInfo.length;
                    }

                    if (0 < iCount) {
                        strNotice = "获取资源数据成功，总共" + iCount + "个";
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                startService(true);
                            }
                        }, 1000);
                    } else
                        strNotice = "暂无可用资源数据";
                }
                break;
            case OPERATION_AUTH_LOGININFO:
                if (0 == iRetValue) {
                    strNotice = "验证用户账户信息成功! ";
                    if (null != objReserved && 0 < ((String) objReserved).length())
                        Toast.makeText(getActivity().getBaseContext(), "Token:" + objReserved, Toast.LENGTH_LONG).show();
                } else
                    strNotice = "非法的验证信息，返回：" + WPApp.m_ihVPNService.getErrorInfoByCode(iRetValue);
                break;

            default:
                // An operation not listed above counts as a success for any non-negative result.
                if (0 <= iRetValue)
                    strNotice = "执行操作" + iOperationID + "成功完成! ";
                else
                    strNotice = "执行操作" + iOperationID + "失败，返回：" + WPApp.m_ihVPNService.getErrorInfoByCode(iRetValue);
        }

        // For a failed operation with extra text, the text is first tried as an error code. A
        // number is turned into its error message, and anything else is appended as it stands,
        // after an '&'.
        if (0 > iRetValue && null != objReserved && !"".equals(objReserved)) {
            strNotice += "&";
            try {
                strNotice += WPApp.m_ihVPNService.getErrorInfoByCode(Integer.parseInt((String) objReserved));
            } catch (NumberFormatException ne) {
                strNotice += objReserved;
            }
        }
        Log.i("cklxjcklx", strNotice + "=====" + eOperateType.valueOf(iOperationID));

    }

    /**
     * Starts the VPN service only when asked to open and the view still exists. Called with false,
     * it does nothing beyond logging.
     */
    public void startService(boolean isOpen) {
        Log.i("cklxjcklx", "isOpen====" + isOpen + "ondestoy" + WPApp.IS_VIDEOMONITORFM_DESTROYVIEW);
        if (isOpen) {
            if (!WPApp.IS_VIDEOMONITORFM_DESTROYVIEW) {
                waitingDialog.showInfo("正在开启服务..");
                // Work module 2 uses the overload that takes the activity; any other value uses
                // the one with no arguments.
                if (2 == m_iWorkModule)
                {
                    WPApp.m_ihVPNService.startService(getActivity(), null);
                } else {

                    WPApp.m_ihVPNService.startService();

                }
            }
        }

    }

    /**
     * Static, so every instance shares it. It is read when configuring, when counting resources
     * and when starting the service.
     */
    public static int m_iWorkModule = 2;

    @Override
    public void onAcceptSysLogInfo(int level, String tag, String message) {
        // Forwards VPN log lines to the Android log under their own tag.
        Log.i(tag, message);
    }

    /**************************** VPN Code End ***********************************/


    @Override
    public void onItemSelect(FlowTagLayout parent, int positoin, List<Integer> selectedList) {
        // Takes the region code of the tapped tag, and the entry labelled 全部 sets it to null
        // instead. Only searchAddress changes; no reload starts here.
        searchAddress = ((QYXLKBean.QyxlkBean) parent.getAdapter().getItem(positoin)).getAdcd();
        if ("全部".equals(((QYXLKBean.QyxlkBean) parent.getAdapter().getItem(positoin)).getAdnm())) {
            searchAddress = null;
        }
    }
}
