/*
 * Lets the user pick a person and a time range, then queries that person's history trace one page
 * at a time. Consecutive points more than five minutes apart are split into separate segments, and
 * the start and end time of each segment are listed. Tapping a segment posts its points and the
 * user id over EventBus and closes the screen. init sets the defaults (the logged-in user, today
 * from midnight to now) and runs a query right away. clicks changes the person through a
 * SelectPeopleFM result, changes either time, or starts a new search. queryHistoryTrack calls
 * itself from its callback until all pages are read, then initTimeAdapter filters the segments and
 * shows them. trackPoints, trackPointsList, oldDate and pageIndex are shared across those
 * callbacks. isFinish stops callbacks that arrive after the view is destroyed.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.map.child;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.QueryTraceMsgBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.selecttime.TimePickerView;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.overlayutil.CommonUtil;
import cn.veldavo.cx_waterplatform.ui.fragment.me.child.adapter.SelectTraceTimeAdapter;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.track.DistanceResponse;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.TransportMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import org.greenrobot.eventbus.EventBus;

public class SelectTraceTimeFM extends SwipeBackFragment {
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.user)
    TextView user;
    @Bind(R.id.startTime)
    TextView startTime;
    @Bind(R.id.endTime)
    TextView endTime;
    @Bind(R.id.search)
    RelativeLayout search;
    @Bind(R.id.listView)
    ListView listView;

    /**
     * Sent as the entity name of each query. It starts as the logged-in user and is replaced by a
     * SelectPeopleFM result.
     */
    String userid;
    TimePickerView timePickerView;
    LBSTraceClient mTraceClient;

    /**
     * Creation time of the last accepted point. It is carried across pages, so a gap that spans a
     * page boundary still splits the trace.
     */
    Date oldDate;
    private Date startDate = new Date();
    private Date endDate = new Date();
    /**
     * The segment currently being filled. It is moved into trackPointsList when a gap closes it or
     * the last page ends.
     */
    private List<TrackPoint> trackPoints = new ArrayList<>();
    private List<List<TrackPoint>> trackPointsList = new ArrayList<>();
    private HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest();
    /**
     * Sent as the service id on every history request.
     */
    long serviceId = 219269;
    boolean isNeedObjectStorage = false;
    private int pageIndex = 1;
    /**
     * Page size for the query. With a total of 12000 points, pages 1, 2 and 3 are requested.
     */
    private final int pageSize = 5000;
    private String searchStartTime;
    private String searchEndTime;

    String title;
    public static SelectTraceTimeFM newInstance(String title) {
        Bundle args = new Bundle();
        SelectTraceTimeFM fragment = new SelectTraceTimeFM();
        args.putString("TITLE", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("TITLE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_select_trace_time, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        titleBar.setTitle(title);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions line up with trackPointsList, because initTimeAdapter removes short
                // segments from it in the same order it builds the list rows.
                List<TrackPoint> trackPoints = trackPointsList.get(position);
                QueryTraceMsgBean queryTraceMsgBean = new QueryTraceMsgBean();
                queryTraceMsgBean.setTrackPoints(trackPoints);
                queryTraceMsgBean.setUserId(userid);
                // Subscribers get the tapped segment together with the user it belongs to.
                EventBus.getDefault().post(queryTraceMsgBean);
                ((SupportActivity) getActivity()).onBackPressedSupport();
            }
        });

        // The client is created once per view and reused by every query.
        mTraceClient = new LBSTraceClient(getContext());
        UserBean userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        userid = userBean.getUserid();
        user.setText(userBean.getRealname());

        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        final SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            endDate = new Date();
            endTime.setText(format1.format(endDate));
            // format2 prints only the date, so adding " 00:00:00" and parsing with format1 gives
            // midnight. For example, an end time of 15:42:10 today gives a start of 00:00:00
            // today.
            String time = format2.format(endDate) + " 00:00:00";
            startTime.setText(time);
            // startDate is parsed from the same text that is displayed, so the label and the query
            // agree.
            startDate = format1.parse(time);
            queryHistoryTrack();
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.user, R.id.startTime, R.id.endTime, R.id.search})
    public void clicks(View view){
        switch (view.getId()){
            case R.id.user:
                // Request code 1 matches the check in onFragmentResult.
                startForResult(SelectPeopleFM.newInstance("人员"), 1);
                break;
            case R.id.startTime:
                timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.ALL);
                timePickerView.show();
                timePickerView.setTime(startDate);
                // The Date callback updates startDate, which the query reads. The String callback
                // updates only the label.
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        startDate = date;

                    }

                    @Override
                    public void onTimeSelect(String time) {
                        SelectTraceTimeFM.this.searchStartTime = time;
                        startTime.setText(searchStartTime);
                    }
                });
                break;
            case R.id.endTime:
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
                        SelectTraceTimeFM.this.searchEndTime = time;
                        endTime.setText(searchEndTime);
                    }


                });

                break;
            case R.id.search:
                // Resetting to page 1 also makes the callback clear the old segments before
                // collecting new ones.
                pageIndex = 1;
                queryHistoryTrack();
                break;
        }

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // requestCode 1 comes from clicks, and resultCode 0 comes from SelectPeopleFM's
        // setFragmentResult.
        if (requestCode == 1 && resultCode == 0) {
            if (data != null) {
                userid = data.getString("USER_ID");
                String userName = data.getString("USER_NAME");
                user.setText(userName);
            }
        }
    }

    private void queryHistoryTrack() {
        Long startTime;
        Long endTime;
        startTime = 0L;
        endTime = 0L;

        // Both locals start at 0, so the times always come from startDate and endDate, converted
        // from milliseconds to seconds. For example, 90,500 ms becomes 90 s.
        if (startTime == 0 || endTime == 0) {
            startTime = startDate.getTime() / 1000;
            endTime = endDate.getTime() / 1000;
        }

        // 设置历史轨迹请求的纠偏选项及查询起止时间
        ProcessOption processOption = new ProcessOption();
        // These correction options are sent to the trace service along with the request.
        processOption.setRadiusThreshold(50);
        processOption.setTransportMode(TransportMode.walking);//轨迹配置
        historyTrackRequest.setProcessOption(processOption);//配置

        historyTrackRequest.setServiceId(serviceId);
        // The same request object is reused. Each call overwrites its entity, times and page.
        historyTrackRequest.setEntityName(userid);
        // 设置开始时间
        historyTrackRequest.setStartTime(startTime);
        // 设置结束时间
        historyTrackRequest.setEndTime(endTime);
        historyTrackRequest.setPageIndex(pageIndex);
        historyTrackRequest.setPageSize(pageSize);


        // 初始化轨迹查询回调
        mTrackListener = new OnTrackListener() {
            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse response) {
                // Responses that arrive after onDestroyView are dropped, because toasts and
                // listView depend on the view.
                if(isFinish){
                    return;
                }
                int total = response.getTotal();
                // Page 1 starts a fresh segment list. Later pages keep appending to the segment
                // that is still open.
                if (pageIndex == 1) {
                    trackPoints = new ArrayList<>();
                    trackPointsList.clear();
                }
                // A nonzero status is an error. Its message is logged and the page contributes no
                // points.
                if (0 != response.getStatus()) {
                    Log.i("flkdkfld", response.getMessage());
                    Toast.makeText(_mActivity, "未查询到轨迹", Toast.LENGTH_SHORT).show();
                } else if (0 == total) {
                    Toast.makeText(_mActivity, "未查询到轨迹", Toast.LENGTH_SHORT).show();
                } else {
                    List<TrackPoint> points = response.getTrackPoints();
                    if (null != points) {
                        for (TrackPoint trackPoint : points) {
                            // Points that CommonUtil.isZeroPoint flags are skipped and do not
                            // affect gap detection.
                            if (!CommonUtil.isZeroPoint(trackPoint.getLocation().getLatitude(), trackPoint.getLocation().getLongitude())) {
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                                try {
                                    Date date = dateFormat.parse(trackPoint.getCreateTime());
                                    // 相邻两点间隔超过5分钟时分为新的一段轨迹
                                    if(oldDate != null) {
                                        // 5*60*1000 is 300,000 ms. For points at 10:00:00 and
                                        // 10:06:00, the gap is 360,000 ms, so the open segment is
                                        // stored and a new one starts with the 10:06:00 point.
                                        if (date.getTime() - oldDate.getTime() > 5*60*1000) {
                                            trackPointsList.add(trackPoints);
                                            trackPoints = new ArrayList<>();
                                        }
                                    }
                                    oldDate = date;
                                    trackPoints.add(trackPoint);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                // With a total of 7000, page 1 gives 7000 > 5000, so page 2 is requested. Page 2
                // gives 7000 > 10000 as false, so the last segment is stored. A segment can
                // therefore continue across pages.
                if (total > pageIndex * pageSize) {
                    historyTrackRequest.setPageIndex(++pageIndex);
                    queryHistoryTrack();
                    return;
                }
                // The open segment is stored even when it is empty, and initTimeAdapter removes it
                // later.
                trackPointsList.add(trackPoints);

                initTimeAdapter();
            }

            @Override
            public void onDistanceCallback(DistanceResponse response) {
                super.onDistanceCallback(response);
            }

            @Override
            public void onLatestPointCallback(LatestPointResponse response) {
                super.onLatestPointCallback(response);
            }
        };


        mTraceClient.queryHistoryTrack(historyTrackRequest, mTrackListener);
    }

    OnTrackListener mTrackListener;
    boolean isFinish;

    /**
     * Builds one [first time, last time] pair per remaining segment. It also prunes
     * trackPointsList so that list positions match segments.
     */
    public void initTimeAdapter(){
        List<List<String>> strings = new ArrayList<>();
        // 过短的轨迹段不显示，并从列表中移除，使列表位置与轨迹段一一对应
        Iterator<List<TrackPoint>> iterator = trackPointsList.iterator();
        while(iterator.hasNext()){
            List<TrackPoint> points = iterator.next();
            // Segments with two or fewer points are removed from both the display and
            // trackPointsList.
            if(points.size() <= 2) {
                iterator.remove();
                continue;
            }
            List<String> time = new ArrayList<>();
            time.add(points.get(0).getCreateTime());
            time.add(points.get(points.size()-1).getCreateTime());
            strings.add(time);
        }
        // Pruning happens before this check, so trackPointsList stays consistent even when nothing
        // is shown.
        if(isFinish){
            return;
        }
        listView.setAdapter(new SelectTraceTimeAdapter(getContext(), strings));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting the flag makes any callback that arrives later return early instead of touching
        // views that are about to be nulled.
        isFinish = true;
        ButterKnife.unbind(this);
    }
}
