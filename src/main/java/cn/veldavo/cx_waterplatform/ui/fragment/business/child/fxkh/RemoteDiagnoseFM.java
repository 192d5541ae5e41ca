/*
 * Shows a paged table of remote-diagnosis records for monitoring or video stations, filtered by a
 * station-name search or by a region picked in a right-side drawer. Every query goes through
 * startSearch, which maps the checked radio button to a type code and calls loaderApi. loaderApi
 * posts the page number, page size and filters; the response fills the shared
 * titleData/contentData lists, and notifyTable either installs a new adapter or refreshes the
 * existing one. pageNum and searchAddress are shared state: new queries reset pageNum to 1 before
 * searching, while load-more increments it.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.adapter.TagAdapter;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.QYXLKBean;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.callback.JsonCallback;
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

/** 远程诊断专页 */

public class RemoteDiagnoseFM extends SwipeBackFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, OnTagSelectListener {

    //标题
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    /**
     * Read from the "TITLE" argument that newInstance stores; stays null if the fragment was
     * created without arguments.
     */
    String title;
    static final String pageSize = "20"; //1页 20条
    /**
     * 1-based page index sent as pageNo. It is read again when the response arrives, to choose
     * between replacing and appending rows.
     */
    int pageNum = 1;

    @Bind(R.id.vhTable)
    VHTableView tableView;

    @Bind(R.id.cfm_rg)
    RadioGroup radioGroup;

    @Bind(R.id.drawerlayout)
    DrawerLayout drawerLayout;

    //流布局
    @Bind(R.id.flowtagly)
    FlowTagLayout flowtagly;

    @Bind(R.id.reservoir_sx)
    ImageView reservoirSx;
    @Bind(R.id.reservoir_et)
    SearchEditText reservoirEt;
    @Bind(R.id.cancel_drawer)
    TextView cancelDrawer;
    @Bind(R.id.submit_drawer)
    TextView submitDrawer;

    private TagAdapter<BaseBean> mTagAdapter;
    /**
     * Rows kept across pages: page 1 replaces the whole bean, and later pages append their trimmed
     * rows to it.
     */
    private ShuiQinBean shuiQinBean;

    /**
     * Together with contentData, these lists are filled from each response and handed to the table
     * adapter. They live for the whole fragment, so pages after the first build on them.
     */
    private List<String> titleData = new ArrayList<>();
    List<List<String>> contentData = new ArrayList<>();
    /**
     * Decides the type code in startSearch. init sets it to radioJc so that refreshes match the
     * initial "ycz" load.
     */
    int checkedId; //当前选中的站点类型按钮 id
    /**
     * Region code chosen in the drawer, or null after the "全部" tag. Refresh, load-more and drawer
     * submit send it as adcd.
     */
    String searchAddress;
    private String downStr ;

    public static RemoteDiagnoseFM newInstance(String title) {
        Bundle args = new Bundle();
        RemoteDiagnoseFM fragment = new RemoteDiagnoseFM();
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
        View view = inflater.inflate(R.layout.c_fm_remote_diagnose, container, false);
        // Must run before init, because init uses the bound fields right away.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        titleBar.setTitle(title);

        reservoirEt.setHint("请输入河流,水库,水情站点名称");

        //关闭抽屉的滑动手势
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        radioGroup.setOnCheckedChangeListener(this);

        //流布局
        mTagAdapter = new TagAdapter<>(getActivity(), 2);
        // Single checked mode, so only one region can be chosen at a time and searchAddress holds
        // one code.
        flowtagly.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        flowtagly.setAdapter(mTagAdapter);
        flowtagly.setOnTagSelectListener(this);
        //按钮
        cancelDrawer.setOnClickListener(this);
        submitDrawer.setOnClickListener(this);
        reservoirSx.setOnClickListener(this);

        // Asynchronous: the region tags show up only when the response arrives, so the drawer can
        // be opened while it is still empty.
        initFlData();

        checkedId = R.id.radioJc;
        tableView.setOnRefreshListener(new TableViewPullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(TableViewPullToRefreshLayout pullToRefreshLayout) {
                // Pull-to-refresh keeps the drawer's region filter but drops any typed name.
                pageNum = 1;
                startSearch("", searchAddress);
            }

            @Override
            public void onLoadMore(TableViewPullToRefreshLayout pullToRefreshLayout) {
                // Load-more asks for the next page with the same region filter. A name search is
                // not carried over, because only searchAddress is passed.
                pageNum++;
                startSearch("", searchAddress);
            }
        });

        //搜索
        reservoirEt.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                // A name search sends no region code and restarts at page 1.
                pageNum = 1;
                startSearch(reservoirEt.getText().toString(), "");
            }
        });


        // First load with pageNum 1, the monitoring-station type and no filters.
        loaderApi("ycz", "", "", "", "");

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        drawerLayout.closeDrawers();
        reservoirEt.setText("");
        reservoirEt.onFocusChange(reservoirEt, false);
        // The field is updated before startSearch, because startSearch reads this.checkedId rather
        // than the parameter.
        this.checkedId = checkedId;
        pageNum = 1;
        startSearch("", "");
    }


    public void startSearch(String searchName,String adcd){
        // A checkedId other than the two buttons sends no request at all.
        switch (checkedId) {
            case R.id.radioJc: //监测站点
                loaderApi("ycz", searchName, "", "", adcd);
                break;
            case R.id.radioSp: //视频站点
                loaderApi("spzd", searchName, "", "", adcd);
                break;
        }

    }

    //加载行政区划流布局
    private void initFlData() {
        final String url = "http://203.0.113.10:9016/csxswms/api/sqxx/getAdcd.do";

        OkHttpUtils.post(url)
                .execute(new JsonCallback<QYXLKBean>(QYXLKBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, QYXLKBean s, Request request, @Nullable Response response) {
                        mTagAdapter.onlyAddAll(s);
                    }
                });
    }
    //抽屉中选择行政区划
    @Override
    public void onItemSelect(FlowTagLayout parent, int positoin, List<Integer> selectedList) {
        // Only the region flow layout is handled. The item at the tapped position gives both the
        // displayed name and the region code.
        switch (parent.getId()) {
            case R.id.flowtagly:
                downStr = ((QYXLKBean.QyxlkBean) parent.getAdapter().getItem(positoin)).getAdnm();

                searchAddress = ((QYXLKBean.QyxlkBean) parent.getAdapter().getItem(positoin)).getAdcd();
                // Choosing the "全部" tag sets searchAddress to null, so later requests pass null as
                // adcd instead of a code.
                if ("全部".equals(((QYXLKBean.QyxlkBean) parent.getAdapter().getItem(positoin)).getAdnm())) {
                    searchAddress = null;
                }
                break;
        }

    }



    //远程诊断接口
    public void loaderApi(String type, String param, String pxzd, String pxxx, String adcd) {
        final String url = "http://203.0.113.10:9016/csxswms/api/fxkh/zxzd.do";
        //编辑参数
        OkHttpUtils.post(url)
                .params("type", type)
                .params("pageNo", pageNum + "")
                .params("pageSize", pageSize)
                .params("param", param)
                .params("adcd", adcd)
                .params("pxzd", pxzd)
                .params("pxxx", pxxx)
                .execute(new DialogCallback<ShuiQinBean>(getActivity(),ShuiQinBean.class,"加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean s, Request request, @Nullable Response response) {
                        // The response may arrive after onDestroyView, when unbind has set
                        // tableView to null. Returning here avoids touching views that are gone.
                        if (tableView == null) {
                            return;
                        }
                        // Receives the raw rows, the shared lists and the current pageNum.
                        // notifyTable then decides from the lists' sizes what to show.
                        VHTableView.updataTable(s.getRows(), titleData, contentData, pageNum);
                        notifyTable(titleData,contentData);
                        // The first and last rows are dropped only after the table has been built
                        // from the full list, so only the trimmed rows are kept in shuiQinBean.
                        // For example, a page of 5 rows keeps rows 2 to 4.
                        s.getRows().remove(s.getRows().size() - 1);
                        s.getRows().remove(0);
                        if (pageNum == 1) {
                            shuiQinBean = s;
                        } else {
                            tableView.loadMoreFinish();
                            // On a later page, no rows left after trimming means the data is used
                            // up: the user sees a toast and the rows already stored stay
                            // unchanged.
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
     * With both lists non-empty, page 1 gets a new adapter, while later pages recompute column
     * widths and refresh in place. If either list is empty, the table's list is removed.
     */
    private void notifyTable(List<String> titleData,List<List<String>> contentData) {
        if (titleData.size() > 0 && contentData.size() > 0) {
            if (pageNum > 1) {
                tableView.loadMoreFinish();
                tableView.updataMaxWidth(contentData, titleData);
                tableView.notifyDataChanged();
            } else {
                VHTableAdapter tableAdapter = new VHTableAdapter(getActivity(),titleData , contentData);
                tableView.setAdapter(tableAdapter);
            }
        } else {

            tableView.removeListView();
        }
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, which is what makes the null check on tableView in loaderApi's
        // callback work.
        ButterKnife.unbind(this);
        hideSoftInput();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_drawer:
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.submit_drawer:
                // Submitting the drawer restarts at page 1 with the selected region and no name
                // text.
                pageNum = 1;
                startSearch("", searchAddress);
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.reservoir_sx:
                // The filter icon toggles the drawer; it is the only way to open it, since init
                // locks the swipe gesture closed.
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
        }
    }
}
