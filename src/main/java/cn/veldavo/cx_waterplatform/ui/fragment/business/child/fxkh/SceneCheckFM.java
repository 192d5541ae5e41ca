/*
 * Shows inspection records for four kinds of site (reservoir, sluice, pump station and dike) in a
 * paged table, with search, a region filter, a year picker, column sorting, detail pages and
 * deletion. onCreateView binds the views and runs initData, which reads the stored user and
 * requests the permission menu and the region list; once the menu arrives, the radio tabs are
 * wired and the first search runs. Every search goes through startSearch, which picks the user's
 * permission for the current tab and then calls initXxData to reset the table listeners and post
 * the query. Responses fill titleData, contentData and shuiQinBean, which the click, delete and
 * paging handlers all read, so pageNum, checkedId and the filter fields are shared state across
 * every handler.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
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
import cn.veldavo.cx_waterplatform.adapter.SecondTagAdapter;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.QYXLKBean;
import cn.veldavo.cx_waterplatform.bean.SceneMenuBean;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.bean.ZDLXBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.callback.JsonCallback;
import cn.veldavo.cx_waterplatform.selecttime.TimePickerView;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.CheckDetailAddFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.CheckDetailsBZFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.CheckDetailsDFFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.CheckDetailsSKFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.CheckDetailsSZFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.DeleteDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.adapter.VHTableSceneAdapter;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.flowlayout.FlowTagLayout;
import cn.veldavo.cx_waterplatform.view.flowlayout.OnTagSelectListener;
import cn.veldavo.cx_waterplatform.view.refresh.TableViewPullToRefreshLayout;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableAdapter;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

public class SceneCheckFM extends SwipeBackFragment implements OnTagSelectListener, RadioGroup.OnCheckedChangeListener {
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
    @Bind(R.id.cfm_rg)
    RadioGroup cfmRg;
    @Bind(R.id.cancel_drawer)
    TextView cancelDrawer;
    @Bind(R.id.submit_drawer)
    TextView submitDrawer;
    @Bind(R.id.time_layout)
    LinearLayout timeLayout;
    @Bind(R.id.reservoir_et)
    SearchEditText reservoirEt;
    @Bind(R.id.vht_table)
    VHTableView vhTableView;
    /**
     * "2" means the current tab lets the user add and delete records, and "1" means it does not;
     * startSearch sets it from the menu before each query.
     */
    private String power;
    /**
     * Title-bar add button; startSearch adds or removes it so it only shows on tabs where power is
     * "2".
     */
    TitleBar.ImageAction action;
    /**
     * One-based page index sent as pageNo; refresh, a new search or a tab change sets it to 1, and
     * load-more adds 1.
     */
    private int pageNum = 1;
    private final int pageSize = 20;
    private List<String> titleData = new ArrayList<>();
    private SecondTagAdapter<BaseBean> mTagAdapter;
    /**
     * Table cells, one inner list per row; it is passed to VHTableView.updataTable with titleData
     * and then given to the adapter, so it must stay in step with shuiQinBean's rows when a row is
     * deleted.
     */
    List<List<String>> contentData = new ArrayList<>();
    /**
     * Menu entries from initFlData; startSearch loops over them, so they must be set before any
     * search runs.
     */
    List<SceneMenuBean.SceneMenu> SceneMenus;
    /**
     * Rows behind the table; handlers index it by the clicked row position and read fixed columns
     * from it.
     */
    private ShuiQinBean shuiQinBean;
    private String title;
    String shangJiMoKuai;
    private TimePickerView timePickerView;
    /**
     * Resource id of the selected tab; every switch in this class branches on it, and it starts as
     * rb_skxc.
     */
    int checkedId;

    String searchName = "";
    String searchStartTime;
    String searchType;
    String searchAddress;
    /**
     * Sort order sent as pxxx; PXFS starts ascending and each header click flips it between these
     * two values.
     */
    String JiangXu = "desc";
    String ShengXu = "asc";
    String sortTitle;
    String addressCode = "";
    String PXFS = ShengXu;

    public static SceneCheckFM newInstance(String title, String shangJiMoKuai) {
        Bundle args = new Bundle();
        SceneCheckFM fragment = new SceneCheckFM();
        args.putString("TITLE", title);
        args.putString("SHANGJIMOKUAI", shangJiMoKuai);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("TITLE");
            shangJiMoKuai = bundle.getString("SHANGJIMOKUAI");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_scene_check, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    UserBean bean;

    /**
     * bean may be null if no user is stored; addressCode then stays empty, but initFlData reads
     * bean's user id, so a stored user is needed.
     */
    private void initData() {
        bean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        if (bean != null) {
            addressCode = bean.getAddresscode();
        }
        reservoirEt.setHint("请输入河流,水库,水情站点名称");
        titlebar.setTitle(title);
        drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Opens an add form for the selected tab, e.g. rb_szxc opens it with "szxx".
        action = new TitleBar.ImageAction(R.drawable.add_icon) {
            @Override
            public void performAction(View view) {
                switch (checkedId) {
                    case R.id.rb_skxc:
                        start(CheckDetailAddFM.newInstance("增加水库巡查", "skxx"));
                        break;
                    case R.id.rb_szxc:
                        start(CheckDetailAddFM.newInstance("增加水闸巡查", "szxx"));
                        break;
                    case R.id.rb_bzxc:
                        start(CheckDetailAddFM.newInstance("增加泵站巡查", "bzxx"));
                        break;
                    case R.id.rb_dfxc:
                        start(CheckDetailAddFM.newInstance("增加堤防巡查", "dfxx"));
                        break;
                    default:
                        break;
                }
            }
        };
        titlebar.addAction(action);


        mTagAdapter = new SecondTagAdapter<>(getActivity(), 2);
        flowtagly.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);

        flowtagly.setAdapter(mTagAdapter);
        flowtagly.setOnTagSelectListener(this);
        // Locking the drawer closed stops swipe gestures from opening it; the filter icon still
        // opens it from code.
        drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        initFlData();
        initTableView();
        checkedId = R.id.rb_skxc;
        // Default year filter is the current year as four digits, shown in the year label and sent
        // as date.
        SimpleDateFormat df = new SimpleDateFormat("yyyy", Locale.CHINA);//设置日期格式
        searchStartTime = df.format(new Date());
        startTime.setText(searchStartTime);
        reservoirEt.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                // ignore repeated search clicks within one second
                long last = SystemClock.uptimeMillis();
                if (last - time > 1000) {
                    time = last;
                    pageNum = 1;
                    searchName = reservoirEt.getText().toString();
                    // Only the name and year are sent; type, region and sort are passed empty, so
                    // drawer filters and header sorting are not applied to a name search.
                    startSearch(addressCode, searchStartTime, searchName, "", "", "", "");
                }
            }
        });
    }

    /**
     * Uptime of the last accepted search click; it starts at 0, so the first click is accepted.
     */
    long time;

    /**
     * One handler for the four clickable views; ids are matched with the view that was clicked.
     */
    @OnClick({R.id.reservoir_sx, R.id.cancel_drawer, R.id.submit_drawer, R.id.start_time})
    void oncliscks(View view) {
        switch (view.getId()) {
            case R.id.reservoir_sx:
                if (drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerlayout.closeDrawer(Gravity.RIGHT);
                } else {    //打开右侧边栏
                    drawerlayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.cancel_drawer:
                drawerlayout.closeDrawer(Gravity.RIGHT);
                break;
            // Drawer submit runs the filtered search with the chosen type, region and current
            // sort, and clears the typed name.
            case R.id.submit_drawer:
                pageNum = 1;
                searchName = "";
                startSearch(addressCode, searchStartTime, "", searchType, searchAddress, sortTitle, PXFS);
                drawerlayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.start_time:
                // The picker is built once and reused, so its listener is registered only once.
                if (timePickerView == null) {
                    timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR);
                    timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {

                        }

                        // Only the string callback updates the filter; any "-" in it is shown as
                        // "/" in the label, while searchStartTime keeps the raw text.
                        @Override
                        public void onTimeSelect(String time) {
                            searchStartTime = time;
                            startTime.setText(time.replace("-", "/").toString());
                        }
                    });
                }
                timePickerView.show();
                break;
            default:
                break;
        }
    }

    /**
     * Pull-to-refresh reloads page 1 and load-more asks for the next page, both reusing the
     * current filters and sort.
     */
    public void initTableView() {
        vhTableView.setOnRefreshListener(new TableViewPullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(TableViewPullToRefreshLayout pullToRefreshLayout) {
                pageNum = 1;
                startSearch(addressCode, searchStartTime, searchName, searchType, searchAddress, sortTitle, PXFS);
            }

            @Override
            public void onLoadMore(TableViewPullToRefreshLayout pullToRefreshLayout) {
                pageNum++;
                startSearch(addressCode, searchStartTime, searchName, searchType, searchAddress, sortTitle, PXFS);
            }
        });
    }

    /**
     * Called for each search; the three table listeners are set again every time so they see the
     * current tab and power.
     */
    private void initXxData(String api, String addressCode, String date, String zdmc, String zdlx, String szqy, final String paiXuZiDuan, final String paiXuFangShi) {

        // Row columns used differ by tab: reservoir passes columns 5 and 6, the other tabs pass 4,
        // 5 and 0 along with power.
        vhTableView.setFirstColumnClickListener(new VHTableView.FirstColumnClickListener() {
            @Override
            public void onClick(int position) {
                switch (checkedId) {
                    case R.id.rb_skxc:
                        CheckDetailsSKFM checkDetailsSkFm = CheckDetailsSKFM.newInstance(shuiQinBean.getRows().get(position).get(5),
                                shuiQinBean.getRows().get(position).get(6), power, "");
                        start(checkDetailsSkFm);
                        break;
                    case R.id.rb_szxc:
                        CheckDetailsSZFM checkDetailsSzFm = CheckDetailsSZFM.newInstance(shuiQinBean.getRows().get(position).get(4),
                                shuiQinBean.getRows().get(position).get(5), power, shuiQinBean.getRows().get(position).get(0));
                        start(checkDetailsSzFm);
                        break;
                    case R.id.rb_bzxc:
                        CheckDetailsBZFM checkDetailsBzFm = CheckDetailsBZFM.newInstance(shuiQinBean.getRows().get(position).get(4),
                                shuiQinBean.getRows().get(position).get(5), power, shuiQinBean.getRows().get(position).get(0));
                        start(checkDetailsBzFm);
                        break;
                    case R.id.rb_dfxc:
                        CheckDetailsDFFM checkDetailsDfFm = CheckDetailsDFFM.newInstance(shuiQinBean.getRows().get(position).get(4),
                                shuiQinBean.getRows().get(position).get(5), power, shuiQinBean.getRows().get(position).get(0));
                        start(checkDetailsDfFm);
                        break;
                }
            }
        });
        // The long-press listener is only set when power is "2", but it is not cleared when power
        // later becomes "1", so the check inside is what blocks deletion then.
        if ("2".equals(power)) {
            vhTableView.setRowLongClickListener(new VHTableView.RowLongClickListener() {
                @Override
                public void onLongClick(final int position) {
                    if (!"2".equals(power)) {
                        return;
                    }
                    final DeleteDialog deleteDialog = new DeleteDialog(getActivity());
                    deleteDialog.setButtonClickListener(new DeleteDialog.OnButtonClickListener() {
                        @Override
                        public void oneViewClick() {

                        }

                        @Override
                        public void twoViewClick() {
                            String type = null;
                            switch (checkedId) {
                                case R.id.rb_skxc:
                                    type = "skdelete";
                                    break;
                                case R.id.rb_szxc:
                                    type = "szdelete";
                                    break;
                                case R.id.rb_bzxc:
                                    type = "bzdelete";
                                    break;
                                case R.id.rb_dfxc:
                                    type = "dfdelete";
                                    break;
                            }
                            deleteMessage(position, type);
                        }
                    });
                    deleteDialog.show();
                    // Hides the dialog's first button after it is shown, leaving only the confirm
                    // button, whose handler maps the tab to a delete type such as "szdelete".
                    deleteDialog.setOneViewVisibilty(View.GONE);
                }
            });
        }
        // Clicking a header flips the order and sorts by that column, e.g. from "asc" the first
        // click sends "desc" and the next "asc". Arrow marks are stripped from the header text to
        // get the field name, and paging restarts at 1.
        vhTableView.setOnTopTitleClickListener(new VHTableView.OnTopTitleClickListener() {
            @Override
            public void OnTopTitleClickListener(int index, View view) {
                if (PXFS.equals(ShengXu)) {
                    PXFS = JiangXu;
                } else {
                    PXFS = ShengXu;
                }
                sortTitle = titleData.get(index).replace("↓", "").replace("↑", "");
                pageNum = 1;
                searchName = "";
                startSearch(SceneCheckFM.this.addressCode, searchStartTime, "", searchType, searchAddress, sortTitle, PXFS);
            }
        });


        // Results are tagged with this fragment so onDestroyView can cancel them.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/xcxs/getXcxx.do")
                .tag(this)
                .params("type", api)
                .params("addresscode", addressCode)

                .params("addvcd", szqy)
                .params("date", date)//按日期
                .params("ennm", zdmc)//按名称

                .params("pxzd", paiXuZiDuan)
                .params("pxxx", paiXuFangShi)//排序
                .params("pageNo", "" + pageNum)
                .params("pageSize", "20")
                .execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean s, Request request, @Nullable Response response) {
                        if (s != null) {
                            if (s.getRows() != null) {
                                // updataTable receives the full row list before trimming.
                                VHTableView.updataTable(s.getRows(), titleData, contentData, pageNum, paiXuZiDuan, paiXuFangShi);
                                notifyTable(titleData, contentData);
                                // The first and last rows are dropped after the table update; the
                                // trimmed list is what the click and delete handlers index. E.g.
                                // 22 rows returned leaves 20.
                                s.getRows().remove(s.getRows().size() - 1);
                                s.getRows().remove(0);
                                // Page 1 replaces the stored rows; later pages append, and a page
                                // with nothing left after trimming only shows an "all loaded"
                                // toast.
                                if (pageNum == 1) {
                                    shuiQinBean = s;
                                } else {
                                    if (s.getRows().size() == 0) {
                                        Toast.makeText(getContext(), "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                                    } else
                                        shuiQinBean.getRows().addAll(s.getRows());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Only the creator may delete: the creator id is in column 7 and the record id in column 5 on
     * the reservoir tab, and in columns 6 and 4 on the other tabs.
     */
    public void deleteMessage(final int position, String type) {
        String id;
        if (R.id.rb_skxc != checkedId) {
            if (!shuiQinBean.getRows().get(position).get(6).equals(bean.getUserid())) {
                Toast.makeText(_mActivity, "无法删除别人创建的巡查信息", Toast.LENGTH_SHORT).show();
                return;
            }
            id = shuiQinBean.getRows().get(position).get(4);
        } else {
            if (!shuiQinBean.getRows().get(position).get(7).equals(bean.getUserid())) {
                Toast.makeText(_mActivity, "无法删除别人创建的巡查信息", Toast.LENGTH_SHORT).show();
                return;
            }
            id = shuiQinBean.getRows().get(position).get(5);
        }
        String url = "http://203.0.113.10:9016/csxswms/api/xcxs/aqxcDelete.do";
        OkHttpUtils.post(url)
                .tag(this)
                .params("id", id)
                .params("type", type)
                .execute(new DialogCallback<BaseBean>(getActivity(), BaseBean.class, "正在删除") {
                    @Override
                    public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, @Nullable Response response) {
                        // The same position is removed from contentData and from shuiQinBean so
                        // later clicks still find the right row.
                        contentData.remove(position);
                        shuiQinBean.getRows().remove(position);
                        vhTableView.notifyDataChanged();
                    }
                });
    }

    /**
     * No titles or rows clears the table and shows a "no data" toast. Pages after the first only
     * refresh the existing adapter; page 1 builds a new adapter, a scene-specific one for the
     * reservoir tab.
     */
    private void notifyTable(List<String> titlesss, List<List<String>> contentData1) {
        if (titlesss.size() > 0 && contentData1.size() > 0) {
            if (pageNum > 1) {
                vhTableView.loadMoreFinish();
                vhTableView.updataMaxWidth(contentData1, titlesss);
                vhTableView.notifyDataChanged();
            } else {
                if (checkedId == R.id.rb_skxc) {
                    VHTableSceneAdapter adapter = new VHTableSceneAdapter(getActivity(), titlesss, contentData1);
                    vhTableView.setAdapter(adapter);
                } else {
                    VHTableAdapter adapter = new VHTableAdapter(getActivity(), titlesss, contentData1);
                    vhTableView.setAdapter(adapter);
                }
            }
        } else {
            vhTableView.removeListView();
            Toast.makeText(getActivity(), "当前筛选条件没有数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels this fragment's tagged requests so their callbacks do not touch views that
        // unbind is about to clear.
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
        hideSoftInput();
    }

    /**
     * Asks for the user's menu of module "B0108" and the region list. The menu response sets
     * SceneMenus before the radio listener is added and the first search runs.
     */
    private void initFlData() {
        OkHttpUtils
                .post("http://203.0.113.10:9016/csxswms/api/appmenu.do")
                .tag(this)
                .params("sjmk", "B0108")
                .params("userid", bean.getUserid())
                .execute(new DialogCallback<SceneMenuBean>(getActivity(), SceneMenuBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, SceneMenuBean sceneMenuBean, Request request, @Nullable Response response) {
                        SceneMenus = sceneMenuBean.getRows();
                        cfmRg.setOnCheckedChangeListener(SceneCheckFM.this);
                        pageNum = 1;
                        startSearch(addressCode, searchStartTime, searchName, searchType, searchAddress, sortTitle, PXFS);
                        // RadioGroup.check only calls onCheckedChanged, and thus runs a second
                        // search, if rb_skxc was not already checked.
                        cfmRg.check(R.id.rb_skxc);
                    }
                });


        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/getAdcdApp.do").execute(new JsonCallback<QYXLKBean>(QYXLKBean.class) {
            @Override
            public void onResponse(boolean isFromCache, QYXLKBean qyxlkBean, Request request, @Nullable Response response) {
                // Region tags are added as they arrive; they are independent of the menu request.
                mTagAdapter.onlyAddAll(qyxlkBean);
            }
        });

    }

    @Override
    public void onItemSelect(FlowTagLayout parent, int positoin, List<Integer> selectedList) {
        switch (parent.getId()) {
            case R.id.flowtagly://所在区域
                searchAddress = ((QYXLKBean.QyxlkBean) parent.getAdapter().getItem(positoin)).getAdcd();
                if ("全部".equals(((QYXLKBean.QyxlkBean) parent.getAdapter().getItem(positoin)).getAdnm())) {
                    searchAddress = null;
                }
                break;
            case R.id.flowtagly_top://站点类型
                searchType = ((ZDLXBean.RowsBean) parent.getAdapter().getItem(positoin)).getSttp();
                if ("全部".equals(((ZDLXBean.RowsBean) parent.getAdapter().getItem(positoin)).getSttpnm())) {
                    searchType = null;
                }
                break;
            default:

                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        drawerlayout.closeDrawers();
        reservoirEt.setText("");
        flowtagly.setSelect(0);
        reservoirEt.onFocusChange(reservoirEt, false);
        searchName = "";

        this.checkedId = checkedId;
        pageNum = 1;
        searchName = "";
        searchType = "";
        searchAddress = "";
        // A tab change clears the name, type and region filters, selects the first region tag, and
        // sends no sort, though PXFS and sortTitle keep their values for later searches.
        startSearch(addressCode, searchStartTime, searchName, searchType, searchAddress, "", "");
    }

    /**
     * Maps the tab to its menu name, e.g. rb_bzxc to "泵站巡查" (pump station inspection), then to the
     * request type "bzaqxc".
     */
    private void startSearch(String addressCode, String date1, String zdmc, String zdlx, String szqy, String paiXuZiDuan, String paiXuFangShi) {
        String rb_mc = "";
        switch (checkedId) {//权限
            case R.id.rb_skxc:
                rb_mc = "水库巡查";
                break;
            case R.id.rb_bzxc:
                rb_mc = "泵站巡查";
                break;
            case R.id.rb_dfxc:
                rb_mc = "堤防巡查";
                break;
            case R.id.rb_szxc:
                rb_mc = "水闸巡查";
                break;
        }
        // If no menu entry matches the tab name, power and the add button stay as they were.
        for (SceneMenuBean.SceneMenu menu : SceneMenus) {
            if (rb_mc.equals(menu.getMkmc())) {
                if ("2".equals(menu.getCzqx())) {
                    // The action is removed before being added so it never appears twice.
                    titlebar.removeAction(action);
                    titlebar.addAction(action);
                    power = "2";
                } else {
                    titlebar.removeAction(action);
                    power = "1";
                }
            }
        }
        switch (checkedId) {
            case R.id.rb_skxc:
                initXxData("skaqxc", addressCode, date1, zdmc, zdlx, szqy, paiXuZiDuan, paiXuFangShi);
                break;
            case R.id.rb_szxc:
                initXxData("szaqxc", addressCode, date1, zdmc, zdlx, szqy, paiXuZiDuan, paiXuFangShi);
                break;
            case R.id.rb_bzxc:
                initXxData("bzaqxc", addressCode, date1, zdmc, zdlx, szqy, paiXuZiDuan, paiXuFangShi);
                break;
            case R.id.rb_dfxc:
                initXxData("dfaqxc", addressCode, date1, zdmc, zdlx, szqy, paiXuZiDuan, paiXuFangShi);
                break;
        }
    }

}
