/*
 * Shows the details of one station and a chart of its water level, for the station code passed to
 * newInstance. onCreateView binds the views, sets a default 24-hour range and calls initData.
 * initData posts for the station record, fills the text fields, stores two threshold levels and
 * then loads the hourly series. The segment control switches among three series (index 0, 1, 2);
 * each has its own request, date precision and default range. All three share date1/date2,
 * startDate/endDate and shuiWeiGraphsBean, which the chart listener and the detail link also read.
 * onDestroyView unbinds the views and cancels requests by their common tag.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
 * 详情 --- 河道断面 线径流
 */
public class DetailsSiteXJRiverFM extends SwipeBackFragment implements View.OnClickListener {


    @Bind(R.id.tv) TextView tvDetails;
    @Bind(R.id.titlebar) TitleBar titlebar;
    @Bind(R.id.quYu) TextView quYu;
    @Bind(R.id.dianYa) TextView dianYa;
    @Bind(R.id.chongDianZhuangTai) TextView chongDianZhuangTai;
    @Bind(R.id.dangQianShuiWei) TextView dangQianShuiWei;
    @Bind(R.id.jingJieShuiWei) TextView jingJieShuiWei;
    @Bind(R.id.juJingJieWei) TextView juJingJieWei;
    @Bind(R.id.diZhi) TextView diZhi;
    @Bind(R.id.laiShuShiJian) TextView laiShuShiJian;
    @Bind(R.id.contorlView) SegmentControlView segmentControlView;
    @Bind(R.id.graphsView) GraphsTowLineView graphsView;
    @Bind(R.id.searchBtn) View searchBtn;
    @Bind(R.id.startTime) TextView startTime;
    @Bind(R.id.endTime) TextView endTime;
    @Bind(R.id.shiJian) TextView shiJian;
    @Bind(R.id.shuiWei) TextView shuiWei;
    @Bind(R.id.dateCenterText) View dateCenterText;
    @Bind(R.id.liuliang) TextView liuliang;

    /**
     * Bundle key: newInstance stores the station code under it and onCreate reads it back.
     */
    private static String ZDBH = "ZDBH";           // 站点编号 “字段名”

    /**
     * Stays null if the fragment was created without arguments. It is sent as stcd with every
     * request.
     */
    private String zdbh;                          // 站点编号 “字段值”


    /**
     * Holds only the most recently opened picker; onDestroyView dismisses it.
     */
    TimePickerView timePickerView;

    /**
     * Copy of the last segment clicked, starting at 0 (hourly). It picks the readout format in the
     * chart listener and which detail page tvDetails opens.
     */
    private int index = 0;
    /**
     * startDate/endDate serve only the search button's range check and the pickers' initial time.
     * The requests send the strings date1/date2 instead.
     */
    Date startDate=new Date();
    Date endDate=new Date();

    /**
     * Response from whichever of the three loaders answered last. It is null until one of them
     * does.
     */
    ShuiWeiGraphsBean shuiWeiGraphsBean;

    // 保留线、正常水位
    double xianXunShuiwei;
    /**
     * Both stay 0.0 when the station record lacks the field, and both are passed to every
     * graphsView.setData call.
     */
    double zhengChangShuiWei;

    /**
     * 入口
     */
    public static DetailsSiteXJRiverFM newInstance(String number) {
        // Putting the code in the arguments Bundle lets it survive when the system recreates the
        // fragment.
        Bundle args = new Bundle();
        DetailsSiteXJRiverFM fragment = new DetailsSiteXJRiverFM();
        args.putString(ZDBH, number);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            zdbh = args.getString(ZDBH);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before any bound field below is used.
        View view = inflater.inflate(R.layout.c_fm_detailsite_runway, container, false);
        ButterKnife.bind(this, view);

        // format is a field that the day and month cases of the segment listener also use, so it
        // must be set before any segment click can arrive.
        format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat simpleDateFormat1=new SimpleDateFormat("yyyy-MM-dd HH", Locale.CHINA);
        // 默认时间24/h
        endDate = new Date();
        // 24*60*60*1000 = 86,400,000 ms, one day before now. If now is hour 14, the start is hour
        // 14 of the previous day. date1/date2 get the same hour-precision strings that the labels
        // show.
        startDate = new Date(endDate.getTime()-24*60*60*1000);
        endTime.setText(simpleDateFormat1.format(endDate));
        date2= simpleDateFormat1.format(endDate);

        startTime.setText(simpleDateFormat1.format(startDate));
        date1=simpleDateFormat1.format(startDate);
        segmentControlView.setOnSegmentControlClickListener(new SegmentControlView.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // Clears the readout of the previous series, since the chart is about to be
                // reloaded.
                shiJian.setText("");
                shuiWei.setText("");
                Date date = new Date();
                DetailsSiteXJRiverFM.this.index = index;
                switch (index) {
                    // Resets to the last 24 hours at hour precision and shows the flow label,
                    // which only the hourly readout fills.
                    case 0:// 柱时线数据
                        liuliang.setVisibility(View.VISIBLE);
                        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH", Locale.CHINA);
                        endDate = new Date();
                        startDate = new Date(endDate.getTime()-24*60*60*1000);
                        endTime.setText(simpleDateFormat.format(endDate));
                        date2=simpleDateFormat.format(endDate);
                        startTime.setText(simpleDateFormat.format(startDate));
                        date1=simpleDateFormat.format(startDate);
                        setZhuShiXian();
                        break;
                    case 1:// 柱日线数据
                        endDate = date;
                        liuliang.setVisibility(View.GONE);
                        // 24*60*60*1000*7 = 604,800,000 ms (seven days), which still fits in an
                        // int. The strings for this series use day precision from format.
                        startDate = new Date(date.getTime() - 24 * 60 * 60 * 1000 * 7);
                        String s1 = format.format(startDate);
                        String s2 = format.format(endDate);
                        startTime.setText(s1);
                        date1 = s1;
                        endTime.setText(s2);
                        date2 = s2;
                        setZhuRiXian();
                        break;
                    // Sets the range from the same month one year ago to this month, as yyyy-MM
                    // strings. Calendar.MONTH is zero-based, hence the +1, and the value is padded
                    // to two digits, so March gives 03.
                    case 2://月旬线数据
                        liuliang.setVisibility(View.GONE);
                        Calendar calendar = Calendar.getInstance();
                        String m;
                        if ((calendar.get(Calendar.MONTH) + 1) < 10) {
                            m = "0" + (calendar.get(Calendar.MONTH) + 1);
                        } else
                            m = "" + (calendar.get(Calendar.MONTH) + 1);
                        String s3 = (calendar.get(Calendar.YEAR) - 1) + "-" + m;
                        String s4 = calendar.get(Calendar.YEAR) + "-" + m;
                        try {
                            // These Date values only feed the range check and the pickers. If
                            // parsing fails, the previous startDate/endDate simply stay in place.
                            startDate = format.parse(s3 + "-00");
                            endDate = format.parse(s4 + "-00");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        startTime.setText(s3);
                        date1 = s3;
                        endTime.setText(s4);
                        date2 = s4;
                        setYeuXunXian();
                        break;
                }
            }
        });
        searchBtn.setOnClickListener(this);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        // Index 0 opens the hourly detail page and any other index opens the other page. Both
        // receive the current bean, which is still null if no series has loaded.
        tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(index==0) {
                    start(DetailsSiteRunwayDetailFMT.newInstance(shuiWeiGraphsBean));
                }else {
                    start(DetailsSiteRunwayDetailFM.newInstance(shuiWeiGraphsBean));
                }
            }
        });

        graphsView.setGraphsListener(new GraphsTowLineView.GraphsListener() {
            @Override
            public void onLineChanged(int time) {
                // time is a column position in the rows: row 0 holds times, row 1 water levels
                // and, for the hourly series, row 2 flow. A position past the length of the time
                // row is ignored.
                if(shuiWeiGraphsBean!=null && shuiWeiGraphsBean.getRows()!=null && shuiWeiGraphsBean.getRows().size()>0 && time<shuiWeiGraphsBean.getRows().get(0).length) {
                    shuiWei.setText(shuiWeiGraphsBean.getRows().get(1)[time]);
                    if(index==0) {
                        // Only the first 16 characters of the hourly timestamp are shown.
                        shiJian.setText("时间:" + shuiWeiGraphsBean.getRows().get(0)[time].substring(0, 16));
                        liuliang.setText("流量: " + shuiWeiGraphsBean.getRows().get(2)[time]);
                    }else{
                        shiJian.setText("时间:" + shuiWeiGraphsBean.getRows().get(0)[time]);
                    }
                }
            }
        });
        // Called last, so every listener is in place before the first response arrives. Its
        // response also triggers the first hourly load.
        initData();
        return view;
    }
    /**
     * true hides the separator and the end field so only one date shows; false shows both again.
     */
    public void showOneDate(boolean isShow){
        if (isShow){
            dateCenterText.setVisibility(View.GONE);
            endTime.setVisibility(View.GONE);
        }else{
            dateCenterText.setVisibility(View.VISIBLE);
            endTime.setVisibility(View.VISIBLE);
        }
    }
    private void initData() {
        // hddzdxx selects the station-record method of the shared endpoint. The tag lets
        // onDestroyView cancel the request.
        String api = "hddzdxx";
        // 获取站点信息
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")
                .tag("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")
                .params("type", api)                    // 方法 api
                .params("stcd", zdbh)                   // 站点编号
                .params("ds", "3")                      // 数据来源
                .execute(new DialogCallback<ZDXQRunwayBean>(getActivity(), ZDXQRunwayBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ZDXQRunwayBean zdxqBean, Request request, @Nullable Response response) {
                        // Only the first row is displayed. An empty or missing row list leaves
                        // every field as it was and skips the chart load.
                        if (zdxqBean != null && zdxqBean.getRows() != null && zdxqBean.getRows().size() >= 1) {
                            // 测站词典实体
                            quYu.setText(zdxqBean.getRows().get(0).getAdnm());                  // 区域
                            // dianYa shows the station code itself rather than a value from the
                            // record.
                            dianYa.setText(zdbh);                                              // 点圧
                            chongDianZhuangTai.setText(zdxqBean.getRows().get(0).getDpz());     // 充电状态
                            // Numeric fields are reformatted to two decimals, so 12.3 becomes
                            // 12.30. Empty values leave the text view unchanged.
                            if(!TextUtils.isEmpty(zdxqBean.getRows().get(0).getZ())) dangQianShuiWei.setText(String.format("%.2f",Double.valueOf(zdxqBean.getRows().get(0).getZ())));      // 当前水位
                            if(!TextUtils.isEmpty(zdxqBean.getRows().get(0).getWrz())) jingJieShuiWei.setText(String.format("%.2f",Double.valueOf(zdxqBean.getRows().get(0).getWrz())));     // 警界水位
                            if(!TextUtils.isEmpty(zdxqBean.getRows().get(0).getJsxsw())) juJingJieWei.setText(String.format("%.2f",Double.valueOf(zdxqBean.getRows().get(0).getJsxsw())));      // 距警戒
                            diZhi.setText(zdxqBean.getRows().get(0).getStlc());                 // 位置
                            laiShuShiJian.setText(zdxqBean.getRows().get(0).getTm());           // 来水时间
                            titlebar.setTitle(zdxqBean.getRows().get(0).getStnm());             // 站名

                            // The thresholds are stored before setZhuShiXian runs, so the first
                            // chart is drawn with them.
                            if(!TextUtils.isEmpty(zdxqBean.getRows().get(0).getWrz())) {
                                xianXunShuiwei = Double.valueOf(zdxqBean.getRows().get(0).getWrz());
                            }
                            if(!TextUtils.isEmpty(zdxqBean.getRows().get(0).getDpz())) {
                                zhengChangShuiWei = Double.valueOf(zdxqBean.getRows().get(0).getDpz());
                            }
                            setZhuShiXian();
                        }
                    }
                });
    }

    /*
     * 获取柱时线
     */
    SimpleDateFormat format;
    String date1;
    String date2;
    /**
     * Loads the hourly series with a GET to a different path than the other requests. It carries
     * the shared tag, so it is cancelled along with them.
     */
    private void setZhuShiXian() {
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/sqxx/swgcx.do")
                .tag("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")
                .params("type", "2")              // 方法 api
                .params("stcd", zdbh)             // 站点编号
                .params("date1", date1)   // 起始时间
                .params("date2", date2)   // 结束时间
                .params("ds", "3")                      // 数据来源
                .execute(new DialogCallback<ShuiWeiGraphsBean>(getActivity(), ShuiWeiGraphsBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiWeiGraphsBean c, Request request, @Nullable Response response) {
                        shuiWeiGraphsBean = c;
                        // Builds axis labels from row 0 by taking characters 10 to 16 of each
                        // timestamp. A value shaped like yyyy-MM-dd HH:mm:ss yields " HH:mm".
                        String[] timeStrings = new String[c.getRows().get(0).length];

                        for (int i = 0; i < c.getRows().get(0).length; i++) {
                            // A timestamp of 16 characters or fewer ends the whole callback
                            // without drawing, although the bean has already been stored for the
                            // listener and the detail link.
                            if(c.getRows().get(0)[i].length() <= 16) {
                                return;
                            }
                            timeStrings[i] = c.getRows().get(0)[i].substring(10, 16);
                        }
                        // Drawing needs at least four rows. With fewer, the previous chart stays
                        // on screen.
                        if(c.getRows().size() > 3) {
                            graphsView.setData(timeStrings, c.getRows().get(1), c.getRows().get(3),c.getRows().get(2),xianXunShuiwei, zhengChangShuiWei, 1);      // 0时间，1水位，3，保留线，2，正常线
                        }
                    }
                });
    }
    /**
     * Loads the daily series from the shared endpoint, using hdzrsq and the isdskzstj flag. Rows 0
     * to 2 go straight to the chart with no fourth line, and fewer than three rows skip drawing.
     */
    private void setZhuRiXian() {
        String api = "hdzrsq";
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")
                .tag("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")
                .params("type", api)
                .params("isdskzstj", "true")
                .params("stcd", zdbh)
                .params("date1", date1)
                .params("date2", date2)
                .params("ds", "3")                      // 数据来源
                .execute(new DialogCallback<ShuiWeiGraphsBean>(getActivity(), ShuiWeiGraphsBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiWeiGraphsBean c, Request request, @Nullable Response response) {
                        shuiWeiGraphsBean = c;
                        if(c.getRows().size() > 2) {
                            graphsView.setData(c.getRows().get(0), c.getRows().get(1), c.getRows().get(2), null,xianXunShuiwei, zhengChangShuiWei, 1);
                        }
                    }
                });
    }

    /**
     * 月旬线
     */
    private void setYeuXunXian() {
        // Loads the month series, sending date1/date2 in yyyy-MM form as yearmonth1/yearmonth2. As
        // with the daily series, drawing needs at least three rows.
        String api = "hddzdyxsq";
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")
                .tag("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")
                .params("type", api)                    // 方法 api
                .params("stcd", zdbh)                   // 站点编号
                .params("yearmonth1", date1)  // 起始时间
                .params("yearmonth2", date2)  // 结束时间
                .params("ds", "3")                      // 数据来源
                .execute(new DialogCallback<ShuiWeiGraphsBean>(getActivity(), ShuiWeiGraphsBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiWeiGraphsBean c, Request request, @Nullable Response response) {
                        shuiWeiGraphsBean = c;
                        if(c.getRows().size() > 2) {
                            graphsView.setData(c.getRows().get(0), c.getRows().get(1), c.getRows().get(2), null,xianXunShuiwei, zhengChangShuiWei, 1);
                        }
                    }
                });
    }

@Override
public void onDestroyView() {
        super.onDestroyView();
        // After the views are unbound, this cancels in-flight requests carrying the tag that all
        // four loaders share.
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do");
        // Dismisses a picker that is still open, so it does not outlive the view.
        if (timePickerView != null) {
            timePickerView.dismiss();
            timePickerView = null;
        }
        }

@Override
public void onClick(View v) {
        switch (v.getId()){
        case R.id.searchBtn:
        // The search compares the Date values rather than the strings, and refuses a start later
        // than the end.
        if (startDate.getTime()>endDate.getTime()){
        Toast.makeText(_mActivity, "开始时间不能大于结束时间,请重新选择", Toast.LENGTH_SHORT).show();
        return;
        }
        // Reloads the series for the selected segment using the current date1/date2.
        if(segmentControlView.getCurrentIndex()==0){
        setZhuShiXian();
        }else if(segmentControlView.getCurrentIndex()==1){
        setZhuRiXian();
        }else if(segmentControlView.getCurrentIndex()==2){
        setYeuXunXian();
        }
        break;
        case R.id.startTime:
        // The picker's precision follows the segment: month for index 2, day for index 1, hour
        // otherwise. This matches the date formats the segment listener uses for each series.
        if (segmentControlView.getCurrentIndex() == 2) {
        timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH);
        }else if (segmentControlView.getCurrentIndex()==1){
        timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        }else {
            timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY_HOUR);
        }
        timePickerView.show();
        // Opens at the current start date. The Date callback updates startDate for the range
        // check; the String callback updates date1, which the request sends, and the label.
        timePickerView.setTime(startDate);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
@Override
public void onTimeSelect(Date date) {
        startDate=date;
        }

@Override
public void onTimeSelect(String time) {
        date1=time;
        startTime.setText(time);
        }
        });

        break;
        case R.id.endTime:
        // Works like the start picker, but sets endDate, date2 and the end label.
        if (segmentControlView.getCurrentIndex() == 2) {
        timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH);
        }else if (segmentControlView.getCurrentIndex()==1){
        timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        }else {
            timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY_HOUR);
        }
        timePickerView.show();
        timePickerView.setTime(endDate);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
@Override
public void onTimeSelect(Date date) {
        endDate=date;
        }

@Override
public void onTimeSelect(String time) {
        date2=time;
        endTime.setText(time);
        }
        });
        break;
        }
        }
        }
