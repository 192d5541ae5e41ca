/*
 * Shows one station's monitoring series over a time range that the user picks, with a tag row to
 * choose which series is drawn. On creation it reads the station code, title and item from its
 * arguments, binds its views, sets the range to the last 24 hours on the hour, and requests data.
 * Each response is turned into one tag per series and stored in oldBean and x. The series named by
 * item is then drawn, falling back to the first series. Tag taps and the search button reuse that
 * stored data or request it again, and the graph listeners read x to show the time under the
 * cursor.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.adapter.TagWaterAdapter;
import cn.veldavo.cx_waterplatform.bean.WaterFunctionBean;
import cn.veldavo.cx_waterplatform.bean.WaterFunctionOldBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.selecttime.TimePickerView;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.watercheck.MonitoringStatisticsFM;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.WaterGraphsBottomView;
import cn.veldavo.cx_waterplatform.view.WaterGraphsView;
import cn.veldavo.cx_waterplatform.view.WaterLevelGraphsView;
import cn.veldavo.cx_waterplatform.view.flowlayout.FlowTagLayout;
import cn.veldavo.cx_waterplatform.view.flowlayout.OnTagSelectListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements OnTagSelectListener so the tag row can report taps back to this fragment.
 */
public class WaterFunctionDetailsFM extends SwipeBackFragment implements OnTagSelectListener {
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.bottomView)
    WaterGraphsBottomView bottomView;
    @Bind(R.id.timeView)
    TextView timeView;
    @Bind(R.id.linesLayout)
    View linesLayout;
    @Bind(R.id.startTime1)
    TextView startTime1;
    @Bind(R.id.endTime1)
    TextView endTime1;
    @Bind(R.id.selectImage)
    CheckBox selectImage;
    @Bind(R.id.startTime)
    TextView startTime;
    @Bind(R.id.endTime)
    TextView endTime;
    @Bind(R.id.selectDateLayout)
    LinearLayout selectDateLayout;
    @Bind(R.id.searchView)
    TextView searchView;
    @Bind(R.id.waterGraphsView)
    WaterLevelGraphsView waterGraphsView;
    @Bind(R.id.flowLayout)
    FlowTagLayout flowTagLayout;
    @Bind(R.id.waterGraphsView2)
    WaterGraphsView waterGraphsView2;

    /**
     * Arguments read in onCreate; item chooses which series is shown first in updataLines.
     */
    String title;
    TagWaterAdapter adapter;
    /**
     * Only read in onDestroy; the two pickers actually opened are timePickerView1 and
     * timePickerView2.
     */
    private TimePickerView timePickerView;
    TimePickerView timePickerView1;
    TimePickerView timePickerView2;

    String code;
    /**
     * Shared hour-precision pattern "yyyy-MM-dd HH", set in initTime and used by both picker
     * callbacks, so initTime must run before any picker can fire.
     */
    SimpleDateFormat format;
    /**
     * X-axis labels from the latest response, indexed by the graph listeners' position.
     */
    String[] x;

    /**
     * Request range text in "yyyy-MM-dd HH:00:00" form; the date fields hold the same moments for
     * comparison.
     */
    String startTimeText;
    String endTimeText;

    Date selectStartDate;
    Date selectEndDate;
    int item;

    /**
     * Declared here but not read or written anywhere in this class.
     */
    List<String> titleData = new ArrayList<>();
    List<List<String>> contentData = new ArrayList<>();

    /**
     * Packs the arguments under the keys TITLE, CODE and ITEM that onCreate reads back.
     */
    public static WaterFunctionDetailsFM newInstance(String id, String title, int item) {
        Bundle args = new Bundle();
        WaterFunctionDetailsFM fragment = new WaterFunctionDetailsFM();
        args.putString("TITLE", title);
        args.putString("CODE", id);
        args.putInt("ITEM", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments the title and code stay null and item stays 0, which updataLines maps
        // to series 0.
        if (args != null) {
            title = args.getString("TITLE");
            code = args.getString("CODE");
            item = args.getInt("ITEM");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_water_funtion_details, container, false);
        // Views must be bound before initData, which sets text and listeners on them right away.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    public void initData() {
        titleBar.setTitle(title);
        titleBar.addAction(new TitleBar.ImageAction(R.mipmap.shuizhi_history) {
            @Override
            public void performAction(View view) {
                // Drops the last three characters ":00", so the history screen gets "yyyy-MM-dd
                // HH:00" instead of the full seconds form.
                String s1 = startTimeText.substring(0, startTimeText.length() - 3);
                String s2 = endTimeText.substring(0, endTimeText.length() - 3);
                ((SupportActivity) getActivity()).start(MonitoringStatisticsFM.newInstance(code, s1, s2));
            }
        });
        selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the date panel open or shut on each tap.
                if (selectDateLayout.isShown()) {
                    selectDateLayout.setVisibility(View.GONE);
                } else {
                    selectDateLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects a range whose end falls before its start; equal times are allowed
                // through.
                long time = selectEndDate.getTime();
                long time1 = selectStartDate.getTime();
                if (time < time1) {
                    Toast.makeText(_mActivity, "开始时间不能大于结束时间,请重新选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                selectDateLayout.setVisibility(View.GONE);
                // Only a valid search copies the picked times into the summary labels, so they
                // always show the range last requested.
                startTime1.setText(startTime.getText());
                endTime1.setText(endTime.getText());
                // Sends the dashed text, not the slashed label text, as tm1 and tm2.
                getOldData(startTimeText, endTimeText);
            }
        });
        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is built once and seeded with the start date as it is at that moment;
                // later opens reuse it.
                if (timePickerView1 == null) {
                    timePickerView1 = new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY_HOUR);
                    timePickerView1.setTime(selectStartDate);
                    timePickerView1.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            long time = new Date().getTime();
                            long time1 = date.getTime();
                            // A time later than now is refused and leaves the previous start
                            // unchanged.
                            if (time < time1) {
                                Toast.makeText(_mActivity, "选择时间不能大于当前时间", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            selectStartDate = date;
                            // The format keeps only the hour, so the picked time becomes
                            // "yyyy-MM-dd HH:00:00".
                            startTimeText = format.format(date) + ":00:00";
                            // Slashes replace dashes for display only.
                            startTime.setText(startTimeText.replace("-", "/"));
                        }

                        @Override
                        public void onTimeSelect(String str) {
                        }
                    });
                }
                timePickerView1.show();
            }
        });
        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same lazy, build-once pattern as the start picker, but it fills the end fields.
                if (timePickerView2 == null) {
                    timePickerView2 = new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY_HOUR);
                    timePickerView2.setTime(selectEndDate);
                    timePickerView2.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            long time = new Date().getTime();
                            long time1 = date.getTime();
                            if (time < time1) {
                                Toast.makeText(_mActivity, "选择时间不能大于当前时间", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            selectEndDate = date;
                            endTimeText = format.format(date) + ":00:00";
                            endTime.setText(endTimeText.replace("-", "/"));
                        }

                        @Override
                        public void onTimeSelect(String str) {
                        }
                    });
                }
                timePickerView2.show();
            }
        });
        // initTime fills startTimeText and endTimeText, which the next lines and the first request
        // need.
        initTime();
        startTime.setText(startTimeText.replace("-", "/"));
        endTime.setText(endTimeText.replace("-", "/"));
        startTime1.setText(startTime.getText());
        endTime1.setText(endTime.getText());
        getOldData(startTimeText, endTimeText);

        waterGraphsView.setGraphsListener(new WaterLevelGraphsView.GraphsListener() {
            @Override
            public void onLineChanged(int position) {
                // Uses x from the most recent response to label the cursor position.
                timeView.setText(x[position]);
            }
        });
        waterGraphsView2.setGraphsListener(new WaterGraphsView.GraphsListener() {
            @Override
            public void onLineChanged(int position) {
                timeView.setText(x[position]);
            }
        });
    }

    public void initTime() {
        Date date = new Date();
        format = new SimpleDateFormat("yyyy-MM-dd HH");
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which fits in an int. Subtracting it and
        // formatting to the hour gives a start exactly 24 hours before the current hour.
        startTimeText = format.format(new Date(date.getTime() - 24 * 60 * 60 * 1000)) + ":00:00";
        endTimeText = format.format(date) + ":00:00";
        try {
            // Parsing the hour-truncated text, rather than keeping new Date(), makes the stored
            // dates match the text to the hour.
            selectStartDate = format.parse(startTimeText);
            selectEndDate = format.parse(endTimeText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    WaterFunctionOldBean oldBean;
    List<WaterFunctionBean> functionBeans;

    public void getOldData(String startTime, String endTime) {
        // Tagging the request with this lets onDestroy cancel it, so a response cannot arrive
        // after the fragment is gone.
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/szjc/getSztb.do")
                .tag(this)
                .params("stcd", code)
                .params("tm1", startTime)
                .params("tm2", endTime)
                .execute(new DialogCallback<WaterFunctionOldBean>(getContext(), WaterFunctionOldBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, WaterFunctionOldBean bean, Request request, @Nullable Response response) {
                        oldBean = bean;
                        functionBeans = new ArrayList<>();
                        // Builds one tag bean per series, using the series index as its id and the
                        // series name as its label, so tag positions match series indexes.
                        for (int i = 0; i < bean.getRows().getY().size(); i++) {
                            WaterFunctionOldBean.Y y = bean.getRows().getY().get(i);
                            WaterFunctionBean fBean = new WaterFunctionBean();
                            fBean.setId("" + i);
                            fBean.setName(y.getJcx());
                            functionBeans.add(fBean);
                        }
                        // A new adapter is made for each response, so the tags from an earlier
                        // range are replaced rather than appended.
                        adapter = new TagWaterAdapter(getContext());
                        // single selection mode
                        flowTagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
                        flowTagLayout.setOnTagSelectListener(WaterFunctionDetailsFM.this);
                        flowTagLayout.setAdapter(adapter);
                        updataLines(oldBean);
                    }
                });
    }

    public void setGraphsData(WaterFunctionOldBean bean, int position) {
        WaterFunctionOldBean.OldBean rows = bean.getRows();
        List<WaterFunctionOldBean.Y> y = rows.getY();
        // Series whose names contain any of the four listed keywords are drawn in
        // waterGraphsView2; every other series uses waterGraphsView. Only one graph is visible at
        // a time.
        String title = y.get(position).getJcx();
        if (title.contains("水温")
                || title.contains("浊度")
                || title.contains("酸碱值")
                || title.contains("电导率")) {
            waterGraphsView2.setVisibility(View.VISIBLE);
            waterGraphsView.setVisibility(View.GONE);
            waterGraphsView2.setData(rows.getX(), y.get(position).getData(),y.get(position).getJcx(), R.color.text_color_12);
        } else {
            waterGraphsView.setVisibility(View.VISIBLE);
            waterGraphsView2.setVisibility(View.GONE);
            waterGraphsView.setData(rows.getX(), y.get(position).getData(),y.get(position).getJcx(), R.color.text_color_12);
        }
    }

    public void updataLines(WaterFunctionOldBean oldBean) {
        WaterFunctionOldBean.OldBean rows = oldBean.getRows();
        List<WaterFunctionOldBean.Y> y = rows.getY();
        // Stores x here, so the graph listeners index the labels of the range just loaded.
        x = rows.getX();
        // The bottom view always shows series 0, whatever is selected. An empty series list leaves
        // it as it was.
        if (!y.isEmpty()) {
            bottomView.setData(rows.getX(), y.get(0).getData(),y.get(0).getJcx());
        }
        // maps the item passed in to the index of the monitoring item shown first
        int type = 0;
        switch (item) {
            case 1:
                type = 3;
                break;
            case 2:
                type = 4;
                break;
            case 3:
                type = 6;
                break;
            case 4:
                type = 5;
                break;
            case 5:
                type = 0;
                break;
            case 6:
                type = 2;
                break;
            case 7:
                type = 1;
                break;
            case 8:
                type = 8;
                break;
            case 9:
                type = 7;
                break;
        }
        // A station with no series at the mapped index starts on its first series.
        if (type >= functionBeans.size()) {
            type = 0;
        }
        // With no series at all, no tags are added and neither graph is updated.
        if (type < functionBeans.size()) {
            // The adapter gets the starting index and the tag list, and the same index selects the
            // series that is drawn, so the preset tag and the graph match.
            adapter.position = type;
            adapter.onlyAddAll(functionBeans);
            setGraphsData(this.oldBean, type);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this fragment, so no callback touches its views
        // afterwards.
        if (timePickerView != null) {
            timePickerView.dismiss();
            timePickerView = null;
        }
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemSelect(FlowTagLayout parent, int positoin, List<Integer> selectedList) {
        // The tag position is also the series index, because each tag was built from the series at
        // that index.
        setGraphsData(oldBean, positoin);
    }
}
