/*
 * Shows a paged list of duty entries for the stored user's dwid, fetched from a remote service and
 * filtered from a right-hand drawer. The drawer holds an "all / mine" tag choice and a start and
 * end date. Choosing a filter only updates the fields mLookUser, searchStartTime and
 * searchEndTime. A query runs through getPlanData when the view is first created, when the
 * fragment is shown again, on refresh, on load-more and on the drawer's submit button; page 1
 * replaces the list and later pages append to it. Tapping a row opens that day's duty records, a
 * long press offers edit or delete, and the floating button opens a new entry form.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.adapter.SchedulingAdapter;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.ProjectStageBean;
import cn.veldavo.cx_waterplatform.bean.SchedulingBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.selecttime.TimePickerView;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.SchedulingListAdapter;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.DeleteDialog;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.flowlayout.FlowTagLayout;
import cn.veldavo.cx_waterplatform.view.flowlayout.OnTagSelectListener;
import cn.veldavo.cx_waterplatform.view.loading.PullListView;
import cn.veldavo.cx_waterplatform.view.refresh.PullToRefreshLayout;

import com.melnykov.fab.FloatingActionButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 汛期值班
 */
public class SchedulingFM extends SwipeBackFragment implements PullToRefreshLayout.OnRefreshListener {

    /**
     * Read from the TITLE argument in onCreate and shown in the title bar by initData.
     */
    private String mTitle;
    /**
     * Sent as lxdh: empty for the "all" tag, the user's phone for the "mine" tag. Selecting a tag
     * changes it, but the new value is used only at the next query.
     */
    private String mLookUser;
    @Bind(R.id.titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.pullListView)
    PullListView mPullListView;
    @Bind(R.id.planRefreshLayout)
    PullToRefreshLayout mPlanRefreshLayout;
    @Bind(R.id.gridType)
    FlowTagLayout mGridType;
    @Bind(R.id.start_time)
    TextView startTime;
    @Bind(R.id.time_text)
    TextView mTimeText;
    /**
     * Created anew on each page-1 response around mData's row list. Later pages and deletions
     * change that same list and then call notifyDataSetChanged.
     */
    SchedulingListAdapter adapte;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.time_layout)
    LinearLayout mTimeLayout;
    @Bind(R.id.characterScrollView)
    ScrollView mCharacterScrollView;
    @Bind(R.id.cancel_drawer)
    TextView mCancelDrawer;
    @Bind(R.id.submit_drawer)
    TextView mSubmitDrawer;
    @Bind(R.id.right_drawer)
    LinearLayout mRightDrawer;
    @Bind(R.id.drawerlayout)
    DrawerLayout mDrawerlayout;
    @Bind(R.id.reservoir_et)
    SearchEditText mReservoirEt;
    @Bind(R.id.reservoir_sx)
    ImageView mReservoirSx;
    @Bind(R.id.addBtn)
    FloatingActionButton addBtn;
    /**
     * Reset to 1 before every fresh query and incremented only by onLoadMore. getPlanData reads it
     * twice: once for the request, and again in the callback to choose between replacing and
     * appending.
     */
    int pageNo = 1;
    String pageSize = "20";
    /**
     * Date filters held as the picker's formatted text and sent unchanged as tm1 and tm2.
     */
    String searchStartTime = "";
    String searchEndTime = "";
    private TimePickerView timePickerView;
    /**
     * Last dates picked, used only to preset each picker when it reopens. Both start as the moment
     * the fragment was created.
     */
    Date startDate = new Date();
    Date endDate = new Date();

    /**
     * Keeps the title in the arguments bundle under TITLE, so onCreate can read it back even when
     * the fragment is recreated.
     */
    public static SchedulingFM newInstance(String title) {
        Bundle args = new Bundle();
        SchedulingFM fragment = new SchedulingFM();
        args.putString("TITLE", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mTitle = args.getString("TITLE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before initData, which uses the bound views straight away.
        View view = inflater.inflate(R.layout.c_fm_scheduling, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    SchedulingAdapter mSchedulingAdapter;
    private UserBean mUserBean;

    /**
     * Needs a UserBean saved under USER in SharedPreferences, whose phone becomes the id of the
     * "mine" tag. The two tags are added with "all" first, in single-choice mode. The list,
     * long-press and add-button handlers are then wired, and the first page is requested with the
     * initial filters.
     */
    public void initData() {
        mTitlebar.setTitle(mTitle);
        ProjectStageBean.Stage lkMySelf = new ProjectStageBean.Stage();
        mUserBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        mLookUser = "";
        lkMySelf.setId(mUserBean.getPhone());
        lkMySelf.setJdnm("查看我的");
        mPlanRefreshLayout.setOnRefreshListener(this);
        ProjectStageBean.Stage lkAll = new ProjectStageBean.Stage();
        lkAll.setId("");
        lkAll.setJdnm("查看所有");
        List<ProjectStageBean.Stage> tagList = new ArrayList<>();
        tagList.add(lkAll);
        tagList.add(lkMySelf);
        mSchedulingAdapter = new SchedulingAdapter(getContext());
        mGridType.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        mGridType.setAdapter(mSchedulingAdapter);
        mSchedulingAdapter.setDatas(tagList);
        mGridType.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int positoin, List<Integer> selectedList) {
                // Only records the chosen tag's id; the list reloads on the drawer's submit or on
                // refresh.
                mLookUser = ((ProjectStageBean.Stage) parent.getAdapter().getItem(positoin)).getId();
            }
        });
        mPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Appends the first and last second of the day to the row's tm, so a tm of D gives
                // the range D 00:00:00 to D 23:59:59.
                String time = mData.getRows().get(position).getTm();
                String startTime = time + " 00:00:00";
                String endTime = time + " 23:59:59";
                start(OnDutyRecordFM.newInstance("值班记录", startTime, endTime));
            }
        });
        // Returning true consumes the long press, so the item click handler does not also open the
        // record screen.
        mPullListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                DeleteDialog deleteDialog = new DeleteDialog(getContext());
                deleteDialog.show();
                // The first button, relabelled as edit, opens the form with the row's dwid and tm.
                // The second button deletes the row.
                deleteDialog.setOneViewText("修改");
                deleteDialog.setButtonClickListener(new DeleteDialog.OnButtonClickListener() {
                    @Override
                    public void oneViewClick() {
                        SchedulingBean.RowsBean rowsBean = mData.getRows().get(position);
                        start(AddSchedulingFM.newInstance("汛期值班", rowsBean.getDwid(), rowsBean.getTm()));
                    }

                    @Override
                    public void twoViewClick() {
                        deletePlan(position);
                    }
                });
                return true;
            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new entry passes the stored user's dwid with an empty time, whereas editing
                // passes the row's tm.
                start(AddSchedulingFM.newInstance("汛期值班", SharedPreferencesUtils.getObject("USER", UserBean.class).getDwid(), ""));
            }
        });
        // Ties the button to the list's scrolling so it can hide and show as the list moves.
        addBtn.attachToListView(mPullListView);
        getPlanData(mLookUser, searchStartTime, searchEndTime);
    }

    /**
     * Reloads from page 1 each time the fragment becomes visible again, keeping the current
     * filters.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pageNo = 1;
            getPlanData(mLookUser, searchStartTime, searchEndTime);
        }
    }

    /**
     * Sends the row's dwid and tm to the delete service. In the response callback, the row at
     * position is removed from mData and the list is redrawn. position is the index captured when
     * the row was long-pressed.
     */
    public void deletePlan(final int position) {
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/zsxc/fxpbdelete.do")
                .params("dwid", mData.getRows().get(position).getDwid())
                .params("time", mData.getRows().get(position).getTm())
                .execute(new DialogCallback<BaseBean>(getContext(), BaseBean.class, "删除中") {
                    @Override
                    public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, @Nullable Response response) {
                        mData.getRows().remove(position);
                        adapte.notifyDataSetChanged();
                    }
                });
    }

    private SchedulingBean mData;

    /**
     * Posts the filters with pageNo, pageSize and the stored user's dwid. The request is tagged
     * with this fragment so that onDestroyView can cancel it. On page 1 the response replaces
     * mData and a new adapter is set, with a toast if there are no rows, and the pull-down
     * finishes. On later pages the rows are appended and the load-more finishes.
     */
    public void getPlanData(String lxdh, String tm1, String tm2) {
        String dwid = SharedPreferencesUtils.getObject("USER", UserBean.class).getDwid();
        OkHttpUtils
                .post("http://203.0.113.10:9016/csxswms/api/zsxc/getfxpb.do")
                .tag(this)
                .params("lxdh", lxdh)
                .params("tm1", tm1)
                .params("tm2", tm2)
                .params("pageNo", String.valueOf(pageNo))
                .params("pageSize", pageSize)
                .params("dwid", dwid)
                .execute(new DialogCallback<SchedulingBean>(getActivity(), SchedulingBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, SchedulingBean bean, Request request, @Nullable Response response) {
                        if (pageNo == 1) {
                            if (bean.getRows().size() == 0) {
                                Toast.makeText(getContext(), "当前无值班信息", Toast.LENGTH_SHORT).show();
                            }
                            mData = bean;
                            adapte = new SchedulingListAdapter(getContext(), mData.getRows());
                            mPullListView.setAdapter(adapte);
                            mPlanRefreshLayout.refreshFinish(true);
                        } else {
                            mData.getRows().addAll(bean.getRows());
                            adapte.notifyDataSetChanged();
                            mPlanRefreshLayout.loadMoreFinish(true);
                        }
                    }
                });
    }

    /**
     * Dispatches by view id; a click from any other id matches no case and does nothing.
     */
    @OnClick({R.id.reservoir_et, R.id.reservoir_sx, R.id.end_time, R.id.start_time, R.id.cancel_drawer, R.id.submit_drawer})
    void oncliscks(View view) {
        switch (view.getId()) {
            case R.id.cancel_drawer:
                mDrawerlayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.submit_drawer:
                // If either text fails to parse as yyyy-MM-dd, such as a date never picked, the
                // exception is printed and the query still runs without the range check.
                if (searchStartTime != null && searchEndTime != null) {
                    SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    Date startDate = null;
                    try {
                        startDate = dft.parse(searchStartTime);

                        Date endDate = dft.parse(searchEndTime);
                        long startTime = startDate.getTime();
                        long endTime = endDate.getTime();
                        // 31536000000 ms is 365 × 86,400,000, i.e. 365 days. A span of 366 days
                        // shows the toast and returns, leaving the drawer open with no query sent;
                        // a span of exactly 365 days passes.
                        if (endTime - startTime > 31536000000L) {
                            Toast.makeText(getActivity(), "所选时间相差不能大于一年", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                pageNo = 1;
                getPlanData(mLookUser, searchStartTime, searchEndTime);
                mDrawerlayout.closeDrawer(Gravity.RIGHT);
                break;
            // The search box and the filter icon both toggle the right drawer open or closed.
            case R.id.reservoir_et://搜索
                if (!mDrawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerlayout.openDrawer(Gravity.RIGHT);
                } else {
                    mDrawerlayout.closeDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.reservoir_sx://显示右侧view
                if (mDrawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerlayout.closeDrawer(Gravity.RIGHT);
                } else {
                    mDrawerlayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.start_time:
                // A new picker opens each time, preset to the last chosen start date. Its Date
                // callback keeps that date for next time, and its text callback sets the search
                // value and the label.
                timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
                timePickerView.show();
                timePickerView.setTime(startDate);
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date) {
                        startDate = date;
                    }

                    @Override
                    public void onTimeSelect(String format) {
                        searchStartTime = format;
                        SchedulingFM.this.startTime.setText(format);
                    }
                });
                break;
            case R.id.end_time:
                // Mirrors the start picker for the end date, its search value and its label.
                timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
                timePickerView.show();
                timePickerView.setTime(endDate);
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        endDate = date;
                    }

                    @Override
                    public void onTimeSelect(String format) {
                        searchEndTime = format;
                        SchedulingFM.this.endTime.setText(format);
                    }
                });
                break;
        }
    }


    /**
     * Pulling down restarts at page 1, which replaces the list in getPlanData's callback.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageNo = 1;
        getPlanData(mLookUser, searchStartTime, searchEndTime);
    }

    /**
     * Asks for the next page, whose rows the callback appends rather than replacing.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pageNo++;
        getPlanData(mLookUser, searchStartTime, searchEndTime);
    }

    /**
     * Dismisses any open picker and cancels pending requests tagged with this fragment in
     * getPlanData. Only then does it unbind, which nulls the bound fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timePickerView != null) {
            timePickerView.dismiss();
            timePickerView = null;
        }
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
