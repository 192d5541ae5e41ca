/*
 * Shows a summary of rainfall, river, reservoir and main-stream river stations for a chosen time
 * window. On view creation it computes a default window ending at 08 of the current or previous
 * day, posts it to the server, and turns the response into four summary lines and up to four
 * tables. The two time pickers only update the pending start and end values; the search button
 * checks the pair and reloads with them. updataTable strips the header and hidden columns from
 * each server table and keeps the header-less rows, so row clicks can fetch a value by position.
 * Pending requests are cancelled and views unbound when the view is destroyed.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.archerlee.okhttputils.request.PostRequest;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.XunQinZongShuBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.selecttime.TimePickerView;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableAdapter;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableNotRefreshView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 巡汛总述
 */
public class XunQinZongShuFM extends SwipeBackFragment {

    /*标题*/
    @Bind(R.id.titlebar)
    TitleBar titleBar;

    /*有雨站点*/
    @Bind(R.id.yuQinTableView)
    VHTableNotRefreshView yuQinTableView;
    /*水库*/
    @Bind(R.id.shuiKuTableView)
    VHTableNotRefreshView shuiKuTableView;
    /*河道*/
    @Bind(R.id.heDaoTableView)
    VHTableNotRefreshView heDaoTableView;
    /*湘江干流站*/
    @Bind(R.id.xjRiverTableView)
    VHTableNotRefreshView xjRiverTableView;

    /*选择时间的控件*/
    TimePickerView timePickerView1, timePickerView2;
    /**
     * Created in init with the pattern "yyyy-MM-dd HH". It produces startTimeText and endTimeText,
     * which are the strings sent to the server, so changing the pattern changes the request
     * format.
     */
    SimpleDateFormat format;

    /*选择时间布局*/
    @Bind(R.id.selectDateLayout)
    View selectDateLayout;

    /**
     * Tapping this view toggles selectDateLayout between shown and gone.
     */
    @Bind(R.id.selectImage)
    View selectImage;

    /**
     * Applies the pending window: it checks the two dates, then copies the labels and reloads.
     */
    @Bind(R.id.searchView)
    View searchView;

    @Bind(R.id.startTime)
    TextView startTime;
    @Bind(R.id.endTime)
    TextView endTime;
    /**
     * startTime1 and endTime1 show the window of the data currently loaded, while startTime and
     * endTime show the pending picker choice. The two pairs are synced only on the first load and
     * on search.
     */
    @Bind(R.id.startTime1)
    TextView startTime1;
    @Bind(R.id.endTime1)
    TextView endTime1;

    @Bind(R.id.yuQinTextView)
    TextView yuQinTextView;
    @Bind(R.id.heDaoTextView)
    TextView heDaoTextView;
    @Bind(R.id.shuiKuTextView)
    TextView shuiKuTextView;
    @Bind(R.id.xjRiverTextView)
    TextView xjRiverTextView;

    /**
     * These strings change as soon as a picker value is accepted, even before search is pressed.
     * They are what loadData and the rain details screen receive.
     */
    String startTimeText, endTimeText;

    String title;
    /**
     * Date forms of the same window. They are compared on search and used to preset each picker
     * when it is first created.
     */
    Date selectStartDate, selectEndDate;

    XunQinZongShuBean beans;

    /**
     * Row lists kept after updataTable removes the header, so index n is the n-th content row
     * shown in the matching table. Column 0 is the value handed to the details screens.
     */
    List<List<String>> yuQinList, shuiKuList, heDaoList, xjRiverList;

    /**
     * The "TITLE" key must match the one read in onCreate.
     */
    public static XunQinZongShuFM newInstance(String title) {

        Bundle args = new Bundle();
        XunQinZongShuFM fragment = new XunQinZongShuFM();
        args.putString("TITLE", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, title stays null and init passes that null to setTitle.
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("TITLE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding has to happen before init, because init dereferences every bound view.
        View rootView = inflater.inflate(R.layout.c_fm_xun_qin_zong_shu, container, false);
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    /**
     * Attaches the toggle, search and picker listeners, then fills the default window through
     * initTime. It shows that window in both label pairs and starts the first load. The table
     * listeners read the row lists only when a row is clicked.
     */
    public void init() {
        titleBar.setTitle(title);
        format = new SimpleDateFormat("yyyy-MM-dd HH", Locale.CHINA);
        selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isShown is false while the layout is gone, so each tap flips the visibility.
                if (selectDateLayout.isShown()) {
                    selectDateLayout.setVisibility(View.GONE);
                } else {
                    selectDateLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Equal times are rejected as well, because the end must be strictly later. For
                // example, start and end both at the same hour show the toast and leave the layout
                // open.
                if (selectEndDate.getTime() <= selectStartDate.getTime()) {
                    Toast.makeText(_mActivity, "开始时间不能大于结束时间,请重新选择", Toast.LENGTH_SHORT).show();
                } else {
                    selectDateLayout.setVisibility(View.GONE);
                    // The pending labels are copied into the loaded-window labels before the
                    // request starts.
                    startTime1.setText(startTime.getText());
                    endTime1.setText(endTime.getText());
                    loadData(startTimeText, endTimeText);
                }
            }
        });
        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is built once and reused. setTime runs only at creation, so reopening
                // it shows whatever it last held.
                if (timePickerView1 == null) {
                    timePickerView1 = new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY_HOUR);
                    timePickerView1.setTime(selectStartDate);
                    timePickerView1.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            // A date later than now is refused with a toast and leaves the
                            // previous start unchanged.
                            if ((new Date()).getTime() < date.getTime()) {
                                Toast.makeText(_mActivity, "选择时间不能大于当前时间", Toast.LENGTH_SHORT).show();
                            } else {
                                selectStartDate = date;
                                startTimeText = format.format(date);
                                // The display form swaps the dashes for slashes and appends the
                                // hour character, so text of the form yyyy-MM-dd HH becomes
                                // yyyy/MM/dd HH followed by that character.
                                startTime.setText(startTimeText.replace("-", "/") + "时");
                            }
                        }

                        // The String variant is left empty; only the Date callback is used here.
                        @Override
                        public void onTimeSelect(String time) {

                        }
                    });
                }
                timePickerView1.show();
            }
        });
        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (timePickerView2 == null) {
                    timePickerView2 = new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY_HOUR);
                    // Same flow as the start picker: it is built once, refuses future dates, and
                    // updates only the end values.
                    timePickerView2.setTime(selectEndDate);
                    timePickerView2.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            if ((new Date()).getTime() < date.getTime()) {
                                Toast.makeText(_mActivity, "选择时间不能大于当前时间", Toast.LENGTH_SHORT).show();
                            } else {
                                selectEndDate = date;
                                endTimeText = format.format(date);
                                endTime.setText(endTimeText.replace("-", "/") + "时");
                            }
                        }

                        @Override
                        public void onTimeSelect(String time) {

                        }
                    });
                }
                timePickerView2.show();

            }
        });
        // initTime must fill startTimeText and endTimeText before the replace calls below read
        // them.
        initTime();
        startTime.setText(startTimeText.replace("-", "/") + "时");
        endTime.setText(endTimeText.replace("-", "/") + "时");
        startTime1.setText(startTime.getText());
        endTime1.setText(endTime.getText());
        loadData(startTimeText, endTimeText);

        yuQinTableView.setFirstColumnClickListener(new VHTableNotRefreshView.FirstColumnClickListener() {
            @Override
            public void onClick(int position) {

                // Column 1 of a rain row equal to "0" means that rainfall band has no stations, so
                // only a toast is shown. Otherwise column 0 and the current window strings open
                // the details screen.
                if ("0".equals(yuQinList.get(position).get(1))) {
                    Toast.makeText(getContext(), "此降雨量无站点", Toast.LENGTH_SHORT).show();
                } else {
                    start(XunQinDetailsFM.newInstance(yuQinList.get(position).get(0), startTimeText, endTimeText));
                }
            }
        });
        // A long press on a rain row follows the same rule as a first-column click.
        yuQinTableView.setRowLongClickListener(new VHTableNotRefreshView.RowLongClickListener() {
            @Override
            public void onLongClick(int position) {
                if ("0".equals(yuQinList.get(position).get(1))) {
                    Toast.makeText(getContext(), "此降雨量无站点", Toast.LENGTH_SHORT).show();
                } else {
                    start(XunQinDetailsFM.newInstance(yuQinList.get(position).get(0), startTimeText, endTimeText));
                }
            }
        });
        // River and reservoir rows open their details with column 0 and no "0" check.
        heDaoTableView.setFirstColumnClickListener(new VHTableNotRefreshView.FirstColumnClickListener() {
            @Override
            public void onClick(int position) {

                start(DetailsSiteRunwayFM.newInstance(heDaoList.get(position).get(0)));
            }
        });
        shuiKuTableView.setFirstColumnClickListener(new VHTableNotRefreshView.FirstColumnClickListener() {
            @Override
            public void onClick(int position) {
                start(DetailsSiteFM.newInstance(shuiKuList.get(position).get(0)));
            }
        });
    }

    /**
     * Builds "yyyy-MM-dd 08" strings for today, yesterday and the day before, then picks a 24-hour
     * window ending at 08 and parses both ends into Dates.
     */
    public void initTime() {
        Calendar calendar1 = Calendar.getInstance();
        String year1 = calendar1.get(Calendar.YEAR) + "";
        // MONTH is zero-based, hence the +1. Single digits get a leading zero, so March gives
        // "03".
        String month1 = (calendar1.get(Calendar.MONTH) + 1) < 10 ? "0" + (calendar1.get(Calendar.MONTH) + 1) : (calendar1.get(Calendar.MONTH) + 1) + "";
        String day1 = calendar1.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + calendar1.get(Calendar.DAY_OF_MONTH) : calendar1.get(Calendar.DAY_OF_MONTH) + "";
        String date1 = year1 + "-" + month1 + "-" + day1 + " 08";
        // Calendar.add rolls across month and year ends, so the 1st of a month steps back to the
        // last day of the previous month.
        calendar1.add(Calendar.DAY_OF_MONTH, -1);
        String _year1 = calendar1.get(Calendar.YEAR) + "";
        String _month1 = (calendar1.get(Calendar.MONTH) + 1) < 10 ? "0" + (calendar1.get(Calendar.MONTH) + 1) : (calendar1.get(Calendar.MONTH) + 1) + "";
        String _day1 = calendar1.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + calendar1.get(Calendar.DAY_OF_MONTH) : calendar1.get(Calendar.DAY_OF_MONTH) + "";
        String date_1 = _year1 + "-" + _month1 + "-" + _day1 + " 08";
        calendar1.add(Calendar.DAY_OF_MONTH, -1);
        String __year1 = calendar1.get(Calendar.YEAR) + "";
        String __month1 = (calendar1.get(Calendar.MONTH) + 1) < 10 ? "0" + (calendar1.get(Calendar.MONTH) + 1) : (calendar1.get(Calendar.MONTH) + 1) + "";
        String __day1 = calendar1.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + calendar1.get(Calendar.DAY_OF_MONTH) : calendar1.get(Calendar.DAY_OF_MONTH) + "";
        String date__1 = __year1 + "-" + __month1 + "-" + __day1 + " 08";
        // Subtracting days leaves HOUR_OF_DAY unchanged, so this tests the current hour. At 10:00
        // on day D the window is D-1 08 to D 08; at 06:00 on day D it is D-2 08 to D-1 08.
        if (calendar1.get(Calendar.HOUR_OF_DAY) > 7) {
            startTimeText = date_1;
            endTimeText = date1;
        } else {
            startTimeText = date__1;
            endTimeText = date_1;
        }
        //获得默认开始结束时间
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH");
        // A parse failure only prints the stack trace, leaving the Date fields as they were.
        try {
            selectStartDate = sdf1.parse(startTimeText);
            selectEndDate = sdf1.parse(endTimeText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void loadData(String startDate, String endDate) {
        // Tagging with this fragment lets onDestroyView cancel the request.
        PostRequest request = OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/syq/xqzs.do").tag(this);
        // date1 and date2 carry the "yyyy-MM-dd HH" strings. DialogCallback parses the body into
        // XunQinZongShuBean and shows a dialog with the loading text while the request is running.
        request.params("date1", startDate).params("date2", endDate).execute(new DialogCallback<XunQinZongShuBean>(getActivity(), XunQinZongShuBean.class, "加载中") {
            @Override
            public void onResponse(boolean isFromCache, XunQinZongShuBean xunQinZongShuBean, Request request, @Nullable Response response) {
                beans = xunQinZongShuBean;
                Log.i("skajjsdadj", xunQinZongShuBean.toString());
                // Counts arrive as strings and are compared with "0". A "0" count changes only the
                // line's text and colour, so a table filled by an earlier load keeps its old rows.
                if ("0".equals(xunQinZongShuBean.getRain().getDrpRain())) {
                    yuQinTextView.setText("各站点无降雨");
                    yuQinTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.graphs_blue));
                } else {
                    yuQinTextView.setText("当前有" + xunQinZongShuBean.getRain().getDrpRain() + "个站点发生降雨,最大降雨站点出现在" + xunQinZongShuBean.getRain().getMaxdrpstnm() + "站,降雨量为:" + xunQinZongShuBean.getRain().getMaxdrp() + "毫米");
                    yuQinTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.line_red));
                    // The appended empty row becomes the hide-list for updataTable. As a result,
                    // no rain columns are hidden and every server row after the header becomes
                    // content.
                    xunQinZongShuBean.getRain().getRaindrps().add(new ArrayList<String>());
                    updataTable(xunQinZongShuBean.getRain().getRaindrps(), 0);

                }
                if ("0".equals(xunQinZongShuBean.getRiver().getRiverNum())) {
                    heDaoTextView.setText("各个河道站均在警戒水位以下");
                    heDaoTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.graphs_blue));
                } else {
                    heDaoTextView.setText(xunQinZongShuBean.getRiver().getRiverNum() + "个河道站超警戒水位以上");
                    heDaoTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.line_red));
                    // River and reservoir tables rely on the server's own last row as the
                    // hide-list.
                    updataTable(xunQinZongShuBean.getRiver().getRivers(), 1);
                }
                if ("0".equals(xunQinZongShuBean.getReservoir().getReservoirNum())) {
                    shuiKuTextView.setText("各个水库站均在汛限水位以下");
                    shuiKuTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.graphs_blue));
                } else {
                    shuiKuTextView.setText(xunQinZongShuBean.getReservoir().getReservoirNum() + "个水库站超汛限水位以上");
                    shuiKuTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.line_red));
                    updataTable(xunQinZongShuBean.getReservoir().getReservoirs(), 2);
                }
                // Only this section is null-checked. When it is null, its line and table are left
                // untouched.
                if (xunQinZongShuBean.getXjstream() != null) {
                    if ("0".equals(xunQinZongShuBean.getXjstream().getXjstreamNum())) {
                        xjRiverTextView.setText("各个湘江干流站均在警戒水位以下");
                        xjRiverTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.graphs_blue));
                    } else {
                        xjRiverTextView.setText(xunQinZongShuBean.getXjstream().getXjstreamNum() + "个湘江个干流站超汛限水位以上");
                        xjRiverTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.line_red));
                        updataTable(xunQinZongShuBean.getXjstream().getXjstreams(), 3);
                    }
                }
            }
        });
    }

    /**
     * 第一行为表头, 最后一行列出要隐藏的列名; 其余为内容行。
     */
    synchronized public void updataTable(List<List<String>> xList, int type) {
        // ys collects the visible header names and bs the visible content rows.
        List<String> ys = new ArrayList<>();
        List<List<String>> bs = new ArrayList<>();

        // iS indexes the hide-list row, so xList needs at least one row. With exactly one row the
        // header is also the hide-list, every column is hidden, and the notify methods skip the
        // table.
        int iS = xList.size() - 1;
        ArrayList<Integer> inxList = new ArrayList<>();
        // Every header index whose name equals a hide-list name is recorded, so duplicate header
        // names are all hidden. For example, header ["A","B","C"] with last row ["C"] gives
        // inxList [2] and ys ["A","B"], and each content row loses its third cell.
        for (int i = 0; i < xList.get(iS).size(); i++) {
            for (int j = 0; j < xList.get(0).size(); j++) {
                if (xList.get(0).get(j).equals(xList.get(iS).get(i))) {
                    inxList.add(j);
                }
            }
        }
        for (int i = 0; i < xList.get(0).size(); i++) {
            if (!inxList.contains(i)) {
                ys.add(xList.get(0).get(i));
            }
        }
        // Rows 1 through size-2 are content; the hide-list row is left out.
        for (int j = 1; j < xList.size() - 1; j++) {
            List<String> ss = new ArrayList<>();
            for (int i = 0; i < xList.get(j).size(); i++) {
                if (!inxList.contains(i)) {
                    ss.add(xList.get(j).get(i));
                }
            }
            bs.add(ss);
        }
        // Removing the header makes index 0 the first content row, which matches the positions the
        // table listeners receive. The hide-list row stays at the end, and the caller's list
        // itself is changed.
        xList.remove(0);
        // type selects the table: 0 rain, 1 river, 2 reservoir, 3 main-stream. Any other value
        // builds the lists but updates no table.
        switch (type) {
            case 0:
                yuQinList = xList;
                notifyYuQinTable(ys, bs);
                break;
            case 1:
                heDaoList = xList;
                notifyHeDaoTable(ys, bs);
                break;
            case 2:
                shuiKuList = xList;
                notifyShuiKuTable(ys, bs);
                break;
            case 3:
                xjRiverList = xList;
                notifyXjRiverTable(ys, bs);
                break;
        }
    }

    private void notifyYuQinTable(List<String> titleData, List<List<String>> contentData) {

        // An empty header or no content rows leaves the table's current adapter in place.
        if (titleData.size() > 0 && contentData.size() > 0) {
            VHTableAdapter tableAdapter = new VHTableAdapter(getActivity(), titleData,contentData);
            yuQinTableView.setAdapter(tableAdapter);
        }
    }

    private void notifyXjRiverTable(List<String> titleData, List<List<String>> contentData) {

        // The same empty check applies to the main-stream table.
        if (titleData.size() > 0 && contentData.size() > 0) {
            VHTableAdapter tableAdapter = new VHTableAdapter(getActivity(), titleData,contentData);
            xjRiverTableView.setAdapter(tableAdapter);
        }
    }

    private void notifyHeDaoTable(List<String> titleData, List<List<String>> contentData) {

        // The same empty check applies to the river table.
        if (titleData.size() > 0 && contentData.size() > 0) {
            VHTableAdapter tableAdapter = new VHTableAdapter(getActivity(), titleData,contentData);
            heDaoTableView.setAdapter(tableAdapter);
        }
    }

    private void notifyShuiKuTable(List<String> titleData, List<List<String>> contentData) {

        // The same empty check applies to the reservoir table.
        if (titleData.size() > 0 && contentData.size() > 0) {
            VHTableAdapter tableAdapter = new VHTableAdapter(getActivity(), titleData, contentData);
            shuiKuTableView.setAdapter(tableAdapter);
        }
    }

    /**
     * Each section heading opens that section's full list screen, which receives its display
     * title.
     */
    @OnClick({R.id.reservoirWater, R.id.runwayWater, R.id.rainTitle, R.id.xjRiverWater})
    public void clicks(View view) {
        switch (view.getId()) {
            case R.id.rainTitle:
                start(RainWaterFM.newInstance("雨情信息"));
                break;
            case R.id.runwayWater:
                start(RunwayWaterFM.newInstance("河道水情"));
                break;
            case R.id.reservoirWater:
                start(ReservoirWaterFM.newInstance("水库水情"));
                break;

            case R.id.xjRiverWater:
                start(XJRiverFM.newInstance("湘江干流"));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests tagged with this fragment are cancelled before unbind nulls the view
        // fields that their response handler writes to.
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
