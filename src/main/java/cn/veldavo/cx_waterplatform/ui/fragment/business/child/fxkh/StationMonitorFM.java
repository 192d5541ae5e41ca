/*
 * Shows a paged, pull-to-refresh table of station status in one of two modes picked by a radio
 * group: monitoring stations and video sites. initData wires the search box, the two filter popup
 * windows and the radio group. Each of these resets or advances pageNum and calls
 * startRequestData, which dispatches on checkedId to requestTestData or requestVideoData. Each
 * response rebuilds or extends the table through notifyTable and keeps trimmed rows in
 * shuiQinBean. In station mode, a tap on a first-column cell reads that page of rows and fetches
 * the station's latest readings into a dialog. All requests share one tag, so onDestroyView can
 * cancel them together.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.archerlee.okhttputils.request.PostRequest;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.LuXiangBean;
import cn.veldavo.cx_waterplatform.bean.LuXiangListBean;
import cn.veldavo.cx_waterplatform.bean.SheBeiListBean;
import cn.veldavo.cx_waterplatform.bean.SheBeiStatusBean;
import cn.veldavo.cx_waterplatform.bean.SheXiangTouBean;
import cn.veldavo.cx_waterplatform.bean.SheXiangTouListBean;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.bean.StationFirstColumnBean;
import cn.veldavo.cx_waterplatform.bean.TestStypeBean;
import cn.veldavo.cx_waterplatform.bean.TestStypeListBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.InfoMessageDialog;
import cn.veldavo.cx_waterplatform.utils.WPUtils;
import cn.veldavo.cx_waterplatform.view.EqStatusTestWindow;
import cn.veldavo.cx_waterplatform.view.EqStatusWindow;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.refresh.TableViewPullToRefreshLayout;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHStationMonitorTableAdapter;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The radio group that switches between station and video mode reports its changes through
 * onCheckedChanged on this fragment.
 */
public class StationMonitorFM extends SwipeBackFragment implements RadioGroup.OnCheckedChangeListener {

    private String title;
    private static final String ARG_TITLE = "TITLE";
    @Bind(R.id.titlebar)
    TitleBar titlebar;
    /**
     * This is a 1-based page number that is sent as pageNo. Refresh, search, a confirmed filter
     * and a mode change reset it to 1, and load-more adds one before requesting. A value above 1
     * makes responses append rather than replace.
     */
    private int pageNum = 1;
    @Bind(R.id.smt_table)
    VHTableView vhTableView;
    @Bind(R.id.reservoir_et)
    SearchEditText reservoirEt;
    @Bind(R.id.reservoir_sx)
    ImageView reservoirSx;
    //加载几条数据
    private final int pageSize = 20;
    /**
     * Both lists are filled by VHTableView.updataTable and handed to the table adapter. They live
     * as fields so that later pages can extend them.
     */
    private List<String> titleData = new ArrayList<>();
    List<List<String>> contentData = new ArrayList<>();
    /**
     * This is the device-status filter for station mode. It stays null until a filter is confirmed
     * and is sent as the status parameter.
     */
    private String status;
    /**
     * This holds the rows of the latest page-1 response, with later pages' rows appended, after
     * each response's trimming. The first-column click reads from it.
     */
    private ShuiQinBean shuiQinBean;
    private String name = "";
    @Bind(R.id.staion_rg)
    RadioGroup staionRg;
    /**
     * This is the id of the selected radio button and decides which request startRequestData
     * sends. initData sets it to the station button before the first request.
     */
    int checkedId;
    /**
     * Every request is tagged with this value so that one cancelTag call in onDestroyView stops
     * them all.
     */
    private final String tag = "StationMonitorFM";
    //视频所要用到的状态
    private String devstatus;
    /**
     * This is the camera-status filter for video mode. It is sent under the parameter name status,
     * while devstatus goes as devstatus.
     */
    private String shestatus;
    //测站所要用到的状态
    private String stcdtype;

    private List<LuXiangBean> luXiangBeans;
    private List<SheXiangTouBean> sheXiangTouBeans;
    private List<SheBeiStatusBean> sheBeiStatusBeans;
    private List<TestStypeBean> testStypeBeans;
    private EqStatusWindow mEqStatusWindow;
    private EqStatusTestWindow mEqStatusTestWindow;
    @Bind(R.id.ll_eq_root)
    LinearLayout ll_eq_root;

    /**
     * The title travels in the arguments bundle and is read back in onCreate.
     */
    public static StationMonitorFM newInstance(String title) {
        StationMonitorFM fragment = new StationMonitorFM();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在这里获取传递过来的参数值
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString(ARG_TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife.bind has to run before initData, because initData uses the bound fields.
        View view = inflater.inflate(R.layout.c_fm_station_monitor, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        titlebar.setTitle(title);
        reservoirEt.setHint("请输入测站名称检索");
        initTableView();
        // The mode is set before the first request, because startRequestData ignores any id other
        // than the two radio buttons.
        checkedId = R.id.rb_test;
        startRequestData();
        // The listener is attached after the first request. Startup therefore loads station data
        // through the direct call above, not through a checked-change event.
        staionRg.setOnCheckedChangeListener(this);
        reservoirEt.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                // A new search starts again from page 1 with the typed text as the name filter.
                // The status filters stay as they are.
                pageNum = 1;
                name = reservoirEt.getText().toString();
                startRequestData();
            }
        });
        //设置布控球状态
        luXiangBeans = new ArrayList<>();
        // Each option pairs a label with the code sent to the server. The empty code is the all
        // option.
        luXiangBeans.add(new LuXiangBean("全部", ""));
        luXiangBeans.add(new LuXiangBean("正常", "1"));
        luXiangBeans.add(new LuXiangBean("异常", "2"));

        sheXiangTouBeans = new ArrayList<>();
        sheXiangTouBeans.add(new SheXiangTouBean("全部", ""));
        sheXiangTouBeans.add(new SheXiangTouBean("正常", "1"));
        sheXiangTouBeans.add(new SheXiangTouBean("异常", "2"));

        sheBeiStatusBeans = new ArrayList<>();
        sheBeiStatusBeans.add(new SheBeiStatusBean("全部", ""));
        sheBeiStatusBeans.add(new SheBeiStatusBean("正常", "1"));
        // In the device-status list the abnormal option sends "0", the same code that showPopMenu
        // uses, while the two video lists use "2".
        sheBeiStatusBeans.add(new SheBeiStatusBean("异常", "0"));

        testStypeBeans = new ArrayList<>();
        testStypeBeans.add(new TestStypeBean("全部", ""));
        testStypeBeans.add(new TestStypeBean("雨量站", "1"));
        testStypeBeans.add(new TestStypeBean("水库水情站", "2"));
        testStypeBeans.add(new TestStypeBean("河道水情站", "3"));

        LuXiangListBean luXiangListBean = new LuXiangListBean();
        luXiangListBean.setLuXiangBeans(luXiangBeans);
        SheXiangTouListBean sheXiangTouListBean = new SheXiangTouListBean();
        sheXiangTouListBean.setSheXiangTouBeans(sheXiangTouBeans);
        SheBeiListBean sheBeiListBean = new SheBeiListBean();
        sheBeiListBean.setSheBeiStatusBeans(sheBeiStatusBeans);
        TestStypeListBean testStypeListBean = new TestStypeListBean();
        testStypeListBean.setTestStypeBeans(testStypeBeans);
        // Confirming a choice in a window stores the selected codes, restarts paging at 1, reloads
        // and closes the window.
        mEqStatusWindow = new EqStatusWindow(getActivity(), luXiangListBean, sheXiangTouListBean, new EqStatusWindow.OnSureClickListener() {
            @Override
            public void onSure(String luxiang, String shexiangtou) {
                devstatus = luxiang;
                shestatus = shexiangtou;
                pageNum = 1;
                startRequestData();
                mEqStatusWindow.dismiss();
            }
        });
        mEqStatusTestWindow = new EqStatusTestWindow(getActivity(), sheBeiListBean, testStypeListBean, new EqStatusTestWindow.OnSureClickListener() {
            @Override
            public void onSure(String shebei, String test) {
                status = shebei;
                stcdtype = test;
                pageNum = 1;
                startRequestData();
                mEqStatusTestWindow.dismiss();
            }
        });
        //设置单条窗口的高度
        mEqStatusWindow.setHeight(WPUtils.dip2px(getActivity(), 350));
        // Both windows get a height of 350dp, converted to pixels for the current screen.
        mEqStatusTestWindow.setHeight(WPUtils.dip2px(getActivity(), 350));

        vhTableView.setFirstColumnClickListener(new VHTableView.FirstColumnClickListener() {
            @Override
            public void onClick(int position) {
                // Only station mode reacts to a first-column tap. In video mode the tap does
                // nothing.
                if (checkedId == R.id.rb_test) {
                    // Column 1 of the row is sent as the station code and column 0 is used as the
                    // dialog title. The position indexes the rows kept in shuiQinBean, which were
                    // trimmed after each response.
                    String stcd = shuiQinBean.getRows().get(position).get(1);
                    String testName = shuiQinBean.getRows().get(position).get(0);
                    getFirstColumnInfo(stcd, testName);
                }
            }
        });
    }

    private void getFirstColumnInfo(String stcd, final String testName) {
        //请求网络数据，展示dialog
        PostRequest postRequest = OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sbyxzt/lastdata.do").tag(tag);
        // The DialogCallback shows a loading message while the request is running.
        postRequest.params("stcd", stcd)
                .execute(new DialogCallback<StationFirstColumnBean>(getActivity(), StationFirstColumnBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, StationFirstColumnBean s, Request request, @Nullable Response response) {
                        Log.i("fkdjfkd", s.toString());

                        // The dialog is shown first and filled in afterwards. If data is empty, it
                        // shows the title with no text.
                        InfoMessageDialog dialog = new InfoMessageDialog(StationMonitorFM.this.getActivity());
                        dialog.show();
                        String msg = "";
                        List<StationFirstColumnBean.DataBean> dataBeans = s.getData();
                        if (dataBeans.size() != 0) {
                            // Each data entry becomes one line ending in a newline. For example,
                            // two entries typed 降雨量 and 水库水位 give two lines, with mm and m units.
                            for (int i = 0, size = dataBeans.size(); i < size; i++) {
                                StationFirstColumnBean.DataBean dataBean = dataBeans.get(i);
                                String sttype = dataBean.getSttype();
                                String drp = dataBean.getDrp();
                                String time = dataBean.getTm();
                                if ("降雨量".equals(sttype)) {
                                    msg += "降雨量(mm):" + drp + "  最后来数时间:" + time + "\n";
                                } else if ("河道水位".equals(sttype)) {
                                    msg += "河道水位(m):" + drp + "  最后来数时间:" + time + "\n";
                                } else if ("水库水位".equals(sttype)) {
                                    msg += "水库水位(m):" + drp + "  最后来数时间:" + time + "\n";
                                } else {
                                    msg += "原始来数:" + drp + "  最后来数时间:" + time + "\n";
                                }
                            }
                        }
                        dialog.setTitle(testName);
                        dialog.setContentText(msg);
                    }
                });
    }

    public void initTableView() {
        //下拉刷新，上拉加载更多
        vhTableView.setOnRefreshListener(new TableViewPullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(TableViewPullToRefreshLayout pullToRefreshLayout) {
                // A pull-down refresh reloads from page 1 with the current filters.
                pageNum = 1;
                startRequestData();
            }

            @Override
            public void onLoadMore(TableViewPullToRefreshLayout pullToRefreshLayout) {
                // Load-more requests the next page. Its response is appended because pageNum is
                // now above 1.
                pageNum++;
                startRequestData();
            }
        });
    }

    /**
     * This sends the station-status query with the name filter, the device status and the station
     * type, plus paging. stcdtype is read from the field rather than passed in.
     */
    private void requestTestData(String name, String status) {
        PostRequest postRequest = OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sbyxzt/zdzt.do").tag(tag);
        postRequest.params("stnm", name)
                .params("status", status)
                .params("stcdtype", stcdtype)
                .params("pageSize", String.valueOf(pageSize))
                .params("pageNo", String.valueOf(pageNum))
                .execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean s, Request request, @Nullable Response response) {
                        // pageNum is passed in so that updataTable can tell a first page from a
                        // later one when it fills the title and content lists.
                        VHTableView.updataTable(s.getRows(), titleData, contentData, pageNum, null, null);
                        notifyTable(titleData, contentData);
                        // The rows are trimmed only after the table has been built from them, so
                        // the table gets the response as received while shuiQinBean keeps it
                        // without its first and last entry. A response with fewer than two rows
                        // keeps no rows.
                        if (s.getRows().size() > 1) {
                            s.getRows().remove(s.getRows().size() - 1);
                            s.getRows().remove(0);
                        } else {
                            s.getRows().clear();
                        }
                        // A page-1 response replaces the stored rows and a later page appends to
                        // them. Appending expects that a page-1 response has already set
                        // shuiQinBean.
                        if (pageNum == 1) {
                            shuiQinBean = s;
                        } else {
                            shuiQinBean.getRows().addAll(s.getRows());
                        }
                        // Both the refresh and the load-more indicators are stopped, whichever
                        // gesture started the request.
                        vhTableView.refreshFinish();
                        vhTableView.loadMoreFinish();
                    }
                });

    }

    /**
     * This sends the video-status query. The search text arrives as typename, and the two video
     * filters go as devstatus and status.
     */
    private void requestVideoData(String typename) {
        PostRequest postRequest = OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sbyxzt/spyxzt.do").tag(tag);
        postRequest.params("typename", typename)
                .params("devstatus", devstatus)
                .params("status", shestatus)
                .params("pageSize", String.valueOf(pageSize))
                .params("pageNo", String.valueOf(pageNum))
                .execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean s, Request request, @Nullable Response response) {

                        VHTableView.updataTable(s.getRows(), titleData, contentData, pageNum, null, null);
                        notifyTable(titleData, contentData);
                        // The rows are trimmed here in the same way as in the station request,
                        // after the table has been built from them.
                        if (s.getRows().size() > 1) {
                            s.getRows().remove(s.getRows().size() - 1);
                            s.getRows().remove(0);
                        } else {
                            s.getRows().clear();
                        }
                        if (pageNum == 1) {
                            shuiQinBean = s;
                        } else {
                            shuiQinBean.getRows().addAll(s.getRows());
                        }
                        vhTableView.refreshFinish();
                        vhTableView.loadMoreFinish();
                    }
                });
    }

    private void notifyTable(List<String> titleData, List<List<String>> contentData) {
        // An empty title list or an empty content list clears the table and shows a no-data toast
        // instead of building an adapter.
        if (titleData.size() > 0 && contentData.size() > 0) {
            // For a later page the existing adapter is kept. The column widths are recomputed over
            // all content and the adapter is notified, which avoids resetting the scroll position.
            if (pageNum > 1) {
                vhTableView.loadMoreFinish();
                //增加数据只需更新一下最大宽度数组
                vhTableView.updataMaxWidth(contentData, titleData);
                vhTableView.notifyDataChanged();
                return;
            }
            // Page 1 always gets a fresh adapter over the current lists.
            VHStationMonitorTableAdapter vhStationMonitorTableAdapter = new VHStationMonitorTableAdapter(getActivity(), titleData, contentData, 0);
            vhTableView.setAdapter(vhStationMonitorTableAdapter);
        } else {
            vhTableView.removeListView();
            Toast.makeText(getActivity(), "当前筛选条件无数据", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This handler is reached through the debouncing listener that the binder sets on the filter
     * icon.
     */
    @OnClick(R.id.reservoir_sx)
    void oncliscks(View view) {
        //弹出筛选菜单
        switch (view.getId()) {
            case R.id.reservoir_sx:
                // The filter window opened depends on the mode, and both windows are anchored to
                // the bottom of the root layout.
                if (checkedId == R.id.rb_test) {
                    mEqStatusTestWindow.showAtLocation(ll_eq_root, Gravity.BOTTOM, 0, 0);
                } else {
                    mEqStatusWindow.showAtLocation(ll_eq_root, Gravity.BOTTOM, 0, 0);
                }
                break;
        }
    }


    /**
     * This maps the picked menu title to a device-status code and reloads station data from page
     * 1. It ignores checkedId and always sends a station-mode request.
     */
    private void showPopMenu() {
        PopupMenu popupMenu = new PopupMenu(getActivity(), reservoirSx);
        popupMenu.getMenuInflater().inflate(R.menu.station_monitor_menu, popupMenu.getMenu());
        popupMenu.show();

        //设置菜单项点击监听
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String itemTitle = item.getTitle().toString();
                if ("全部".equals(itemTitle)) {
                    status = "";
                } else if ("正常".equals(itemTitle)) {
                    status = "1";
                } else if ("异常".equals(itemTitle)) {
                    status = "0";
                }
                pageNum = 1;
                requestTestData(name, status);
                return true;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu popupMenu) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled before the fields are unbound, because their callbacks
        // use vhTableView and the other views.
        OkHttpUtils.getInstance().cancelTag(tag);
        ButterKnife.unbind(this);
        //隐藏软键盘
        hideSoftInput();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // A mode change restarts at page 1 and clears the name filter. The status filters of both
        // modes keep their values.
        pageNum = 1;
        //这个是用来记录当前被点击的是哪一个Button
        this.checkedId = checkedId;
        this.name = "";
        startRequestData();
    }

    /**
     * This dispatches on the current mode, setting the search hint and sending that mode's
     * request. An id matching neither radio button sends nothing.
     */
    private void startRequestData() {
        switch (checkedId) {
            case R.id.rb_test:
                reservoirEt.setHint("请输入测站名称检索");
                requestTestData(name, status);
                break;
            case R.id.rb_video:
                reservoirEt.setHint("请输入视频站点名称检索");
                // In video mode the name filter is sent as typename, and the status filters come
                // from the fields.
                requestVideoData(name);
                break;
        }

    }
}
