/*
 * Screen for building one station's duty schedule for one date and saving it. It loads the station
 * list into a spinner and, when a station id was passed in, selects that station and locks the
 * spinner. When a date and station were passed in, it preloads the people already scheduled.
 * Choosing a date reloads the list, and the footer row opens a person picker whose reply replaces
 * the list. Save joins each person's fields and posts them. mRowsBeans backs the list adapter, and
 * mDwid is read by the query, the picker and save. Every request is tagged with the fragment and
 * cancelled in onDestroyView.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.archerlee.okhttputils.request.GetRequest;
import cn.archerlee.okhttputils.request.PostRequest;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.RenYuanBean;
import cn.veldavo.cx_waterplatform.bean.StationOneDudyBean;
import cn.veldavo.cx_waterplatform.bean.ZhanSuoBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.selecttime.TimePickerView;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.AddSchedulingPersonAdpter;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.ZhanSuoSpinnerAdapter;
import cn.veldavo.cx_waterplatform.utils.CommonMethod;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

public class AddSchedulingFM extends SwipeBackFragment {
    @Bind(R.id.titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.station_Select)
    Spinner mStationSelect;
    @Bind(R.id.start_time)
    TextView startTime;
    @Bind(R.id.list)
    ListView list;
    @Bind(R.id.cleanT)
    TextView mCleanT;
    @Bind(R.id.savaTt)
    TextView mSavaTt;
    @Bind(R.id.bt)
    LinearLayout mBt;
    @Bind(R.id.titleView)
    View titleView;


    private String mTitle;
    private String mDwid;
    private ZhanSuoSpinnerAdapter mZhanSuoSpinnerAdapter;
    private List<ZhanSuoBean.RowsBean> mZhanSuoBeanRows;
    private TimePickerView mTimePickerView;


    /**
     * Name of the platform dimen resource that getInternalDimensionSize looks up.
     */
    private static final String STATUS_HEIGHT = "status_bar_height";
    private String topTime;

    /**
     * 返回状态栏高度
     *
     * @return 状态栏高度（像素）
     */
    public static int getStatusBarHeight() {
        // Reads from the system resources, so it returns the platform value, or 0 when that dimen
        // is absent.
        return getInternalDimensionSize(Resources.getSystem(), STATUS_HEIGHT);
    }

    private static int getInternalDimensionSize(Resources res, String key) {
        int result = 0;
        // getIdentifier returns 0 when nothing matches, so result stays 0 in that case.
        int resourceId = res.getIdentifier(key, "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * The keys TITLE, TIME and DWID are read back in onCreate. An empty time or dwid skips the
     * preload in initData.
     */
    public static AddSchedulingFM newInstance(String title, String dwid, String time) {

        Bundle args = new Bundle();
        AddSchedulingFM fragment = new AddSchedulingFM();
        args.putString("TITLE", title);
        args.putString("TIME", time);
        args.putString("DWID", dwid);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the three fields stay null, which TextUtils.isEmpty treats as empty.
        Bundle args = getArguments();
        if (args != null) {
            mTitle = args.getString("TITLE");
            mDwid = args.getString("DWID");
            topTime = args.getString("TIME");

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_add_scheduling, container, false);

        // Binding has to come before initData, because initData uses the bound views.
        ButterKnife.bind(this, view);
        // From KitKat on, the status bar is made translucent so content draws under it. The header
        // view's height is then set to the status bar height plus CommonMethod.dip2px(80) so the
        // title stays below the bar. If the dimen is absent, the height is just the second term.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager
                    .LayoutParams.FLAG_TRANSLUCENT_STATUS);
            LinearLayout.LayoutParams params = new LinearLayout
                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight() + CommonMethod.dip2px(80.0F));
            titleView.setLayoutParams(params);
        }
        initData();
        return view;
    }

    /**
     * The code only changes this list in place, with clear and addAll, and then calls
     * notifyDataSetChanged on the adapter built from it.
     */
    private List<RenYuanBean.RowsBean> mRowsBeans = new ArrayList<>();
    private AddSchedulingPersonAdpter mAddSchedulingPersonAdpter;

    public void initData() {
        mTitlebar.setTitle(mTitle);
        // Picking a station replaces mDwid. Save, the date query and the person picker all
        // read that field.
        mStationSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mDwid = mZhanSuoBeanRows.get(position).getDwid();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The adapter is created here, before any request that fills mRowsBeans is sent.
        initFootView();
        // The station request is asynchronous, so the spinner is filled and preselected only in
        // its callback.
        getZhanSuo();


        // The preload appends the returned people to mRowsBeans; it does not clear the list first.
        if (!TextUtils.isEmpty(topTime) && !TextUtils.isEmpty(mDwid)) {
            startTime.setText(topTime);
            OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/zsxc/getfxpbByid.do").params("dwid", mDwid).params("time", topTime).tag(this).execute(new DialogCallback<StationOneDudyBean>(getContext(), StationOneDudyBean.class, "加载中") {
                @Override
                public void onResponse(boolean isFromCache, StationOneDudyBean stationOneDudyBean, Request request, @Nullable Response response) {
                    mRowsBeans.addAll(stationOneDudyBean.getRylist());
                    mAddSchedulingPersonAdpter.notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Stays empty until the date picker returns a string, and querySheduling does nothing while it
     * is empty.
     */
    String searchStartTime = "";

    public void querySheduling() {
        // Without a date or a station there is nothing to query, so the method sends no request.
        if (TextUtils.isEmpty(searchStartTime) || TextUtils.isEmpty(mDwid)) {
            return;
        }

        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/zsxc/getfxpbByid.do").params("dwid", mDwid).params("time", searchStartTime).tag(this).execute(new DialogCallback<StationOneDudyBean>(getContext(), StationOneDudyBean.class, "加载中") {
            @Override
            public void onResponse(boolean isFromCache, StationOneDudyBean stationOneDudyBean, Request request, @Nullable Response response) {
                // Clearing first means changing the date drops everyone in the list, including
                // people added through the picker.
                mRowsBeans.clear();
                mRowsBeans.addAll(stationOneDudyBean.getRylist());
                mAddSchedulingPersonAdpter.notifyDataSetChanged();
            }
        });
    }

    public void initFootView() {
        mAddSchedulingPersonAdpter = new AddSchedulingPersonAdpter(getContext(), mRowsBeans);
        list.setAdapter(mAddSchedulingPersonAdpter);

        // The footer is a separate row under the person list; tapping it opens the picker.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.add_view_foot_layout, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker gets the current station id and the current list. Its reply comes
                // back through onFragmentResult under the same request code, 888.
                startForResult(AddStationPersonSelectFM.newInstance(mDwid, mRowsBeans), 888);
            }
        });
        list.addFooterView(view);
    }


    private void getZhanSuo() {
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/zsxc/getDwList.do").tag(this).execute(new DialogCallback<ZhanSuoBean>(getActivity(), ZhanSuoBean.class, "加载中") {
            @Override
            public void onResponse(boolean isFromCache, ZhanSuoBean zhanSuoBean, Request request, @Nullable Response response) {
                // The rows are kept so the spinner listener can map a position to its dwid.
                mZhanSuoBeanRows = zhanSuoBean.getRows();
                mZhanSuoSpinnerAdapter = new ZhanSuoSpinnerAdapter(getActivity(), mZhanSuoBeanRows);
                // Selecting a row writes that row's dwid into mDwid, and this includes the initial
                // selection the spinner reports once it has an adapter.
                mStationSelect.setAdapter(mZhanSuoSpinnerAdapter);
                if (!TextUtils.isEmpty(mDwid)) {
                    // The loop stops at the first row whose dwid matches and disables the spinner
                    // so the preset station can't be changed. If no row matches, the spinner stays
                    // enabled.
                    for (int i = 0; i < mZhanSuoBeanRows.size(); i++) {
                        ZhanSuoBean.RowsBean rowsBean = mZhanSuoBeanRows.get(i);
                        if (mDwid.equals(rowsBean.getDwid())) {
                            mStationSelect.setSelection(i);
                            mStationSelect.setEnabled(false);
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * The date the picker opens on. It is updated on each choice, so reopening the picker starts
     * at the last date picked.
     */
    Date startDate = new Date();

    @OnClick({R.id.start_time, R.id.cleanT, R.id.savaTt})
    void oncliscks(View view) {
        switch (view.getId()) {
            case R.id.start_time:
                // A new year-month-day picker is created on every tap. The time is set after show,
                // and then the listener is attached.
                mTimePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
                mTimePickerView.show();
                mTimePickerView.setTime(startDate);
                mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // The Date callback only keeps the picker's position for next time.
                        startDate = date;
                    }

                    @Override
                    public void onTimeSelect(String time) {
                        // The string form becomes both the query parameter and the label, and the
                        // schedule is reloaded right away.
                        searchStartTime = time;
                        startTime.setText(time);
                        querySheduling();
                    }
                });
                break;

            case R.id.cleanT:
                // Clear only empties the local list; it sends no request.
                mRowsBeans.clear();
                mAddSchedulingPersonAdpter.notifyDataSetChanged();
                break;
            case R.id.savaTt:
                saveData();
                break;
        }
    }

    //保存数据
    private void saveData() {
        // The date comes from the label text, so it is either the preloaded topTime or the
        // picker's string.
        String time = startTime.getText().toString();
        String dwid = mDwid;

        StringBuilder username = new StringBuilder();
        StringBuilder bzxx = new StringBuilder();
        StringBuilder telephone = new StringBuilder();

        // Entries are joined with "&@" between them and none after the last. For two people named
        // A and B, username becomes "A&@B". The three builders are filled in step, so the nth part
        // of each belongs to the same person.
        for (int i = 0; i < mRowsBeans.size(); i++) {
            RenYuanBean.RowsBean rowsBean = mRowsBeans.get(i);
            username.append(rowsBean.getZhmc());
            bzxx.append(rowsBean.getBzxx());
            telephone.append(rowsBean.getLxdh());

            if (i < mRowsBeans.size() - 1) {
                username.append("&@");
                bzxx.append("&@");
                telephone.append("&@");
            }
        }


        // The checks run after joining. An empty label or an empty joined name string stops the
        // save with a toast.
        if ("".equals(time)) {
            Toast.makeText(getContext(), "请选择值班日期", Toast.LENGTH_LONG).show();
            return;
        }

        if ("".equals(username.toString())) {
            Toast.makeText(getContext(), "请选择值班人", Toast.LENGTH_LONG).show();
            return;
        }


        // Posts the station, the date and the three joined strings.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/zsxc/fxpbSave.do")
                .tag(this)
                .params("dwid", dwid)
                .params("time", time)
                .params("username", username.toString())
                .params("bzxx", bzxx.toString())
                .params("telephone", telephone.toString())
                .execute(new DialogCallback<BaseBean>(getContext(), BaseBean.class, "正在提交") {
                    @Override
                    public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, @Nullable Response response) {
                        // After the success toast, the fragment leaves through the activity's
                        // onBackPressedSupport.
                        Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
                        ((SupportActivity) getActivity()).onBackPressedSupport();
                    }
                });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only the person picker's reply (888) with result 99 is taken. Its "data" entry replaces
        // the list's contents.
        if (requestCode == 888 && resultCode == AddStationPersonSelectFM.RESULT_CODE) {
            // The picked entries are copied before mRowsBeans is cleared. This keeps them even if
            // the returned list is the same object that was handed to the picker, which clear
            // would otherwise empty.
            List<RenYuanBean.RowsBean> picked = new ArrayList<>((List<RenYuanBean.RowsBean>) data.getSerializable("data"));
            mRowsBeans.clear();
            mRowsBeans.addAll(picked);
            mAddSchedulingPersonAdpter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending tagged requests are cancelled before unbinding, so no response callback reaches
        // views whose fields have been cleared.
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
