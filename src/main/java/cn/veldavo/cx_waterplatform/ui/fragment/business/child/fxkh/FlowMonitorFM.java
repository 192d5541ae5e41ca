/*
 * Shows flow monitoring data in a table and switches between a real-time mode and a cumulative
 * mode over a chosen date range. init wires the title-bar toggle, the two-step date picker, row
 * clicks and pull-to-refresh, then fetches the type list. Building one radio button per type and
 * checking the first one fires onCheckedChanged, which stores typeId and requests data for the
 * current mode. Both data requests pass the shared titleData and contentData lists to notifyTable,
 * then keep a trimmed copy of the rows in bean for row-click navigation. Is_Now_Type, typeId and
 * the start and end date strings are the state every reload reads.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.FlowTypeBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.selecttime.TimePickerView;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.refresh.TableViewPullToRefreshLayout;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableAdapter;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Describe:  流量监控
 */
public class FlowMonitorFM extends SwipeBackFragment implements RadioGroup.OnCheckedChangeListener {
    //是否是实时流量
    private boolean Is_Now_Type = true;
    @Bind(R.id.titleBar)
    TitleBar titleBar;

    @Bind(R.id.startTime)
    TextView startTime;
    @Bind(R.id.endTime)
    TextView endTime;

    @Bind(R.id.tableView)
    VHTableView tableView;

    /**
     * Created in init with the pattern yyyy-MM-dd. It produces the strings sent as tm1 and tm2, so
     * it must exist before any date is formatted.
     */
    private SimpleDateFormat format;
    /**
     * endData and startData hold the picked range. They start as now and exactly one week earlier,
     * and the pickers open on these values.
     */
    Date endData;
    Date startData;

    String title;

    @Bind(R.id.selectTimeBtn)
    ImageView selectTimeBtn;
    /**
     * Formatted forms of the range, sent by requestData. They change only after both picks pass
     * the range checks.
     */
    String startTimeStr;
    String endTimeStr;
    @Bind(R.id.timeLayout)
    LinearLayout timeLayout;
    @Bind(R.id.cfm_rg)
    RadioGroup cfm_rg;
    /**
     * The last response with its first and last rows removed; row clicks index into it.
     */
    ShuiQinBean bean;
    private List<String> titleData = new ArrayList<>();
    private List<List<String>> contentData = new ArrayList<>();

    /**
     * Type list in display order. A radio button's id is its index here, which onCheckedChanged
     * uses to find the typeid.
     */
    List<FlowTypeBean.RowsBean> menuList = new ArrayList<>();
    /**
     * Null until a radio button is checked; every data request sends it as typeid.
     */
    String typeId;


    /**
     * Stores the title under TITLE in the arguments, which onCreate reads back.
     */
    public static FlowMonitorFM newInstance(String title) {
        Bundle args = new Bundle();
        FlowMonitorFM fragment = new FlowMonitorFM();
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
        View view = inflater.inflate(R.layout.c_fm_flow_monitor, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Sets up listeners and the default date range, then loads the type menu. The radio group
     * listener is registered before getMonitorMenu so that the button the menu callback checks
     * starts the first data load.
     */
    private void init() {
        titleBar.setTitle("实时统计");
        titleBar.addAction(new TitleBar.ImageAction(R.mipmap.flow_re) {
            @Override
            public void performAction(View view) {
                // Toggles the mode. Leaving cumulative mode hides the date row and loads real-time
                // data; entering it shows the date row and loads the stored range.
                if (!Is_Now_Type) {
                    timeLayout.setVisibility(View.GONE);
                    titleBar.setTitle("实时统计");
                    Is_Now_Type = true;
                    requestNowData(typeId);
                } else {
                    timeLayout.setVisibility(View.VISIBLE);
                    titleBar.setTitle("累计流量");
                    Is_Now_Type = false;
                    requestData(typeId);
                }
            }
        });
        selectTimeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start date is picked first. The end-date picker is posted to open 500 ms
                // after a start date is chosen.
                TimePickerView pvTime5 = new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY);
                pvTime5.setTime(startData);
                pvTime5.show();
                pvTime5.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // startData is set at once, even if the end pick later fails the checks.
                        // startTimeStr keeps its old value until both checks pass, so requests
                        // still use the previous range.
                        startData = date;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                TimePickerView pvTime4 = new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY);
                                pvTime4.setTime(endData);
                                pvTime4.show();
                                pvTime4.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                                    @Override
                                    public void onTimeSelect(Date date) {
                                        endData = date;

                                        // Example: a start at day 0 and an end at day 3 pass both
                                        // checks. An end before the start gives a negative
                                        // difference and stops here, and an end 8 days after the
                                        // start exceeds WEEK_IN_MILLIS below.
                                        if (endData.getTime() - startData.getTime() < 0) {
                                            Toast.makeText(getContext(), "起始时间必须大于结束时间", Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        // A range of exactly seven days is accepted.
                                        if (endData.getTime() - startData.getTime() > DateUtils.WEEK_IN_MILLIS) {
                                            Toast.makeText(getContext(), "所选时间间隔需小于七天", Toast.LENGTH_LONG).show();
                                            return;
                                        }

                                        // Only a valid range updates the labels and reloads, and
                                        // it always loads cumulative data through requestData.
                                        startTimeStr = format.format(startData);
                                        endTimeStr = format.format(endData);
                                        startTime.setText(startTimeStr);
                                        endTime.setText(endTimeStr);
                                        requestData(typeId);
                                    }

                                    @Override
                                    public void onTimeSelect(String trailerNum) {

                                    }
                                });
                            }
                        }, 500);
                    }

                    @Override
                    public void onTimeSelect(String trailerNum) {

                    }
                });
            }
        });
        tableView.setFirstColumnClickListener(new VHTableView.FirstColumnClickListener() {
            @Override
            public void onClick(int rowId) {
                // rowId indexes bean's rows, which lack the response's first and last rows.
                // Columns 1, 0 and 3 of that row are passed to the detail page, which is then
                // started from this fragment.
                start(FlowMonitorDetailFM.newInstance(bean.getRows().get(rowId).get(1), bean.getRows().get(rowId).get(0), bean.getRows().get(rowId).get(3)));
            }
        });

        tableView.setOnRefreshListener(new TableViewPullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(TableViewPullToRefreshLayout pullToRefreshLayout) {
                // Pull-to-refresh reloads whichever mode is active; load more is disabled below.
                if (Is_Now_Type) {
                    requestNowData(typeId);
                } else {
                    requestData(typeId);
                }
            }

            @Override
            public void onLoadMore(TableViewPullToRefreshLayout pullToRefreshLayout) {

            }
        });
        tableView.setLoadMoreEnable(false);
        //初始化时间
        endData = new Date();
        format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        endTimeStr = format.format(endData);
        startData = new Date(endData.getTime() - DateUtils.WEEK_IN_MILLIS);
        startTimeStr = format.format(startData);
        startTime.setText(startTimeStr);
        endTime.setText(endTimeStr);

        cfm_rg.setOnCheckedChangeListener(this);
        getMonitorMenu();
    }

    /**
     * Fetches the type list and builds one radio button for each entry that has a typeid.
     */
    public void getMonitorMenu() {
        //获取类型列表
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/lljc/getZdType.do")
                .tag(this)
                .execute(new DialogCallback<FlowTypeBean>(getActivity(), FlowTypeBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean b, FlowTypeBean flowMonitorM, Request request, @Nullable Response response) {
                        List<FlowTypeBean.RowsBean> list = flowMonitorM.getRows();
                        menuList.clear();
                        menuList.addAll(list);
                        // With an empty list no buttons are added, so typeId stays null and no
                        // data request is made from here.
                        if (menuList.isEmpty()) {
                            return;
                        }
                        //第一项移到末尾
                        FlowTypeBean.RowsBean temp = menuList.get(0);
                        // Example: rows [A, B, C] become [B, C, A], so the buttons get ids 0, 1
                        // and 2 for B, C and A.
                        menuList.remove(0);
                        menuList.add(temp);
                        RadioButton first = null;
                        for (int i = 0; i < menuList.size(); i++) {
                            FlowTypeBean.RowsBean item = menuList.get(i);
                            if (item.getTypeid() != null) {
                                RadioButton radio = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.radio_button, cfm_rg, false);
                                radio.setText(item.getName());
                                // The id is the entry's index in menuList, not a count of added
                                // buttons. Skipped entries therefore leave gaps, and
                                // onCheckedChanged can map the id straight back to its entry.
                                radio.setId(i);
                                cfm_rg.addView(radio);
                                if (first == null) {
                                    first = radio;
                                }
                            }
                        }
                        // The first added button is checked, which may not have id 0 when
                        // menuList[0] has no typeid.
                        if (first != null) {
                            first.setChecked(true);
                        }
                    }

                });

    }

    /**
     * Loads the latest values for typeId, with no date range.
     */
    private void requestNowData(String typeId) {
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/lljc/getLljcTop1.do")
                .tag(this)
                .params("typeid", typeId)
                .execute(new DialogCallback<ShuiQinBean>(getContext(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean body, Request request,
                                           @Nullable Response response) {
                        // The table is built from the full row list. Only after that are the first
                        // and last rows removed, so bean keeps the inner rows only. This needs at
                        // least two rows; each removal is skipped when no rows are left.
                        VHTableView.updataTable(body.getRows(), titleData, contentData, 1);
                        notifyTable(titleData, contentData);
                        //去掉首尾两行
                        if (!body.getRows().isEmpty()) {
                            body.getRows().remove(body.getRows().size() - 1);
                        }
                        if (!body.getRows().isEmpty()) {
                            body.getRows().remove(0);
                        }
                        bean = body;
                    }
                });
    }


    /**
     * Loads cumulative data for typeId between startTimeStr and endTimeStr, both as yyyy-MM-dd
     * strings.
     */
    private void requestData(String typeId) {
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/lljc/lljcList.do")
                .tag(this)
                .params("typeid", typeId)
                .params("tm1", startTimeStr)
                .params("tm2", endTimeStr)
                .execute(new DialogCallback<ShuiQinBean>(getContext(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean body, Request request,
                                           @Nullable Response response) {
                        // Rows are handled as in requestNowData: the table is built from all rows,
                        // and bean keeps them without the first and last.
                        VHTableView.updataTable(body.getRows(), titleData, contentData, 1);
                        notifyTable(titleData, contentData);
                        //去掉首尾两行
                        if (!body.getRows().isEmpty()) {
                            body.getRows().remove(body.getRows().size() - 1);
                        }
                        if (!body.getRows().isEmpty()) {
                            body.getRows().remove(0);
                        }
                        bean = body;
                    }

                });
    }

    /**
     * Builds a new adapter over both lists when both have entries. Otherwise it removes the
     * table's list and shows a toast saying the current filter has no data.
     */
    private void notifyTable(List<String> titleData, List<List<String>> contentData) {
        if (titleData.size() > 0 && contentData.size() > 0) {
            VHTableAdapter tableAdapter = new VHTableAdapter(getActivity(), titleData, contentData);
            tableView.setAdapter(tableAdapter);
        } else {
            tableView.removeListView();
            Toast.makeText(getActivity(), "当前筛选条件无数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is the menuList index set in getMonitorMenu. The selected type is loaded in
        // the current mode.
        typeId = menuList.get(checkedId).getTypeid();
        if (Is_Now_Type) {
            requestNowData(typeId);
        } else {
            requestData(typeId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the requests tagged with this fragment in the three request methods, then clears
        // the bound view fields.
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
