/*
 * A swipe-back page showing rain-gauge details and a rainfall bar chart for one station, whose
 * number arrives through the fragment arguments. Once the view is built, a first POST fetches the
 * station's details. Its callback then loads the daily chart, so the two requests always run in
 * that order. A segment control switches between daily, monthly and yearly queries, and each sends
 * the shared yearMonthDay string in a different parameter. The last chart response is kept in
 * shuiWeiGraphsBean, with a flag that the chart's line listener reads to fill the time, value and
 * cumulative-rainfall labels. Every request carries the same tag, so onDestroyView can cancel them
 * together.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.bean.ShuiWeiGraphsBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.selecttime.TimePickerView;
import cn.veldavo.cx_waterplatform.view.BarGraphsView;
import cn.veldavo.cx_waterplatform.view.SegmentControlView;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 水情雨情信息(页面)
 */

public class RainWaterMsgFM  extends SwipeBackFragment implements View.OnClickListener{


    /**
     * This is the Bundle key under which newInstance stores the station number and onCreate reads
     * it back.
     */
    private static String ZDBH="ZDBH";
    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.quYu)
    TextView quYu;
    @Bind(R.id.chongDianZhuangTai)
    TextView chongDianZhuangTai;
    @Bind(R.id.diZhi)
    TextView diZhi;
    @Bind(R.id.laiShuShiJian)
    TextView laiShuShiJian;
    @Bind(R.id.contorlView)
    SegmentControlView segmentControlView;
    @Bind(R.id.graphsView)
    BarGraphsView graphsView;
    @Bind(R.id.searchBtn)
    View searchBtn;
    @Bind(R.id.startTime)
    TextView startTime;
    @Bind(R.id.shiJian)
    TextView shiJian;
    @Bind(R.id.shuiWei)
    TextView shuiWei;
    @Bind(R.id.dateCenterText)
    View dateCenterText;
    @Bind(R.id.tv_leiji_title)
    TextView tv_leiji_title;
    @Bind(R.id.leiji)
    TextView leiji;

    /**
     * The station number is sent as the stcd parameter of every request and shown in the
     * chongDianZhuangTai text.
     */
    private String zdbh;
    /**
     * The calendar is captured once in onCreateView and never advanced. Switching segments
     * therefore rebuilds yearMonthDay from that moment, not from a date picked earlier.
     */
    private Calendar calendar;
    TimePickerView timePickerView;
    double xianXunShuiwei;
    double zhengChangShuiWei;
    ShuiWeiGraphsBean shuiWeiGraphsBean;
    /**
     * The date sent with the next query. It holds "yyyy-MM-dd" on the day segment, "yyyy-MM" on
     * the month segment and "yyyy" on the year segment. It is also overwritten by whatever string
     * the time picker returns.
     */
    String yearMonthDay;
    /**
     * The flag is set by whichever chart response arrived last, to "day", "mouth" or "year". The
     * listener compares against these exact spellings.
     */
    private String mLeiJiFlag = "day";
    /**
     * Use this factory instead of the constructor so the station number survives fragment
     * re-creation through the arguments Bundle.
     */
    public static RainWaterMsgFM newInstance(String number) {

        Bundle args = new Bundle();
        RainWaterMsgFM fragment = new RainWaterMsgFM();
        args.putString(ZDBH, number);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, zdbh stays null and the requests go out with a null stcd.
        if (args != null) {
            zdbh = args.getString(ZDBH);
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_rain_water_msg, container, false);
        // Views must be bound before any field below is used.
        ButterKnife.bind(this, view);
        calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The label shows today with slashes, while yearMonthDay keeps dashes. The request gets
        // the dash form and only the display is converted.
        startTime.setText(sdf.format(new Date()).replace("-","/"));
        yearMonthDay=sdf.format(new Date());
        segmentControlView.setOnSegmentControlClickListener(new SegmentControlView.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                switch (index) {
                    case 0:
                        String s;
                        String d;
                        // Calendar.MONTH is zero-based, so one is added. Single digits are padded,
                        // so month index 2 becomes "03" and day 7 becomes "07", giving
                        // "YYYY-03-07".
                        if ((calendar.get(Calendar.MONTH) + 1) < 10) {
                            s = "0" + (calendar.get(Calendar.MONTH) + 1);
                        } else {
                            s = "" + (calendar.get(Calendar.MONTH) + 1);
                        }
                        if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
                            d = "0" + calendar.get(Calendar.DAY_OF_MONTH);
                        } else {
                            d = "" + calendar.get(Calendar.DAY_OF_MONTH);
                        }
                        yearMonthDay =calendar.get(Calendar.YEAR)+"-"+s+"-"+d;
                        startTime.setText(yearMonthDay.replace("-","/"));
                        // Selecting a segment queries at once. The search button repeats the query
                        // for the current segment.
                        setZhuShiXian();
                        break;
                    case 1:
                        String s1;
                        if ((calendar.get(Calendar.MONTH) + 1) < 10) {
                            s1 = "0" + (calendar.get(Calendar.MONTH) + 1);
                        } else {
                            s1 = "" + (calendar.get(Calendar.MONTH) + 1);
                        }
                        yearMonthDay = calendar.get(Calendar.YEAR) + "-" + s1;
                        startTime.setText(yearMonthDay.replace("-", "/"));
                        // The month form has no day part. Replacing the dash gives "YYYY/MM" for
                        // the label.
                        Log.i("KFLDSKFDL",yearMonthDay+"==");
                        // Despite the method names, index 1 calls the monthly "yyl" query and
                        // index 2 calls the yearly "nyl" query.
                        setZhuRiXian();
                        break;
                    case 2:
                        yearMonthDay = "" + calendar.get(Calendar.YEAR);
                        startTime.setText(yearMonthDay);
                        setYeuXunXian();
                        break;
                }
            }
        });
        searchBtn.setOnClickListener(this);
        startTime.setOnClickListener(this);
        graphsView.setGraphsListener(new BarGraphsView.GraphsListener() {
            @Override
            public void onLineChanged(int i) {

                // Row 0 holds the x labels and row 1 the values. Index i is checked against both
                // rows, and both are read at the same index.
                if (shuiWeiGraphsBean != null && shuiWeiGraphsBean.getRows() != null && shuiWeiGraphsBean.getRows().size() > 1) {
                    if (shuiWeiGraphsBean.getRows().get(0).length > i && shuiWeiGraphsBean.getRows().get(1).length > i) {
                        Log.i("klgfkg","总降水量:"+shuiWeiGraphsBean.getSumdrp());
                        if ("day".equals(mLeiJiFlag)) {
                            // The label comes from the flag of the last response: daily, monthly
                            // or yearly cumulative rainfall. Any other flag value leaves the
                            // previous label in place.
                            tv_leiji_title.setText("日累计雨量：");
                        } else if ("mouth".equals(mLeiJiFlag)) {
                            tv_leiji_title.setText("月累计雨量：");
                        } else if ("year".equals(mLeiJiFlag)) {
                            tv_leiji_title.setText("年累计雨量：");
                        }
                        // getSumdrp is the whole-period total, so it does not change with the
                        // highlighted bar i.
                        leiji.setText(shuiWeiGraphsBean.getSumdrp());
                        shiJian.setText(shuiWeiGraphsBean.getRows().get(0)[i]);
                        shuiWei.setText(shuiWeiGraphsBean.getRows().get(1)[i]+"mm");
                    }
                }
            }
        });
        // This runs last so that every listener is in place and the date string is set before the
        // first response arrives.
        initData();
        return view;
    }
    /**
     * This loads the station details, then chains into the daily chart.
     */
    private void initData() {
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")
                .tag("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")
                .params("type", "yqzd")
                .params("stcd", zdbh)
                .execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean zdxqBean, Request request, @Nullable Response response) {
                        // The details are read only when exactly three rows come back. Row 1
                        // supplies the title from column 1, the area from column 3, the time from
                        // column 4 and the address from column 8. With any other row count the
                        // labels keep their layout defaults, but the chart still loads.
                        if (zdxqBean.getRows().size() == 3) {
                            quYu.setText(zdxqBean.getRows().get(1).get(3));
                            chongDianZhuangTai.setText(zdbh);
                            diZhi.setText(zdxqBean.getRows().get(1).get(8));
                            laiShuShiJian.setText(zdxqBean.getRows().get(1).get(4));
                            titlebar.setTitle(zdxqBean.getRows().get(1).get(1));
                        }
                        setZhuShiXian();
                    }
                });

    }

    /**
     * This is the daily chart query: type "zsyq" with the date in "date". The monthly and yearly
     * methods below follow the same pattern with their own type and parameter name.
     */
    private void setZhuShiXian() {
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")
                .tag("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")
                .params("type", "zsyq")
                .params("isdskzstj", "true")
                .params("stcd", zdbh)
                .params("date", yearMonthDay)
                .execute(new DialogCallback<ShuiWeiGraphsBean>(getActivity(), ShuiWeiGraphsBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiWeiGraphsBean graphsBean, Request request, @Nullable Response response) {
                        // The response is stored before the size check. The line listener
                        // therefore sees even a response too short to draw, and guards that case
                        // itself.
                        shuiWeiGraphsBean = graphsBean;
                        mLeiJiFlag = "day";
                        Log.i("klgfkg","1:");
                        // The chart is redrawn only when more than two rows exist and the label
                        // row is non-empty. Otherwise the previous bars stay on screen, while the
                        // stored bean and flag already describe the new response.
                        if (graphsBean.getRows().size() > 2 && graphsBean.getRows().get(0).length > 0) {
                            // Row 0 gives the bar labels and row 1 the values. The last two
                            // arguments are fields that the shown code never assigns, so they stay
                            // at 0.0.
                            graphsView.setData(graphsBean.getRows().get(0), graphsBean.getRows().get(1), xianXunShuiwei, zhengChangShuiWei);
                        }

                    }
                });
    }

    private void setZhuRiXian() {
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")
                .tag("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")
                .params("type", "yyl")
                .params("stcd", zdbh)
                .params("yearmonth", yearMonthDay)
                .execute(new DialogCallback<ShuiWeiGraphsBean>(getActivity(), ShuiWeiGraphsBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiWeiGraphsBean graphsBean, Request request, @Nullable Response response) {
                        shuiWeiGraphsBean = graphsBean;
                        mLeiJiFlag = "mouth";
                        Log.i("klgfkg","2:");
                        if (graphsBean.getRows().size() > 2 && graphsBean.getRows().get(0).length > 0) {
                            Log.i("klgfkg",graphsBean.getRows().get(0)+"====="+graphsBean.getRows().get(1));
                            graphsView.setData(graphsBean.getRows().get(0), graphsBean.getRows().get(1), xianXunShuiwei, zhengChangShuiWei);
                        }

                    }
                });
    }

    /**
     * This is the yearly query. yearMonthDay is expected to hold just the year here, as set by
     * segment index 2 or the YEAR picker.
     */
    private void setYeuXunXian() {
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")
                .tag("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")
                .params("type", "nyl")
                .params("stcd", zdbh)
                .params("year", yearMonthDay)
                .execute(new DialogCallback<ShuiWeiGraphsBean>(getActivity(), ShuiWeiGraphsBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiWeiGraphsBean graphsBean, Request request, @Nullable Response response) {
                        shuiWeiGraphsBean = graphsBean;
                        mLeiJiFlag = "year";
                        Log.i("klgfkg","3:");
                        if (graphsBean.getRows().size() > 2 && graphsBean.getRows().get(0).length > 0) {
                            graphsView.setData(graphsBean.getRows().get(0), graphsBean.getRows().get(1), xianXunShuiwei, zhengChangShuiWei);
                        }


                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every request in this class uses this URL as its tag, so one call cancels whichever is
        // still pending before the views are released.
        OkHttpUtils.getInstance().cancelTag("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do");
        // Unbinding nulls the view fields, so any callback that ran after this would find them
        // null.
        ButterKnife.unbind(this);
        // An open picker is dismissed with the view and its reference dropped.
        if (timePickerView != null) {
            timePickerView.dismiss();
            timePickerView = null;
        }
    }

    /**
     * This keeps the date last chosen in the picker, so the next picker opens at that date. It
     * starts at the fragment's creation time.
     */
    Date startDate = new Date();

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.searchBtn:
                 //查询
                if (segmentControlView.getCurrentIndex() == 0) {
                    setZhuShiXian();
                } else if (segmentControlView.getCurrentIndex() == 1) {
                    setZhuRiXian();
                } else if (segmentControlView.getCurrentIndex() == 2) {
                    setYeuXunXian();
                }
                break;

            case R.id.startTime:
                // The picker's precision follows the segment: year for index 2, year and month for
                // index 1, and a full date otherwise.
                if (segmentControlView.getCurrentIndex() == 2) {
                    timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR);
                } else if (segmentControlView.getCurrentIndex() == 1) {
                    timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH);
                } else {
                    timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
                }
                timePickerView.show();
                // setTime is called after show, so the picker opens and then moves to the
                // remembered date.
                timePickerView.setTime(startDate);
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        startDate = date;
                    }

                    @Override
                    public void onTimeSelect(String time)
                    {
                        // Picking a time only updates the stored string and its label. The chart
                        // reloads when the search button is pressed or a segment is selected.
                        yearMonthDay = time;
                        startTime.setText(time.replace("-","/"));
                    }
                });
                break;
        }
    }
}
