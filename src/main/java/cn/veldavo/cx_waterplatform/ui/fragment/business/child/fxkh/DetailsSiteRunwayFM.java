/*
 * Shows one station's details and a water-level chart for the number passed to newInstance, and
 * lets the user choose a chart mode and time range. onCreate reads the number from the arguments,
 * and onCreateView binds views, sets a default 24-hour range, wires listeners and calls initData.
 * The initData response fills the info fields and two threshold values, then requests the first
 * chart. The segment control switches between three chart requests, which all send date1/date2 and
 * store their response in shuiWeiGraphsBean for the tap handler and the detail button.
 * onDestroyView cancels pending requests through their shared tag and unbinds the views.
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
import cn.archerlee.okhttputils.request.GetRequest;
import cn.archerlee.okhttputils.request.PostRequest;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.ShuiWeiGraphsBean;
import cn.veldavo.cx_waterplatform.bean.ZDXQRunwayBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.selecttime.TimePickerView;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.DetailsSiteRunwayDetailFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.DetailsSiteRunwayDetailFMT;
import cn.veldavo.cx_waterplatform.view.GraphsTowLineView;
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
 * Des:水情情报 情报跑道详情
 */
public class DetailsSiteRunwayFM extends SwipeBackFragment implements View.OnClickListener {


    /**
     * Argument key under which newInstance stores the station number that onCreate reads back into
     * zdbh.
     */
    private static String ZDBH = "ZDBH";
    @Bind(R.id.tv)
    TextView tvDetails;
    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.quYu)
    TextView quYu;
    @Bind(R.id.dianYa)
    TextView dianYa;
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
    GraphsTowLineView graphsView;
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
    @Bind(R.id.liuliang)
    TextView liuliang;
    /**
     * Station number sent as the stcd parameter in every request and shown in dianYa. It stays
     * null if the fragment was created without arguments.
     */
    private String zdbh;
    /**
     * Holds the segment last clicked (0, 1 or 2) and is set by the segment listener. It decides
     * how chart taps show the time and which detail screen opens, while onClick reads
     * segmentControlView.getCurrentIndex() instead.
     */
    private int    index = 0;  //当前所选 水位
    TimePickerView timePickerView;
    /**
     * startDate and endDate only seed the picker and feed the range check before searching; the
     * requests send date1 and date2.
     */
    Date startDate=new Date();
    Date endDate=new Date();
    SimpleDateFormat format;
    /**
     * Both stay 0 until the initData response supplies a non-empty value, and both are passed to
     * every graphsView.setData call.
     */
    double xianXunShuiwei;
    double zhengChangShuiWei;
    String date1 ;
    String date2 ;
    /**
     * Last chart response, kept even when it is too short to draw, and handed to the detail
     * screen. It is null until the first chart request returns.
     */
    ShuiWeiGraphsBean shuiWeiGraphsBean;

    /**
     * Keeps the number in the arguments Bundle, which Android restores when it re-creates the
     * fragment.
     */
    public static DetailsSiteRunwayFM newInstance(String number) {
        Bundle args = new Bundle();
        DetailsSiteRunwayFM fragment = new DetailsSiteRunwayFM();
        args.putString(ZDBH, number);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();     //得到上个界面传递以及自己需要的一些参数
        if (args != null) {
            zdbh = args.getString(ZDBH);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_detailsite_runway, container, false);
        // Binding must happen before any view field below is used.
        ButterKnife.bind(this, view);
        format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH", Locale.CHINA);
        endDate= new Date();
        // Default range: the end is now and the start is exactly 86,400,000 ms (one day) earlier,
        // both shown to the hour with "yyyy-MM-dd HH".
        startDate=new Date(endDate.getTime()-24 * 60 * 60 * 1000);
        endTime.setText(format1.format(endDate));
        date2 = format1.format(endDate);
        startTime.setText(format1.format(startDate));
        date1 = format1.format(startDate);
        segmentControlView.setOnSegmentControlClickListener(new SegmentControlView.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // Clears the tapped-point readouts because they refer to the previous chart's
                // data.
                shiJian.setText("");
                shuiWei.setText("");
                Date date = new Date();
                DetailsSiteRunwayFM.this.index = index;
                switch (index){
                    case 0:
                        liuliang.setVisibility(View.VISIBLE);
                        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH", Locale.CHINA);
                        endDate= new Date();
                        // Resets to the same last-24-hours range as onCreateView, discarding any
                        // dates picked earlier.
                        startDate=new Date(endDate.getTime()-24 * 60 * 60 * 1000);
                        endTime.setText(format1.format(endDate));
                        date2 = format1.format(endDate);
                        startTime.setText(format1.format(startDate));
                        date1 = format1.format(startDate);
                        setZhuShiXian();
                        break;
                    case 1:
                        endDate= date;
                        liuliang.setVisibility(View.GONE);
                        // Seven days is 604,800,000 ms, which still fits in an int, so the product
                        // does not overflow. These dates are sent as "yyyy-MM-dd".
                        startDate=new Date(date.getTime()-7 * 24 * 60 * 60 * 1000);
                        String dateStr1 = format.format(startDate);
                        String dateStr2 = format.format(endDate);
                        startTime.setText(dateStr1);
                        date1 = dateStr1;
                        endTime.setText(dateStr2);
                        date2 = dateStr2;
                        setZhuRiXian();
                        break;
                    case 2:
                        liuliang.setVisibility(View.GONE);
                        Calendar calendar = Calendar.getInstance();
                       String mon ;
                        // Pads the month to two digits: Calendar.MONTH is zero-based, so March
                        // gives 2 + 1 = 3, which becomes "03".
                        if(calendar.get(Calendar.MONTH) + 1 < 10){
                            mon = "0"+(calendar.get(Calendar.MONTH) + 1);
                        }else{
                            mon = (calendar.get(Calendar.MONTH) + 1)+"";
                        }

                        // Start and end are the same month one year apart, sent as "yyyy-MM"
                        // strings.
                        String dateStr11 = calendar.get(Calendar.YEAR)-1 + "-"+mon;
                       String  dateStr22 = calendar.get(Calendar.YEAR) + "-" + mon ;

                        try {
                            // Day "00" parses because SimpleDateFormat is lenient by default and
                            // rolls it back to the last day of the previous month. If parsing
                            // failed, the old Date values would stay and only date1/date2 would
                            // change.
                            startDate=format.parse(dateStr11 + "-00");
                            endDate=format.parse(dateStr22 + "-00");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        startTime.setText(dateStr11);
                        date1 = dateStr11;
                        endTime.setText(dateStr22);
                        date2 = dateStr22;
                        setYeuXunXian();
                        break;
                }
            }
        });
        searchBtn.setOnClickListener(this);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Segments 1 and 2 open DetailsSiteRunwayDetailFM and segment 0 opens
                // DetailsSiteRunwayDetailFMT. Both receive the current shuiWeiGraphsBean, which
                // may still be null.
                if (index != 0) {
                    start(DetailsSiteRunwayDetailFM.newInstance(shuiWeiGraphsBean));
                } else {
                    start(DetailsSiteRunwayDetailFMT.newInstance(shuiWeiGraphsBean));
                }

            }
        });
        graphsView.setGraphsListener(new GraphsTowLineView.GraphsListener() {
            @Override
            public void onLineChanged(int time) {
                // time is a column index into the rows: row 0 holds the times and row 1 the
                // levels. Row 2 is read as flow only in segment 0, and only when it exists and is
                // long enough.
                if (shuiWeiGraphsBean != null) {
                    if(shuiWeiGraphsBean.getRows() != null && shuiWeiGraphsBean.getRows().size() > 0 && time < shuiWeiGraphsBean.getRows().get(0).length){
                        shuiWei.setText(shuiWeiGraphsBean.getRows().get(1)[time]);
                        if (index == 0) {
                            // Takes at most the first 16 characters: the date plus hour and minute.
                            String t = shuiWeiGraphsBean.getRows().get(0)[time];
                            shiJian.setText("时间:" + (t.length() >= 16 ? t.substring(0, 16) : t));
                            if (shuiWeiGraphsBean.getRows().size() > 2 && time < shuiWeiGraphsBean.getRows().get(2).length) {
                                liuliang.setText("流量: " + shuiWeiGraphsBean.getRows().get(2)[time]);
                            }
                        } else {
                            // Segments 1 and 2 show the row-0 label unchanged.
                            shiJian.setText("时间:" + shuiWeiGraphsBean.getRows().get(0)[time]);
                        }

                    }

                }

            }
        });
        initData();
        return view;
    }
    /**
     * Passing true hides the end-time field and the view between the two dates, and false shows
     * both again.
     */
    public void showOneDate(boolean isShow){
        if(isShow){
            dateCenterText.setVisibility(View.GONE);
            endTime.setVisibility(View.GONE);
        }else{
            dateCenterText.setVisibility(View.VISIBLE);
            endTime.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Null or empty text is returned as is; otherwise the value is shown with two decimals, so
     * "12.3456" becomes "12.35". Non-numeric text throws NumberFormatException from
     * Double.valueOf.
     */
    private static String formatLevel(String s) {
        return TextUtils.isEmpty(s) ? s : String.format("%.2f", Double.valueOf(s));
    }

    /**
     * Loads the station details. It has to finish before the first chart request because the chart
     * uses the two thresholds parsed here.
     */
    private void initData() {
        String api = "hddzdxx";
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")    // 请求方式和请求url
                .tag("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")                       // 请求的 tag, 主要用于取消对应的请求
                .params("type", api)
                .params("stcd", zdbh)
                .execute(new DialogCallback<ZDXQRunwayBean>(getActivity(), ZDXQRunwayBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ZDXQRunwayBean zdxqBean, Request request, @Nullable Response response) {
                        // With no rows it returns without touching the views, so the fields keep
                        // their layout text and no chart is requested.
                        if (zdxqBean == null || zdxqBean.getRows() == null || zdxqBean.getRows().size() < 1)
                            return;
                        quYu.setText(zdxqBean.getRows().get(0).getAdnm());
                        dianYa.setText(zdbh);
                        chongDianZhuangTai.setText(zdxqBean.getRows().get(0).getDpz());
                        dangQianShuiWei.setText(formatLevel(zdxqBean.getRows().get(0).getZ()));
                        jingJieShuiWei.setText(formatLevel(zdxqBean.getRows().get(0).getWrz()));
                        juJingJieWei.setText(formatLevel(zdxqBean.getRows().get(0).getJsxsw()));
                        diZhi.setText(zdxqBean.getRows().get(0).getStlc());
                        laiShuShiJian.setText(zdxqBean.getRows().get(0).getTm());
                        titlebar.setTitle(zdxqBean.getRows().get(0).getStnm());
                        // An empty value leaves the threshold at its previous value (0 at first),
                        // since Double.valueOf would throw on an empty string.
                        if (!TextUtils.isEmpty(zdxqBean.getRows().get(0).getWrz())) {
                            xianXunShuiwei = Double.valueOf(zdxqBean.getRows().get(0).getWrz());
                        }
                        if (!TextUtils.isEmpty(zdxqBean.getRows().get(0).getDpz())) {
                            zhengChangShuiWei = Double.valueOf(zdxqBean.getRows().get(0).getDpz());
                        }
                        // The chart is requested only here, after the thresholds are set, so the
                        // first chart is drawn with them.
                        setZhuShiXian();
                    }
                });

    }

    /**
     * Fetches the segment-0 chart for date1..date2. The tag is the shared sqxx.do URL even though
     * the request goes to swgcx.do, so the single cancelTag in onDestroyView also cancels it.
     */
    private void setZhuShiXian() {
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/sqxx/swgcx.do")    // 请求方式和请求url
                .tag("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")                       // 请求的 tag, 主要用于取消对应的请求
                .params("type", "2")
                .params("stcd", zdbh)
                .params("date1", date1)
                .params("date2", date2)
                .execute(new DialogCallback<ShuiWeiGraphsBean>(getActivity(), ShuiWeiGraphsBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiWeiGraphsBean c, Request request, @Nullable Response response) {
                        // Stored before any checks, so the detail screen and tap handler see this
                        // response even when nothing is drawn.
                        shuiWeiGraphsBean = c;
                        if (c.getRows() == null || c.getRows().size() < 1) return;
                        String[] timeStrings = new String[c.getRows().get(0).length];
                        // 横轴只取时间中的时分部分
                        for (int i = 0; i < c.getRows().get(0).length; i++) {
                            // If any timestamp is shorter than 16 characters, the whole callback
                            // stops and the chart keeps its old data.
                            if (c.getRows().get(0)[i].length() < 16) return;
                            // Characters 10 to 15 keep the part after the date: for "yyyy-MM-dd
                            // HH:mm:ss" that is " HH:mm".
                            timeStrings[i] = c.getRows().get(0)[i].substring(10, 16);
                        }
                        // Logs every value of every row after row 0 and has no effect on the
                        // chart.
                        for (int i = 1; i < c.getRows().size(); i++) {
                            String[] r = c.getRows().get(i);
                            for (int j = 0; j < r.length; j++) {
                                Log.i("fkdjfdkj", i + "--" + j + "--" + r[j]);
                            }
                        }
                        // Drawing needs at least four rows, because row 1, then row 3, then row 2
                        // are passed as series along with the thresholds. With three or fewer rows
                        // the chart keeps its old data.
                        if (c.getRows().size() > 3) {
                            graphsView.setData(timeStrings
                                    , c.getRows().get(1)
                                    , c.getRows().get(3)
                                    , c.getRows().get(2)
                                    , xianXunShuiwei
                                    , zhengChangShuiWei
                                    , 1

                            );
                        }
                    }
                });
    }

    /**
     * Segment-1 chart with date1/date2 as "yyyy-MM-dd". Row 0 goes straight in as axis labels and
     * the fourth series is null, so three rows are enough to draw.
     */
    private void setZhuRiXian() {
        String api = "hdzrsq";
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")    // 请求方式和请求url
                .tag("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")                       // 请求的 tag, 主要用于取消对应的请求
                .params("type", api)
                .params("isdskzstj", "true")
                .params("stcd", zdbh)
                .params("date1", date1)
                .params("date2", date2)
                .execute(new DialogCallback<ShuiWeiGraphsBean>(getActivity(), ShuiWeiGraphsBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiWeiGraphsBean c, Request request, @Nullable Response response) {
                        shuiWeiGraphsBean = c;
                        if (c.getRows().size() > 2) {
                            graphsView.setData(c.getRows().get(0)
                                    , c.getRows().get(1)
                                    , c.getRows().get(2)
                                    , null
                                    , xianXunShuiwei
                                    , zhengChangShuiWei
                                    , 1

                            );
                        }
                    }
                });
    }

    /**
     * Segment-2 chart, sending date1/date2 as yearmonth1/yearmonth2. It draws the same three-row
     * layout as setZhuRiXian.
     */
    private void setYeuXunXian() {
        String api = "hddzdyxsq";
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")    // 请求方式和请求url
                .tag("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")                       // 请求的 tag, 主要用于取消对应的请求
                .params("type", api)
                .params("stcd", zdbh)
                .params("yearmonth1", date1)
                .params("yearmonth2", date2)
                .execute(new DialogCallback<ShuiWeiGraphsBean>(getActivity(), ShuiWeiGraphsBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiWeiGraphsBean c, Request request, @Nullable Response response) {
                        shuiWeiGraphsBean = c;
                        if (c.getRows().size() > 2) {
                            graphsView.setData(c.getRows().get(0)
                                    , c.getRows().get(1)
                                    , c.getRows().get(2)
                                    , null
                                    , xianXunShuiwei
                                    , zhengChangShuiWei
                                    , 1

                            );
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unbinds the views, then cancels every request tagged with the shared URL so no callback
        // writes to unbound views, then dismisses any open picker.
        super.onDestroyView();
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do");
        if (timePickerView!= null) {
            timePickerView.dismiss();
            timePickerView = null;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startTime:
                // The picker type follows the selected segment: year-month for 2, year-month-day
                // for 1, and down to the hour otherwise.
                if (segmentControlView.getCurrentIndex() == 2) {
                    timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH);

                } else if (segmentControlView.getCurrentIndex() == 1) {
                    timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);

                } else {
                    timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY_HOUR);
                }
                timePickerView.show();
                // The picker opens on the current startDate. Its Date callback updates startDate
                // for the range check, and its String callback updates date1, which is the value
                // the request sends.
                timePickerView.setTime(startDate);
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
                // Works like the start picker, but writes endDate, date2 and the endTime text.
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
            case R.id.searchBtn:
                // Only a start strictly after the end is rejected, so equal times pass. The check
                // compares startDate/endDate, not the strings that are sent.
                if(startDate.getTime()>endDate.getTime()){
                    Toast.makeText(_mActivity,"开始时间不能大于结束时间,请重新选择",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reruns the request for the currently selected segment with the current date1 and
                // date2.
                if (segmentControlView.getCurrentIndex() == 0) {
                    setZhuShiXian();
                } else if (segmentControlView.getCurrentIndex() == 1) {
                    setZhuRiXian();
                } else if (segmentControlView.getCurrentIndex() == 2) {
                    setYeuXunXian();
                }
                break;
        }
    }
}
