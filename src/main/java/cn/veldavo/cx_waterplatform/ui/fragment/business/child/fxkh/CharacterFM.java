/*
 * Shows a paged table of records fetched over HTTP, with a right-hand drawer of three
 * single-choice tag lists (area, type and grade) that set the filters. On view creation, init
 * wires the listeners and getFlowLayoutData loads the type and area tags. The type response picks
 * the first type, loads that type's grade tags and fetches page 1. A type tap is held in
 * selectedType until submit copies it to characterType, while area and grade taps are read by
 * whatever request comes next. Each table response refreshes the table and keeps its trimmed rows
 * in shuiQinBean, which selectType reads by position to open a detail page.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.adapter.SecondTagAdapter;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.QYXLKBean;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.CharacterFlowAdapter;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.SiteDetailsFM;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.SzDetailsFM;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.flowlayout.FlowTagLayout;
import cn.veldavo.cx_waterplatform.view.flowlayout.OnTagSelectListener;
import cn.veldavo.cx_waterplatform.view.refresh.TableViewPullToRefreshLayout;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableAdapter;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

public class CharacterFM extends SwipeBackFragment implements OnTagSelectListener, View.OnClickListener {
    /**
     * Read from the "TITLE" argument in onCreate and shown by init; stays null when the fragment
     * has no arguments.
     */
    String title;
    /**
     * Area tags for flowLayoutTop, filled from the area response in getFlowLayoutData.
     */
    private SecondTagAdapter<BaseBean> mTagAdapter;
    /**
     * Type rows shown in flowLayoutCenter; column 0 of each row is the type value, looked up by
     * tag position in onItemSelect.
     */
    List<List<String>> typeBean;
    /**
     * Grade rows shown in flowLayoutBottom, led by an entry whose value is "" for 全部; column 0 is
     * sent as encl.
     */
    List<List<String>> gradeBean;
    /**
     * Passed with contentData to VHTableView.updataTable on every response, then checked by
     * notifyTable for emptiness.
     */
    private List<String> titleData = new ArrayList<>();
    List<List<String>> contentData = new ArrayList<>();
    /**
     * Area code sent as adcd: "" until an area is picked, and null after the 全部 area tag is
     * picked.
     */
    String searchAddress = "";
    /**
     * 1-based page sent as pageNo; refresh, keyword search and drawer submit reset it to 1, and
     * load-more increments it.
     */
    int pageNum = 1;
    static final String pageSize = "20";
    /**
     * Applied type sent with every table request; it changes only on the first type load and on
     * drawer submit.
     */
    String characterType = "";
    /**
     * Grade sent as encl. A grade tap sets it directly and picking another type clears it, so
     * refresh and search use it even before submit.
     */
    String characterGrade = "";
    /**
     * Type picked in the drawer but not yet applied; submit copies it into characterType.
     */
    private String selectedType = "";
    CharacterFlowAdapter typeFlowAdapter;
    CharacterFlowAdapter gradeFlowAdapter;
    /**
     * Rows of all loaded pages with each response's first and last rows removed; selectType
     * indexes it by row position.
     */
    private ShuiQinBean shuiQinBean;
    @Bind(R.id.characterTableView)
    VHTableView tableView;
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.reservoir_et)
    SearchEditText searchEditText;
    @Bind(R.id.reservoir_sx)
    View searchBtn;
    @Bind(R.id.flowLayoutTop)
    FlowTagLayout flowLayoutTop;
    @Bind(R.id.flowLayoutCenter)
    FlowTagLayout flowLayoutCenter;
    @Bind(R.id.flowLayoutBottom)
    FlowTagLayout flowLayoutBottom;
    @Bind(R.id.cancel_drawer)
    View cancelDrawer;
    @Bind(R.id.submit_drawer)
    View submitDrawer;
    @Bind(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @Bind(R.id.characterGradeText)
    View characterGradeText;
    @Bind(R.id.characterScrollView)
    ScrollView characterScrollView;

    /**
     * The title travels in the arguments Bundle so onCreate can read it back through getArguments.
     */
    public static CharacterFM newInstance(String title) {
        Bundle args = new Bundle();
        CharacterFM fragment = new CharacterFM();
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
        View view = inflater.inflate(R.layout.c_fm_character, container, false);
        // Binding must run before init, which dereferences the bound view fields.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        titleBar.setTitle(title);
        searchEditText.setHint("输入关键字查询");
        // Locked closed, the drawer cannot be swiped open and opens only through the openDrawer
        // call behind the search button.
        drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mTagAdapter = new SecondTagAdapter<>(getActivity(), 2);
        typeFlowAdapter = new CharacterFlowAdapter(getActivity());
        gradeFlowAdapter = new CharacterFlowAdapter(getActivity());
        // All three tag lists allow one checked tag at a time, matching the single value each one
        // sets.
        flowLayoutTop.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        flowLayoutCenter.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        flowLayoutBottom.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        flowLayoutTop.setAdapter(mTagAdapter);
        flowLayoutBottom.setAdapter(gradeFlowAdapter);
        flowLayoutCenter.setAdapter(typeFlowAdapter);
        // The fragment listens to all three lists; onItemSelect tells them apart by view id.
        flowLayoutTop.setOnTagSelectListener(this);
        flowLayoutCenter.setOnTagSelectListener(this);
        flowLayoutBottom.setOnTagSelectListener(this);
        searchBtn.setOnClickListener(this);
        submitDrawer.setOnClickListener(this);
        cancelDrawer.setOnClickListener(this);
        // A tap on a row's first column opens that row's detail page through selectType.
        tableView.setFirstColumnClickListener(new VHTableView.FirstColumnClickListener() {
            @Override
            public void onClick(int position) {
                selectType(position);
            }
        });
        tableView.setOnRefreshListener(new TableViewPullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final TableViewPullToRefreshLayout pullToRefreshLayout) {
                // Refresh restarts at page 1 with the applied type and the current keyword, area
                // and grade.
                pageNum = 1;
                getCharacterData(characterType, searchEditText.getText().toString(), searchAddress, characterGrade, "", "");
            }

            @Override
            public void onLoadMore(TableViewPullToRefreshLayout pullToRefreshLayout) {
                // Load-more asks for the next page with the same filters; getCharacterData appends
                // its rows to shuiQinBean.
                pageNum++;
                getCharacterData(characterType, searchEditText.getText().toString(), searchAddress, characterGrade, "", "");
            }
        });
        searchEditText.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                // A keyword search applies the drawer's area and grade choices too, so later
                // pages use the same filters as page 1.
                pageNum = 1;
                getCharacterData(characterType, searchEditText.getText().toString(), searchAddress, characterGrade, "", "");
            }
        });
        // Loads the tag lists; the type response also triggers the first table request.
        getFlowLayoutData();
    }

    /**
     * Fetches page pageNum of table rows filtered by type, keyword, area and grade; every caller
     * here sends pxxx and pxzd as "".
     */
    public void getCharacterData(String type, String ennm, String adcd, String encl, String pxxx, String pxzd) {
        // The URL doubles as the request tag so onDestroyView can cancel the request with the same
        // string.
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/dtcx/gcxxList.do")//
                .tag("http://203.0.113.10:9016/csxswms/api/dtcx/gcxxList.do")//
                .params("type", type)//
                .params("ennm", ennm)//
                .params("adcd", adcd)//
                .params("encl", encl)//
                .params("pxxx", pxxx)//
                .params("pxzd", pxzd)//
                .params("pageNo", String.valueOf(pageNum))//
                .params("pageSize", pageSize)//
                .execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean result, Request request, @Nullable Response response) {
                        // The table is updated from the full row list before the first and last
                        // rows are removed, so those two rows reach updataTable but never
                        // shuiQinBean.
                        VHTableView.updataTable(result.getRows(), titleData, contentData, pageNum);
                        notifyTable(titleData, contentData);
                        result.getRows().remove(result.getRows().size() - 1);
                        result.getRows().remove(0);
                        // Page 1 replaces shuiQinBean and later pages append to it, so it grows
                        // page by page in the order the pages arrive.
                        if (pageNum == 1) {
                            shuiQinBean = result;
                        } else {
                            // A later page that is empty after trimming only shows a toast and
                            // leaves shuiQinBean unchanged; the table was already refreshed above.
                            if (result.getRows().size() == 0) {
                                Toast.makeText(CharacterFM.this.getContext(), "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            shuiQinBean.getRows().addAll(result.getRows());
                        }
                    }
                });
    }

    /**
     * VHTableView适配器
     *
     * @param titleData
     * @param contentData
     */
    private void notifyTable(List<String> titleData, List<List<String>> contentData) {
        // If either list is empty, the current filters returned nothing, so the list is removed
        // and a toast says so.
        if (titleData.size() > 0 && contentData.size() > 0) {
            // Later pages reuse the existing adapter: load-more is ended, column widths are
            // recomputed for the larger data and the table is redrawn.
            if (pageNum > 1) {
                tableView.loadMoreFinish();
                tableView.updataMaxWidth(contentData, titleData);
                tableView.notifyDataChanged();
                return;
            }
            // Page 1 gets a new adapter, replacing whatever the previous filters showed.
            VHTableAdapter tableAdapter = new VHTableAdapter(getActivity(), titleData, contentData);
            tableView.setAdapter(tableAdapter);
        } else {
            tableView.removeListView();
            Toast.makeText(getActivity(), "当前筛选条件无数据", Toast.LENGTH_SHORT).show();
        }
    }

    //drawerLayout所有选择列表
    public void getFlowLayoutData() {
        // The first row is removed from the response before copying and the last after, so rows
        // [a, b, c, d] leave typeBean as [b, c].
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/dtcx/gqtx/gclb.do").tag("http://203.0.113.10:9016/csxswms/api/dtcx/gqtx/gclb.do").execute(new DialogCallback<ShuiQinBean>(getContext(), ShuiQinBean.class, "加载中") {
            @Override
            public void onResponse(boolean isFromCache, ShuiQinBean shuiQinBean, Request request, @Nullable Response response) {
                typeBean = new ArrayList<>();
                shuiQinBean.getRows().remove(0);
                typeBean.addAll(shuiQinBean.getRows());
                typeBean.remove(typeBean.size() - 1);
                typeFlowAdapter.onlyAddAll(typeBean);
                //工情类别作为一级分类
                getFlowTypeData(typeBean.get(0).get(0));
                // The first remaining type becomes both the applied and the pending type, and page
                // 1 is fetched with no other filters; typeBean must hold at least one row here or
                // get(0) throws.
                characterType = typeBean.get(0).get(0);
                selectedType = characterType;
                getCharacterData(characterType, "", "", "", "", "");
            }
        });
        //所有行政区划
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/getAdcdApp.do").execute(new DialogCallback<QYXLKBean>(getContext(), QYXLKBean.class, "加载中") {
            @Override
            public void onResponse(boolean isFromCache, QYXLKBean qyxlkBean, Request request, @Nullable Response response) {
                // The whole QYXLKBean goes to mTagAdapter; onItemSelect later reads each item as a
                // QyxlkBean for its adcd and adnm.
                mTagAdapter.onlyAddAll(qyxlkBean);
            }
        });
    }

    /**
     * 根据类型打开详情页
     */
    public void selectType(int position) {
        // characterType must be a numeric string or Integer.valueOf throws; the switch uses the
        // applied type, not the pending drawer choice.
        Log.i("dkjsjkfls", "characterType==" + Integer.valueOf(characterType));
        switch (Integer.valueOf(characterType)) {
            case 2:
                // SiteDetailsFM gets the clicked row's columns 0 and 1 plus the type; the default
                // case passes the same values to SzDetailsFM.
                start(SiteDetailsFM.newInstance(shuiQinBean.getRows().get(position).get(0), characterType, shuiQinBean.getRows().get(position).get(1), true));
                break;
            // Type 64065 opens nothing.
            case 64065:
                break;
            // For 81082, a row with 河道 opens DetailsSiteRunwayFM, one with 水库 opens DetailsSiteFM,
            // and any other row opens nothing.
            case 81082:
                //第4列区分河道和水库
                if (shuiQinBean.getRows().get(position).get(3).contains("河道")) {
                    start(DetailsSiteRunwayFM.newInstance(shuiQinBean.getRows().get(position).get(1)));
                } else if (shuiQinBean.getRows().get(position).get(3).contains("水库")) {
                    start(DetailsSiteFM.newInstance(shuiQinBean.getRows().get(position).get(1)));
                }
                break;
            case 83:
                // Type 83 passes only the row's column 1.
                start(RainWaterMsgFM.newInstance(shuiQinBean.getRows().get(position).get(1)));
                break;
            default:
                start(SzDetailsFM.newInstance(shuiQinBean.getRows().get(position).get(0), characterType, shuiQinBean.getRows().get(position).get(1), true));
                break;
        }
    }

    /**
     * 专题工情类别
     *
     * @param type 工情类别
     */
    public void getFlowTypeData(String type) {
        // Loads the grade tags for one type and shows or hides the grade label depending on
        // whether any grades remain.
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/dtcx/gcdb.do").tag("http://203.0.113.10:9016/csxswms/api/dtcx/gcdb.do").params("type", type)
                .execute(new DialogCallback<ShuiQinBean>(getContext(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean shuiQinBean, Request request, @Nullable Response response) {
                        // More than two rows means at least one remains after dropping the first
                        // and last: 4 rows become 全部 plus the 2 middle rows.
                        if (shuiQinBean.getRows().size() > 2) {
                            gradeBean = new ArrayList<>();
                            List<String> list = new ArrayList<>();
                            // The leading entry's value is "", so picking 全部 clears
                            // characterGrade.
                            list.add("");
                            list.add("全部");
                            gradeBean.add(list);
                            shuiQinBean.getRows().remove(0);
                            gradeBean.addAll(shuiQinBean.getRows());
                            gradeBean.remove(gradeBean.size() - 1);
                            gradeFlowAdapter.onlyAddAll(gradeBean);
                            characterGradeText.setVisibility(View.VISIBLE);
                            // The scroll to the bottom is delayed 100 ms, giving the new grade
                            // tags time to be laid out so they can be brought into view.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    characterScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            }, 100);

                        } else {
                            // With two rows or fewer the grade tags are emptied, so grades from
                            // the previous type do not stay on screen.
                            gradeBean = new ArrayList<>();
                            gradeFlowAdapter.onlyAddAll(gradeBean);
                            characterGradeText.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
        // No table request is made here; only a type tap fetches data, namely that type's grade
        // tags.
        switch (parent.getId()) {
            case R.id.flowLayoutTop:
                // The area tap reads adcd from the QyxlkBean item; the 全部 tag sets searchAddress
                // to null instead.
                searchAddress = ((QYXLKBean.QyxlkBean) parent.getAdapter().getItem(position)).getAdcd();
                if ("全部".equals(((QYXLKBean.QyxlkBean) parent.getAdapter().getItem(position)).getAdnm())) {
                    searchAddress = null;
                }
                break;
            case R.id.flowLayoutCenter:
                // selectedType stays pending until submit; grades are reloaded for it and the old
                // grade is cleared because it belonged to the previous type.
                selectedType = typeBean.get(position).get(0);
                getFlowTypeData(selectedType);
                characterGrade = "";
                break;
            case R.id.flowLayoutBottom:
                // The position indexes gradeBean, whose position 0 is the 全部 entry.
                characterGrade = gradeBean.get(position).get(0);

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The search button toggles the right-hand drawer.
            case R.id.reservoir_sx:
                if (drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerlayout.closeDrawer(Gravity.RIGHT);
                } else {
                    drawerlayout.openDrawer(Gravity.RIGHT);
                }
                break;
            // Cancel closes the drawer without applying selectedType, but area and grade picks
            // stay in their fields.
            case R.id.cancel_drawer:
                drawerlayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.submit_drawer:
                // Submit applies the pending type and requests page 1 with the keyword, area and
                // grade before closing the drawer.
                pageNum = 1;
                characterType = selectedType;
                getCharacterData(characterType, searchEditText.getText().toString(), searchAddress, characterGrade, "", "");
                drawerlayout.closeDrawer(Gravity.RIGHT);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The table-list, type and grade requests are cancelled. The area request is not cancelled.
        OkHttpUtils.getInstance().cancelTag("http://203.0.113.10:9016/csxswms/api/dtcx/gcxxList.do");//销毁该界面取消网络请求
        OkHttpUtils.getInstance().cancelTag("http://203.0.113.10:9016/csxswms/api/dtcx/gqtx/gclb.do");
        OkHttpUtils.getInstance().cancelTag("http://203.0.113.10:9016/csxswms/api/dtcx/gcdb.do");
        // unbind runs the binder's unbind, nulling every bound view field once the tagged requests
        // are cancelled.
        ButterKnife.unbind(this);
    }

}
