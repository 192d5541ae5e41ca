/*
 * Shows rainfall data in a scrolling table for whichever of five modes (rb_ssyq, rb_zdxx, rb_zssq,
 * rb_zrsq, rb_yxsq) the radio group has selected, with paging and sort-by-column. The time window,
 * station name, region, type, level ranges, sort column and direction, and page number are held in
 * fields that the search box, drawer submit, time picker, refresh button, column header,
 * pull-to-refresh and mode switch update before calling startSearch. startSearch shows the panels
 * that belong to the current mode and sends its request. Each response rebuilds titleData and
 * contentData through VHTableView.updataTable and hands them to notifyTable, and it also keeps the
 * rows that first-column clicks read. initData needs the bound views, and it sets checkedId before
 * the first search.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import cn.veldavo.cx_waterplatform.adapter.TagRainAdapter;
import cn.veldavo.cx_waterplatform.adapter.TagRainLevelAdapter;
import cn.veldavo.cx_waterplatform.adapter.TestAdapter;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.LDYtypeBean;
import cn.veldavo.cx_waterplatform.bean.QYXLKBean;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.bean.YuQinTongJiBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.callback.JsonCallback;
import cn.veldavo.cx_waterplatform.selecttime.TimePickerView;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.VHRainCountAdapter;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.utils.WPUtils;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.flowlayout.FlowTagLayout;
import cn.veldavo.cx_waterplatform.view.flowlayout.OnTagSelectListener;
import cn.veldavo.cx_waterplatform.view.refresh.PullToRefreshLayout;
import cn.veldavo.cx_waterplatform.view.refresh.TableViewPullToRefreshLayout;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableAdapter;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 雨情统计
 */

public class RainWaterFM extends SwipeBackFragment implements OnTagSelectListener, RadioGroup.OnCheckedChangeListener, PullToRefreshLayout.OnRefreshListener {
    /**
     * These fields are assigned by the generated binder in onCreateView and set to null by
     * ButterKnife.unbind in onDestroyView, so they may only be used while the view exists.
     */
    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.right_drawer)
    LinearLayout rightDrawer;
    @Bind(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @Bind(R.id.reservoir_sx)
    ImageView reservoirSx;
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
    @Bind(R.id.flowtaglyLevel)
    FlowTagLayout flowtaglyLevel;
    @Bind(R.id.flowtaglyType)
    FlowTagLayout flowtaglyType;
    @Bind(R.id.typeAndLevelSelect)
    View typeAndLevelSelect;
    @Bind(R.id.countLayout)
    View countLayout;
    @Bind(R.id.zzs)
    TextView zzs;
    @Bind(R.id.pjjy)
    TextView pjjy;
    @Bind(R.id.zdjyz)
    TextView zdjyz;
    @Bind(R.id.xy)
    TextView xy;
    @Bind(R.id.zy)
    TextView zy;
    @Bind(R.id.dy)
    TextView dy;
    @Bind(R.id.by)
    TextView by;
    @Bind(R.id.dby)
    TextView dby;
    @Bind(R.id.tdby)
    TextView tdby;
    @Bind(R.id.selectTime)
    TextView selectTime;
    @Bind(R.id.refreshBtn)
    ImageView refreshBtn;
    @Bind(R.id.vht_table)
    VHTableView vhTableView;


    /**
     * Region tags for flowtagly; initFlData fills this adapter and the two below from separate
     * requests.
     */
    private Tag125Adapter<BaseBean> mTagAdapter;
    private TagRainAdapter typeAdapter;
    private TagRainLevelAdapter levelAdapter;
    private String title;
    /**
     * Rows behind the table for the current query. Page 1 replaces it and later pages are appended
     * to it. The two statistics modes also store their YuQinTongJiBean responses here, and the
     * first-column click reads column 0 of the row at the tapped position.
     */
    private ShuiQinBean shuiQinBean;
    private TestAdapter adapter;
    /**
     * The page number starts at 1. Every new query resets it to 1, and only onLoadMore increases
     * it.
     */
    private int pageNum = 1;
    private final int pageSize = 20;
    /**
     * titleData and contentData are the same list instances for the whole life of the fragment;
     * VHTableView.updataTable fills them in place, and the table adapters are built on them.
     */
    private List<String> titleData = new ArrayList<>();
    List<List<String>> contentData = new ArrayList();
    /**
     * Requests are sent under this tag so that onDestroyView can cancel them with one call.
     */
    private final String tag = "RainWater";
    /**
     * The pattern of these strings depends on the mode: yyyy-MM-dd, yyyy-MM, or yyyy-MM-dd HH:mm.
     */
    String searchStartTime;
    String searchEndTime;
    String searchName;
    /**
     * searchType stays empty until a tag is picked in flowtaglyType, and it is sent as-is.
     */
    String searchType = "";
    String searchAddress;
    /**
     * PXFS holds one of these two strings. It starts as JiangXu, and each header click switches it
     * to the other.
     */
    String ShengXu = "asc";
    String JiangXu = "desc";
    String PXFS = JiangXu;
    /**
     * sortTitle is the clicked column's header text with the arrow marks stripped; it stays empty
     * until a header is clicked.
     */
    String sortTitle = "";
    private TimePickerView timePickerView;
    /**
     * startDate and endDate seed the time pickers and are overwritten by each pick.
     */
    private Date startDate = new Date();
    private Date endDate = new Date();
    /**
     * initDate calls applyPattern on this shared format for each mode, so every later format call
     * here produces that mode's precision.
     */
    SimpleDateFormat format;
    /**
     * hoursFormat and minitFormat both use the minute-precision pattern set in initData.
     */
    SimpleDateFormat hoursFormat;
    SimpleDateFormat minitFormat;
    /**
     * isCurrentTime decides which time window the refresh button applies next; every press flips
     * it.
     */
    private boolean isCurrentTime = false;
    /**
     * drp1 and drp2 are parallel lists of the lower and upper parts of each selected level value
     * split on "-". For example, a value of "10-25" adds "10" to drp1 and "25" to drp2.
     */
    List<String> drp1 = new ArrayList<>();
    List<String> drp2 = new ArrayList<>();
    /**
     * These are the indexes into levelAdapter that flowtaglyLevel last reported as selected.
     */
    List<Integer> selectedList = new ArrayList<>();


    /**
     * Storing the title in the arguments bundle lets onCreate read it back when the system
     * recreates the fragment.
     */
    public static RainWaterFM newInstance(String title) {

        Bundle args = new Bundle();
        RainWaterFM fragment = new RainWaterFM();
        args.putString("TITLE", title);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, for example when the fragment is not created through newInstance,
        // title stays null.
        if (bundle != null) {
            title = bundle.getString("TITLE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_rain, container, false);
        // ButterKnife.bind has to run before initData, because initData uses the bound views
        // straight away.
        ButterKnife.bind(this, view);
        initData();


        return view;
    }

    /**
     * The order inside this method matters. The adapters are created before setAdapter, checkedId
     * is set before initDate and startSearch (both switch on it), and format is created before
     * initDate calls applyPattern on it.
     */
    private void initData() {
        titlebar.setTitle(title);
        hoursFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        minitFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        mTagAdapter = new Tag125Adapter<>(getActivity(), 2);
        typeAdapter = new TagRainAdapter(getContext());
        levelAdapter = new TagRainLevelAdapter(getContext());
        //查询用的流标签(区域）
        flowtagly.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        // The fragment listens to all three tag layouts, and onItemSelect tells them apart by the
        // parent's id.
        flowtagly.setOnTagSelectListener(this);
        flowtagly.setAdapter(mTagAdapter);
        //查询用的流标签(量级)
        flowtaglyLevel.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        flowtaglyLevel.setOnTagSelectListener(this);
        flowtaglyLevel.setAdapter(levelAdapter);
        //查询用的流标签(雨情类别)
        flowtaglyType.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        flowtaglyType.setOnTagSelectListener(this);
        flowtaglyType.setAdapter(typeAdapter);
        //设置抽屉锁定
        drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //请求flowtagly的数据
        initFlData();
        initTableView();
        // The initial mode is rb_ssyq; until this line checkedId holds 0, which matches no case in
        // the mode switches.
        checkedId = R.id.rb_ssyq;
        format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        initDate();
        // The first query runs with no name, region or sort, and with the still-empty searchType.
        startSearch(searchStartTime, searchEndTime, "", "", searchType, "", "");
        // The listener is attached after the first query, so only later mode changes reach
        // onCheckedChanged.
        cfmRg.setOnCheckedChangeListener(this);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            list.add("Item" + i);
        }

        reservoirEt.setHint("请输入雨情站点名称");
        reservoirEt.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                // A search is accepted only if more than 1000 ms of uptime have passed since the
                // last accepted one. For example, with a search accepted at 5000 ms, a tap at 5600
                // ms is ignored and a tap at 6100 ms runs.
                long currterTime = SystemClock.uptimeMillis();
                if (currterTime - time > 1000) {//防止暴力点击
                    time = currterTime;
                    pageNum = 1;
                    // The name is read at search time, and pageNum is reset so the results replace
                    // the table instead of being appended to it.
                    searchName = reservoirEt.getText().toString();
                    startSearch(searchStartTime, searchEndTime,
                            searchName,
                            searchAddress, searchType,
                            sortTitle,
                            PXFS);
                }

            }
        });
        vhTableView.setFirstColumnClickListener(new VHTableView.FirstColumnClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes shuiQinBean's rows, which the response callbacks store without
                // each response's first and last row.
                start(RainWaterMsgFM.newInstance(shuiQinBean.getRows().get(position).get(0)));
            }
        });

        vhTableView.setOnTopTitleClickListener(new VHTableView.OnTopTitleClickListener() {
            @Override
            public void OnTopTitleClickListener(int index, View view) {
                // The direction flips on every header click, even when a different column is
                // clicked. For example, desc becomes asc, and the next click makes it desc again.
                if (PXFS.equals(ShengXu)) {
                    PXFS = JiangXu;
                } else {
                    PXFS = ShengXu;
                }
                pageNum = 1;
                // The arrow marks the table adds to header text are removed so that only the plain
                // column name is sent as the sort field.
                sortTitle = titleData.get(index).replace("↓", "").replace("↑", "");
                startSearch(searchStartTime, searchEndTime,
                        searchName,
                        searchAddress, searchType,
                        sortTitle,
                        PXFS);
            }
        });
        //选择时间
        selectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In rb_ssyq mode a single full date-time is picked, and it becomes the end time.
                // The other modes use a chained start-then-end pick.
                if (checkedId == R.id.rb_ssyq) {//实时雨情

                    timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.ALL);
                    timePickerView.show();
                    timePickerView.setTitle("请选择时间");
                    timePickerView.setTime(startDate);
                    timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            endDate = date;
                            searchEndTime = minitFormat.format(date);
                            selectTime.setText(searchEndTime);
                            pageNum = 1;
                            startSearch(searchStartTime, searchEndTime,
                                    searchName,
                                    searchAddress, searchType,
                                    sortTitle,
                                    PXFS);

                        }

                        @Override
                        public void onTimeSelect(String time) {

                        }
                    });
                } else {
                    if (checkedId == R.id.rb_zdxx) {
                        timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY_HOUR);
                    } else {
                        timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY_HOUR);
                    }

                    timePickerView.show();
                    timePickerView.setTitle("请选择开始时间");
                    timePickerView.setTime(startDate);
                    timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            startDate = date;
                            if (checkedId == R.id.rb_zdxx) {
                                // rb_zdxx keeps minute precision; other modes use format, whose
                                // pattern initDate set for the current mode.
                                searchStartTime = hoursFormat.format(date);
                            } else {
                                searchStartTime = format.format(date);
                            }
                            // The end-time picker is created only after a start time is chosen and
                            // opens 500 ms later. The search runs only once both ends are set.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    if (checkedId == R.id.rb_zdxx) {
                                        timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY_HOUR);
                                    } else {
                                        timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY_HOUR);
                                    }
                                    timePickerView.show();
                                    timePickerView.setTime(endDate);
                                    timePickerView.setTitle("请选择结束时间");
                                    timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                                        @Override
                                        public void onTimeSelect(Date date) {
                                            endDate = date;
                                            if (checkedId == R.id.rb_zdxx) {
                                                searchEndTime = hoursFormat.format(date);
                                            } else {
                                                searchEndTime = format.format(date);
                                            }
                                            // The label shows the range as "start ~ end".
                                            selectTime.setText(searchStartTime + " ~ " +searchEndTime);
                                            pageNum = 1;
                                            startSearch(searchStartTime, searchEndTime,
                                                    searchName,
                                                    searchAddress, searchType,
                                                    sortTitle,
                                                    PXFS);

                                        }

                                        @Override
                                        public void onTimeSelect(String time) {

                                        }
                                    });
                                }
                            }, 500);
                        }

                        @Override
                        public void onTimeSelect(String time) {

                        }
                    });
                }


            }
        });

    }

    /**
     * Pull-down starts again from page 1. Load-more requests the next page, and the response
     * callback appends it.
     */
    public void initTableView() {

        vhTableView.setOnRefreshListener(new TableViewPullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(TableViewPullToRefreshLayout pullToRefreshLayout) {
                {
                    pageNum = 1;
                    startSearch(searchStartTime, searchEndTime,
                            searchName,
                            searchAddress, searchType,
                            sortTitle,
                            PXFS);
                }
            }

            @Override
            public void onLoadMore(TableViewPullToRefreshLayout pullToRefreshLayout) {
                // The increased page number is read again in the response callback to choose
                // between appending and replacing.
                pageNum++;
                startSearch(searchStartTime, searchEndTime,
                        searchName,
                        searchAddress, searchType,
                        sortTitle,
                        PXFS);
            }
        });
    }

    /**
     * time is the uptime of the last accepted search-box search; it starts at 0.
     */
    long time;

    /**
     * These six ids are the ones the generated binder wires to this method.
     */
    @OnClick({R.id.cancel_drawer, R.id.start_time, R.id.end_time, R.id.submit_drawer,
            R.id.reservoir_sx,
            R.id.refreshBtn
    })
    void oncliscks(View view) {
        switch (view.getId()) {
            case R.id.refreshBtn://刷新按钮
                // The refresh button alternates between the two windows. The first press uses
                // initTime2, the next uses initTime, and then it starts over.
                if (isCurrentTime) {
                    initTime();
                } else {
                    initTime2();
                }
                isCurrentTime = !isCurrentTime;
                pageNum = 1;
                startSearch(searchStartTime, searchEndTime,
                        searchName,
                        searchAddress, searchType,
                        sortTitle,
                        PXFS);
                break;
            case R.id.reservoir_sx:

                // The keyboard is hidden before the drawer is toggled.
                hideSoftInput();
                if (drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerlayout.closeDrawer(Gravity.RIGHT);
                } else {
                    drawerlayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.cancel_drawer:
                drawerlayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.end_time:
                // The picker's precision follows the mode: hour for rb_zdxx, month for rb_yxsq,
                // and day for the rest.
                if (checkedId == R.id.rb_zdxx) {
                    timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY_HOUR);
                } else if (checkedId == R.id.rb_yxsq) {
                    timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH);
                } else {
                    timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
                }
                timePickerView.show();
                timePickerView.setTime(endDate);
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        endDate = date;
                        if (checkedId == R.id.rb_zdxx) {
                            searchEndTime = hoursFormat.format(date);
                        } else {
                            searchEndTime = format.format(date);
                        }
                        // Picking a start or end time only stores the value and updates its label;
                        // the query itself runs on submit_drawer.
                        endTime.setText(searchEndTime);
                    }

                    @Override
                    public void onTimeSelect(String time) {

                    }
                });


                break;
            case R.id.start_time:
                if (checkedId == R.id.rb_zdxx) {
                    timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY_HOUR);
                } else if (checkedId == R.id.rb_yxsq) {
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
                        if (checkedId == R.id.rb_zdxx) {
                            searchStartTime = hoursFormat.format(date);
                        } else {
                            searchStartTime = format.format(date);
                        }
                        startTime.setText(searchStartTime);
                    }

                    @Override
                    public void onTimeSelect(String time) {

                    }
                });
                break;


            case R.id.submit_drawer:
                // The span check runs only when both ends are set. The modes in which initDate
                // leaves searchEndTime null skip it.
                if (searchStartTime != null && searchEndTime != null) {
                    Date st;
                    Date et;
                    // This local day-only format shadows the field. parse reads the leading date
                    // of a minute-precision string and ignores the trailing time.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    try {
                        st = format.parse(searchStartTime);
                        et = format.parse(searchEndTime);


                        // 365 days is 31,536,000,000 ms, which is larger than the int maximum of
                        // 2,147,483,647, hence the long literals. A span of 366 days is rejected
                        // and one of exactly 365 days passes.
                        if (et.getTime() - st.getTime() > (1000l * 60l * 60l * 24l * 365l)) {

                            Toast.makeText(getActivity(), "所选时间相差不能大于一年", Toast.LENGTH_SHORT).show();
                            return;
                        }


                    } catch (ParseException e) {
                        // If parsing fails, the span check is skipped and the submit goes ahead.
                        e.printStackTrace();
                    }
                }

                // The range lists are rebuilt from the current level selection on every submit, so
                // deselected levels drop out.
                drp1 = new ArrayList<>();
                drp2 = new ArrayList<>();
                for (Integer integer : selectedList) {
                    Log.i("dksjds", "drp1=" + levelAdapter.getItem(integer).getVal());
                    String[] strs = levelAdapter.getItem(integer).getVal().split("-");
                    drp1.add(strs[0]);
                    drp2.add(strs[1]);
                }

                pageNum = 1;
                startSearch(searchStartTime, searchEndTime,
                        searchName,
                        searchAddress, searchType,
                        sortTitle,
                        PXFS);
                // The drawer closes after the query has been sent.
                drawerlayout.closeDrawer(Gravity.RIGHT);
                break;
        }
    }

    /**
     * 初始化实时雨情的内容
     *
     * @param date1 日期
     * @param zdmc  站点名称
     * @param szqy  所在区域
     * @param type  雨情类型
     */
    private void initSsYqData(String date1, String zdmc, String szqy, String type, String paiXuZiDuan, String paiXuFangShi) {
        Log.i("initSsYqData", "date1==" + date1 + "==drp1==" + drp1 + "==drp2==" + drp2 + "==zdmc==" + zdmc + "==szqy==" + szqy);
        // Only the end time is sent as date1, because startSearch passes date2 here. The sid
        // header comes from the UserBean stored under "USER".
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/syq/ssyq.do")//
                .tag(tag)//
                .headers("sid", SharedPreferencesUtils.getObject("USER", UserBean.class).getSid())//
                .params("stnm", zdmc)
                .params("addvcd", szqy)
                .params("type", type)
                .params("date1", date1)
                .addUrlParams("drp1", drp1)
                .addUrlParams("drp2", drp2)
                .params("pxzd", paiXuZiDuan)
                .params("pxxx", paiXuFangShi)
                .params("pageNo", pageNum + "")
                .params("pageSize", "20")
                .execute(new DialogCallback<YuQinTongJiBean>(getActivity(), YuQinTongJiBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, YuQinTongJiBean s, Request request, @Nullable Response response) {
                        Log.i("gfdjkgfd", s.toString());

                        // The table is built from the full row list before the list is trimmed
                        // below.
                        VHTableView.updataTable(s.getRows(), titleData, contentData, pageNum, paiXuZiDuan, paiXuFangShi);

                        notifyTable(titleData, contentData);
                        // The last row is removed and then the first. What remains is what gets
                        // stored and what first-column clicks index.
                        s.getRows().remove(s.getRows().size() - 1);
                        s.getRows().remove(0);
                        // Page 1 replaces the stored rows. A later page that is empty after
                        // trimming shows the all-loaded toast and returns before the summary
                        // labels are touched.
                        if (pageNum == 1) {
                            shuiQinBean = s;
                        } else {
                            if (s.getRows().size() == 0) {
                                Toast.makeText(getContext(), "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            shuiQinBean.getRows().addAll(s.getRows());
                        }

                        // The summary labels come from tj; when there is no max entry the max
                        // label shows "0".
                        zzs.setText(s.getTj().getAll());
                        pjjy.setText(s.getTj().getAvg());
                        if (s.getTj().getMax() != null) {
                            zdjyz.setText(s.getTj().getMax().maxRainSite + "(" + s.getTj().getMax().maxRainNum + ")");
                        } else {
                            zdjyz.setText("0");
                        }
                        // zstj must hold at least six rows; column 1 of rows 0 to 5 fills the six
                        // count labels in order.
                        xy.setText(s.getTj().getZstj().get(0).get(1));
                        zy.setText(s.getTj().getZstj().get(1).get(1));
                        dy.setText(s.getTj().getZstj().get(2).get(1));
                        by.setText(s.getTj().getZstj().get(3).get(1));
                        dby.setText(s.getTj().getZstj().get(4).get(1));
                        tdby.setText(s.getTj().getZstj().get(5).get(1));
                    }
                });
    }

    /**
     * 初始化雨情统计的内容
     *
     * @param date1 开始日期
     * @param date2 结束日期
     * @param zdmc  站点名称
     * @param szqy  所在区域
     * @param type  雨情类型
     */
    private void initZdxxData(String date1, String date2, String zdmc, String szqy, String type, String paiXuZiDuan, String paiXuFangShi) {
        // The flow is the same as initSsYqData, but this request sends both a start and an end
        // time and no sid header.
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/syq/yqtj.do")//
                .tag(tag)//
                .params("stnm", zdmc)
                .params("addvcd", szqy)
                .params("type", type)
                .params("date1", date1)
                .params("date2", date2)
                .addUrlParams("drp1", drp1)
                .addUrlParams("drp2", drp2)
                .params("pxzd", paiXuZiDuan)
                .params("pxxx", paiXuFangShi)
                .params("pageNo", pageNum + "")
                .params("pageSize", "20")
                .execute(new DialogCallback<YuQinTongJiBean>(getActivity(), YuQinTongJiBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, YuQinTongJiBean s, Request request, @Nullable Response response) {

                        VHTableView.updataTable(s.getRows(), titleData, contentData, pageNum, paiXuZiDuan, paiXuFangShi);

                        notifyTable(titleData, contentData);
                        s.getRows().remove(s.getRows().size() - 1);
                        s.getRows().remove(0);
                        if (pageNum == 1) {
                            shuiQinBean = s;
                        } else {
                            if (s.getRows().size() == 0) {
                                Toast.makeText(getContext(), "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            shuiQinBean.getRows().addAll(s.getRows());
                        }

                        zzs.setText(s.getTj().getAll());
                        pjjy.setText(s.getTj().getAvg());
                        if (s.getTj().getMax() != null) {
                            zdjyz.setText(s.getTj().getMax().maxRainSite + "(" + s.getTj().getMax().maxRainNum + ")");
                        } else {
                            zdjyz.setText("0");
                        }
                        xy.setText(s.getTj().getZstj().get(0).get(1));
                        zy.setText(s.getTj().getZstj().get(1).get(1));
                        dy.setText(s.getTj().getZstj().get(2).get(1));
                        by.setText(s.getTj().getZstj().get(3).get(1));
                        dby.setText(s.getTj().getZstj().get(4).get(1));
                        tdby.setText(s.getTj().getZstj().get(5).get(1));
                    }
                });
    }

    /**
     * 初始化自由时期雨情的内容
     *
     * @param date  日期
     * @param zdmc  站点名称
     * @param szqy  所在区域
     * @param type  雨情类型
     */
    private void initZssqData(String date, String zdmc, String szqy, String type, String paiXuZiDuan, String paiXuFangShi) {
        // This POST goes to the shared endpoint with type "zsyq" and one date. The type filter is
        // sent as sttp, no level ranges are sent, and the summary labels are not updated.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")//
                .tag(tag)//
                .params("type", "zsyq")//
                .params("date", date)
                .params("stnm", zdmc)
                .params("addvcd", szqy)
                .params("pxzd", paiXuZiDuan)
                .params("pxxx", paiXuFangShi)
                .params("sttp", type)
                .params("pageNo", pageNum + "")
                .params("pageSize", "20")
                .execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean s, Request request, @Nullable Response response) {

                        VHTableView.updataTable(s.getRows(), titleData, contentData, pageNum, paiXuZiDuan, paiXuFangShi);

                        notifyTable(titleData, contentData);
                        s.getRows().remove(s.getRows().size() - 1);
                        s.getRows().remove(0);
                        if (pageNum == 1) {
                            shuiQinBean = s;
                        } else {
                            if (s.getRows().size() == 0) {
                                Toast.makeText(getContext(), "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            shuiQinBean.getRows().addAll(s.getRows());
                        }
                    }
                });
    }

    /**
     * 初始化自然时期雨情的内容
     *
     * @param date1 开始日期
     * @param date2 结束日期
     * @param zdmc  站点名称
     * @param szqy  所在区域
     * @param type  雨情类型
     */
    private void initZrsqData(String date1, String date2, String zdmc, String szqy, String type, String paiXuZiDuan, String paiXuFangShi) {
        // This uses the same endpoint with type "zryq" and a start and end date; the paging and
        // trimming steps match the other callbacks.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")//
                .tag(tag)//
                .params("type", "zryq")//
                .params("date1", date1)
                .params("date2", date2)
                .params("stnm", zdmc)
                .params("addvcd", szqy)
                .params("pxzd", paiXuZiDuan)
                .params("pxxx", paiXuFangShi)
                .params("sttp", type)
                .params("pageNo", pageNum + "")
                .params("pageSize", "20")
                .execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean s, Request request, @Nullable Response response) {

                        VHTableView.updataTable(s.getRows(), titleData, contentData, pageNum, paiXuZiDuan, paiXuFangShi);

                        notifyTable(titleData, contentData);
                        s.getRows().remove(s.getRows().size() - 1);
                        s.getRows().remove(0);
                        if (pageNum == 1) {
                            shuiQinBean = s;
                        } else {
                            if (s.getRows().size() == 0) {
                                Toast.makeText(getContext(), "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            shuiQinBean.getRows().addAll(s.getRows());
                        }
                    }
                });
    }

    /**
     * 初始化月旬雨情的内容
     *
     * @param year  开始年份
     * @param month 月份和旬月
     * @param zdmc  站点名称
     * @param szqy  所在区域
     * @param type  雨情类型
     */
    private void initXysqData(String year, String month, String zdmc, String szqy, String type, String paiXuZiDuan, String paiXuFangShi) {
        // This uses the same endpoint with type "xyyq". Year and month come from startSearch
        // splitting a yyyy-MM value.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")//
                .tag(tag)//
                .params("type", "xyyq")//
                .params("year", year)
                .params("month", month)
                .params("stnm", zdmc)
                .params("addvcd", szqy)
                .params("pxzd", paiXuZiDuan)
                .params("pxxx", paiXuFangShi)
                .params("sttp", type)
                .params("pageNo", pageNum + "")
                .params("pageSize", "20")
                .execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean s, Request request, @Nullable Response response) {

                        VHTableView.updataTable(s.getRows(), titleData, contentData, pageNum, paiXuZiDuan, paiXuFangShi);

                        notifyTable(titleData, contentData);
                        s.getRows().remove(s.getRows().size() - 1);
                        s.getRows().remove(0);
                        if (pageNum == 1) {
                            shuiQinBean = s;
                        } else {
                            if (s.getRows().size() == 0) {
                                Toast.makeText(getContext(), "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            shuiQinBean.getRows().addAll(s.getRows());
                        }
                    }
                });
    }

    /**
     * With empty lists, the table's list is removed and a toast is shown. Beyond page 1, the
     * existing adapter is refreshed in place. On page 1 a new adapter is built: VHRainCountAdapter
     * for rb_zdxx and rb_ssyq with the refresh button hidden, or VHTableAdapter for the other
     * modes with it shown.
     */
    private void notifyTable(List<String> titleData, List<List<String>> contentData) {
        if (titleData.size() > 0 && contentData.size() > 0) {
            if (pageNum > 1) {
                // Load-more mode finishes before the column widths are recomputed over all the
                // rows collected so far.
                vhTableView.loadMoreFinish();
                vhTableView.updataMaxWidth(contentData, titleData);
                vhTableView.notifyDataChanged();

            } else {
                if (checkedId == R.id.rb_zdxx) {//站点信息
                    refreshBtn.setVisibility(View.INVISIBLE);
                    VHRainCountAdapter tableAdapter = new VHRainCountAdapter(getActivity(), titleData, contentData);
                    vhTableView.setAdapter(tableAdapter);
                } else if (checkedId == R.id.rb_ssyq) {//实时雨情
                    refreshBtn.setVisibility(View.INVISIBLE);
                    VHRainCountAdapter tableAdapter = new VHRainCountAdapter(getActivity(), titleData, contentData);
                    vhTableView.setAdapter(tableAdapter);
                } else {
                    refreshBtn.setVisibility(View.VISIBLE);
                    VHTableAdapter tableAdapter = new VHTableAdapter(getActivity(), titleData, contentData);
                    vhTableView.setAdapter(tableAdapter);
                }

            }
        } else {
            // An empty result clears the table rather than leaving the previous query's rows on
            // screen.
            vhTableView.removeListView();
            Toast.makeText(getActivity(), "当前筛选条件无数据", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The picker is dismissed and the tagged requests are cancelled before unbinding, so their
        // callbacks do not write to fields that unbind sets to null.
        super.onDestroyView();
        if (timePickerView != null) {
            timePickerView.dismiss();
            timePickerView = null;
        }
        OkHttpUtils.getInstance().cancelTag(tag);
        ButterKnife.unbind(this);
        hideSoftInput();
    }


    /**
     * 请求输入查询的flowtagly的数据
     */
    private void initFlData() {
        // Three independent requests fill the region, type and level tag adapters. They are sent
        // without the fragment's tag, and their arrival order does not matter.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/getAdcd.do")
                .execute(new JsonCallback<QYXLKBean>(QYXLKBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, QYXLKBean qyxlkBean, Request request, @Nullable Response response) {
                        mTagAdapter.onlyAddAll(qyxlkBean);
                    }
                });
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/syq/yqczlb.do")
                .execute(new JsonCallback<LDYtypeBean>(LDYtypeBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, LDYtypeBean b, Request request, @Nullable Response response) {
                        typeAdapter.onlyAddAll(b);
                    }
                });
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/syq/yqyldj.do")
                .execute(new JsonCallback<LDYtypeBean>(LDYtypeBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, LDYtypeBean b, Request request, @Nullable Response response) {
                        levelAdapter.onlyAddAll(b);
                    }
                });
    }

    @Override
    public void onItemSelect(FlowTagLayout parent, int positoin, List<Integer> selectedList) {
        // One listener serves all three tag layouts; the parent's id decides which filter field is
        // updated.
        switch (parent.getId()) {
            case R.id.flowtagly:
                searchAddress = ((QYXLKBean.QyxlkBean) parent.getAdapter().getItem(positoin)).getAdcd();
                // Picking the "全部" tag sets searchAddress to null instead of to that tag's code.
                if ("全部".equals(((QYXLKBean.QyxlkBean) parent.getAdapter().getItem(positoin)).getAdnm())) {
                    searchAddress = null;
                }
                break;
            case R.id.flowtaglyLevel:
                // The multi-select level layout replaces the whole index list. It is turned into
                // drp1 and drp2 only on submit_drawer.
                this.selectedList = selectedList;
                break;
            case R.id.flowtaglyType:
                // The type layout is single-select, so only the tapped tag's value is kept.
                searchType = typeAdapter.getItem(positoin).getVal();
                break;
        }
    }


    /**
     * For each mode this method sets format's pattern and the default window, then writes the
     * labels. rb_zrsq covers the last 7 days, rb_zssq and rb_yxsq take today with no end, and
     * rb_ssyq and rb_zdxx delegate to initTime3 and initLeiJiTime.
     */
    public void initDate() {
        switch (checkedId) {
            case R.id.rb_zssq:
                format.applyPattern("yyyy-MM-dd");

                Date time1 = new Date();
                String startDate1 = format.format(time1);
                searchStartTime = startDate1;
                // With searchEndTime null, submit_drawer skips its span check for these
                // single-date modes.
                searchEndTime = null;
                startTime.setText(startDate1);
                break;
            case R.id.rb_yxsq:
                format.applyPattern("yyyy-MM");

                Date time11 = new Date();
                String startDate11 = format.format(time11);
                searchStartTime = startDate11;
                searchEndTime = null;
                startTime.setText(startDate11);
                break;
            case R.id.rb_zrsq:

                format.applyPattern("yyyy-MM-dd");

                Date time = new Date();
                String endDate = format.format(time);
                // 7 days is 604,800,000 ms, which still fits in an int.
                time.setTime(time.getTime() - (1000 * 60 * 60 * 24) * 7);
                String date = format.format(time);
                searchStartTime = date;
                searchEndTime = endDate;
                startTime.setText(date);
                endTime.setText(endDate);
                break;
            case R.id.rb_ssyq:
                // The minute pattern is applied before initTime3 formats the current time with
                // format.
                format.applyPattern("yyyy-MM-dd HH:mm");
                initTime3();
                break;
            case R.id.rb_zdxx:

                format.applyPattern("yyyy-MM-dd HH:mm");

                initLeiJiTime();
                break;
        }
    }

    /**
     * Window from 08:00 to now. It starts at today's 08:00 once the hour is 8 or later, otherwise
     * at yesterday's, so 07:30 starts at the previous day's 08:00. The date is formatted by day
     * with " 08:00" appended, whatever pattern format holds.
     */
    public void initTime2() {

        //从8点起算到当前时间
        Date currentDate = new Date();
            /*获取当前时间*/
        Calendar calendar = Calendar.getInstance();
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        if (h > 7) {
            searchStartTime = dayFormat.format(currentDate.getTime()) + " 08:00";
            searchEndTime = hoursFormat.format(currentDate);
        } else {
            searchStartTime = dayFormat.format(currentDate.getTime() - 1000 * 60 * 60 * 24) + " 08:00";
            searchEndTime = hoursFormat.format(currentDate);
        }
        startTime.setText(searchStartTime);
        endTime.setText(searchEndTime);
        selectTime.setText(searchStartTime + " ~ " + searchEndTime);
    }

    /**
     * Only the end time is set here, to now at minute precision. The start label shows whatever
     * searchStartTime already holds.
     */
    public void initTime3() {

        Date currentDate = new Date();
            /*获取当前时间*/
        Calendar calendar = Calendar.getInstance();


        String todayStr = format.format(currentDate);
        String yesterdayStr = format.format(new Date(currentDate.getTime() - 1000 * 60 * 60 * 24)) + " 08:00";
        String beforeyesterdayStr = format.format(new Date(currentDate.getTime() - 1000 * 60 * 60 * 24 * 2)) + " 08:00";

        searchEndTime = todayStr;
        startTime.setText(searchStartTime);
        endTime.setText(searchEndTime);
        selectTime.setText(searchEndTime);
    }

    /**
     * When WPUtils.isCurrentInTimeScope(0, 0, 8, 0) is true, the window starts at yesterday's
     * 08:00, otherwise at today's 08:00. The end is now, formatted with format's current pattern.
     */
    public void initTime() {

        Date currentDate = new Date();
            /*获取当前时间*/
        Calendar calendar = Calendar.getInstance();


        String todayStr = format.format(currentDate);
        // The day is formatted with a day-only pattern and " 08:00" is appended, so the start
        // value does not depend on format's pattern.
        String yesterdayStr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(currentDate.getTime() - 1000 * 60 * 60 * 24)) + " 08:00";
        String beforeyesterdayStr = format.format(new Date(currentDate.getTime() - 1000 * 60 * 60 * 24 * 2)) + " 08:00";

        //当日8点
        SimpleDateFormat eightformat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String eight = eightformat.format(currentDate) + " 08:00";

        if (WPUtils.isCurrentInTimeScope(0, 0, 8, 0)) {
            searchStartTime = yesterdayStr;
            searchEndTime = todayStr;
        } else {
            searchStartTime = eight;
            searchEndTime = todayStr;
        }
        startTime.setText(searchStartTime);
        endTime.setText(searchEndTime);
        selectTime.setText(searchStartTime + " ~ " + searchEndTime);
    }

    /**
     * The window starts at today's 08:00 only when now is strictly later than that time; otherwise
     * it starts at yesterday's 08:00. At exactly 08:00 the equality check sends it to yesterday.
     * initDate sets format to the same minute pattern that the WPUtils calls compare with.
     */
    public void initLeiJiTime() {

        Date currentDate = new Date();
            /*获取当前时间*/
        Calendar calendar = Calendar.getInstance();


        String todayStr = format.format(currentDate);
        SimpleDateFormat eightformat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String yesterdayStr = eightformat.format(new Date(currentDate.getTime() - 1000 * 60 * 60 * 24)) + " 08:00";

        //当日8点

        String eight = eightformat.format(currentDate) + " 08:00";

        Log.i("klfdklfkdl", "==todayStr==" + todayStr + "==eight==" + eight + "==yesterdayStr==" + yesterdayStr);

        if (WPUtils.isDateOneBigger(todayStr, eight, "yyyy-MM-dd HH:mm") && !WPUtils.isDateOneEq(todayStr, eight, "yyyy-MM-dd HH:mm")) {
            searchStartTime = eight;
            searchEndTime = todayStr;
        } else {
            searchStartTime = yesterdayStr;
            searchEndTime = todayStr;
        }
        startTime.setText(searchStartTime);
        endTime.setText(searchEndTime);
        selectTime.setText(searchStartTime + " ~ " + searchEndTime);
    }

    /**
     * checkedId holds the id of the selected mode's radio button.
     */
    int checkedId;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switching mode resets the drawer, region, type and name filters. drp1, drp2,
        // selectedList and PXFS are kept, so level ranges still reach the next rb_ssyq or rb_zdxx
        // request.
        drawerlayout.closeDrawers();
        flowtagly.setSelect(0);
        flowtaglyType.setSelect(0);
        searchType = "";
        searchAddress = "";
        reservoirEt.setText("");
        reservoirEt.onFocusChange(reservoirEt, false);
        searchName = "";

        // The mode id is stored after the filters are cleared and before initDate and startSearch
        // read it.
        this.checkedId = checkedId;
        pageNum = 1;
        initDate();
        // The first query for the new mode passes empty name, region, type and sort values
        // explicitly. sortTitle is cleared just after the call.
        startSearch(searchStartTime, searchEndTime,
                "",
                "", "", "", "");
        sortTitle = "";
    }

    /**
     * @param date1 开始时间，月旬雨情传入年月
     * @param date2 结束时间，实时雨情只用此时间
     * @param zdmc 站点名称
     * @param szqy 所在区域
     * @param type 雨情类型
     * @param paiXuZiDuan 排序字段
     * @param paiXuFangShi 排序方式
     */
    private void startSearch(String date1, String date2, String zdmc, String szqy, String type, String paiXuZiDuan, String paiXuFangShi) {
        // Each mode first sets which panels are visible and then sends its own request. rb_ssyq
        // sends only date2.
        switch (checkedId) {
            case R.id.rb_ssyq:
                timeLayout.setVisibility(View.GONE);
                timeText.setVisibility(View.VISIBLE);
                countLayout.setVisibility(View.VISIBLE);
                typeAndLevelSelect.setVisibility(View.VISIBLE);

                initSsYqData(date2, zdmc, szqy, type, paiXuZiDuan, paiXuFangShi);

                break;
            case R.id.rb_zdxx:
                timeLayout.setVisibility(View.GONE);
                timeText.setVisibility(View.VISIBLE);
                countLayout.setVisibility(View.VISIBLE);
                typeAndLevelSelect.setVisibility(View.VISIBLE);
                initZdxxData(date1, date2, zdmc, szqy, type, paiXuZiDuan, paiXuFangShi);
                break;
            case R.id.rb_zssq:
                timeLayout.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.GONE);
                endTime.setVisibility(View.GONE);
                countLayout.setVisibility(View.GONE);
                typeAndLevelSelect.setVisibility(View.GONE);

                initZssqData(date1, zdmc, szqy, type, paiXuZiDuan, paiXuFangShi);
                break;
            case R.id.rb_zrsq:
                timeLayout.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.VISIBLE);
                endTime.setVisibility(View.VISIBLE);
                startTime.setVisibility(View.VISIBLE);
                countLayout.setVisibility(View.GONE);
                typeAndLevelSelect.setVisibility(View.GONE);
                initZrsqData(date1, date2, zdmc, szqy, type, paiXuZiDuan, paiXuFangShi);
                break;
            case R.id.rb_yxsq:
                timeLayout.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.GONE);
                endTime.setVisibility(View.GONE);
                countLayout.setVisibility(View.GONE);
                typeAndLevelSelect.setVisibility(View.GONE);
                // A yyyy-MM value splits into year at index 0 and month at index 1.
                String[] date = date1.split("-");
                initXysqData(date[0], date[1], zdmc, szqy, type, paiXuZiDuan, paiXuFangShi);
                break;
        }
    }

    /**
     * These two callbacks are empty; paging goes through the TableViewPullToRefreshLayout listener
     * set in initTableView.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    protected void showSoftInput(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        // The view is made focusable and given focus before the input method manager is asked to
        // show the keyboard for it.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
    }
}
