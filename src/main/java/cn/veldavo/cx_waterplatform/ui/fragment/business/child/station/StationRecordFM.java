/*
 * Shows one station's flood-duty data for a date range, either its duty schedule or one of three
 * record types, all in a single RecyclerView. init sets the range to the last seven days, requests
 * runtime permissions, loads the schedule and a level list, and adds a title action that toggles a
 * right-side drawer holding the date pickers. The radio group sets dataType, where "" means
 * schedule and "0", "1" or "2" a record type. dataType decides which request the drawer's submit
 * sends and which picker granularity is built. startDate and endDate are shared by both pickers
 * and both requests. Requests tagged with this are cancelled in onDestroyView.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.DutyRecordBean;
import cn.veldavo.cx_waterplatform.bean.ImportantLevelBean;
import cn.veldavo.cx_waterplatform.bean.PlanUserPhoneBean;
import cn.veldavo.cx_waterplatform.bean.SchedulingBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.selecttime.TimePickerView;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter.OnDutyRecordAdapter;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter.StationPlanAdapter;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/*
*站所防汛记录
*
* */
public class StationRecordFM extends SwipeBackFragment implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.cfm_rg)
    RadioGroup cfmRg;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.start_time)
    TextView startTime;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    /**
     * The list held by OnDutyRecordAdapter; later responses refill it in place rather than
     * replacing it.
     */
    private List<DutyRecordBean.RowsBean> recordBean;
    /**
     * Kept so the all_btn radio can show the schedule again without a new request.
     */
    private StationPlanAdapter planAdapter;
    /**
     * Created on the first record response and reused for every later one.
     */
    OnDutyRecordAdapter adapter;
    String title;
    /**
     * The start and end of the query range for both requests; set in init and overwritten by the
     * pickers.
     */
    Date startDate;
    Date endDate;
    /**
     * Holds the getLevel response; null until that response arrives.
     */
    ImportantLevelBean importantLevelBean;
    /**
     * Cached across taps on either date label; onCheckedChanged nulls it so the next picker is
     * rebuilt for the new dataType.
     */
    TimePickerView timePickerView;
    private String dwid = "";
    /**
     * Empty while the schedule tab is shown; otherwise the record type sent as the type parameter.
     */
    private String dataType = "";
    /**
     * Overwritten by requestPermission; onRequestPermissionsResult only handles results whose code
     * matches it.
     */
    private int REQUEST_CODE_PERMISSION = 153;
    private final String TAG = "Permissions";

    /**
     * The title is stored under "TITLE" and the station id under "id", and onCreate reads both
     * back.
     */
    public static StationRecordFM newInstance(String title, String id) {
        Bundle args = new Bundle();
        StationRecordFM fragment = new StationRecordFM();
        args.putString("TITLE", title);
        args.putString("id",id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("TITLE");
            // If "id" is absent, getString returns null and dwid becomes null rather than "".
            dwid = args.getString("id");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_station_record, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        titleBar.setTitle(title);
        cfmRg.setOnCheckedChangeListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Date date = new Date();
        // 1000*60*60*24*7 = 604,800,000 ms, which fits in an int, so the start lies exactly seven
        // days before now.
        Long startLong = date.getTime() - 1000 * 60 * 60 * 24 * 7;
        Long endLong = date.getTime();
        startDate = new Date(startLong);
        endDate = new Date(endLong);
        // Asks for five permissions under code 111, which replaces the default 153.
        requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
        // Must come after the dates are set, because requestPlanData formats them.
        requestPlanData();
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/zsxc/getLevel.do")
                .execute(new DialogCallback<ImportantLevelBean>(getContext(), ImportantLevelBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ImportantLevelBean importantLevelBean, Request request, @Nullable Response response) {
                        StationRecordFM.this.importantLevelBean = importantLevelBean;
                    }
                });
        // The search icon opens the right drawer, or closes it if it is already open.
        titleBar.addAction(new TitleBar.ImageAction(R.mipmap.icon_search) {
            @Override
            public void performAction(View view) {
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT))
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
            }
        });
    }

    private void requestPlanData() {
        // The schedule request sends whole days, while requestData sends time of day as well.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        String sTime = sdf.format(startDate);
        String eTime = sdf.format(endDate);
        // Always asks for the first page of 30 rows; no further pages are fetched.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/zsxc/getQxFxpb.do")
                .tag(this)
                .params("lxdh", "")
                .params("tm1", sTime)
                .params("tm2", eTime)
                .params("pageNo", "1")
                .params("pageSize", "30")
                .params("dwid", dwid)
                .execute(new DialogCallback<SchedulingBean>(getActivity(), SchedulingBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, SchedulingBean bean, Request request, @Nullable Response response) {
                        List<SchedulingBean.RowsBean> list = bean.getRows();
                        for (int i = 0; i < list.size(); i++) {
                            // username holds comma-separated entries of the form name/phone/level,
                            // so "a/111/1,b/222/2" yields two PlanUserPhoneBean, the first with
                            // phone 111 and level 1; each entry needs at least three parts, or
                            // phones[2] throws.
                            String[] users = list.get(i).getUsername().split(",");
                            List<PlanUserPhoneBean> beanList = new ArrayList<>();
                            for (String s : users) {
                                String[] phones = s.split("/");
                                PlanUserPhoneBean planBean = new PlanUserPhoneBean();
                                planBean.setPhone(phones[1]);
                                planBean.setUserName(phones[0]);
                                planBean.setLevel(phones[2]);
                                beanList.add(planBean);
                            }
                            list.get(i).setUserList(beanList);
                        }
                        planAdapter = new StationPlanAdapter(bean.getRows(), getContext());
                        recyclerView.setAdapter(planAdapter);
                        // A zero change duration makes item changes redraw without the default
                        // change animation.
                        recyclerView.getItemAnimator().setChangeDuration(0);
                    }
                });
    }

    public void requestData(String type) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        String sTime = sdf.format(startDate);
        String eTime = sdf.format(endDate);
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/zsxc/getAllInfo.do")
                .tag(this)
                .params("dwid", dwid)
                .params("type", type)
                .params("tm1", sTime)
                .params("tm2", eTime)
                .execute(new DialogCallback<DutyRecordBean>(getContext(), DutyRecordBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, DutyRecordBean bean, Request request, @Nullable Response response) {
                        // The first response wraps its own list; later ones clear and refill that
                        // list so the adapter keeps its reference, and setAdapter is called again
                        // because the schedule tab may have swapped it out.
                        if (adapter == null) {
                            recordBean = bean.getRows();
                            adapter = new OnDutyRecordAdapter(getContext(), recordBean);
                            recyclerView.setAdapter(adapter);
                        } else {
                            recordBean.clear();
                            recordBean.addAll(bean.getRows());
                            adapter.notifyDataSetChanged();
                            recyclerView.setAdapter(adapter);
                        }
                    }
                });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Dropping the picker makes the next date tap build one whose granularity matches the new
        // dataType.
        timePickerView = null;
        switch (checkedId) {
            case R.id.rb_xcjl:
                dataType = "0";
                requestData(dataType);
                break;
            case R.id.rb_jsjl:
                dataType = "1";
                requestData(dataType);
                break;
            case R.id.rb_swjl:
                dataType = "2";
                requestData(dataType);
                break;
            case R.id.all_btn:
                dataType = "";
                // Shows the cached schedule without a request; if the schedule response has not
                // arrived yet, planAdapter is null and the list is emptied.
                recyclerView.setAdapter(planAdapter);
                break;
        }
    }

    @OnClick({R.id.end_time, R.id.start_time, R.id.submit_drawer, R.id.cancel_drawer})
    public void clicks(View view) {
        switch (view.getId()) {
            case R.id.end_time:
                // The schedule tab gets a day picker and the record tabs a day-and-hour picker,
                // matching the formats each request sends.
                if (timePickerView == null) {
                    if ("".equals(dataType)) {
                        timePickerView = new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY);
                    } else {
                        timePickerView = new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY_HOUR);
                    }
                }
                timePickerView.show();
                // The shared picker is preset to endDate, and the listener is replaced on every
                // tap so that this picker writes to the end field.
                timePickerView.setTime(endDate);
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // The Date drives the next request, while the string form below only
                        // updates the label.
                        endDate = date;
                    }

                    @Override
                    public void onTimeSelect(String time) {
                        endTime.setText(time);
                    }
                });
                break;
            case R.id.start_time:
                if (timePickerView == null) {
                    if ("".equals(dataType)) {
                        timePickerView = new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY);
                    } else {
                        timePickerView = new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY_HOUR);
                    }
                }
                timePickerView.show();
                timePickerView.setTime(startDate);
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        startDate = date;
                    }

                    @Override
                    public void onTimeSelect(String time) {
                        startTime.setText(time);
                    }
                });

                break;
            case R.id.submit_drawer:
                // Submit reloads whichever view is active with the current range, then closes the
                // drawer.
                if ("".equals(dataType)) {
                    requestPlanData();
                } else {
                    requestData(dataType);
                }
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.cancel_drawer:
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
        }
    }

    /**
     * Stores the code, reports success at once if every permission is already granted, and
     * otherwise asks only for those returned by getDeniedPermissions.
     */
    public void requestPermission(String[] permissions, int mRequestPermission) {
        REQUEST_CODE_PERMISSION = mRequestPermission;
        if (checkPermissions(permissions)) {
            permissionSuccess(REQUEST_CODE_PERMISSION);
        } else {
            List<String> needPermissions = getDeniedPermissions(permissions);
            requestPermissions(needPermissions.toArray(new String[needPermissions.size()]), REQUEST_CODE_PERMISSION);
        }
    }

    private boolean checkPermissions(String[] permissions) {
        // Below API 23 permissions are granted at install time, so they are treated as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            // A permission is also re-requested when the rationale check returns true for it.
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED ||
                    shouldShowRequestPermissionRationale(permission)) {
                needRequestPermissionList.add(permission);
            }
        }
        return needRequestPermissionList;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored here.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // On denial, the failure hook runs first and then the dialog offering the settings
            // screen.
            if (verifyPermissions(grantResults)) {
                permissionSuccess(REQUEST_CODE_PERMISSION);
            } else {
                permissionFail(REQUEST_CODE_PERMISSION);
                showTipsDialog();
            }
        }
    }

    /**
     * Returns true only if every result is granted, so an empty result array also counts as
     * success.
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Cancel just dismisses the dialog, while confirm opens this app's settings page.
     */
    private void showTipsDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                }).show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI points the settings screen at this app's detail page.
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }

    /**
     * Only prints the request code.
     */
    public void permissionSuccess(int permissionCode) {
        System.out.println("获取权限成功=" + permissionCode);
    }

    public void permissionFail(int permissionCode) {
        System.out.println("获取权限失败=" + permissionCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the requests tagged with this before the views are unbound, so their callbacks
        // do not reach the recycler view after teardown.
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
