/*
 * Shows a paged list of flood information records fetched from a remote service, with a keyword
 * search box and a right-hand drawer for filtering by date range. getData posts the user id, the
 * filters and the page number, and its callback either replaces the list for page 1 or appends to
 * it for later pages. Pull-to-refresh, the search box and the drawer's submit button reset to page
 * 1, while load-more moves to the next page. searchStartTime, searchEndTime, mUsername and pageNo
 * are the shared state that every request reads. onCreateView binds the views before loading, and
 * onDestroyView cancels pending requests and then unbinds.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.FloodInformationBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.selecttime.TimePickerView;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.FloodInformationListAapter;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.WarnMessageDialog;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.loading.PullListView;
import cn.veldavo.cx_waterplatform.view.refresh.PullToRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 汛情信息
 */

public class FloodInformationFM extends SwipeBackFragment implements PullToRefreshLayout.OnRefreshListener {
    @Bind(R.id.titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.reservoir_et)
    SearchEditText mReservoirEt;
    @Bind(R.id.reservoir_sx)
    ImageView mReservoirSx;
    @Bind(R.id.pullListView)
    PullListView mPullListView;
    @Bind(R.id.refreshLayout)
    PullToRefreshLayout mRefreshLayout;
    /**
     * Read from the arguments set by newInstance and shown in the title bar.
     */
    private String mTitle;
    /**
     * Filled from the stored user in initData and sent as uid with every request.
     */
    private String mUid = "";
    @Bind(R.id.start_time)
    TextView startTime;//开始时间
    @Bind(R.id.time_text)
    TextView mTimeText;
    @Bind(R.id.end_time)
    TextView endTime;//结束时间
    @Bind(R.id.time_layout)
    LinearLayout mTimeLayout;
    @Bind(R.id.cancel_drawer)
    TextView mCancelDrawer;
    @Bind(R.id.submit_drawer)
    TextView mSubmitDrawer;
    @Bind(R.id.right_drawer)
    LinearLayout mRightDrawer;
    @Bind(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    /**
     * These stay empty until the drawer's submit is pressed, so the first load and any refresh
     * before that send empty tm1 and tm2.
     */
    String searchStartTime = "", searchEndTime = "";//开始时间，结束时间
    private String mUsername = "";
    private FloodInformationListAapter mFloodInformationListAapter;
    TimePickerView timePickerView;//时间控件
    private List<FloodInformationBean.RowsBean> mFloodInformationBeanRows;

    /**
     * Every request carries this tag, so onDestroyView can cancel all of them with one cancelTag
     * call.
     */
    private final String tag = "xqxx";//请求标志
    String pageSize = "20";
    /**
     * Page numbers start at 1. Page 1 replaces the list, and any larger value appends to it.
     */
    int pageNo = 1;

    public FloodInformationFM() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments mTitle stays null, and the title bar receives null.
        if (bundle != null) {
            this.mTitle = bundle.getString("TITLE");


        }
    }

    public static FloodInformationFM newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        FloodInformationFM fragment = new FloodInformationFM();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Raised to 2 after the first successful response, so the header is added only once.
     */
    private int count = 1;//为1时列表头部尚未添加

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.c_fm_flooinformation, container, false);
        // Binding must come before initData, which reads mTitlebar, mPullListView and the other
        // bound fields.
        ButterKnife.bind(this, inflate);
        initData();
        return inflate;
    }

    /**
     * Both dates start at the time the fragment is created. The picker opens on them, but they
     * only become search values once submit formats them.
     */
    Date startDate = new Date();
    Date endDate = new Date();

    private void initData() {
        mTitlebar.setTitle(this.mTitle);
        mPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps made before any data has arrived are ignored.
                if (mFloodInformationBeanRows != null && mFloodInformationBeanRows.size() > 0) {
                    // Position 0 is the header view, so data row n sits at list position n + 1.
                    // For example, tapping position 3 shows the zy text of row index 2.
                    if (position > 0) {
                        WarnMessageDialog warnMessageDialog = new WarnMessageDialog(getActivity());
                        warnMessageDialog.show();
                        warnMessageDialog.setContentText(mFloodInformationBeanRows.get(position - 1).getZy());
                    }

                }
            }
        });
        mRefreshLayout.setOnRefreshListener(this);
        UserBean userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        // The stored user is read once here, and its id is reused by every later request.
        mUid = userBean.getUserid();

        // The first load starts at once, using page 1 and empty filters.
        getData(searchStartTime, searchEndTime, mUsername);
        mReservoirEt.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                mUsername = mReservoirEt.getText().toString();
                // A new keyword restarts from the first page, so the results replace the list
                // instead of being appended.
                pageNo = 1;
                getData(searchStartTime, searchEndTime, mUsername);
            }
        });
    }


    private void getData(String tm1, String tm2, final String username) {

        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/zsxc/findConcernByuid.do")
                .tag(tag)
                .params("uid", mUid)
                .params("tm1", tm1)
                .params("tm2", tm2)
                .params("username", username)
                .params("pageSize", pageSize)
                .params("pageNo", "" + pageNo)
                .execute(new DialogCallback<FloodInformationBean>(getActivity(), FloodInformationBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, FloodInformationBean floodInformationBean, Request request, @Nullable Response response) {
                        // Load-more relies on mFloodInformationBeanRows already holding the
                        // earlier pages, since later pages are added to it.
                        if (pageNo == 1)
                            mFloodInformationBeanRows = floodInformationBean.getRows();
                        else
                            mFloodInformationBeanRows.addAll(floodInformationBean.getRows());
                        if (pageNo == 1) {
                            // A new adapter is built for each page-1 response. Later pages only
                            // call notifyDataSetChanged on the existing adapter.
                            mFloodInformationListAapter = new FloodInformationListAapter(getContext(), floodInformationBean.getRows());
                            mPullListView.setAdapter(mFloodInformationListAapter);
                            if (floodInformationBean.getRows().size() == 0) {
                                Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_LONG).show();
                            }
                            // refreshFinish ends the pull-down indicator for page 1, and
                            // loadMoreFinish ends the pull-up indicator for later pages.
                            mRefreshLayout.refreshFinish(true);
                        } else {
                            mFloodInformationListAapter.notifyDataSetChanged();
                            mRefreshLayout.loadMoreFinish(true);
                        }
                        // Because count moves from 1 to 2 here, later refreshes and pages never
                        // insert the header a second time.
                        if (count == 1) {
                            count++;
                            View view = LayoutInflater.from(getContext()).inflate(R.layout.c_fm_flooinformation_head, null);
                            mPullListView.addHeaderView(view);
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // cancelled in onDestroyView: the views are unbound already
                        if (mRefreshLayout == null) {
                            return;
                        }
                        // If page 1 fails, the refresh indicator stops as failed. For a later
                        // page, pageNo is rolled back so the next load-more asks for the same page
                        // again. For example, a failed page 3 leaves pageNo at 2, and the retry
                        // requests page 3.
                        if (pageNo == 1) {
                            mRefreshLayout.refreshFinish(false);
                        } else {
                            pageNo--;
                            mRefreshLayout.loadMoreFinish(false);
                        }
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Refresh keeps the current keyword and date filters and only goes back to page 1.
        pageNo = 1;
        getData(searchStartTime, searchEndTime, mUsername);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // pageNo is raised before the request is sent, and onError lowers it again if the request
        // fails.
        pageNo++;
        getData(searchStartTime, searchEndTime, mUsername);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The picker is created on demand, so it may be null here. Dismissing it keeps its dialog
        // from outliving the fragment's views.
        if (timePickerView != null) {
            timePickerView.dismiss();
            timePickerView = null;
        }
        // Pending requests with this fragment's tag are dropped, so their callbacks do not update
        // a list that is being torn down.
        OkHttpUtils.getInstance().cancelTag(tag);
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.start_time, R.id.end_time, R.id.cancel_drawer, R.id.submit_drawer, R.id.reservoir_sx})
    void oncliscks(View view) {
        // A single handler serves five views, and the view id chooses the branch.
        switch (view.getId()) {
            case R.id.start_time://开始时间
                // One picker is shared by the start and end fields and is created on the first tap
                // of either.
                if (timePickerView == null) {
                    timePickerView = new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY);
                }
                timePickerView.show();
                timePickerView.setTime(startDate);
                // The listener is replaced on every tap, so a picked date goes to whichever field
                // was tapped last. The Date callback stores the value used for searching, and the
                // String callback only updates the label.
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        startDate = date;
                    }

                    @Override
                    public void onTimeSelect(String time) {
                        startTime.setText(time);
                    }

                });
                break;
            case R.id.end_time://结束时间
                if (timePickerView == null) {
                    timePickerView = new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY);
                }
                timePickerView.show();
                timePickerView.setTime(endDate);
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        endDate = date;
                    }

                    @Override
                    public void onTimeSelect(String time) {
                        endTime.setText(time);
                    }

                });
                break;
            case R.id.cancel_drawer://筛选-取消点击事件
                // Cancelling keeps the previous search strings. startDate and endDate still hold
                // whatever was picked and will be used at the next submit.
                drawerlayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.submit_drawer://筛选-确定点击事件

                pageNo = 1;
                // Both dates are formatted as yyyy-MM-dd HH:mm:ss. A date never picked keeps the
                // fragment's creation time.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                searchStartTime = simpleDateFormat.format(startDate);
                searchEndTime = simpleDateFormat.format(endDate);
                // The new date range is combined with the current keyword in mUsername.
                getData(searchStartTime, searchEndTime, mUsername);
                drawerlayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.reservoir_sx:
                // The filter icon toggles the right-hand drawer open or closed.
                if (drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerlayout.closeDrawer(Gravity.RIGHT);
                } else {
                    drawerlayout.openDrawer(Gravity.RIGHT);
                }
                break;
            default:
                break;
        }
    }
}
