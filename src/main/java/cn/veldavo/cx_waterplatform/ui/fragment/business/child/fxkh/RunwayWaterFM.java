/*
 * Shows a paged, sortable table of river water data with four query modes chosen by a radio group,
 * plus a right drawer of river and area tag filters and a date range. onCreateView binds the views
 * and runs initData, which loads both tag lists, sets up the table listeners, sends the first
 * real-time query and fetches an outage summary that may show a dialog. Every search path sets
 * pageNum and calls startSearch, which picks one of four sqxx.do requests by checkedId. Each reply
 * fills the shared table lists and keeps its rows in shuiQinBean for row clicks.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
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
import cn.veldavo.cx_waterplatform.adapter.TagAdapter;
import cn.veldavo.cx_waterplatform.adapter.TestAdapter;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.HDLYBean;
import cn.veldavo.cx_waterplatform.bean.NotRunwayBean;
import cn.veldavo.cx_waterplatform.bean.QYXLKBean;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.callback.JsonCallback;
import cn.veldavo.cx_waterplatform.selecttime.TimePickerView;
import cn.veldavo.cx_waterplatform.view.MessageDialog;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.flowlayout.FlowTagLayout;
import cn.veldavo.cx_waterplatform.view.flowlayout.OnTagSelectListener;
import cn.veldavo.cx_waterplatform.view.refresh.PullToRefreshLayout;
import cn.veldavo.cx_waterplatform.view.refresh.TableViewPullToRefreshLayout;
import cn.veldavo.cx_waterplatform.view.vhtableview.UpOrDownTableAdapter;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHRowClickTableView;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableAdapter;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

public class RunwayWaterFM extends SwipeBackFragment implements OnTagSelectListener,RadioGroup.OnCheckedChangeListener, PullToRefreshLayout.OnRefreshListener{

    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.right_drawer)
    LinearLayout rightDrawer;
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
    VHRowClickTableView vhTableView;
    /**
     * The river adapter gets an added entry named 全部 with an empty id at position 0 (see
     * initFlData). The area adapter shows the area list as returned.
     */
    private TagAdapter<BaseBean> mTopTagAdapter;
    private Tag125Adapter<BaseBean> mTagAdapter;
    private TestAdapter adapter;
    /**
     * Page numbers start at 1. Every new search resets this to 1, and only load-more raises it.
     * Response handlers drop a reply whose page no longer matches it when the reply arrives.
     */
    private int pageNum = 1;
    private final int pageSize = 20;
    /**
     * titleData and contentData are shared with VHTableView.updataTable, which receives them on
     * every reply. The table adapters are built from these same list objects, so a load-more page
     * only needs notifyDataChanged.
     */
    private List<String> titleData = new ArrayList<>();
    List<List<String>> contentData = new ArrayList<>();
    /**
     * Holds the elapsedRealtime of the last accepted search-box tap, for the one-second throttle.
     */
    long time;
    /**
     * Holds the page-1 rows plus appended later pages. Row long-click and first-column click index
     * into this list by table position.
     */
    private ShuiQinBean shuiQinBean;
    private String title;
    /**
     * Marks the sqxx.do and outage summary requests so onDestroyView can cancel them.
     */
    private final String tag= "RunwayWater";

    /**
     * The title is stored under "TITLE". onCreate reads it back, and initData shows it in the
     * title bar.
     */
    public static RunwayWaterFM newInstance(String title) {

        Bundle args = new Bundle();
        RunwayWaterFM fragment = new RunwayWaterFM();
        args.putString("TITLE",title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, title stays null and the title bar is given null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("TITLE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_runway_water, container, false);
        // Binding must come before initData, because initData uses bound views immediately.
        ButterKnife.bind(this, view);

        initData();

        return view;
    }

    private void initData() {
        titlebar.setTitle(title);
        /* 加载流布局 */
        mTopTagAdapter = new TagAdapter(getActivity(),3);
        flowtaglyTop.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        flowtaglyTop.setAdapter(mTopTagAdapter);
        flowtaglyTop.setOnTagSelectListener(this);

        mTagAdapter = new Tag125Adapter(getActivity(),2);
        flowtagly.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        flowtagly.setAdapter(mTagAdapter);
        flowtagly.setOnTagSelectListener(this);

        // Locked closed so a swipe cannot open the drawer. The filter icon still opens it through
        // openDrawer.
        drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The real-time branch of startSearch turns column movement back on, so this value only
        // holds until the first search through that path.
        vhTableView.setFirstColumnIsMove(false);
        //加载流布局数据
        initFlData();
        //加载table表
        initTableView();

        // checkedId must be set before the first reply arrives. notifyTable then picks the
        // VHTableAdapter branch, and later startSearch calls go to real-time mode.
        checkedId = R.id.rb_sssw;

        // The first query sends empty station, river, area and sort values. Real-time mode uses no
        // dates, so it can go out before format and the search dates are set.
        initSsswData("", "", "","","" );
        // format is shared. initDate later changes its pattern per mode with applyPattern, so its
        // pattern follows the last mode switch.
        format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String startDate = format.format(new Date());
        searchStartTime = startDate;
        // Both ends of the range start at today's date in yyyy-MM-dd form.
        searchEndTime = startDate;

        startTime.setText(startDate);
        endTime.setText(startDate);
        //添加时间选项卡监听
        cfmRg.setOnCheckedChangeListener(this);

        List<String> list = new ArrayList<String>();
        for (int i = 0; i < 100; i++) {
            list.add("Item" + i);
        }

        reservoirEt.setHint("请输入河道站点名称");
        reservoirEt.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                // A tap within 1000 ms of the last accepted tap is ignored. For example, taps at
                // 5000 and 5600 ms run only the first search, and a tap at 6100 ms runs again.
                long currterTime = SystemClock.elapsedRealtime();
                if (currterTime - time > 1000) {
                    time = currterTime;
                    pageNum = 1;
                    searchName = reservoirEt.getText().toString();
                    // The search uses the stored filter, sort and date values, so tag and date
                    // choices made in the drawer apply here even without pressing submit.
                    startSearch(searchStartTime, searchEndTime, searchName, searchType, searchAddress, sortTitle, PXFS);
                }
            }
        });
        vhTableView.setRowLongClickListener(new VHRowClickTableView.RowLongClickListener() {
            @Override
            public void onLongClick(int position) {
                // The position indexes shuiQinBean.getRows(), the trimmed list kept by the
                // response handlers. The first cell of that row is passed to the detail page.
                start(DetailsSiteRunwayFM.newInstance(shuiQinBean.getRows().get(position).get(0)));
            }
        });
        vhTableView.setFirstColumnClickListener(new VHRowClickTableView.FirstColumnClickListener() {
            @Override
            public void onClick(int position) {
                start(DetailsSiteRunwayFM.newInstance(shuiQinBean.getRows().get(position).get(0)));
            }
        });
        vhTableView.setOnTopTitleClickListener(new VHRowClickTableView.OnTopTitleClickListener() {
            @Override
            public void OnTopTitleClickListener(int index, View view) {
                // Every header tap flips the direction, whichever column is tapped. For example,
                // ascending on column A followed by a tap on column B gives descending on B.
                if (PXFS.equals(ShengXu)){
                    PXFS = JiangXu;
                }else {
                    PXFS = ShengXu;
                }
                pageNum = 1;
                // Header text may carry an arrow marker. Both arrows are stripped so the plain
                // column name is sent as pxzd.
                sortTitle = titleData.get(index).replace("↓","").replace("↑","");
                startSearch(searchStartTime, searchEndTime, searchName, searchType, searchAddress, sortTitle, PXFS);
            }
        });
        titlebar.setActionTextColor(ContextCompat.getColor(getContext(),R.color.white));
        //请求当前是否有断流情况存在

        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/getHdwsc.do")//
                .tag(tag)//
                .execute(new JsonCallback<NotRunwayBean>(NotRunwayBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, NotRunwayBean notRunwayBean, Request request, @Nullable Response response) {
                        if (notRunwayBean.getRows() != null && notRunwayBean.getRows().size() > 0){
                            String content = notRunwayBean.getRows().get(0).getTotalX();
                            if (!TextUtils.isEmpty(content) && !content.contains("：0")){
                                MessageDialog dialog = new MessageDialog(getContext());
                                dialog.setContentText(notRunwayBean.getRows().get(0).getTotalX());
                                dialog.show();
                            }
                        }
                    }
                });
    }

    /**
     * The table's own refresh layout drives paging. Pull-down restarts at page 1, and load-more
     * moves to the next page.
     */
    public void initTableView(){

        vhTableView.setOnRefreshListener(new TableViewPullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(TableViewPullToRefreshLayout pullToRefreshLayout) {
                pageNum = 1;
                startSearch(searchStartTime, searchEndTime,searchName,searchType,searchAddress,sortTitle,PXFS);
            }

            @Override
            public void onLoadMore(TableViewPullToRefreshLayout pullToRefreshLayout) {
                // pageNum must rise before startSearch, because each query method records pageNum
                // as the page it requests and drops replies that no longer match it.
                pageNum++;
                startSearch(searchStartTime, searchEndTime,searchName,searchType,searchAddress,sortTitle,PXFS);
            }
        });
    }

    /**
     * Called through the view binder's debouncing listeners. The ids here match the five clickable
     * ids wired there.
     */
    @OnClick({R.id.cancel_drawer, R.id.submit_drawer, R.id.reservoir_sx,R.id.start_time,R.id.end_time})
    void oncliscks(View view) {
        switch (view.getId()) {
            case R.id.cancel_drawer:
                drawerlayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.submit_drawer:
                // The check runs only when both dates are set. initDate clears the end date in
                // monthly and single-day modes, so those modes skip it. A parse failure only
                // prints the stack trace, and the search still runs.
                if (searchStartTime != null && searchEndTime != null) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    try {
                        Date startDate = format.parse(searchStartTime);
                        Date endDate = format.parse(searchEndTime);

                        // 365 days is 31,536,000,000 ms. A span of exactly 365 days passes, while
                        // 366 days (31,622,400,000 ms) shows the toast and leaves the drawer open.
                        if (endDate.getTime() - startDate.getTime() > 1000L * 60 * 60 * 24 * 365) {
                            Toast.makeText(getActivity(), "所选时间相差不能大于一年", Toast.LENGTH_SHORT).show();
                            return;
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Submitting always restarts at page 1, so the new filters replace the table
                // instead of appending to it.
                pageNum = 1;
                startSearch(searchStartTime, searchEndTime,searchName,searchType,searchAddress,sortTitle,PXFS);
                drawerlayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.reservoir_sx:
                // The keyboard is hidden first so it does not stay over the drawer after typing in
                // the search box.
                hideSoftInput();
                if (drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerlayout.closeDrawer(Gravity.RIGHT);
                } else {
                    drawerlayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.start_time:
                // Monthly mode uses a year-month picker to match the yyyy-MM value initDate sets
                // for that mode, which startSearch later splits on '-'. Every other mode uses a
                // full-date picker.
                if (checkedId == R.id.rb_yxsq) {
                    timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH);
                } else {
                    timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
                }
                timePickerView.show();
                // The picker opens at the last Date it reported, kept in the startDate field, not
                // at the text currently shown.
                timePickerView.setTime(startDate);

                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // The Date overload only records the picker position. The String overload
                        // sets the value that is sent to the server and shown.
                        startDate = date;
                    }

                    @Override
                    public void onTimeSelect(String time) {
                        searchStartTime = time;
                        startTime.setText(time);

                    }
                });
                break;
            case R.id.end_time:
                if (checkedId == R.id.rb_yxsq) {
                    timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH);
                } else {
                    timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
                }
                timePickerView.show();
                // Works like the start picker, but writes the end-date fields.
                timePickerView.setTime(endDate);

                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        endDate = date;
                    }

                    @Override
                    public void onTimeSelect(String time) {
                        searchEndTime = time;
                        endTime.setText(time);
                    }
                });
                break;
        }
    }

    /**
     * 加载实时数据
     */
    private void initSsswData(String site, String hdlx, String szqd,String paiXuZiDuan,String paiXuFangShi) {
        // Records the page this call asks for. If a refresh resets pageNum to 1 while a page-2
        // request is in flight, the page-2 reply is dropped when it arrives.
        final int requestPage = pageNum;
        // All four queries post to the same sqxx.do endpoint with a page size of 20 and differ
        // only in the type value and the date parameters. hdtype comes from the hdType field.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")//
                .tag(tag)//
                .params("type", "hdsssw")//
                .params("stnm", site)//
                .params("rvnm", hdlx)//
                .params("addvcd", szqd)//
                .params("pxzd",paiXuZiDuan)
                .params("pxxx",paiXuFangShi)
                .params("pageNo", ""+pageNum)
                .params("pageSize", "20")
                .params("hdtype",hdType)
                .execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean s, Request request, @Nullable Response response) {
                        if (requestPage != pageNum) return;
                        Log.i("jdjskdjsk",s.toString());
                        // updataTable receives the reply rows, the two shared lists, the page
                        // number and the sort field and direction. notifyTable then shows whatever
                        // the lists hold.
                        VHTableView.updataTable(s.getRows(), titleData, contentData, pageNum, paiXuZiDuan, paiXuFangShi);
                        notifyTable(titleData,contentData);
                        // The first and last entries of the reply rows are removed only after the
                        // table update. The trimmed list is the one kept for click lookups.
                        s.getRows().remove(s.getRows().size()-1);
                        s.getRows().remove(0);
                        // Page 1 replaces the kept rows and later pages are appended. An empty
                        // trimmed page means there is nothing more to load, and a toast says so.
                        if (pageNum == 1){
                            shuiQinBean = s;
                        }else {
                            if (s.getRows().size() == 0){
                                Toast.makeText(getContext(),"已经全部加载完毕",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            shuiQinBean.getRows().addAll(s.getRows());
                        }
                    }
                });
    }

    /**
     * 加载日水情
     */
    private void initZssqData(String dateTime,String site, String hdlx, String szqd,String paiXuZiDuan,String paiXuFangShi) {
        // Same flow as initSsswData, with type hdzssq and a single date parameter.
        final int requestPage = pageNum;
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")//
                .tag(tag)//
                .params("type", "hdzssq")//
                .params("date", dateTime)//
                .params("stnm", site)//
                .params("rvnm", hdlx)//
                .params("addvcd", szqd)//
                .params("pxzd",paiXuZiDuan)
                .params("pxxx",paiXuFangShi)
                .params("pageNo", ""+pageNum)
                .params("pageSize", "20")
                .params("hdtype",hdType)
                .execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean s, Request request, @Nullable Response response) {
                        // The stale-page guard and the trim-then-keep handling match initSsswData.
                        if (requestPage != pageNum) return;
                        VHTableView.updataTable(s.getRows(), titleData, contentData, pageNum, paiXuZiDuan, paiXuFangShi);
                        notifyTable(titleData,contentData);
                        s.getRows().remove(s.getRows().size()-1);
                        s.getRows().remove(0);
                        if (pageNum == 1){
                            shuiQinBean = s;
                        }else {
                            if (s.getRows().size() == 0){
                                Toast.makeText(getContext(),"已经全部加载完毕",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            shuiQinBean.getRows().addAll(s.getRows());
                        }
                    }
                });
    }

    /**
     * 加载日水情
     */
    private void initZrsqData(String startTime,String endTime ,String site,String hdlx,String szqd,String paiXuZiDuan,String paiXuFangShi) {
        // Same flow as initSsswData, with type hdzrsq and a date1 to date2 range.
        final int requestPage = pageNum;
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")//
                .tag(tag)//
                .params("type", "hdzrsq")//
                .params("date1", startTime)//
                .params("date2", endTime)//
                .params("stnm", site)//
                .params("rvnm", hdlx)//
                .params("addvcd", szqd)//
                .params("pxzd",paiXuZiDuan)
                .params("pxxx",paiXuFangShi)
                .params("pageNo", ""+pageNum)
                .params("pageSize", "20")
                .params("hdtype",hdType)
                .execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean s, Request request, @Nullable Response response) {
                        if (requestPage != pageNum) return;
                        VHTableView.updataTable(s.getRows(), titleData, contentData, pageNum, paiXuZiDuan, paiXuFangShi);
                        notifyTable(titleData,contentData);
                        s.getRows().remove(s.getRows().size()-1);
                        s.getRows().remove(0);
                        if (pageNum == 1){
                            shuiQinBean = s;
                        }else {
                            if (s.getRows().size() == 0){
                                Toast.makeText(getContext(),"已经全部加载完毕",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            shuiQinBean.getRows().addAll(s.getRows());
                        }
                    }
                });
    }

    /**
     * 加载月水情
     */
    private void initXysqData(String startYear,String startMonth ,String site,String hdlx,String szqd,String paiXuZiDuan,String paiXuFangShi) {
        // Same flow as initSsswData, with type hdxysq and the year and month sent as separate
        // values.
        final int requestPage = pageNum;
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")//
                .tag(tag)//
                .params("type", "hdxysq")//
                .params("year", startYear)//
                .params("month", startMonth)//
                .params("stnm", site)//
                .params("rvnm", hdlx)//
                .params("addvcd", szqd)//
                .params("pxzd",paiXuZiDuan)
                .params("pxxx",paiXuFangShi)
                .params("pageNo", ""+pageNum)
                .params("pageSize", "20")
                .params("hdtype",hdType)
                .execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean s, Request request, @Nullable Response response) {
                        if (requestPage != pageNum) return;
                        VHTableView.updataTable(s.getRows(), titleData, contentData, pageNum, paiXuZiDuan, paiXuFangShi);
                        notifyTable(titleData,contentData);
                        s.getRows().remove(s.getRows().size()-1);
                        s.getRows().remove(0);
                        if (pageNum == 1){
                            shuiQinBean = s;
                        }else {
                            if (s.getRows().size() == 0){
                                Toast.makeText(getContext(),"已经全部加载完毕",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            shuiQinBean.getRows().addAll(s.getRows());
                        }
                    }
                });
    }

    /**
     * 重新刷新table表数据
     * @param titleData
     * @param contentData
     */
    private void notifyTable(List<String> titleData, List<List<String>> contentData) {

        // If either shared list is empty, the table is cleared and a no-data toast is shown,
        // whatever the page number.
        if (titleData.size() > 0 && contentData.size()>0) {
            // For later pages the existing adapter is kept. The loading footer is finished and the
            // column widths are recomputed from the shared lists.
            if (pageNum > 1) {
                vhTableView.loadMoreFinish();
                vhTableView.updataMaxWidth(contentData, titleData);
                vhTableView.notifyDataChanged();
                return;
            }
            // Page 1 gets a new adapter: UpOrDownTableAdapter in single-day and range modes, and
            // VHTableAdapter in every other mode.
            if (checkedId == R.id.rb_zssq || checkedId == R.id.rb_zrsq) {
                UpOrDownTableAdapter tableAdapter = new UpOrDownTableAdapter(getActivity(), titleData, contentData);
                vhTableView.setAdapter(tableAdapter);
            } else {
                if (checkedId == R.id.rb_sssw) {
                    VHTableAdapter tableAdapter = new VHTableAdapter(getActivity(), titleData, contentData);
                    vhTableView.setAdapter(tableAdapter);
                } else {
                    VHTableAdapter tableAdapter = new VHTableAdapter(getActivity(), titleData, contentData);
                    vhTableView.setAdapter(tableAdapter);
                }
            }
        } else {
            vhTableView.removeListView();
            Toast.makeText(getActivity(), "当前筛选条件无数据", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This cancels only requests carrying tag, which are the four sqxx.do queries and the
        // outage summary. The tag-list requests are not tagged.
        OkHttpUtils.getInstance().cancelTag(tag);
        // Cancelling comes before unbind, which nulls every bound field.
        ButterKnife.unbind(this);
        //销毁时隐藏软键盘
        hideSoftInput();
    }

    /**
     * 流式布局数据请求
     */
    private void initFlData() {

        //加载河流名称分类
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/sqxx/getHdArea.do")//
                .execute(new JsonCallback<HDLYBean>(HDLYBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, HDLYBean zdlxBean, Request request, @Nullable Response response) {
                        HDLYBean.RowsBean hdlyBean = new HDLYBean.RowsBean();
                        hdlyBean.setId("");
                        hdlyBean.setRvnm("全部");
                        // The added entry sits at index 0 with an empty id. onItemSelect turns its
                        // selection into a null river filter.
                        zdlxBean.getRows().add(0,hdlyBean);
                        mTopTagAdapter.onlyAddAll(zdlxBean);
                    }
                });

        //加载区域
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/getAdcd.do")//
                .execute(new JsonCallback<QYXLKBean>(QYXLKBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, QYXLKBean qyxlkBean, Request request, @Nullable Response response) {
                        mTagAdapter.onlyAddAll(qyxlkBean);
                    }
                });
    }

    @Override
    public void onItemSelect(FlowTagLayout parent, int positoin, List<Integer> selectedList) {
        switch (parent.getId()) {
            case R.id.flowtagly_top:
                topStr = ((HDLYBean.RowsBean) parent.getAdapter().getItem(positoin)).getRvnm();
                searchType = ((HDLYBean.RowsBean) parent.getAdapter().getItem(positoin)).getId();
                if ("全部".equals(((HDLYBean.RowsBean) parent.getAdapter().getItem(positoin)).getRvnm())){
                    searchType = null;
                }
                break;
            case R.id.flowtagly:
                downStr = ((QYXLKBean.QyxlkBean) parent.getAdapter().getItem(positoin)).getAdnm();
                searchAddress = ((QYXLKBean.QyxlkBean) parent.getAdapter().getItem(positoin)).getAdcd();
                if ("全部".equals(((QYXLKBean.QyxlkBean) parent.getAdapter().getItem(positoin)).getAdnm())){
                    searchAddress = null;
                }
                break;
        }
    }
    /**
     * Search state shared by every query path. startSearch gets these values as arguments, except
     * checkedId, which it reads directly.
     */
    String searchStartTime;
    String searchEndTime;
    String searchName;
    String searchAddress;
    String searchType;
    /**
     * PXFS holds either ShengXu ("asc") or JiangXu ("desc") and starts ascending.
     */
    String ShengXu = "asc";
    String JiangXu = "desc";
    String sortTitle = "";
    String hdType = "0";
    int checkedId;
    boolean hdTypeBool = true;
    /**
     * Each holds the last Date its picker reported and sets where that picker opens.
     */
    private Date startDate = new Date();
    private Date endDate = new Date();
    private TimePickerView timePickerView;
    SimpleDateFormat format;
    private String downStr;
    private String topStr;
    String PXFS = ShengXu;//排序方式

    /**
     * Sets the date state for the newly checked mode. Real-time mode falls to default and leaves
     * the dates unchanged. Monthly and single-day modes set only the start and null the end, and
     * range mode covers the last seven days.
     */
    public void initDate(){
        Date date;
            switch (checkedId) {
                case R.id.rb_yxsq:
                    // applyPattern changes the shared format, so after monthly mode its pattern
                    // stays yyyy-MM until another dated mode resets it.
                    format.applyPattern("yyyy-MM");
                    date = new Date();
                    String startDate = format.format(date);
                    searchStartTime = startDate;
                    searchEndTime = null;
                    startTime.setText(startDate);
                    break;
                case R.id.rb_zssq:
                    format.applyPattern("yyyy-MM-dd");
                    date=new Date();
                    startDate = format.format(date);
                    searchStartTime = startDate;
                    searchEndTime = null;
                    startTime.setText(startDate);
                    break;
                case R.id.rb_zrsq:
                    format.applyPattern("yyyy-MM-dd");
                    date=new Date();
                    String endDate = format.format(date);
                    // 1000*60*60*24*7 is 604,800,000 ms, which fits in an int, so the start is
                    // exactly seven days before now.
                    date.setTime(date.getTime() - 1000 * 60 * 60 * 24 * 7);
                    startDate = format.format(date);
                    searchStartTime = startDate;
                    searchEndTime = endDate;
                    startTime.setText(startDate);
                    this.endTime.setText(endDate);
                    break;
                default:
                    break;
            }
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Switching modes closes the drawer and clears the search box and name, so a name filter
        // does not carry over to the new mode.
        drawerlayout.closeDrawers();
        reservoirEt.setText("");
        reservoirEt.onFocusChange(reservoirEt,false);
        searchName = "";
        this.checkedId = checkedId;
        initDate();
        pageNum = 1;
        // Only this first request after a mode switch goes out without river, area and sort
        // values. The stored searchType, searchAddress, sortTitle and PXFS are kept, and the next
        // refresh, load-more or submit sends them again.
        startSearch(searchStartTime, searchEndTime,"","","","","");
    }


    //按条件筛选请求
    private void startSearch(String searchStartTime, String searchEndTime,String searchName, String searchType, String searchAddress, String sortTitle, String PXFS) {
        // Besides choosing the request, each branch sets which date controls are visible and
        // whether the first column can move. An unmatched checkedId sends nothing.
        switch (checkedId){
            case R.id.rb_sssw:
                timeLayout.setVisibility(View.GONE);
                vhTableView.setFirstColumnIsMove(true);
                initSsswData(searchName, searchType,searchAddress,sortTitle,PXFS);
                break;
            case R.id.rb_zssq:
                timeLayout.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.GONE);
                endTime.setVisibility(View.GONE);
                vhTableView.setFirstColumnIsMove(false);
                initZssqData(searchStartTime, searchName, searchType,searchAddress,sortTitle,PXFS);
                break;
            case R.id.rb_zrsq:
                timeLayout.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.VISIBLE);
                endTime.setVisibility(View.VISIBLE);
                startTime.setVisibility(View.VISIBLE);
                vhTableView.setFirstColumnIsMove(false);
                initZrsqData(searchStartTime,searchEndTime , searchName, searchType,searchAddress,sortTitle,PXFS);
                break;
            case R.id.rb_yxsq:
                timeLayout.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.GONE);
                endTime.setVisibility(View.GONE);
                // In monthly mode the start value is yyyy-MM, so index 0 holds the year and index
                // 1 the month, as in YYYY-MM splitting into "YYYY" and "MM".
                String[] date = searchStartTime.split("-");
                vhTableView.setFirstColumnIsMove(false);
                initXysqData(date[0], date[1], searchName,searchType, searchAddress,sortTitle,PXFS);
                break;
        }
    }

    /**
     * Both PullToRefreshLayout callbacks are empty. Paging comes from the table's own listener set
     * in initTableView.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }
}
