/*
 * Fragment that shows historical monitoring statistics for one station id over a start-to-end time
 * range. newInstance stores the id and times as arguments, onCreate copies them into fields, and
 * onCreateView binds the views and calls initData, which fills the labels and runs the first
 * getData. getData sends two tagged POST requests: one feeds the table through updataTable and
 * notifyTable, the other feeds the circle view. Choosing a circle slice or a new time range calls
 * getData again, and onDestroyView cancels pending requests before unbinding.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.watercheck;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.ProjectStageBean;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.bean.WaterPointBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.callback.JsonCallback;
import cn.veldavo.cx_waterplatform.selecttime.TimePickerView;
import cn.veldavo.cx_waterplatform.view.MyCircleView;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.flowlayout.FlowTagLayout;
import cn.veldavo.cx_waterplatform.view.flowlayout.OnTagSelectListener;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableAdapter;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 监测统计信息
 */

public class MonitoringStatisticsFM extends SwipeBackFragment implements OnTagSelectListener {



    @Bind(R.id.titlebar)
    TitleBar titlebar;

    @Bind(R.id.tv_startime)
    TextView tvStartime;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.tv_endtime)
    TextView tvEndtime;
    @Bind(R.id.myCircleView)
    MyCircleView myCircleView;
    @Bind(R.id.vhTableView)
    VHTableView vhTableView;
    /*********
     * 开始截止时间
     ***********/
    String searchStartTime = "";
    String searchEndTime = "";
    /**
     * startDate and endDate only set each picker's initial time; they are updated from the Date
     * callback and are never sent in a request.
     */
    Date startDate = new Date();
    Date endDate = new Date();
    @Bind(R.id.time)
    TextView time;

    /**
     * Station id, sent as stcd in both requests; it stays null when the fragment has no arguments.
     */
    String stcd;
    /**
     * Never changed, so updataTable always receives page 1.
     */
    int pageNum = 1;

    //等级名称
    private String djName;

    private ShuiQinBean shuiQinBean;


    /**
     * onCreate reads the three values back under these exact keys, so create the fragment through
     * this factory.
     */
    public static MonitoringStatisticsFM newInstance(String id,String searchStartTime,String searchEndTime) {
        Bundle args = new Bundle();
        MonitoringStatisticsFM fragment = new MonitoringStatisticsFM();
        args.putString("id", id);
        args.putString("startTime",searchStartTime);
        args.putString("endTime",searchEndTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();     //获得参数
        // Without arguments the defaults stay. Bundle.getString returns null for an absent key, so
        // a missing time key replaces the default empty string with null.
        if (bundle != null) {
            stcd = bundle.getString("id");
            searchStartTime = bundle.getString("startTime");
            searchEndTime = bundle.getString("endTime");
        }

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //初始化ui

        View view = inflater.inflate(R.layout.c_fm_monitoring_statistics, container, false);
        ButterKnife.bind(this, view);

        initData();

        return view;
    }

    private void initData() {

        vhTableView.setRefreshEnable(false);
        vhTableView.setLoadMoreEnable(false);

        tvStartime.setText(searchStartTime);
        tvEndtime.setText(searchEndTime);

        titlebar.setTitle("历史监测信息");



        // The first load sends the times exactly as they arrived in the arguments, while later
        // reloads append ":00" to them.
        getData(searchStartTime,searchEndTime);


        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAlertTime();//初始化时间选择控件
            }
        });

        myCircleView.setOnSelectClickListener(new MyCircleView.OnSelectClickListener() {
            @Override
            public void onSelect(String value) {

                // Only the count request sends dj, so choosing a slice changes the table query but
                // not the percentage query that feeds this circle.
                dj = value;
                getData(searchStartTime+":00",searchEndTime+":00");
            }
        });

    }

    String dj = "5";
    /**
     * Sends two independent requests, both tagged with this fragment, so their responses may
     * arrive in either order. onDestroyView cancels both.
     */
    public void getData(String tm1,String tm2){
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/szjc/getSzCount.do").tag(this)
                .params("stcd",stcd)
                .params("tm1",tm1)
                .params("tm2",tm2)
                .params("dj",dj)
        .execute(new DialogCallback<ShuiQinBean>(getContext(),ShuiQinBean.class,"加载中") {
            @Override
            public void onResponse(boolean isFromCache, ShuiQinBean data, Request request, @Nullable Response response) {

                //更新表
                vhTableView.updataTable(data.getRows(),titleData,contentData,pageNum);
                notifyTable(titleData,contentData);
                data.getRows().remove(data.getRows().size()-1);
                data.getRows().remove(0);
                shuiQinBean = data;
                shuiQinBean.getRows().addAll(data.getRows());
            }
        });

        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/szjc/getSzdjPct.do").tag(this)
                .params("stcd",stcd)
                .params("tm1",tm1)
                .params("tm2",tm2)
        .execute(new JsonCallback<WaterPointBean>(WaterPointBean.class) {
            @Override
            public void onResponse(boolean isFromCache, WaterPointBean waterPointBean, Request request, @Nullable Response response) {
                // This request carries no dj parameter, so its result does not depend on the
                // selected slice or tag.
                myCircleView.setData(waterPointBean.getRows());
            }
        });

    }

    /**
     * Kept across requests and handed to updataTable on each count response; notifyTable only
     * reads them.
     */
    List<String> titleData = new ArrayList<>();
    List<List<String>> contentData = new ArrayList<>();

    /**
     * A new VHTableAdapter is built only when both lists are non-empty; otherwise a no-data toast
     * is shown and the table's list view is removed.
     */
    private void notifyTable(List<String> titleData, List<List<String>> contentData) {

        if (titleData.size()>0&&contentData.size()>0){
        VHTableAdapter tableAdapter= new VHTableAdapter(getActivity(), titleData, contentData);
        vhTableView.setAdapter(tableAdapter);
        }else{
            Toast.makeText(getActivity(),"当前筛选条件无数据",Toast.LENGTH_SHORT).show();
            vhTableView.removeListView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling by tag before unbinding means no getData callback runs against views that
        // unbind has set to null.
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }




    /**
     * Two pickers run in sequence. After the first one's string callback sets the start, a second
     * picker for the end opens 500 ms later through a Handler. The query runs only once the end
     * time is picked.
     */
    private void initAlertTime() {
        timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.ALL);
        timePickerView.show();
        timePickerView.setTime(startDate);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                startDate = date;
            }

            @Override
            public void onTimeSelect(String time) {
                // searchStartTime changes here, but its label is updated only after the end time
                // is chosen.
                searchStartTime = time;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The field now points to the second picker.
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
                                searchEndTime = time;

                                tvStartime.setText(searchStartTime);
                                tvEndtime.setText(searchEndTime);

                                //重新刷新
                                getData(searchStartTime+":00",searchEndTime+":00");
                            }
                        });
                    }
                }, 500);
            }
        });
    }

    @Override
    public void onItemSelect(FlowTagLayout parent, int positoin, List<Integer> selectedList) {

        dj = ((ProjectStageBean.Stage) parent.getAdapter().getItem(positoin)).getId();
        djName = ((ProjectStageBean.Stage) parent.getAdapter().getItem(positoin)).getJdnm();
    }




    private TimePickerView timePickerView;

    @Bind(R.id.timeLayout)
    View timeLayout;



}
