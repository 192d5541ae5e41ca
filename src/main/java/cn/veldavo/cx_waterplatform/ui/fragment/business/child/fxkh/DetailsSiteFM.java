/*
 * Shows one station's details and a chart of its readings over a chosen time range. newInstance
 * puts the station id into the arguments, and onCreate reads it back. onCreateView binds the
 * views, sets a default 24-hour range, wires the listeners and calls initData; its response fills
 * the text fields, stores two threshold values and then triggers the first chart request. A
 * three-way segment control picks an hourly, daily or monthly query, resets the range and requests
 * at once; the search button reruns the current query, and the start/end labels open a picker
 * whose granularity follows the segment. The fields startDate/endDate, date1/date2 and
 * shuiWeiGraphsBean are shared by all these paths.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.ShuiWeiGraphsBean;
import cn.veldavo.cx_waterplatform.bean.ZDXQBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.selecttime.TimePickerView;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.DetailsSiteRunwayDetailFM;
import cn.veldavo.cx_waterplatform.view.GraphsView;
import cn.veldavo.cx_waterplatform.view.SegmentControlView;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 站点的详情
 */
public class DetailsSiteFM extends SwipeBackFragment implements View.OnClickListener {
    /**
     * Argument key for the station id; newInstance writes it and onCreate reads it.
     */
    private static String ZDBH = "ZDBH";

    private String zdbh;

    /**
     * The only path in this class that fills the arguments; a fragment made with the bare
     * constructor leaves zdbh null for every request.
     */
    public static DetailsSiteFM newInstance(String zdbh) {
        Bundle args = new Bundle();
        DetailsSiteFM fragment = new DetailsSiteFM();
        args.putString(ZDBH, zdbh);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Read in onCreate, which runs before onCreateView, so zdbh is set by the time
            // initData sends it as stcd.
            zdbh = bundle.getString(ZDBH);
        }
    }

    @Bind(R.id.shejishuiwei)
    TextView sheJishuiwei;

    @Bind(R.id.tv_details)
    TextView tvDetails;

    @Bind(R.id.titlebar)
    TitleBar titlebar;


    @Bind(R.id.quYu)
    TextView quYu;

    @Bind(R.id.chongDianZhuangTai)
    TextView chongDianZhuangTai;

    @Bind(R.id.dangQianShuiWei)
    TextView dangQianShuiWei;

    @Bind(R.id.jingJieShuiWei)
    TextView jingJieShuiWei;

    @Bind(R.id.juJingJieWei)
    TextView juJingJieWei;

    @Bind(R.id.diZhi)
    TextView diZhi;

    @Bind(R.id.laiShuShiJian)
    TextView laiShuShiJian;


    @Bind(R.id.contorlView)
    SegmentControlView segmentControlView;

    @Bind(R.id.graphsView)
    GraphsView graphsView;

    @Bind(R.id.searchBtn)
    View searchBtn;

    @Bind(R.id.startTime)
    TextView startTime;

    @Bind(R.id.endTime)
    TextView endTime;

    @Bind(R.id.shiJian)
    TextView shiJian;
    @Bind(R.id.shuiWei)
    TextView shuiWei;

    @Bind(R.id.dateCenterText)
    View dateCenterText;


    /**
     * Replaced with a new picker on each start/end tap; only the latest one is dismissed in
     * onDestroyView.
     */
    TimePickerView timePickerView;

    /**
     * Day-precision format used by the daily and monthly segments; it is created in onCreateView,
     * which is also where the segment listener that uses it gets registered.
     */
    SimpleDateFormat format;

    public DetailsSiteFM() {

    }


    /**
     * Mirrors the last segment clicked and decides which detail screen tvDetails opens; it starts
     * at 0, which matches the hourly default.
     */
    int index = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_detailsite, container, false);
        ButterKnife.bind(this, view);
        format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH", Locale.CHINA);
        endDate = new Date();
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, so the default range is the last day; the strings
        // keep hour precision ("yyyy-MM-dd HH") as the hourly query expects.
        startDate = new Date(endDate.getTime() - 24 * 60 * 60 * 1000);
        endTime.setText(format1.format(endDate));
        date2 = format1.format(endDate);
        startTime.setText(format1.format(startDate));
        date1 = format1.format(startDate);
        tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index == 0) {
                    // Passes the last chart response, which is still null if no chart reply has
                    // arrived yet.
                    start(DetailsSiteDetailFM.newInstance(shuiWeiGraphsBean));

                } else {
                    start(DetailsSiteRunwayDetailFM.newInstance(shuiWeiGraphsBean));

                }


            }
        });

        segmentControlView.setOnSegmentControlClickListener(new SegmentControlView.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // Clears the point readout, because line positions from the previous chart no
                // longer apply.
                shiJian.setText("");
                shuiWei.setText("");
                Date date = new Date();
                // Qualified with the outer class because the listener's parameter shadows the
                // field.
                DetailsSiteFM.this.index = index;
                switch (index) {
                    case 0: {
                        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH", Locale.CHINA);
                        endDate = new Date();
                        startDate = new Date(endDate.getTime() - 24 * 60 * 60 * 1000);
                        endTime.setText(format1.format(endDate));
                        date2 = format1.format(endDate);
                        startTime.setText(format1.format(startDate));
                        date1 = format1.format(startDate);
                        setZhuShiXian();

                        break;
                    }
                    case 1: {
                        endDate = date;
                        // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which still fits in an int
                        // (max 2,147,483,647), so the int arithmetic does not overflow.
                        startDate = new Date(date.getTime() - 7 * 24 * 60 * 60 * 1000);
                        String startTimeString = format.format(startDate);
                        String endTimeString = format.format(endDate);
                        startTime.setText(startTimeString);
                        date1 = startTimeString;
                        endTime.setText(endTimeString);
                        date2 = endTimeString;
                        setZhuRiXian();

                        break;
                    }
                    case 2: {
                        Calendar calendar = Calendar.getInstance();
                        String mon = "";

                        // Calendar.MONTH is zero-based, so one is added and single digits are
                        // zero-padded: MONTH 2 gives "03", MONTH 10 gives "11".
                        if ((calendar.get(Calendar.MONTH) + 1) < 10) {
                            mon = "0" + (calendar.get(Calendar.MONTH) + 1);
                        } else {
                            mon = "" + (calendar.get(Calendar.MONTH) + 1);
                        }

                        // The range runs from the same month last year to this month, as "yyyy-MM"
                        // strings that are sent as yearmonth1/yearmonth2.
                        String startTimeString = (calendar.get(Calendar.YEAR) - 1) + "-" + mon;
                        String endTimeString = (calendar.get(Calendar.YEAR)) + "-" + mon;
                        try {
                            // "-00" lets the day-precision format parse a month string;
                            // SimpleDateFormat is lenient by default, so day 00 rolls to the last
                            // day of the previous month at both ends alike. On ParseException the
                            // old dates are kept, while the strings are still updated.
                            startDate = format.parse(startTimeString + "-00");
                            endDate = format.parse(endTimeString + "-00");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        startTime.setText(startTimeString);
                        date1 = startTimeString;
                        endTime.setText(endTimeString);
                        date2 = endTimeString;
                        setYeuXunXian();
                        break;
                    }
                }
            }
        });
        searchBtn.setOnClickListener(this);

        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        graphsView.setGraphsListener(new GraphsView.GraphsListener() {
            @Override
            public void onLineChanged(int line) {
                // The guard checks only that row 0 is long enough for the index; row 0 supplies
                // the time label and row 1 the value, shown with an "m" suffix.
                if (shuiWeiGraphsBean != null && shuiWeiGraphsBean.getRows() != null && shuiWeiGraphsBean.getRows().size() > 0 && shuiWeiGraphsBean.getRows().get(0).length > line) {
                    shiJian.setText(shuiWeiGraphsBean.getRows().get(0)[line]);
                    shuiWei.setText(shuiWeiGraphsBean.getRows().get(1)[line] + "m");
                }
            }
        });
        // Loads the station fields; the first chart request is issued from its response, not from
        // here.
        initData();
        return view;
    }


    /**
     * true hides the end label and its separator for a single-date layout; false shows both.
     */
    public void showOneDate(boolean is) {
        if (is) {
            dateCenterText.setVisibility(View.GONE);
            endTime.setVisibility(View.GONE);
        } else {
            dateCenterText.setVisibility(View.VISIBLE);
            endTime.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 初始化的时候请求网络数据
     */
    private void initData() {
        // Every request in this class uses this same tag string, so the single cancelTag in
        // onDestroyView covers all of them.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")
                .tag("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")
                .params("type", "skdzdxx")
                .params("stcd", zdbh)
                .execute(new DialogCallback<ZDXQBean>(getActivity(), ZDXQBean.class, "加载中") {

                    @Override
                    public void onResponse(boolean isFromCache, ZDXQBean zdxqBean, Request request, @Nullable Response response) {
                        // Only the first row is used; with no rows no field is filled, and the
                        // chart is never requested from this path.
                        if (zdxqBean != null && zdxqBean.getRows() != null && zdxqBean.getRows().size() >= 1) {
                            quYu.setText(zdxqBean.getRows().get(0).getAdnm());
                            chongDianZhuangTai.setText(zdbh);
                            // Empty values show blank; others are rounded to two decimals, e.g.
                            // "3.5" becomes "3.50". A non-numeric value makes Double.valueOf throw
                            // NumberFormatException.
                            dangQianShuiWei.setText(TextUtils.isEmpty(zdxqBean.getRows().get(0).getRz()) ? "" : String.format("%.2f", Double.valueOf(zdxqBean.getRows().get(0).getRz())));
                            jingJieShuiWei.setText(TextUtils.isEmpty(zdxqBean.getRows().get(0).getWarnz()) ? "" : String.format("%.2f", Double.valueOf(zdxqBean.getRows().get(0).getWarnz())).toString());
                            juJingJieWei.setText(TextUtils.isEmpty(zdxqBean.getRows().get(0).getJsxsw()) ? "" : String.format("%.2f", Double.valueOf(zdxqBean.getRows().get(0).getJsxsw())).toString());
                            diZhi.setText(zdxqBean.getRows().get(0).getStlc());
                            laiShuShiJian.setText(zdxqBean.getRows().get(0).getTm());
                            titlebar.setTitle(zdxqBean.getRows().get(0).getStnm());
                            sheJishuiwei.setText(zdxqBean.getRows().get(0).getNormz());
                            // Thresholds are stored only when non-empty; otherwise they keep their
                            // earlier value, which is 0.0 before any response. Every setData call
                            // passes both.
                            if (!TextUtils.isEmpty(zdxqBean.getRows().get(0).getWarnz())) {
                                xianXunShuiwei = Double.valueOf(zdxqBean.getRows().get(0).getWarnz());
                            }
                            if (!TextUtils.isEmpty(zdxqBean.getRows().get(0).getNormz())) {
                                zhengChangShuiWei = Double.valueOf(zdxqBean.getRows().get(0).getNormz());
                            }
                            // Requested after the thresholds are stored, so the first chart
                            // already has them.
                            setZhuShiXian();
                        }
                    }
                });
    }

    /**
     * The latest chart response. The line listener reads it, and so does the detail button.
     */
    ShuiWeiGraphsBean shuiWeiGraphsBean;

    double xianXunShuiwei;
    double zhengChangShuiWei;

    /**
     * These Date objects serve only the start-after-end check and the picker's initial position;
     * date1/date2 are what is actually sent.
     */
    Date startDate = new Date();
    Date endDate = new Date();

    /**
     * 水位过程线的获取
     */
    private void setZhuShiXian() {
        // An inverted range shows a toast and sends nothing; the previous chart stays.
        if (startDate.getTime() > endDate.getTime()) {
            Toast.makeText(_mActivity, "开始时间不能大于结束时间,请重新选择", Toast.LENGTH_SHORT).show();
            return;
        }
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/sqxx/swgcx.do")
                .tag("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")
                .params("type", "1")
                .params("stcd", zdbh)
                .params("date1", date1)
                .params("date2", date2)
                .execute(new DialogCallback<ShuiWeiGraphsBean>(getActivity(), ShuiWeiGraphsBean.class, "加载中") {

                    @Override
                    public void onResponse(boolean isFromCache, ShuiWeiGraphsBean c, Request request, @Nullable Response response) {
                        // Stored before any check, so even an empty or unusable reply replaces the
                        // previous data.
                        shuiWeiGraphsBean = c;
                        if (c.getRows().size() == 0) {
                            return;
                        }
                        String[] timeStrings = new String[c.getRows().get(0).length];
                        for (int j = 0; j < c.getRows().get(0).length; j++) {
                            // substring(10, 16) needs at least 16 characters; one entry of 15 or
                            // fewer ends the whole update without drawing.
                            if (c.getRows().get(0)[j].length() <= 15) {
                                return;
                            }
                            timeStrings[j] = c.getRows().get(0)[j].substring(10, 16);
                        }
                        // Needs at least four rows: row 0 gives the labels, and rows 1 and 3 are
                        // drawn.
                        if (c.getRows().size() > 3) {
                            Log.i("jdsjdlksjdls", c.getRows().get(1) + "==" + c.getRows().get(3));
                            graphsView.setData(timeStrings, c.getRows().get(1), c.getRows().get(3), xianXunShuiwei, zhengChangShuiWei, 0);
                        }
                    }
                });
    }

    /**
     * The format depends on the segment: "yyyy-MM-dd HH", "yyyy-MM-dd" or "yyyy-MM". Picker
     * selections overwrite them with the picker's own string.
     */
    String date1;
    String date2;

    /**
     * 日系的查询
     */
    private void setZhuRiXian() {
        if (startDate.getTime() > endDate.getTime()) {
            Toast.makeText(_mActivity, "开始时间不能大于结束时间,请重新选择", Toast.LENGTH_SHORT).show();
            return;
        }
        // Daily query; it differs from the others by its type value and an extra isdskzstj flag.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")
                .tag("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")
                .params("type", "skzrsq")
                .params("isdskzstj", "true")
                .params("stcd", zdbh)
                .params("date1", date1)
                .params("date2", date2)
                .execute(new DialogCallback<ShuiWeiGraphsBean>(getActivity(), ShuiWeiGraphsBean.class, "加载中") {

                    @Override
                    public void onResponse(boolean isFromCache, ShuiWeiGraphsBean c, Request request, @Nullable Response response) {
                        shuiWeiGraphsBean = c;
                        // Needs three rows; unlike the hourly chart, row 0 is used unchanged as
                        // labels.
                        if (c.getRows().size() > 2) {
                            graphsView.setData(c.getRows().get(0), c.getRows().get(1), c.getRows().get(2), xianXunShuiwei, zhengChangShuiWei, 0);
                        }
                    }
                });
    }


    /**
     * 月系的查询
     */
    private void setYeuXunXian() {
        if (startDate.getTime() > endDate.getTime()) {
            Toast.makeText(_mActivity, "开始时间不能大于结束时间,请重新选择", Toast.LENGTH_SHORT).show();
            return;
        }
        // Monthly query; the range goes out as yearmonth1/yearmonth2 instead of date1/date2.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")
                .tag("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")
                .params("type", "skdzdyxsq")
                .params("stcd", zdbh)
                .params("yearmonth1", date1)
                .params("yearmonth2", date2)
                .execute(new DialogCallback<ShuiWeiGraphsBean>(getActivity(), ShuiWeiGraphsBean.class, "加载中") {

                    @Override
                    public void onResponse(boolean isFromCache, ShuiWeiGraphsBean c, Request request, @Nullable Response response) {
                        shuiWeiGraphsBean = c;
                        if (c.getRows().size() > 2) {
                            graphsView.setData(c.getRows().get(0), c.getRows().get(1), c.getRows().get(2), xianXunShuiwei, zhengChangShuiWei, 0);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and the shared tag then cancels any pending request.
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do");
        if (timePickerView != null) {
            timePickerView.dismiss();
            timePickerView = null;
        }
    }


    @Override
    public void onClick(View v) {
        // Search reads the control's current index, not the index field, and only reruns the
        // query; picking a time alone never sends a request.
        switch (v.getId()) {
            case R.id.searchBtn:
                //按下搜索键的时候加载网络数据,并且画图
                if (segmentControlView.getCurrentIndex() == 0) {
                    setZhuShiXian();
                } else if (segmentControlView.getCurrentIndex() == 1) {
                    setZhuRiXian();
                } else if (segmentControlView.getCurrentIndex() == 2) {
                    setYeuXunXian();
                }
                break;
            case R.id.startTime:
                if (segmentControlView.getCurrentIndex() == 2) {
                    // The picker's granularity follows the segment: year-month for monthly, day
                    // for daily, hour otherwise, matching the date string formats.
                    timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH);

                } else if (segmentControlView.getCurrentIndex() == 1) {
                    timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);

                } else {
                    timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY_HOUR);

                }
                timePickerView.show();
                // Opens at the current startDate, which the segment listener or an earlier pick
                // set.
                timePickerView.setTime(startDate);
                // The Date callback feeds the order check, and the String callback updates the
                // value sent and the label; the two are kept in step only by the picker.
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        startDate = date;
                    }

                    @Override
                    public void onTimeSelect(String time) {
                        date1 = time;
                        startTime.setText(time);
                    }
                });
                break;
            case R.id.endTime:
                if (segmentControlView.getCurrentIndex() == 2) {
                    timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH);

                } else if (segmentControlView.getCurrentIndex() == 1) {
                    timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);

                } else {
                    timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY_HOUR);

                }
                timePickerView.show();
                // Same as the start picker, but for endDate, date2 and the end label.
                timePickerView.setTime(endDate);
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        endDate = date;
                    }

                    @Override
                    public void onTimeSelect(String time) {
                        date2 = time;
                        endTime.setText(time);
                    }
                });
                break;
        }
    }
}
