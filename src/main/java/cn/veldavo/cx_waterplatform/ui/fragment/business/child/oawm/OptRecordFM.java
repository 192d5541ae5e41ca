/*
 * Loads and lists records for one store id over a month range, filtered by the selected tab.
 * newInstance packs the category name and store id into arguments, and onCreate reads them back.
 * onCreateView binds the views and then runs init, which sets a default range from last month to
 * this month, builds the tabs and triggers the first load. Each load posts the store id, the range
 * (tm1, tm2) and the tab label on an IO thread, then fills the list or shows the empty image on
 * the main thread. Subscriptions are collected so onDestroyView can cancel them before the views
 * are unbound.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.adapter.OptRecordListAdapter;
import cn.veldavo.cx_waterplatform.bean.OptRecordListBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.selecttime.TimePickerView;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.GridItemDecoration;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.WaitingOkgoDialog;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

public class OptRecordFM extends SwipeBackFragment {

    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.tab_opt)
    TabLayout tab_opt;
    @Bind(R.id.opt_startTime)
    TextView opt_startTime;
    @Bind(R.id.opt_endTime)
    TextView opt_endTime;
    @Bind(R.id.r_ms_list)
    RecyclerView r_ms_list;
    @Bind(R.id.iv_no_opt)
    ImageView iv_no_opt;
    /**
     * Holds every request subscription made by this view; addDisposable creates it on first use
     * and onDestroyView clears it.
     */
    private CompositeDisposable compositeDisposable;
    String ckid;
    String lbmc;
    /**
     * Tab labels in tab order; the selected label is sent unchanged as the opttype parameter.
     */
    private String[] tabName = {"入库", "出库", "盘点"};
    private OptRecordListAdapter mOptRecordListAdapter;
    private UserBean userBean;
    protected WaitingOkgoDialog mWaitingDialog;

    /**
     * Formats months as year-month strings for both the labels and tm1/tm2, so the shown range and
     * the sent range stay identical.
     */
    SimpleDateFormat monthFormat;

    //    结束时间
    String endTimeString;
    //    开始时间
    String startTimeString;
    TimePickerView timePickerView;

    String type;

    Date startDate = new Date();
    Date endDate = new Date();
    /**
     * tm1 and tm2 are the start and end months sent with each request; they change only together
     * with the matching label text.
     */
    String tm1;
    String tm2;

    /**
     * The values go into a Bundle rather than fields so the system can restore them if it
     * recreates the fragment; callers pass the name first and the store id second.
     */
    public static OptRecordFM newInstance(String lbmc,String ckid) {

        Bundle args = new Bundle();
        OptRecordFM fragment = new OptRecordFM();
        args.putString("ckid", ckid);
        args.putString("lbmc",lbmc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments lbmc and ckid stay null, and the title then begins with the text null.
        if (args != null) {
            lbmc = args.getString("lbmc");
            ckid = args.getString("ckid");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before init, because init writes to the bound fields straight away.
        View view = inflater.inflate(R.layout.c_fm_opt_record, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        titleBar.setTitle(lbmc+"物资操作记录");
        mWaitingDialog = new WaitingOkgoDialog(getActivity());
        monthFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);

        // calendar.add rolls the year back when needed: run in January, the start becomes December
        // of the previous year and the end stays January, a range one month wide.
        Calendar calendar = Calendar.getInstance();//当前时间往前推一个月，作为默认开始时间
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, -1);
        Date dBefore = calendar.getTime();

        startTimeString = monthFormat.format(dBefore);
        endTimeString = monthFormat.format(new Date());
        tm1 = startTimeString;
        tm2 = endTimeString;
        opt_endTime.setText(endTimeString);
        opt_startTime.setText(startTimeString);
        // Tabs are added before the listener is attached, so the automatic selection of the first
        // tab fires no request; the explicit call at the end of init does the first load.
        for (int i = 0; i < tabName.length; i++) {
            tab_opt.addTab(tab_opt.newTab().setText(tabName[i]));
        }
        type = tabName[0];
        // Assumes a user was saved under the key USER; its sid is read on every request.
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        mWaitingDialog = new WaitingOkgoDialog(getActivity());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        r_ms_list.setLayoutManager(linearLayoutManager);
        r_ms_list.addItemDecoration(new GridItemDecoration(getContext(), R.drawable.divider_item));
        mOptRecordListAdapter = new OptRecordListAdapter();
        // Each newly selected tab replaces type with its label and reloads with the current tm1
        // and tm2; reselecting the same tab does nothing.
        tab_opt.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i("dskfjkds", "position==" + tab.getPosition() + "==" + tab.getText());
                type = tab.getText().toString();
                requsetOptData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        requsetOptData();
    }

    /**
     * Reads the shared fields ckid, tm1, tm2 and type at call time, so callers update them before
     * calling this.
     */
    private void requsetOptData() {
        // subscribeOn moves the network call to an IO thread. doOnSubscribe sits below it, so the
        // waiting dialog is shown on the subscribing thread, here the main thread. observeOn
        // brings results back to the main thread for the view updates.
        OkGo.<String>post("http://203.0.113.10:9016/csxswms/api/fxkh/ckczjl.do")
                .headers("sid", userBean.getSid())
                .params("ckid", ckid)
                .params("tm1", tm1)
                .params("tm2", tm2)
                .params("opttype", type)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        mWaitingDialog.showInfo("正在加载...");
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Registering the subscription lets onDestroyView cancel a request still in
                // flight, so no callback later touches unbound views.
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull Response<String> response) {
                Log.i("jfdjfldk", response.body());
                Gson gson = new Gson();
                OptRecordListBean materialsBean = gson.fromJson(response.body(), OptRecordListBean.class);
                // A body that parses to null, or a null or empty data list, counts as no records:
                // the empty image is shown and the list hidden, with INVISIBLE keeping its space.
                List<OptRecordListBean.DataBean> dataBeans = materialsBean == null ? null : materialsBean.getData();
                if (dataBeans != null && dataBeans.size() != 0) {
                    iv_no_opt.setVisibility(View.GONE);
                    r_ms_list.setVisibility(View.VISIBLE);
                    mOptRecordListAdapter.setNewData(dataBeans);
                    r_ms_list.setAdapter(mOptRecordListAdapter);
                } else {
                    iv_no_opt.setVisibility(View.VISIBLE);
                    r_ms_list.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Only one of onError and onComplete ends a request, so each of them dismisses the
                // dialog; on failure the empty image and a short toast are also shown.
                e.printStackTrace();
                mWaitingDialog.dismiss();
                iv_no_opt.setVisibility(View.VISIBLE);
                r_ms_list.setVisibility(View.INVISIBLE);
                Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                mWaitingDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.opt_startTime, R.id.opt_endTime})
    public void clicks(View view) {
        // Both labels share this handler; each tap creates a new month picker.
        switch (view.getId()) {
            case R.id.opt_startTime:
                timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH);
                timePickerView.show();
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Choosing a start month only stores it and updates the label; it is sent
                        // with the next request, for example after an end month or another tab is
                        // chosen.
                        startDate = date;
                        startTimeString = monthFormat.format(startDate);
                        tm1 = startTimeString;
                        opt_startTime.setText(startTimeString);
                    }

                    @Override
                    public void onTimeSelect(String time) {
                    }
                });

                break;
            case R.id.opt_endTime:
                timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH);
                timePickerView.show();
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        endDate = date;
                        endTimeString = monthFormat.format(endDate);
                        tm2 = endTimeString;
                        opt_endTime.setText(endTimeString);
                        // Choosing an end month reloads at once, using whatever start month is
                        // current.
                        requsetOptData();
                    }

                    @Override
                    public void onTimeSelect(String time) {
                    }
                });
                break;
        }
    }

    /**
     * Creates the container on first use; after clear it remains usable, so a recreated view can
     * add to it again.
     */
    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes pending requests before unbinding, and the dialog is dismissed so it does
        // not outlive the view.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        if (mWaitingDialog != null) {
            mWaitingDialog.dismiss();
        }
        ButterKnife.unbind(this);
    }
}
