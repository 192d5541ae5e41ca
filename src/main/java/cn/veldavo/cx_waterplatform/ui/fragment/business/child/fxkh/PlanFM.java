/*
 * Shows a paged list of plan documents for one plan type, chosen from radio tabs and narrowed by
 * an area tag or a file-name search, and opens a document whose file is already in the download
 * catalog. Startup fetches the area list into the drawer's tag layout and the type list into the
 * radio group; checking the first tab then loads the first page. getPlanData is the single loader.
 * Page 1 replaces the list and adapter, later pages append, and every row's download state is
 * recorded in a per-type progress map. pageNo, checkedId, adcd and the saved query filters are
 * shared state that each entry point sets before calling getPlanData.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.adapter.Tag125Adapter;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.PlanDataBean;
import cn.veldavo.cx_waterplatform.bean.PlanMenuBean;
import cn.veldavo.cx_waterplatform.bean.QYXLKBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.callback.JsonCallback;
import cn.veldavo.cx_waterplatform.selecttime.TimePickerView;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.DownLoadFile;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.OpenFileClass;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.PlanAdapte;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.flowlayout.FlowTagLayout;
import cn.veldavo.cx_waterplatform.view.flowlayout.OnTagSelectListener;
import cn.veldavo.cx_waterplatform.view.loading.PullListView;
import cn.veldavo.cx_waterplatform.view.refresh.PullToRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 防汛抗旱子模块
 */
public class PlanFM extends SwipeBackFragment implements PullToRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    String title;
    /**
     * Area code from the last tag picked in the drawer; it stays null until a tag is selected.
     */
    String adcd;
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.pullListView)
    PullListView listView;
    @Bind(R.id.planRadio)
    RadioGroup planRadio;
    @Bind(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @Bind(R.id.reservoir_sx)
    View searchBtn;
    @Bind(R.id.flowtagly_top)
    FlowTagLayout flowtagly_top;
    @Bind(R.id.submit_drawer)
    View submit_drawer;
    @Bind(R.id.cancel_drawer)
    View cancel_drawer;

    @Bind(R.id.reservoir_et)
    SearchEditText searchEdit;
    @Bind(R.id.planRefreshLayout)
    PullToRefreshLayout planRefreshLayout;

    /**
     * One-based page for the next request. Every fresh query resets it to 1 and only load-more
     * increments it. The response callback reads it again to choose between replacing and
     * appending.
     */
    int pageNo = 1;
    /**
     * Every request carries this tag so that onDestroyView can cancel all of them with one call.
     */
    private final String tag = "Plan";
    static final String pageSize = "20";
    TimePickerView timePickerView;

    Date startData = new Date();
    Date endData = new Date();

    /**
     * Index into planMenuBean's rows, because each radio button's id is set to its row index. The
     * plan type used for the progress map is checkedId + 1.
     */
    int checkedId;
    PlanMenuBean planMenuBean;
    Tag125Adapter<BaseBean> tagAdapter;
    PlanAdapte adapte;
    /**
     * Accumulated response. Its data list is the same list handed to the adapter, so appending to
     * it in place is what makes later pages appear.
     */
    PlanDataBean beans;
    // Filters of the last page-1 request, reused by load-more.
    String queryAdcd = "";
    String queryTitle = "";



    /**
     * The title travels in the fragment arguments under "TITLE", and onCreate reads it back from
     * there.
     */
    public static PlanFM newInstance(String title) {
        Bundle args = new Bundle();
        PlanFM fragment = new PlanFM();
        args.putString("TITLE", title);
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_plan, container, false);
        // Binding must come before initData, because initData uses every bound view.
        ButterKnife.bind(this, view);
        initData();

        return view;
    }

    public void initData() {
        titleBar.setTitle(title);
        searchEdit.setHint("请输入文件名称");
        // Locked closed, the drawer cannot be swiped open; it opens only when the filter button
        // calls openDrawer in onClick.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        tagAdapter = new Tag125Adapter<>(getActivity(), 2);
        // 单选模式
        flowtagly_top.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        flowtagly_top.setAdapter(tagAdapter);

        flowtagly_top.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int positoin, List<Integer> selectedList) {
                // Remembers the chosen area code. Submit and refresh send it; a tab change or
                // search does not.
                adcd = ((QYXLKBean.QyxlkBean) parent.getAdapter().getItem(positoin)).getAdcd();
            }
        });

        // Both requests are asynchronous. The first list load therefore waits until the type-list
        // response checks a tab.
        getAddressSelect();    //获取区域选择列表
        getPlanMenu();   //获取顶部菜单


        // The listener is registered here and fires when getPlanMenu's response checks the first
        // button.
        planRadio.setOnCheckedChangeListener(this);

        planRefreshLayout.setOnRefreshListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //判断文件是否存在  若存在打开  不存在  提示未下载
                File file = downloadedFile(beans.getData().get(position).getFileorgname());
                if (file != null && file.exists()){
                    OpenFileClass.openFile(getActivity(),file);
                }else {
                    Toast.makeText(_mActivity,"文件未下载",Toast.LENGTH_LONG).show();
                }
            }
        });

        submit_drawer.setOnClickListener(this);
        cancel_drawer.setOnClickListener(this);
        searchBtn.setOnClickListener(this);



        searchEdit.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View v) {
                // Searches before the type list arrives are ignored, since checkedId would index
                // nothing. A search always restarts at page 1.
                if (planMenuBean == null) {
                    return;
                }
                pageNo=1;
                getPlanData("","","","",
                        "",planMenuBean.getRows().get(checkedId).getId(),searchEdit.getText().toString());
            }
        });
    }




    /**
     * Resolves a file name inside the download catalog. It returns null when the canonical path
     * leaves the catalog, or when the canonical path cannot be computed, so callers treat null the
     * same as a missing file.
     */
    private static File downloadedFile(String name) {
        String catalog = DownLoadFile.getDownloadCatalog();
        File file = new File(catalog + name);
        try {
            String basePath = new File(catalog).getCanonicalPath();
            // With catalog "/d/" and name "a.pdf", the path "/d/a.pdf" starts with "/d" plus the
            // separator and is returned. With name "../a.pdf", the path resolves to "/a.pdf" and
            // the method yields null.
            if (!file.getCanonicalPath().startsWith(basePath + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    /**
     * 获取区域选择列表
     */
    public void getAddressSelect() {
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/sqxx/getAdcdApp.do")
                .tag(tag)
                .execute(new JsonCallback<QYXLKBean>(QYXLKBean.class) {

                    @Override
                    public void onResponse(boolean isFromCache, QYXLKBean qyxlkBean, Request request,
                                           @Nullable Response response) {
                        // The whole area response goes to the tag adapter, which fills the
                        // drawer's single-choice tag list.
                        tagAdapter.onlyAddAll(qyxlkBean);
                    }
                });
    }

    /**
     * 获取顶部菜单
     */
    public void getPlanMenu() {
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/yaxx/yalx.do")
                .tag(tag)
                .execute(new JsonCallback<PlanMenuBean>(PlanMenuBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, PlanMenuBean planMenuBean1, Request request, @Nullable Response response) {
                        // On a null response or missing rows, planMenuBean stays null. The search,
                        // submit, refresh and load-more handlers then skip loading.
                        if (planMenuBean1 == null || planMenuBean1.getRows() == null) {
                            // 数据获取失败
                            return;
                        }
                        planMenuBean = planMenuBean1;
                        for (int i = 0; i < planMenuBean1.getRows().size(); i++) {
                            PlanMenuBean.PlanMenu data = planMenuBean1.getRows().get(i);
                            if (data != null) {
                                RadioButton itemRadio = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.radio_button,planRadio,false);
                                itemRadio.setText(data.getYazl());
                                // The id is the row index, not a running count of added buttons.
                                // Null rows are skipped, but the ids still line up with row
                                // positions, so checkedId can index rows directly.
                                itemRadio.setId(i);
                                planRadio.addView(itemRadio);
                            }
                        }
                        // Checking the button with id 0 fires onCheckedChanged and loads page 1 of
                        // the first type. If row 0 was null, no button is checked and no list
                        // loads.
                        RadioButton radioButton = (RadioButton) planRadio.findViewById(0);
                        if (radioButton != null) {
                            radioButton.setChecked(true);
                        }
                    }
                });
    }

    /**
     * 获取预案数据
     */
    public void getPlanData(String id, String uploadtime1, String uploadtime2, String username, String adcd,
                            String yalx, String title) {
        // Only a first-page request saves its filters. Load-more then repeats the same area and
        // title even if adcd or the search text has changed since.
        if (pageNo == 1) {
            queryAdcd = adcd;
            queryTitle = title;
        }
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/yaxx/yaxx.do")
                .tag(tag)
                .params("id", id)
                .params("uploadtime1", uploadtime1)
                .params("uploadtime2", uploadtime2)
                .params("username", username)
                .params("adcd", adcd)
                .params("yalx", yalx)
                .params("title", title)
                .params("rows", pageSize)
                .params("page", String.valueOf(pageNo))
                .execute(new DialogCallback<PlanDataBean>(getActivity(), PlanDataBean.class,"加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, PlanDataBean bean, Request request, @Nullable Response response) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            Log.i("kldfkfdl", bean.getData().get(i).toString());
                        }

                        Map<String, Integer> downloadProgress = null;
                        // 预案类型，从 1 开始
                        int type = checkedId + 1;
                        // A type that matches none of the three named DownLoadFile constants falls
                        // through to the ShanHong map. The maps are static fields of DownLoadFile,
                        // so their entries outlive this fragment.
                        switch (type){
                            case DownLoadFile.FangXunType:
                                downloadProgress = DownLoadFile.downloadProgressFangXun;
                                break;
                            case DownLoadFile.KangHanType:
                                downloadProgress = DownLoadFile.downloadProgressKangHan;
                                break;
                            case DownLoadFile.QiTaType:
                                downloadProgress = DownLoadFile.downloadProgressQiTa;
                                break;
                            default:
                                downloadProgress = DownLoadFile.downloadProgressShanHong;
                                break;
                        }

                        // Page 1 replaces the stored response. Later pages append into the list
                        // the adapter already holds.
                        if (pageNo == 1) {
                            beans = bean;
                        } else {
                            beans.getData().addAll(bean.getData());
                        }

                        for (int i = 0; i <bean.getData().size() ; i++) {
                            // Names already in the map keep their recorded value. A new name gets
                            // 100 if its file is on disk and -1 otherwise. For example, three new
                            // rows with only the first on disk add 100, -1 and -1.
                            if (downloadProgress.containsKey(bean.getData().get(i).getFileorgname())) {
                                continue;
                            }
                            //如果下载的地方存在该数据中的文件
                            File file = downloadedFile(bean.getData().get(i).getFileorgname());
                            if (file != null && file.exists()){//如果该文件存在下载的文件中
                                downloadProgress.put(bean.getData().get(i).getFileorgname(),100);
                            }else {
                                downloadProgress.put(bean.getData().get(i).getFileorgname(),-1);
                            }
                        }
                        // A page-1 load builds a fresh adapter with the current type and ends the
                        // pull-to-refresh. Later pages only notify the existing adapter and end
                        // the load-more indicator.
                        if (pageNo == 1) {
                            adapte = new PlanAdapte(beans.getData(), getActivity(),type);
                            listView.setAdapter(adapte);
                            planRefreshLayout.refreshFinish(true);
                        } else {
                            adapte.notifyDataSetChanged();
                            planRefreshLayout.loadMoreFinish(true);
                        }
                    }
              });

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The index must be stored before the request, because the response reads checkedId to
        // pick the progress map and the adapter type.
        this.checkedId = checkedId;
        String choseId = planMenuBean.getRows().get(checkedId).getId();

        // Switching tabs resets every filter: the first area tag, page 1 and empty search text.
        // The request also sends no area code.
        flowtagly_top.setSelect(0);
        pageNo = 1;
        searchEdit.setText("");
        getPlanData("", "", "", "", "", choseId, "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_time:
                // Each tap builds a new picker that shows the stored date, and a chosen date
                // replaces startData. The end-time case below does the same for endData.
                timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
                timePickerView.show();
                timePickerView.setTime(startData);
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        startData = date;
                    }

                    @Override
                    public void onTimeSelect(String time) {
                    }
                });

                break;
            case R.id.end_time:
                timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
                timePickerView.show();
                timePickerView.setTime(endData);
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        endData = date;
                    }

                    @Override
                    public void onTimeSelect(String time) {
                    }
                });

                break;
            // Submit reloads page 1 with the area picked in the drawer. The drawer closes even
            // when the type list never arrived.
            case R.id.submit_drawer:
                if (planMenuBean != null) {
                    String choseId = planMenuBean.getRows().get(checkedId).getId();
                    pageNo = 1;
                    getPlanData("", "", "", "", adcd, choseId, "");
                }
                drawerLayout.closeDrawer(Gravity.RIGHT);

                break;
            case R.id.cancel_drawer:
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            // Toggles the right-hand drawer; because it is locked closed, this is the only way to
            // open it.
            case R.id.reservoir_sx:
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {

                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
        }
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Refresh keeps the selected area code but drops any search title.
        pageNo = 1;

        if (planMenuBean != null && planMenuBean.getRows() != null && planMenuBean.getRows().get(checkedId) != null && planMenuBean.getRows().get(checkedId).getId() != null) {
            String choseId = planMenuBean.getRows().get(checkedId).getId();
            getPlanData("", "", "", "", adcd, choseId, "");
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Load-more runs only when the current tab has a usable id; pageNo is incremented before
        // the request. Otherwise the indicator is ended with a failure result so it does not spin
        // forever.
        if (planMenuBean != null && planMenuBean.getRows() != null && planMenuBean.getRows().get(checkedId) != null && planMenuBean.getRows().get(checkedId).getId() != null) {
            pageNo++;
            String choseId = planMenuBean.getRows().get(checkedId).getId();
            getPlanData("", "", "", "", queryAdcd, choseId, queryTitle);
        } else {
            pullToRefreshLayout.loadMoreFinish(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A picker still showing is dismissed before its host view goes away.
        if (timePickerView != null){
            timePickerView.dismiss();
            timePickerView = null;
        }
        // Cancelling the tagged requests keeps their callbacks from reaching views that the
        // following unbind sets to null.
        OkHttpUtils.getInstance().cancelTag(tag);
        ButterKnife.unbind(this);
    }
}
