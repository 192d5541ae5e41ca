/*
 * Shows a paged, sortable table of reservoir water data in four query modes, chosen with the cfmRg
 * radio group, with filters for station name, station type, area and dates. Each user action
 * (search box, column header, pull to refresh or load more, drawer submit, mode switch) first
 * updates shared fields: pageNum, searchName, searchType, searchAddress, searchStartTime,
 * searchEndTime, sortTitle, PXFS and checkedId. It then calls startSearch, which picks the request
 * and visible date controls for the current mode. Every response fills titleData and contentData
 * through VHTableView.updataTable and redraws through notifyTable. It also keeps the trimmed rows
 * in shuiQinBean, which the first-column click reads. The station-type and area tag lists come
 * from two separate requests in initFlData.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.adapter.Tag125Adapter;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.QYXLKBean;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.bean.ZDLXBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.callback.JsonCallback;
import cn.veldavo.cx_waterplatform.selecttime.TimePickerView;
import cn.veldavo.cx_waterplatform.utils.LocationOption;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.flowlayout.FlowTagLayout;
import cn.veldavo.cx_waterplatform.view.flowlayout.OnTagSelectListener;
import cn.veldavo.cx_waterplatform.view.refresh.TableViewPullToRefreshLayout;
import cn.veldavo.cx_waterplatform.view.vhtableview.UpOrDownTableAdapter;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableAdapter;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

public class ReservoirWaterFM extends SwipeBackFragment implements OnTagSelectListener, RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @Bind(R.id.reservoir_sx)
    ImageView reservoirSx;
    @Bind(R.id.flowtagly_top)
    FlowTagLayout flowtaglyTop;
    @Bind(R.id.flowtagly)
    FlowTagLayout flowtagly;
    @Bind(R.id.start_time)
    TextView startTime;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.cfm_rg)
    RadioGroup cfmRg;
    @Bind(R.id.cancel_drawer)
    TextView cancelDrawer;
    @Bind(R.id.submit_drawer)
    TextView submitDrawer;
    @Bind(R.id.time_text)
    TextView timeText;
    @Bind(R.id.time_layout)
    LinearLayout timeLayout;
    @Bind(R.id.reservoir_et)
    SearchEditText reservoirEt;
    @Bind(R.id.vht_table)
    VHTableView vhTableView;

    /**
     * This tag is attached to the four table queries so that onDestroyView can cancel them
     * together.
     */
    private final String tag = "Reservoir";
    private String title;
    private Tag125Adapter<BaseBean> mTagAdapter;
    private Tag125Adapter<BaseBean> mTopTagAdapter;
    private TimePickerView timePickerView;
    /**
     * The page index is 1-based and is sent as pageNo. Every new query resets it to 1, and only
     * onLoadMore increments it. The response callbacks read it to choose between replacing rows
     * and appending them.
     */
    private int pageNum = 1;  //当前页码
    private final int pageSize = 20; //这一页显示几条
    //当前选中的item
    int checkedId;
    //历史数据的2层集合
    private List<String> titleData = new ArrayList<>();
    /**
     * The shared table model: each response hands both lists to VHTableView.updataTable, and
     * notifyTable and the table adapters then read them.
     */
    List<List<String>> contentData = new ArrayList<>();
    private LocationOption mLocationOption;

    /**
     * ShengXu and JiangXu are the two values sent as pxxx. PXFS flips between them on each header
     * click and goes back to ShengXu on a mode switch.
     */
    String ShengXu = "asc";
    String JiangXu = "desc";
    /**
     * The column title with its arrow marks removed, sent as pxzd. It is empty until a header is
     * clicked and again after a mode switch.
     */
    String sortTitle = "";
    //时间类型
    SimpleDateFormat format;
    //选择
    Date startDate = new Date();
    /**
     * These Dates only position the pickers when they reopen; requests send the strings
     * searchStartTime and searchEndTime.
     */
    Date endDate = new Date();


    String searchName;      //站点名字
    /**
     * searchType and searchAddress are null when no filter applies: at start, after a mode switch,
     * or after the "全部" tag is selected.
     */
    String searchType;      //站点类型
    String searchAddress;   //站点地址
    String searchStartTime; //开始时间
    String searchEndTime;   //结束时间




    private String PXFS = ShengXu;  //排序方式

    /**
     * The title is stored under "TITLE", read back in onCreate and shown in the title bar by
     * initData.
     */
    public static ReservoirWaterFM newInstance(String tlTitle) {
        Bundle args = new Bundle();
        ReservoirWaterFM fragment = new ReservoirWaterFM();
        args.putString("TITLE", tlTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("TITLE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_reservoir, container, false);
        // view注解绑定
        ButterKnife.bind(this, view);

        // initData dereferences the bound views, so it must run after ButterKnife.bind.
        initData();
        return view;
    }

    private void initData() {
        //设置标题
        titlebar.setTitle(title);
        reservoirEt.setHint("请输入站点或区域名称");

        ///标签适配器
        mTopTagAdapter = new Tag125Adapter<>(getActivity(), 1);
        // The top layout lists station types and the lower one lists areas. Both allow one checked
        // tag and report to this fragment's onItemSelect, which tells them apart by view ID.
        flowtaglyTop.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        flowtaglyTop.setAdapter(mTopTagAdapter);
        flowtaglyTop.setOnTagSelectListener(this);

        mTagAdapter = new Tag125Adapter<>(getActivity(), 2);
        flowtagly.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        flowtagly.setAdapter(mTagAdapter);
        flowtagly.setOnTagSelectListener(this);
        //把侧滑不设为可点击开关
        drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        //请求标签网络
        initFlData();
        //初始化表格
        initTableView();
        //初始化实时水情数据请求
        checkedId = R.id.rb_sssw;
        // checkedId must already be rb_sssw here, because notifyTable reads it to choose the
        // adapter. format is assigned below before initDate runs, because initDate calls
        // applyPattern on it.
        initSsswData("", "", "", "", "");
        //初始化时间类型数据
        format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        //设置时间类型数据
        initDate();
        //初始化监听
        cfmRg.setOnCheckedChangeListener(this);
        //搜索功能
        reservoirEt.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                // Only a click more than 1000 ms of elapsedRealtime after the last accepted one
                // runs a search; time starts at 0. The search restarts at page 1 with the typed
                // name and reuses the stored type, area, dates and sort.
                long currterTime = SystemClock.elapsedRealtime();
                if (((currterTime - time) >1000)){
                    time = currterTime;
                    pageNum = 1;
                    searchName = reservoirEt.getText().toString();//站点名字
                    startSearch(searchStartTime,searchEndTime,searchName,searchType,searchAddress, sortTitle, PXFS);
                }

                }
        });
        //跳转详情界面
        vhTableView.setFirstColumnClickListener(new VHTableView.FirstColumnClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes the rows kept in shuiQinBean, and the first cell of that row is
                // passed to DetailsSiteFM.
                start(DetailsSiteFM.newInstance(shuiQinBean.getRows().get(position).get(0)));
            }
        });
        //头部点击排序
        vhTableView.setOnTopTitleClickListener(new VHTableView.OnTopTitleClickListener() {
            @Override
            public void OnTopTitleClickListener(int index, View topTitle) {
                // The direction flips on every header click, whichever column is clicked. For
                // example, with PXFS at asc, clicking column A sends desc, then clicking column B
                // sends asc.
                if (PXFS.equals(ShengXu)){
                    PXFS = JiangXu;
                }else {
                    PXFS = ShengXu;
                }
                pageNum = 1;
                String title = titleData.get(index);
                // Header titles may carry ↓ or ↑ marks; removing them leaves the plain field name
                // sent as pxzd, so "X↓" becomes "X".
                sortTitle = title.replace("↓","").replace("↑","");
                startSearch(searchStartTime,searchEndTime,searchName,searchType,searchAddress, sortTitle, PXFS);
            }
        });
        //开启定位
        mLocationOption = new LocationOption(getContext(), new BDLocationListener() {
            @Override
            public void onConnectHotSpotMessage(String message, int code) {

            }

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
            }
        });
        // Location updates start here, and onDestroyView stops them.
        mLocationOption.startLocation();
    }
    /**
     * The elapsedRealtime of the last accepted search click, used by the 1000 ms gate above.
     */
    long time;
    //各种点击事件
    @OnClick({R.id.cancel_drawer, R.id.submit_drawer, R.id.reservoir_sx, R.id.start_time,  R.id.end_time})
    void oncliscks(View view) {
        // The five cases match the IDs in @OnClick and the listeners set by the view binder.
        switch (view.getId()) {
            case R.id.cancel_drawer:
                //取消侧滑
                drawerlayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.end_time:
                // Monthly mode (rb_yxsq) gets a year-month picker and the other modes get
                // year-month-day. The picker is rebuilt on each click so it always follows the
                // current mode.
                if (checkedId == R.id.rb_yxsq) {
                    timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH);
                } else {
                    timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
                }
                timePickerView.show();
                // Opens the picker on the last chosen endDate, which is the creation time until
                // the user picks a date.
                timePickerView.setTime(endDate);
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                            // The Date overload only remembers where the picker should reopen. The
                            // String overload below sets the value that requests send and the
                            // label.
                            endDate = date;
                    }

                    @Override
                    public void onTimeSelect(String time) {
                            // No search runs here; the new end date takes effect on the next
                            // submit, search, refresh or sort.
                            searchEndTime = time;
                            endTime.setText(time);

                    }
                });
                break;
            case R.id.reservoir_sx:
                // The keyboard is hidden before the drawer opens or closes.
                hideSoftInput();
                if (drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerlayout.closeDrawer(Gravity.RIGHT);
                } else {
                    drawerlayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.start_time:
                if (checkedId == R.id.rb_yxsq) {
                    timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH);
                } else {
                    timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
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
                            searchStartTime = time;
                            startTime.setText(time);
                    }
                });
                break;
            case R.id.submit_drawer:
                // The range check runs only when both dates are set, and initDate leaves
                // searchEndTime null in the daily and monthly modes. 31536000000 ms is 365 × 24 ×
                // 3600 × 1000, so a span over 365 days shows a toast and returns without searching
                // or closing the drawer.
                if (searchStartTime != null && searchEndTime != null) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    try {
                        Date st = dateFormat.parse(searchStartTime);
                        Date et = dateFormat.parse(searchEndTime);
                        if ((et.getTime() - st.getTime()) > 31536000000L) {
                            Toast.makeText(getActivity(), "所选时间相差不能大于一年",Toast.LENGTH_SHORT).show();
                            return;
                        }

                    } catch (ParseException e) {
                        // If a date fails to parse, the stack trace is printed and the search
                        // continues without the range check.
                        e.printStackTrace();
                    }
                }
                // Submit restarts from page 1 with every stored filter, then closes the drawer.
                pageNum = 1;
                Log.i("drawerName", "searchName=="+ searchAddress);
                startSearch(searchStartTime,searchEndTime,searchName,searchType,searchAddress,sortTitle,PXFS);
                drawerlayout.closeDrawer(Gravity.RIGHT);

                break;
        }
    }

    // 水情实时  默认展示数据
    /**
     * @param zdmc  按照站点名称搜索
     * @param zdlx  按照站点类型搜索
     * @param szqy  按照所在区域搜索
     * @param paiXuZiDuan   按照哪个字段排序
     * @param paiXuFangShi  按照什么规则排序
     */
    private void initSsswData(String zdmc, String zdlx, String szqy,String paiXuZiDuan , String paiXuFangShi) {
        Map<String, String> map = new HashMap<>();
        // Real-time mode sends type "sksssw" and no date parameters; otherwise the request has the
        // same shape as the other three queries.
        OkHttpUtils.post("http://203.0.113.1:9016/csxswms/api/sqxx/sqxx.do")
                .tag(tag)
                .params("type", "sksssw")
                .params("stnm", zdmc)
                .params("sttp", zdlx)
                .params("addvcd", szqy)
                .params("pxzd", paiXuZiDuan)
                .params("pxxx", paiXuFangShi)
                .params("pageNo", pageNum+"")
                .params("pageSize", "20")
                .execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class, "加载中") {

                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean bean, Request request, @Nullable Response response) {
                        // updataTable and notifyTable run on the rows before the header and footer
                        // rows are removed below.
                        List<List<String>> list = bean.getRows();
                        //将接收到的数据转换成String类型

                        VHTableView.updataTable(list, titleData, contentData, pageNum, paiXuZiDuan,paiXuFangShi);
                        notifyTable(titleData,contentData);

                        //去除footer和header，只保留要显示的内容
                        bean.getRows().remove(bean.getRows().size()-1);
                        bean.getRows().remove(0);

                        //第一次加载时数据
                        if (pageNum == 1) {
                            // Page 1 replaces shuiQinBean and later pages append to it, so it
                            // builds up rows across load-more calls.
                            shuiQinBean = bean;
                        } else {
                            //加载更多时数据,将新的数据添加到原来的列表中
                            shuiQinBean.getRows().addAll(bean.getRows());
                        }

                        //数据刷新完成
                        vhTableView.refreshFinish();
                        //数据加载更多完成
                        vhTableView.loadMoreFinish();
                    }
                });
    }
    //头部下拉刷新、上拉加载更多
    public void initTableView() {
        // Refresh resets to page 1. Load more increments pageNum before the request, so the
        // callback sees the new page number.
        vhTableView.setOnRefreshListener(new TableViewPullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(TableViewPullToRefreshLayout pullToRefreshLayout) {
                pageNum = 1;
                startSearch(searchStartTime,searchEndTime,searchName,searchType,searchAddress, sortTitle, PXFS);
            }

            @Override
            public void onLoadMore(TableViewPullToRefreshLayout pullToRefreshLayout) {
                pageNum++;
                startSearch(searchStartTime,searchEndTime,searchName,searchType,searchAddress,sortTitle,PXFS);
            }
        });
    }

    private ShuiQinBean shuiQinBean;

    private void notifyTable(List<String> titleData, List<List<String>> contentData) {


        // If either list is empty, the table list is removed and a toast shows. Otherwise a later
        // page updates column widths and notifies the existing adapter. Page 1 builds a new
        // adapter: UpOrDownTableAdapter for rb_zssq and rb_zrsq, VHTableAdapter for the other
        // modes.
        if (titleData.size() > 0 && contentData.size() > 0) {
            if (pageNum > 1) {
                vhTableView.loadMoreFinish();
                vhTableView.updataMaxWidth(contentData, titleData);
                vhTableView.notifyDataChanged();

                return;
            }
            if (checkedId == R.id.rb_zssq || checkedId == R.id.rb_zrsq) {
                UpOrDownTableAdapter tableAdapter = new UpOrDownTableAdapter(getActivity(), titleData, contentData);
                vhTableView.setAdapter(tableAdapter);
            } else {
                VHTableAdapter tableAdapter = new VHTableAdapter(getActivity(), titleData, contentData);
                vhTableView.setAdapter(tableAdapter);
            }
        } else {
            vhTableView.removeListView();
            Toast.makeText(getActivity(), "当前筛选条件无数据",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests that carry tag, which are the four table queries; the two
        // tag-list requests in initFlData set no tag.
        OkHttpUtils.getInstance().cancelTag(tag);
        ButterKnife.unbind(this);
        hideSoftInput();
        //停止定位
        mLocationOption.stopLocation();
    }

    /**
     * 网络请求标签数据
     */
    private void initFlData() {
        // Fills the station-type tags here and the area tags below, with plain JSON callbacks and
        // no loading dialog. Results are added to the adapters through onlyAddAll.
        OkHttpUtils.post("http://203.0.113.1:9016/csxswms/api/sqxx/getSkzdtype.do")
                .execute(new JsonCallback<ZDLXBean>(ZDLXBean.class) {

                    @Override
                    public void onResponse(boolean isFromCache, ZDLXBean zdlxBean, Request request, @Nullable Response response) {
                        mTopTagAdapter.onlyAddAll(zdlxBean);
                    }
                });

        OkHttpUtils.post("http://203.0.113.1:9016/csxswms/api/sqxx/getAdcd.do")
                .execute(new JsonCallback<QYXLKBean>(QYXLKBean.class) {

                    @Override
                    public void onResponse(boolean isFromCache, QYXLKBean qyxlkBean, Request request, @Nullable Response response) {
                        mTagAdapter.onlyAddAll(qyxlkBean);
                    }
                });

    }

    /**
     * 标签数据点击之后的操作
     * @param parent
     * @param positoin
     * @param selectedList
     */
    @Override
    public void onItemSelect(FlowTagLayout parent, int positoin, List<Integer> selectedList) {
        // The item casts must match what initFlData put in each adapter: QYXLKBean.QyxlkBean for
        // areas and ZDLXBean.RowsBean for types. The "全部" tag sets the filter to null. The value
        // is only stored and is sent on the next startSearch.
        switch ((parent.getId())) {
            case R.id.flowtagly:
                searchAddress = ((QYXLKBean.QyxlkBean) ((Tag125Adapter) parent.getAdapter()).getItem(positoin)).getAdcd();
                if ("全部".equals(((QYXLKBean.QyxlkBean) ((Tag125Adapter) parent.getAdapter()).getItem(positoin)).getAdnm())){
                    searchAddress = null;
                }
                Log.i("drawerName", String.valueOf(searchAddress));
                break;
            case R.id.flowtagly_top:
                searchType =  ((ZDLXBean.RowsBean) ((Tag125Adapter) parent.getAdapter()).getItem(positoin)).getSttp();
                if ("全部".equals(((ZDLXBean.RowsBean) ((Tag125Adapter) parent.getAdapter()).getItem(positoin)).getSttpnm())){
                    searchType = null;
                }
                break;
        }
    }

    /**
     * 设置起始时间的格式
     */
    public void initDate() {
        // Sets each mode's default dates and switches format's pattern to match. rb_yxsq uses the
        // current month with no end date. rb_zrsq uses the seven days ending today. rb_zssq uses
        // today with no end date. rb_sssw has no case and leaves the dates unchanged.
        switch (checkedId) {
            case R.id.rb_yxsq:
                format.applyPattern("yyyy-MM");
                Date yDate = new Date();
                String yxsq = format.format(yDate);
                searchStartTime = yxsq;
                searchEndTime = null;
                startTime.setText(yxsq);
                break;
            case R.id.rb_zrsq:
                format.applyPattern("yyyy-MM-dd");
                Date zrsqEndDate = new Date();
                String zrsqEndDateStr = format.format(zrsqEndDate);
                // 24 × 60 × 60 × 1000 × 7 = 604,800,000 ms, which is seven days and still fits in
                // an int before it is widened to long.
                long setTime = zrsqEndDate.getTime() - 24 * 60 * 60 * 1000 * 7;
                zrsqEndDate.setTime(setTime);
                String zrsqStartTimeStr = format.format(zrsqEndDate);
                searchStartTime = zrsqStartTimeStr;
                searchEndTime = zrsqEndDateStr;
                startTime.setText(zrsqStartTimeStr);
                endTime.setText(zrsqEndDateStr);
                break;
            case R.id.rb_zssq:
                format.applyPattern("yyyy-MM-dd");
                Date zssqDate = new Date();
                String zstr = format.format(zssqDate);
                searchStartTime = zstr;
                searchEndTime = null;
                startTime.setText(zstr);
                break;
        }
    }

    /**
     * 水情切换查询结果重置
     * @param group
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Returns the drawer, search box, tag selections, filters, sort and page to their defaults
        // for the new mode before initDate sets the mode's dates.
        drawerlayout.closeDrawers();
        reservoirEt.setText("");
        reservoirEt.onFocusChange(reservoirEt,false);
        searchName = "";
        this.checkedId = checkedId;
        pageNum =1;
        flowtagly.setSelect(0);
        flowtaglyTop.setSelect(0);
        searchType = null;
        searchAddress = null;
        sortTitle = "";
        PXFS = ShengXu;
        initDate();
        // This first query for the new mode sends empty type, area, sort field and direction.
        // searchType, searchAddress, sortTitle and PXFS are reset above to match the tag selection.
        startSearch(searchStartTime,searchEndTime,"","","","","");
    }

    /**
     *
     * @param date1 开始时间
     * @param date2 结束时间
     * @param zdmc  站点名字
     * @param zdlx  站点类型
     * @param szqy  所在区域
     * @param paiXuZiDuan 排序字段
     * @param paiXuFangShi 排序规则
     */
    private void startSearch(String date1, String date2, String zdmc, String zdlx, String szqy,String paiXuZiDuan ,String paiXuFangShi) {
        // Real-time mode hides the time row. Daily and monthly modes show only the start date.
        // Range mode shows start, separator text and end.
        switch (checkedId){
            case R.id.rb_sssw:
                timeLayout.setVisibility(View.GONE);
                initSsswData(zdmc,zdlx,szqy,paiXuZiDuan,paiXuFangShi);
                break;
            case R.id.rb_zssq:
                timeLayout.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.GONE);
                endTime.setVisibility(View.GONE);
                initZssqData(date1,zdmc,zdlx,szqy,paiXuZiDuan,paiXuFangShi);
                break;
            case R.id.rb_zrsq:
                timeLayout.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.VISIBLE);
                endTime.setVisibility(View.VISIBLE);
                startTime.setVisibility(View.VISIBLE);
                initZrsqData(date1,date2,zdmc,zdlx,szqy,paiXuZiDuan,paiXuFangShi);
                break;
            case R.id.rb_yxsq:
                timeLayout.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.GONE);
                endTime.setVisibility(View.GONE);
                // date1 must have the yyyy-MM form, which splits into year and month sent
                // separately; initDate sets that form for rb_yxsq.
                String[] split = date1.split("-");
                initXysqData(split[0],split[1],zdmc,zdlx,szqy,paiXuZiDuan,paiXuFangShi);
                break;
        }

    }

    /**
     * 按日期查询水情数据
     * @param date    日期
     * @param zdmc  站点名字
     * @param zdlx  站点类型
     * @param szqy  区域
     * @param paiXuZiDuan  排序字段
     * @param paiXuFangShi  排序规则
     */
    private void initZssqData(String date,String zdmc, String zdlx, String szqy,String paiXuZiDuan , String paiXuFangShi) {
        // Daily mode sends type "skzssq" with a single date.
        OkHttpUtils.post("http://203.0.113.1:9016/csxswms/api/sqxx/sqxx.do")
                .tag(tag)
                .params("type", "skzssq")
                .params("date", date)
                .params("stnm", zdmc)
                .params("sttp", zdlx)
                .params("addvcd", szqy)
                .params("pxzd", paiXuZiDuan)
                .params("pxxx", paiXuFangShi)
                .params("pageNo", pageNum+"")
                .params("pageSize", "20")
                .execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class, "加载中") {

                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean bean, Request request, @Nullable Response response) {
                        List<List<String>> list = bean.getRows();
                        //将接收到的数据转换成String类型

                        VHTableView.updataTable(list, titleData, contentData, pageNum, paiXuZiDuan,paiXuFangShi);
                        notifyTable(titleData,contentData);

                        //去除footer和header，只保留要显示的内容
                        bean.getRows().remove(bean.getRows().size()-1);
                        bean.getRows().remove(0);

                        //第一次加载时数据
                        if (pageNum == 1) {
                            shuiQinBean = bean;
                        } else {
                            //加载更多时数据,将新的数据添加到原来的列表中
                            if (bean.getRows().size() == 0) {
                                Toast.makeText(getContext(), "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            shuiQinBean.getRows().addAll(bean.getRows());

                        }

                        //数据刷新完成
                        vhTableView.refreshFinish();
                        //数据加载更多完成
                        vhTableView.loadMoreFinish();
                    }
                });
    }

    /**
     * 按时间段查询水情数据
     * @param date1 开始时间
     * @param date2 结束时间
     * @param zdmc  站点名字
     * @param zdlx  站点类型
     * @param szqy  区域
     * @param paiXuZiDuan  排序字段
     * @param paiXuFangShi  排序规则
     */
    private void initZrsqData(String date1, String date2,String zdmc, String zdlx, String szqy,String paiXuZiDuan , String paiXuFangShi) {
        // Range mode sends type "skzrsq" with date1 and date2.
        OkHttpUtils.post("http://203.0.113.1:9016/csxswms/api/sqxx/sqxx.do")
                .tag(tag)
                .params("type", "skzrsq")
                .params("date1", date1)
                .params("date2", date2)
                .params("stnm", zdmc)
                .params("sttp", zdlx)
                .params("addvcd", szqy)
                .params("pxzd", paiXuZiDuan)
                .params("pxxx", paiXuFangShi)
                .params("pageNo", pageNum+"")
                .params("pageSize", "20")
                .execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class, "加载中") {

                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean bean, Request request, @Nullable Response response) {
                        List<List<String>> list = bean.getRows();
                        //将接收到的数据转换成String类型

                        VHTableView.updataTable(list, titleData, contentData, pageNum, paiXuZiDuan,paiXuFangShi);
                        notifyTable(titleData,contentData);

                        //去除footer和header，只保留要显示的内容
                        bean.getRows().remove(bean.getRows().size()-1);
                        bean.getRows().remove(0);

                        //第一次加载时数据
                        if (pageNum == 1) {
                            shuiQinBean = bean;

                        } else {
                            //加载更多时数据,将新的数据添加到原来的列表中
                            if (bean.getRows().size() == 0) {
                                Toast.makeText(getContext(), "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            shuiQinBean.getRows().addAll(bean.getRows());

                        }

                        //数据刷新完成
                        vhTableView.refreshFinish();
                        //数据加载更多完成
                        vhTableView.loadMoreFinish();
                    }

                });
    }

    /**
     * 按年月查询水情数据
     * @param year  年
     * @param month 月
     * @param zdmc  站点名字
     * @param zdlx  站点类型
     * @param szqy  所在区域
     * @param paiXuZiDuan  排序字段
     * @param paiXuFangShi  排序规则
     */
    private void initXysqData(String year, String month,String zdmc, String zdlx, String szqy,String paiXuZiDuan , String paiXuFangShi) {
        // Monthly mode sends type "skxysq" with year and month as separate parameters.
        OkHttpUtils.post("http://203.0.113.1:9016/csxswms/api/sqxx/sqxx.do")
                .tag(tag)
                .params("type", "skxysq")
                .params("year", year)
                .params("month",month)
                .params("stnm", zdmc)
                .params("sttp", zdlx)
                .params("addvcd", szqy)
                .params("pxzd", paiXuZiDuan)
                .params("pxxx", paiXuFangShi)
                .params("pageNo", pageNum+"")
                .params("pageSize", "20")
                .execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class, "加载中") {

                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean bean, Request request, @Nullable Response response) {
                        List<List<String>> list = bean.getRows();
                        //将接收到的数据转换成String类型
                        VHTableView.updataTable(list, titleData, contentData, pageNum, paiXuZiDuan,paiXuFangShi);
                        notifyTable(titleData,contentData);

                        //去除footer和header，只保留要显示的内容
                        bean.getRows().remove(bean.getRows().size()-1);
                        bean.getRows().remove(0);

                        //第一次加载时数据
                        if (pageNum == 1) {
                            shuiQinBean = bean;

                        } else {
                            //加载更多时数据,将新的数据添加到原来的列表中
                            if (bean.getRows().size() == 0) {
                                Toast.makeText(getContext(), "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                            } else {
                                shuiQinBean.getRows().addAll(bean.getRows());
                            }

                        }

                        //数据刷新完成
                        vhTableView.refreshFinish();
                        //数据加载更多完成
                        vhTableView.loadMoreFinish();

                    }

                });
    }
}
