/*
 * Shows the flow monitoring records of one station over a chosen time window, as a chart in a list
 * header and as a table below it. The title, station id and type come from the arguments.
 * onCreateView binds the views, sets a default window of the last 24 hours, builds the header and
 * sends the first request. Each response rescales the rows by type and makes cumulative flux
 * relative to the first row. It then fills the list with the rows reversed under a column-title
 * row, and feeds the chart parallel arrays in server order. The picker callbacks, the header
 * toggles and the response handler share the date fields, the arrays, the adapter and isHeapFlow.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.MonitorDetailBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.selecttime.TimePickerView;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.MonitorDetailAdapter;
import cn.veldavo.cx_waterplatform.view.GraphsBoxView;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class FlowMonitorDetailFM extends SwipeBackFragment {
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.startTime)
    TextView startTime;
    @Bind(R.id.endTime)
    TextView endTime;
    @Bind(R.id.selectTimeBtn)
    ImageView selectTimeBtn;
    @Bind(R.id.listView)
    ListView listView;

    /**
     * Created in init before first use, so the window is sent as tm1/tm2 and shown as
     * minute-precision strings.
     */
    private SimpleDateFormat format;
    /**
     * Current window, and the initial times the pickers open at. A rejected pick still leaves its
     * dates here while the labels and data stay as before.
     */
    Date startData;
    Date endData;
    String startTimeStr;
    String endTimeStr;

    /**
     * id is sent as the station code. type selects the interval limit, the value scaling, the
     * header units and the chart unit.
     */
    String id;
    String title;
    String type;
    MonitorDetailAdapter adapter;
    /**
     * Rows in server order, without the column-title row. setFlowData reads them for the chart.
     */
    List<MonitorDetailBean.RowsBean> rowsBeans;
    TextView instantFlow;
    TextView heapFlow;
    TextView reText;
    GraphsBoxView graphsBoxView;
    /**
     * Parallel arrays where index i is row i of rowsBeans. The header toggles reuse them without a
     * new request.
     */
    String[] timeMac;
    String[] instantFlowData;
    String[] heapFlowData;
    String[] waterData;

    /**
     * True while the header shows cumulative flux (chart mode 1), false for water level (mode 0).
     */
    boolean isHeapFlow = false;

    /**
     * The keys written here must match those read in onCreate.
     */
    public static FlowMonitorDetailFM newInstance(String title, String id, String type) {
        Bundle args = new Bundle();
        FlowMonitorDetailFM fragment = new FlowMonitorDetailFM();
        args.putString("TITLE", title);
        args.putString("id", id);
        args.putString("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = arguments.getString("id");
            title = arguments.getString("TITLE");
            type = arguments.getString("TYPE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated unattached, and binding must come before init, which uses the
        // bound fields.
        View view = inflater.inflate(R.layout.c_fm_flow_monitor_detail, container, false);
        ButterKnife.bind(this, view);
        init();

        return view;
    }

    private void init() {
        titleBar.setTitle(title);
        selectTimeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two pickers run in sequence. The first chooses the start, and only the second's
                // callback checks the window, formats it and requests data.
                TimePickerView view = new TimePickerView(getContext(), TimePickerView.Type.ALL);
                view.setTime(startData);
                view.show();
                view.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        startData = date;
                        // A new Handler on the UI thread opens the end picker half a second after
                        // a start is chosen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                TimePickerView view1 = new TimePickerView(getContext(), TimePickerView.Type.ALL);
                                view1.setTime(endData);
                                view1.show();
                                view1.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                                    @Override
                                    public void onTimeSelect(Date date) {
                                        endData = date;
                                        // A negative difference means the end precedes the start.
                                        // The pick is then rejected with a toast and no request.
                                        if (endData.getTime() - startData.getTime() < 0) {
                                            Toast.makeText(getContext(), "起始时间必须大于结束时间", Toast.LENGTH_LONG).show();
                                            return;
                                        } else if ("1".equals(type) || "2".equals(type)) {
                                            // For types 1 and 2 the window may be at most
                                            // 86,400,000 ms (24 hours). Exactly 24 hours passes.
                                            if (endData.getTime() - startData.getTime() > 24 * 60 * 60 * 1000) {
                                                Toast.makeText(getContext(), "所选时间间隔需小于24小时", Toast.LENGTH_LONG).show();
                                                return;
                                            }
                                        } else {
                                            // For other types the limit is 604,800,000 ms (7
                                            // days). This still fits in an int.
                                            if (endData.getTime() - startData.getTime() > 7 * 24 * 60 * 60 * 1000) {
                                                Toast.makeText(getContext(), "所选时间间隔需小于7天", Toast.LENGTH_LONG).show();
                                                return;
                                            }

                                        }

                                        // Only a window that passes the checks updates the
                                        // strings, labels and data.
                                        startTimeStr = format.format(startData);
                                        endTimeStr = format.format(endData);
                                        startTime.setText(startTimeStr);
                                        endTime.setText(endTimeStr);
                                        requestData();
                                    }

                                    @Override
                                    public void onTimeSelect(String targetTime) {

                                    }
                                });
                            }
                        }, 500);
                    }

                    @Override
                    public void onTimeSelect(String targetTime) {

                    }
                });
            }
        });
        // Default window: now and exactly 24 hours earlier. For example, an end of 10:30 gives a
        // start of 10:30 the previous day.
        endData = new Date();
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        endTimeStr = format.format(endData);
        startData = new Date(endData.getTime() - 24 * 60 * 60 * 1000);
        startTimeStr = format.format(startData);
        startTime.setText(startTimeStr);
        endTime.setText(endTimeStr);
        // The header must exist before requestData, because setFlowData and the toggles use the
        // header views.
        initHeadView();
        requestData();
    }

    private void initHeadView() {
        // Passing listView as parent with attach false gives the header the list's layout params
        // without adding it twice.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.flow_detail_monitor_head, listView, false);
        instantFlow = (TextView) headView.findViewById(R.id.instantFlow);
        heapFlow = (TextView) headView.findViewById(R.id.heapFlow);
        graphsBoxView = (GraphsBoxView) headView.findViewById(R.id.graphsBoxView);
        reText = (TextView) headView.findViewById(R.id.reText);
        graphsBoxView.setUnit(type);
        heapFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to cumulative flux happens only when it is not already shown, so
                // repeated clicks do nothing. The chart gets heapFlowData with mode 1.
                if (!isHeapFlow) {
                    heapFlow.setBackgroundResource(R.drawable.select_bar_rigth_blue);
                    heapFlow.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    instantFlow.setBackgroundResource(R.drawable.select_bar_left_gray);
                    instantFlow.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_34));
                    // This uses the arrays and adapter from the last response, so it needs a
                    // response to have arrived.
                    graphsBoxView.setData(timeMac, instantFlowData, heapFlowData, 1);
                    reText.setText("累计流量:");
                    adapter.setType(1);
                    isHeapFlow = !isHeapFlow;
                }
            }
        });
        instantFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching back to water level passes waterData with mode 0 and puts the table in
                // type 0.
                if (isHeapFlow) {
                    heapFlow.setBackgroundResource(R.drawable.select_bar_rigth_gray);
                    heapFlow.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_34));
                    instantFlow.setBackgroundResource(R.drawable.select_bar_left_blue);
                    instantFlow.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    graphsBoxView.setData(timeMac, instantFlowData, waterData, 0);
                    reText.setText("水位:");
                    adapter.setType(0);
                    isHeapFlow = !isHeapFlow;
                }
            }
        });
        // The header becomes list position 0, above the adapter rows.
        listView.addHeaderView(headView);
    }

    private void requestData() {
        // The station id and the two formatted window ends are posted; the callback shows a
        // loading dialog.
        OkHttpUtils.post("http://203.0.113.1:9016/csxswms/api/lljc/lljcTb.do")
                .params("stcd", id)
                .params("tm1", startTimeStr)
                .params("tm2", endTimeStr)
                .execute(new DialogCallback<MonitorDetailBean>(getContext(), MonitorDetailBean.class, "加载中") {

                    @Override
                    public void onResponse(boolean isFromCache, MonitorDetailBean monitorDetailBean, Request request, @Nullable Response response) {
                        // Baseline for cumulative flux, taken from the first row. It stays 0 when
                        // that row's value is empty.
                        Integer flux = 0;
                        // With no rows the toast appears and the code below still runs, leaving an
                        // empty chart and a table of only the title row.
                        if (monitorDetailBean.getRows().size() == 0) {
                            Toast.makeText(getContext(), "未查询到数据,请重新选择日期", Toast.LENGTH_SHORT).show();
                        } else if ("1".equals(type) || "2".equals(type)) {
                            if (!TextUtils.isEmpty(monitorDetailBean.getRows().get(0).getFlux())) {
                                flux = Integer.valueOf(monitorDetailBean.getRows().get(0).getFlux());
                            }
                            for (MonitorDetailBean.RowsBean rowsBean : monitorDetailBean.getRows()) {
                                //流量
                                if (!TextUtils.isEmpty(rowsBean.getZmkd1())) {
                                    // Types 1 and 2 keep instant flow unscaled, rounded to two
                                    // decimals, for example 12.345 becomes "12.35".
                                    rowsBean.setZmkd1(String.format(Locale.CHINA, "%.2f", Float.valueOf(rowsBean.getZmkd1())));
                                }
                                if (!TextUtils.isEmpty(rowsBean.getFlux())) {
                                    // Flux becomes relative to the first row. For example, flux
                                    // values 1200, 1250 and 1300 become 0, 50 and 100. Values must
                                    // parse as integers, and an empty value becomes "0".
                                    rowsBean.setFlux(String.valueOf(Integer.valueOf(rowsBean.getFlux()) - flux));
                                } else {
                                    rowsBean.setFlux(String.valueOf(0));
                                }
                            }
                        } else if ("10".equals(type)) {
                            // Type 10 reads the sum fields instead, writing the results into zmkd1
                            // and flux so later code needs no type check.
                            if (!TextUtils.isEmpty(monitorDetailBean.getRows().get(0).getFluxsum())) {
                                flux = Integer.valueOf(monitorDetailBean.getRows().get(0).getFluxsum());
                            }
                            for (MonitorDetailBean.RowsBean rowsBean : monitorDetailBean.getRows()) {
                                if (!TextUtils.isEmpty(rowsBean.getZmkd1sum())) {
                                    // The sum is divided by 3600 before rounding, for example 7200
                                    // becomes "2.00".
                                    rowsBean.setZmkd1(String.format(Locale.CHINA, "%.2f", Float.valueOf(rowsBean.getZmkd1sum()) / 3600));
                                }
                                if (!TextUtils.isEmpty(rowsBean.getFluxsum())) {
                                    rowsBean.setFlux(String.valueOf(Integer.valueOf(rowsBean.getFluxsum()) - flux));
                                } else {
                                    rowsBean.setFlux(String.valueOf(0));
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(monitorDetailBean.getRows().get(0).getFlux())) {
                                flux = Integer.valueOf(monitorDetailBean.getRows().get(0).getFlux());
                            }
                            for (MonitorDetailBean.RowsBean rowsBean : monitorDetailBean.getRows()) {
                                if (!TextUtils.isEmpty(rowsBean.getZmkd1())) {
                                    // Other types divide instant flow by 3600 as well, matching
                                    // the per-second unit in the title row.
                                    rowsBean.setZmkd1(String.format(Locale.CHINA, "%.2f", Float.valueOf(rowsBean.getZmkd1()) / 3600));
                                }
                                if (!TextUtils.isEmpty(rowsBean.getFlux())) {
                                    rowsBean.setFlux(String.valueOf(Integer.valueOf(rowsBean.getFlux()) - flux));
                                } else {
                                    rowsBean.setFlux(String.valueOf(0));
                                }
                            }
                        }

                        // This copy is taken before the reverse below, so the chart keeps server
                        // order while sharing the same row objects.
                        rowsBeans = new ArrayList<>();
                        rowsBeans.addAll(monitorDetailBean.getRows());
                        // A title row whose fields hold column names. The adapter shows it as the
                        // first table line.
                        MonitorDetailBean.RowsBean rowsBean = new MonitorDetailBean.RowsBean();
                        rowsBean.setTm("时间");
                        rowsBean.setFlux("时段累计流量(m\u00B3)");
                        if ("1".equals(type) || "2".equals(type)) {
                            rowsBean.setZmkd1("瞬时流量(m\u00B3/h)");
                        } else {
                            rowsBean.setZmkd1("瞬时流量(m\u00B3/s)");
                        }
                        rowsBean.setZu("水位(m)");
                        // The table lists rows in reverse server order, with the title row
                        // inserted ahead of them.
                        Collections.reverse(monitorDetailBean.getRows());
                        monitorDetailBean.getRows().add(0, rowsBean);
                        adapter = new MonitorDetailAdapter(getContext(), monitorDetailBean.getRows());
                        listView.setAdapter(adapter);
                        // A new adapter is built on each response, and setFlowData then reapplies
                        // the current mode to it.
                        setFlowData(rowsBeans);

                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                    }
                });
    }

    private void setFlowData(List<MonitorDetailBean.RowsBean> rowsBeans) {
        // All four arrays are rebuilt at the size of the row list, replacing any from an earlier
        // window.
        timeMac = new String[rowsBeans.size()];
        instantFlowData = new String[rowsBeans.size()];
        heapFlowData = new String[rowsBeans.size()];
        waterData = new String[rowsBeans.size()];
        for (int i = 0; i < rowsBeans.size(); i++) {
            MonitorDetailBean.RowsBean bean = rowsBeans.get(i);
            timeMac[i] = bean.getTm();
            instantFlowData[i] = bean.getZmkd1();
            heapFlowData[i] = bean.getFlux();
            waterData[i] = bean.getZu();
        }

        if (graphsBoxView != null) {
            // The chart's third series and mode follow the current toggle state.
            graphsBoxView.setData(timeMac, instantFlowData, isHeapFlow ? heapFlowData : waterData, isHeapFlow ? 1 : 0);
        }
        if (isHeapFlow) {
            // The new adapter starts without a type, so cumulative mode is reapplied here.
            adapter.setType(1);
        }

        // Type 10 switches to cumulative flux by simulating the toggle click, which acts only
        // while isHeapFlow is false.
        if ("10".equals(type)) {
            heapFlow.performClick();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is gone.
        ButterKnife.unbind(this);
    }


}
