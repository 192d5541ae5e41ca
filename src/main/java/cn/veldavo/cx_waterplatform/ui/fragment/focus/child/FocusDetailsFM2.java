/*
 * Shows the details of one focus category, picked by the title and id passed through newInstance.
 * onCreate reads the arguments, and onCreateView binds the views before initData wires up the
 * listeners. For ids other than "-1", requestData fills pullListView with the user's concern list,
 * and tapping a row opens a web page. For "-1", initSsswData loads pages of station rows into
 * vhTableView. Refresh, load-more and header clicks all go through startSearch and share pageNum,
 * sortTitle and PXFS, while shuiQinBean collects the rows of every page loaded.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.focus.child;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.MyFocusBean;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.DetailsSiteRunwayFM;
import cn.veldavo.cx_waterplatform.ui.fragment.focus.adapter.OneFocusMessageAdapter;
import cn.veldavo.cx_waterplatform.ui.fragment.me.child.Html5FM;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.loading.PullListView;
import cn.veldavo.cx_waterplatform.view.refresh.TableViewPullToRefreshLayout;
import cn.veldavo.cx_waterplatform.view.vhtableview.UpOrDownTableAdapter;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHRowClickTableView2;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableAdapter2;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class FocusDetailsFM2 extends SwipeBackFragment {
    String title;
    String id;
    int checkedId;
    @Bind(R.id.pullListView)
    PullListView pullListView;
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.vht_table)
    VHRowClickTableView2 vhTableView;
    /**
     * Concern rows from requestData; click handlers index into it by the row position held in the
     * view tag.
     */
    List<List<String>> data;
    /**
     * Accumulated table rows without each page's first and last row; long-click positions index
     * into it, and it is null until the first page arrives.
     */
    private ShuiQinBean shuiQinBean;
    private final String tag = "FocusDetailsFM";
    private List<String> titleData = new ArrayList<>();
    List<List<String>> contentData = new ArrayList<>();
    /**
     * One-based page number; 1 means replace the table contents, and higher values mean append.
     */
    private int pageNum = 1;
    UserBean userBean;

    /**
     * The "TITLE" and "ID" keys must match the ones onCreate reads.
     */
    public static FocusDetailsFM2 newInstance(String title, String id) {

        Bundle args = new Bundle();
        FocusDetailsFM2 fragment = new FocusDetailsFM2();
        args.putString("TITLE", title);
        args.putString("ID", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // initData calls id.equals, so id has to arrive here; create the fragment through
        // newInstance.
        if (bundle != null) {
            title = bundle.getString("TITLE");
            id = bundle.getString("ID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_focus_details2, container, false);
        // Binding has to come before initData, which uses vhTableView and titleBar right away.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must be an Integer row index into data; the new Html5FM gets that row's
            // elements 3 and 1.
            int position = (Integer) v.getTag();
            start(Html5FM.newInstance(data.get(position).get(3), data.get(position).get(1)));
        }
    };

    public void initData() {
        vhTableView.setFirstColumnIsMove(true);
        vhTableView.setRowLongClickListener(new VHRowClickTableView2.RowLongClickListener() {
            @Override
            public void onLongClick(int position) {
                // Position indexes shuiQinBean rows, and element 0 of that row is passed to
                // DetailsSiteRunwayFM.
                start(DetailsSiteRunwayFM.newInstance(shuiQinBean.getRows().get(position).get(0)));
            }
        });
        initTableView();
        vhTableView.setOnTopTitleClickListener(new VHRowClickTableView2.OnTopTitleClickListener() {
            @Override
            public void OnTopTitleClickListener(int index, View v) {
                // each header click toggles the sort direction
                if (PXFS.equals(ShengXu)) {
                    PXFS = JiangXu;
                } else {
                    PXFS = ShengXu;
                }
                // Going back to page 1 makes initSsswData replace shuiQinBean and notifyTable set
                // a fresh adapter, rather than append.
                pageNum = 1;
                // Arrow marks are stripped from the header text to get the sort field, so "Level↑"
                // becomes "Level".
                sortTitle = titleData.get(index).replace("↓", "").replace("↑", "");
                startSearch(searchStartTime, searchEndTime, searchName, searchType, searchAddress, sortTitle, PXFS);
            }
        });
        titleBar.setTitle(title);
        // Only ids other than "1" get the unfollow action.
        if (!"1".equals(id)) {
            titleBar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.white));
            titleBar.addAction(new TitleBar.TextAction("取消关注") {
                @Override
                public void performAction(View view) {
                    UserBean userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
                    // Sends iscon "0" for this category id and the stored user's id.
                    OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/gzgl/setgzgl.do")
                            .params("uid", userBean.getUserid())
                            .params("cid", id)
                            .params("iscon", "0")
                            .execute(new DialogCallback<BaseBean>(getContext(), BaseBean.class, "加载中") {
                                @Override
                                public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, @Nullable Response response) {
                                    //需要刷新的时候，跳转到就要改变
                                    EventBus.getDefault().post(1);
                                    ((SupportActivity) getContext()).onBackPressedSupport();

                                    // This runs after the back navigation; it stores false under
                                    // "gz" in the "jjsw" preferences.
                                    SharedPreferences sp = getActivity().getSharedPreferences("jjsw", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit = sp.edit();
                                    edit.putBoolean("gz", false);
                                    edit.commit();
                                }
                            });
                }
            });
        }
        // The table is first loaded with empty filters and an empty sort field, in the default
        // direction.
        if (id.equals("-1")) {
            initSsswData("", "", "", "", "");
        }
        requestData();
    }


    public void requestData() {
        // Id "-1" shows only the table, so the concern list is not requested.
        if (!id.equals("-1")) {
            userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
            OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/gzgl/findConcernByuid.do")
                    .params("uid", userBean.getUserid())
                    .params("contype", id)
                    .execute(new DialogCallback<MyFocusBean>(getContext(), MyFocusBean.class, "加载中") {
                        @Override
                        public void onResponse(boolean isFromCache, MyFocusBean myFocusBean, Request request, @Nullable Response response) {
                            // The first entry is dropped before display; data and the adapter
                            // share the same list object.
                            myFocusBean.getData().remove(0);
                            data = myFocusBean.getData();
                            // id is parsed as an Integer here, so it must be numeric on this path.
                            pullListView.setAdapter(new OneFocusMessageAdapter(getContext(), myFocusBean.getData(), onClickListener, Integer.valueOf(id)));
                            if (data == null || data.size()==0) {
                                Toast.makeText(_mActivity, "没有新的关注消息", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
    }

    /**
     * Sends the name, type and area filters as stnm, rvnm and addvcd, along with the sort field,
     * the direction and the current page, with a page size of 20.
     */
    private void initSsswData(String zdmc, String zdlx, String szqy, final String paiXuZiDuan, final String paiXuFangShi) {
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")
                .tag(tag)
                .params("type", "hdsssw")
                .params("stnm", zdmc)
                .params("rvnm", zdlx)
                .params("addvcd", szqy).
                params("pxzd", paiXuZiDuan)
                .params("pxxx", paiXuFangShi)
                .params("pageNo", String.valueOf(pageNum))
                .params("pageSize", "20")
                .params("hdtype", "0")
                .execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, final ShuiQinBean bean, final Request request, @Nullable Response response) {
                        // Walking backward keeps the remaining indexes valid after a removal;
                        // index 0 is never checked. With 4 rows, i runs 3, 2, 1.
                        for (int i = bean.getRows().size() - 1; i > 0; i--
                                ) {
                            List<String> temp = bean.getRows().get(i);
                            if (temp.contains("未上尺")) {
                                bean.getRows().remove(temp);
                            }
                        }
                        // The filtered rows go to updataTable together with the shared titleData
                        // and contentData lists, which notifyTable then reads.
                        VHTableView.updataTable(bean.getRows(), titleData, contentData, pageNum, paiXuZiDuan, paiXuFangShi);
                        notifyTable(titleData, contentData);
                        // Cutting the last and then the first row leaves only the rows between
                        // them, for example 22 rows down to 20; this needs at least two rows.
                        bean.getRows().remove(bean.getRows().size() - 1);
                        bean.getRows().remove(0);
                        // Page 1 replaces the stored rows, later non-empty pages are appended, and
                        // an empty later page only shows the finished-loading notice.
                        if (pageNum == 1) {
                            shuiQinBean = bean;
                        } else if (bean.getRows().size() != 0) {
                            shuiQinBean.getRows().addAll(bean.getRows());
                        } else {
                            Toast.makeText(getContext(), "已经全部加载完毕", Toast.LENGTH_SHORT).show();

                        }
                    }
                });
    }

    private void notifyTable(List<String> titleData, List<List<String>> contentData) {
        // If either list is empty, the table's list is removed and a no-data notice is shown
        // instead.
        if (titleData.size() > 0 && contentData.size() > 0) {
            // For later pages the existing adapter is kept; the load-more spinner is finished, the
            // widths are recalculated and a redraw is triggered.
            if (pageNum > 1) {
                vhTableView.loadMoreFinish();
                vhTableView.updataMaxWidth(contentData, titleData);
                vhTableView.notifyDataChanged();
                return;
            }
            // This local value of -1 hides the field of the same name, and the choice of adapter
            // below depends only on it.
            int checkedId = -1;
            if (checkedId == R.id.rb_zssq || checkedId == R.id.rb_zrsq) {

                vhTableView.setAdapter(new UpOrDownTableAdapter(getActivity(), titleData, contentData));
            } else if (checkedId == R.id.rb_sssw) {
                vhTableView.setAdapter(new VHTableAdapter2(getActivity(), titleData, contentData, 2));
            } else {
                vhTableView.setAdapter(new VHTableAdapter2(getActivity(), titleData, contentData));
            }
        } else {
            vhTableView.removeListView();
            Toast.makeText(getActivity(), "当前筛选条件无数据", Toast.LENGTH_SHORT).show();
        }

    }

    public void initTableView() {
        vhTableView.setOnRefreshListener(new TableViewPullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(TableViewPullToRefreshLayout pullToRefreshLayout) {
                // Refresh restarts from page 1, while load-more first increments pageNum so the
                // next page is requested.
                pageNum = 1;
                startSearch(searchStartTime, searchEndTime, searchName, searchType, searchAddress, sortTitle, PXFS);
            }

            @Override
            public void onLoadMore(TableViewPullToRefreshLayout pullToRefreshLayout) {
                pageNum++;
                startSearch(searchStartTime, searchEndTime, searchName, searchType, searchAddress, sortTitle, PXFS);
            }
        });

    }

    /**
     * date1 and date2 are accepted but not forwarded; only the name, type, area and sort values
     * reach initSsswData.
     */
    private void startSearch(String date1, String date2, String zdmc, String zdlx, String szqy, String paiXuZiDuan, String paiXuFangShi) {
        vhTableView.setFirstColumnIsMove(true);
        initSsswData(zdmc, zdlx, szqy, paiXuZiDuan, paiXuFangShi);
    }

    /**
     * These must stay declared above PXFS: field initializers run in order, so PXFS starts as
     * "asc" only because ShengXu is already set.
     */
    String ShengXu = "asc";
    String JiangXu = "desc";
    /**
     * An empty sortTitle is sent as the sort field until a header is clicked.
     */
    String sortTitle = "";
    //升序
    String PXFS = ShengXu;

    /**
     * Each refresh, load-more and header-click search forwards these filters; this class never
     * assigns them, so here they hold null.
     */
    String searchStartTime;
    String searchEndTime;
    String searchName;
    String searchType;
    String searchAddress;
}
