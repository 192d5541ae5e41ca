/*
 * Shows paged history rows for one station in a table, fetched for a time range. onCreate reads
 * the station, range and title from the arguments. onCreateView then binds the views, and initData
 * fills the range labels, sends the first request and wires the title action, the two-step range
 * picker and the row clicks. Each response rebuilds the header and cell lists. notifyTable then
 * either installs a new adapter for page 1 or extends the table for later pages. The trimmed rows
 * are kept in shuiQinBean so that row clicks can open a detail dialog.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.watercheck;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.selecttime.TimePickerView;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.WaterLevelFM;
import cn.veldavo.cx_waterplatform.ui.fragment.me.child.Html5FM;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.refresh.TableViewPullToRefreshLayout;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHRowClickTableView;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableAdapter;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

public class ChecekOfWaterItemDetailFM extends SwipeBackFragment {


    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.tv_lookdetial)
    TextView tvLookdetial;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.tv_startime)
    TextView tvStartime;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.tv_endtime)
    TextView tvEndtime;
    @Bind(R.id.timeLayout)
    RelativeLayout timeLayout;
    @Bind(R.id.vhTableView)
    VHRowClickTableView vhTableView;

    /**
     * Range strings sent as tm1 and tm2. They start as the argument values and are replaced, with
     * ':00' appended, once both pickers finish.
     */
    String searchStartTime = "", searchEndTime = "";
    /**
     * Last picked dates, used to preset each picker so that reopening it starts from the previous
     * choice.
     */
    Date startDate = new Date();
    Date endDate = new Date();
    String stcd;
    /**
     * pageNum starts at 1. Pull-down refresh resets it to 1 and load-more increments it, and it
     * decides in both the response and notifyTable whether new data replaces or extends what is
     * shown.
     */
    String pageSize = "20";
    int pageNum = 1;

    String title;
    private TimePickerView timePickerView;
    List<String> titleData = new ArrayList<>();    //标题栏的数据

    List<List<String>> contentData = new ArrayList<>();    //表格内容数据

    /**
     * Rows behind the table, with each response's first and last rows removed. The row click
     * handlers read the clicked position from this list.
     */
    private ShuiQinBean shuiQinBean;

    /**
     * Puts the station id, range bounds and title into the arguments bundle under the keys that
     * onCreate reads back.
     */
    public static ChecekOfWaterItemDetailFM newInstance(String id, String searchStartTime, String searchEndTime, String title) {
        Bundle args = new Bundle();
        ChecekOfWaterItemDetailFM fragment = new ChecekOfWaterItemDetailFM();
        args.putString("id", id);
        args.putString("startTime", searchStartTime);
        args.putString("endTime", searchEndTime);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the fields keep their defaults: empty range strings and a null station
        // and title.
        if (args != null) {
            stcd = args.getString("id");
            searchStartTime = args.getString("startTime");
            searchEndTime = args.getString("endTime");
            title = args.getString("title");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_checkofwater_item_detail, container, false);
        // Binding must come before initData, which uses the bound views right away.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        titlebar.setTitle("历史监测信息");
        initTableView();
        tvStartime.setText(searchStartTime);
        tvEndtime.setText(searchEndTime);
        // The first request uses the argument range exactly as given, without the ':00' suffix
        // that the picker path adds.
        getData(searchStartTime, searchEndTime);
        // The title-bar icon opens the level fragment for the same station id and title on the
        // hosting activity.
        titlebar.addAction(new TitleBar.ImageAction(R.mipmap.shuizhi_history) {
            @Override
            public void performAction(View view) {
                ((SupportActivity) getActivity()).start(WaterLevelFM.newInstance(stcd, title));
            }
        });

        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing a range takes two pickers in a row. The first sets the start, and only
                // its string callback schedules the second picker for the end.
                timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.ALL);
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
                        //延时500ms后弹出结束时间的选择
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // The picker field is replaced by the end picker, so it refers
                                // only to the most recent picker.
                                timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.ALL);
                                timePickerView.show();
                                timePickerView.setTime(endDate);
                                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                                    @Override
                                    public void onTimeSelect(Date date) {
                                        endDate = date;
                                    }

                                    @Override
                                    public void onTimeSelect(String time) {
                                        searchEndTime = time;
                                        // The labels are set before the suffix is added, so they
                                        // show the picked strings without the ':00' that the
                                        // request carries.
                                        tvStartime.setText(searchStartTime);
                                        tvEndtime.setText(searchEndTime);
                                        searchStartTime = searchStartTime + ":00";
                                        searchEndTime = searchEndTime + ":00";
                                        getData(searchStartTime, searchEndTime);
                                    }
                                });
                            }
                        }, 500);
                    }
                });
            }
        });
        // A tap on a first-column cell and a long press on a row both open the detail dialog for
        // that position. The row is read from shuiQinBean, which is only set once a first-page
        // response has arrived.
        vhTableView.setFirstColumnClickListener(new VHRowClickTableView.FirstColumnClickListener() {
            @Override
            public void onClick(int position) {
                DetailMsgDialog detailMsgDialog = new DetailMsgDialog(getContext());
                detailMsgDialog.show();
                detailMsgDialog.setData(shuiQinBean.getRows().get(position));
            }
        });
        vhTableView.setRowLongClickListener(new VHRowClickTableView.RowLongClickListener() {
            @Override
            public void onLongClick(int position) {
                DetailMsgDialog detailMsgDialog = new DetailMsgDialog(getContext());
                detailMsgDialog.show();
                detailMsgDialog.setData(shuiQinBean.getRows().get(position));
            }
        });
    }

    /**
     * Posts one page request tagged with this fragment so that onDestroyView can cancel it.
     * DialogCallback receives the context, the target class ShuiQinBean and a loading message.
     */
    public void getData(String tm1, String tm2) {
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/szjc/getLssz.do")
                .tag(this)
                .params("pageNo", pageNum + "")
                .params("pageSize", pageSize + "")
                .params("stcd", stcd)
                .params("tm1", tm1)
                .params("tm2", tm2)
                .execute(new DialogCallback<ShuiQinBean>(getContext(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, final ShuiQinBean s, Request request, @Nullable Response response) {
                        // The table helper turns the full row list for this page number into
                        // header and cell lists before any rows are trimmed, so the table still
                        // gets the first and last rows.
                        VHTableView.updataTable(s.getRows(), titleData, contentData, pageNum);
                        notifyTable(titleData, contentData);
                        // The last and first rows are dropped before the rows are stored. A
                        // response of two rows therefore leaves nothing to keep.
                        s.getRows().remove(s.getRows().size() - 1);
                        s.getRows().remove(0);
                        // Page 1 replaces the stored rows and later pages append to them. An empty
                        // trimmed later page shows an all-loaded toast and leaves the stored rows
                        // as they were, though the table has already been updated above.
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
     * 刷新列表
     */
    private void notifyTable(List<String> titleData, List<List<String>> contentData) {

        // Header and content must both be non-empty for anything to be shown. Otherwise a no-data
        // toast appears and the table's list is removed.
        if (titleData.size() > 0 && contentData.size() > 0) {

            //判断是翻页还是更新搜索数据
            if (pageNum > 1) {  //翻页
                // For a later page the table ends its load-more state, recomputes column widths
                // over all the content and redraws the same lists in place.
                vhTableView.loadMoreFinish();
                vhTableView.updataMaxWidth(contentData, titleData);
                vhTableView.notifyDataChanged();
            } else {    //设置新的更新的数据
                // Page 1 gets a fresh adapter over the rebuilt lists, which replaces whatever was
                // shown before.
                VHTableAdapter mAdater = new VHTableAdapter(getActivity(), titleData, contentData);
                vhTableView.setAdapter(mAdater);
            }

        } else {
            //无数据
            Toast.makeText(getActivity(), "当前筛选条件无数据", Toast.LENGTH_SHORT).show();

            vhTableView.removeListView();
        }

    }

    /**
     * Pull-down resets to page 1 and reloads the current range, and pulling up asks for the next
     * page of the same range. In both cases the response finishes the table update.
     */
    public void initTableView() {
        //给表格视图设置下拉、加载监听
        vhTableView.setOnRefreshListener(new TableViewPullToRefreshLayout.OnRefreshListener() {   //下拉和加载的监听实现
            @Override
            public void onRefresh(TableViewPullToRefreshLayout pullToRefreshLayout) {
                pageNum = 1;

                getData(searchStartTime, searchEndTime);

            }

            @Override
            public void onLoadMore(TableViewPullToRefreshLayout pullToRefreshLayout) {
                // pageNum is raised before the request, so the response's append branch and
                // notifyTable both see the new page number.
                pageNum++;
                getData(searchStartTime, searchEndTime);

            }
        });

    }

    /**
     * Tapping the look-detail text opens a web page fragment with a fixed address and title. The
     * switch has one case, matching the only id bound to this method.
     */
    @OnClick(R.id.tv_lookdetial)
    void oncliscks(View view) {
        switch (view.getId()) {
            case R.id.tv_lookdetial:
                start(Html5FM.newInstance("https://wenku.baidu.com/view/7652f70b7cd184254b35354f.html", "水质标准"));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling by this fragment's tag keeps late responses from reaching views after
        // ButterKnife.unbind has cleared them.
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
