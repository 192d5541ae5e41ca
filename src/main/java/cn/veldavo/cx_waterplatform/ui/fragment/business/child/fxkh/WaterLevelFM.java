/*
 * Shows a water-level chart and description text for one station code over a time range that the
 * user can change. onCreate reads the code and title, and onCreateView binds the views and runs
 * init. init wires the range panel toggle, the two lazily built time pickers and the search
 * button, then seeds a default seven-day range and loads it. The pickers write
 * selectStartDate/selectEndDate and startTimeText/endTimeText, which the search button later
 * validates and passes to getData. getData posts the range and draws the reversed result rows into
 * waterLevelView.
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
import cn.veldavo.cx_waterplatform.bean.WaterLevelBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.selecttime.TimePickerView;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.WaterLevelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

public class WaterLevelFM extends SwipeBackFragment {





    @Bind(R.id.titlebar)
    TitleBar titleBar;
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
    @Bind(R.id.searchView)
    TextView searchView;
    @Bind(R.id.selectDateLayout)
    LinearLayout selectDateLayout;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.waterLevelView)
    WaterLevelView waterLevelView;
    @Bind(R.id.linesLayout)
    LinearLayout linesLayout;


    /**
     * Created on the first tap of their time field and then reused, so each picker keeps its own
     * listener and later taps only show it again.
     */
    TimePickerView timePickerView1, timePickerView2;//时间选择器
    /**
     * Created in initTime with pattern yyyy-MM-dd HH:mm:ss. The picker listeners also use it,
     * which is safe only because they can fire after init has already called initTime.
     */
    SimpleDateFormat format;//时间格式化工具
    Date selectStartDate;//选中的开始时间
    Date selectEndDate;//选中的结束时间


    /**
     * Station code sent as the stcd request parameter. It stays null when the fragment was built
     * without arguments.
     */
    String code;
    String title;

    public WaterLevelFM() {
    }

    /**
     * The title and code travel in the arguments Bundle under the keys TITLE and CODE, so they are
     * restored by onCreate after the system recreates the fragment.
     */
    public static WaterLevelFM newInstance(String code, String title) {
        Bundle args = new Bundle();
        WaterLevelFM fragment = new WaterLevelFM();
        args.putString("TITLE", title);
        args.putString("CODE", code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("TITLE");
            code = args.getString("CODE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_water_level, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;

    }

    /**
     * The listeners are attached before initTime runs, but none of them fires until a tap. By then
     * initTime has set format and both dates, so the search button never sees null dates.
     */
    private void init() {
        titleBar.setTitle(title);
        selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown checks that the panel and its ancestors are visible, so a click flips
                // the date panel between GONE and VISIBLE.
                if (selectDateLayout.isShown())
                    selectDateLayout.setVisibility(View.GONE);
                else
                    selectDateLayout.setVisibility(View.VISIBLE);

            }
        });
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Equal start and end times are rejected too, because the check uses <=. Only a
                // strictly later end time clears the panel and fetches.
                if (selectEndDate.getTime() <= selectStartDate.getTime()) {
                    Toast.makeText(_mActivity, "开始时间不能大于结束时间,请重新选择", Toast.LENGTH_SHORT).show();
                } else {

                    // The top summary fields copy the display text of the picker fields, while
                    // getData receives the dash-formatted startTimeText/endTimeText kept for the
                    // request.
                    selectDateLayout.setVisibility(View.GONE);
                    startTime1.setText(startTime.getText());
                    endTime1.setText(endTime.getText());
                    getData(startTimeText, endTimeText);
                }

            }
        });



        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //创建时间选择器
                if (timePickerView1 == null) {
                    // The picker starts at whatever selectStartDate holds when it is first built.
                    // Later changes to the start date don't reseed it.
                    timePickerView1 = new TimePickerView(getContext(), TimePickerView.Type.ALL);
                    timePickerView1.setTime(selectStartDate);
                    timePickerView1.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {

                            //判断选择的开始时间是否大于当前时间
                            Date currentDate = new Date();
                            // Dates later than the moment of selection are refused with a toast.
                            // The previous start date and text are then left unchanged.
                            if (currentDate.getTime() < date.getTime()) {
                                Toast.makeText(_mActivity, "选择时间不能大于当前时间", Toast.LENGTH_SHORT).show();
                            } else {
                                selectStartDate = date;
                                // Two forms are kept: startTimeText stays in yyyy-MM-dd HH:mm:ss
                                // form for the request, and the label shows the same text with
                                // dashes turned to slashes plus the hour suffix.
                                startTimeText = format.format(date);
                                startTime.setText(startTimeText.replace("-", "/") + "时");
                            }
                        }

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
            public void onClick(View v) {

                //创建时间选择器
                if (timePickerView2 == null) {
                    timePickerView2 = new TimePickerView(getContext(), TimePickerView.Type.ALL);
                    // Same lazy setup as the start picker, seeded once from selectEndDate. It
                    // applies the same no-future rule to the end time.
                    timePickerView2.setTime(selectEndDate);
                    timePickerView2.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            //判断选择的结束时间是否大于当前时间
                            Date currentDate = new Date();
                            if (currentDate.getTime() < date.getTime()) {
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

        // Order matters here: initTime must fill startTimeText/endTimeText before they are
        // displayed and sent. The initial labels lack the hour suffix that picker selections add.
        initTime();
        startTime.setText(startTimeText.replace("-", "/"));
        endTime.setText(endTimeText.replace("-", "/"));
        startTime1.setText(startTime.getText());
        endTime1.setText(endTime.getText());
        getData(startTimeText, endTimeText);
    }

    String startTimeText;
    String endTimeText;

    /**
     * Default range is the last seven days ending now. The Date fields are parsed back from the
     * formatted text, so they drop milliseconds and match the strings exactly.
     */
    public void initTime() {

        //初始化时间选择器数据
        Date currentTime = new Date();
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The offset is 1000*60*60*24*7 = 604,800,000 ms. That still fits in int arithmetic before
        // being subtracted from the long time.
        startTimeText = format.format(new Date(currentTime.getTime() - 1000 * 60 * 60 * 24 * 7));//当前时间前推七天
        endTimeText = format.format(currentTime);//当前时间
        try {
            selectStartDate = format.parse(startTimeText);
            selectEndDate = format.parse(endTimeText);
        } catch (ParseException e) {
            // If parsing failed, the Date fields would keep their previous values, which are null
            // on the first call.
            e.printStackTrace();
        }

    }

    /**
     * The request sends stcd=code, tm1 and tm2 as form parameters. DialogCallback parses the body
     * into WaterLevelBean and shows a loading dialog while it waits.
     */
    private void getData(final String startTime, String endTime) {

        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/szjc/getSzdj.do")
                .params("stcd", code)
                .params("tm1", startTime)
                .params("tm2", endTime)
                .execute(new DialogCallback<WaterLevelBean>(getContext(), WaterLevelBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, WaterLevelBean waterLevelBean, Request request, @Nullable Response response) {
                        // The four arrays are sized from the row count before the reverse;
                        // reversing keeps the count, so every index fills. An empty row list gives
                        // four empty arrays.
                        int size = waterLevelBean.getRows().size();
                        String[] dataTime = new String[size];
                        String[] levelValues = new String[size];
                        String[] desc = new String[size];
                        String[] time = new String[size];

                        // The rows are reversed in place in the bean before copying, so the chart
                        // gets them in the opposite order from the response. Both dataTime and
                        // time receive the same tm value.
                        Collections.reverse(waterLevelBean.getRows());
                        for (int i = 0; i < waterLevelBean.getRows().size(); i++) {

                            dataTime[i] = waterLevelBean.getRows().get(i).getTm();
                            levelValues[i] = waterLevelBean.getRows().get(i).getSzdj();
                            desc[i] = waterLevelBean.getRows().get(i).getSzms();
                            time[i] = waterLevelBean.getRows().get(i).getTm();

                        }

                        // The response can arrive after onDestroyView has unbound the fields.
                        // waterLevelView is then null and the result is dropped instead of
                        // touching views.
                        if (waterLevelView == null) return;
                        waterLevelView.setData(dataTime, levelValues, desc, time);
                        content.setText(waterLevelBean.getSzmsg());


                    }
                });
    }

    /**
     * Unbinding here, after super, nulls all bound views so pending callbacks see the destroyed
     * state.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
