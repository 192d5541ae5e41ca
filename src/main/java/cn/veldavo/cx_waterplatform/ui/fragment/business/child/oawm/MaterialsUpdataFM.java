/*
 * Lets the user record an incoming quantity of one material, identified by clid, together with a
 * date and a note. init restores the user and ckid from SharedPreferences, shows today's date and
 * calls requestWzInfo, which fills the name, current stock and unit label from the first returned
 * record. Clicks reach oncliscks: the date row opens a day picker, and the save text checks the
 * typed quantity against the unit before save posts it. A successful save shows the server
 * message, posts WarehouseInEmptyEvent and closes the screen. Both requests share one
 * CompositeDisposable, which onDestroyView clears.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.MaterialsUpdataBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.bean.WarehouseInEmptyEvent;
import cn.veldavo.cx_waterplatform.selecttime.TimePickerView;
import cn.veldavo.cx_waterplatform.utils.NumberValidationUtils;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.LinesEditView;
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MaterialsUpdataFM extends SwipeBackFragment {
    String title;
    private String clid;
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.et_beizhu)
    LinesEditView et_beizhu;
    @Bind(R.id.et_name)
    TextView et_name;
    @Bind(R.id.tv_save)
    TextView tv_save;
    @Bind(R.id.tv_mount)
    TextView tv_mount;
    @Bind(R.id.tv_number)
    EditText tv_number;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_jiliang)
    TextView tv_jiliang;
    @Bind(R.id.ll_time)
    LinearLayout ll_time;
    /**
     * Holds the chosen date as yyyy-MM-dd text and is always set together with tv_time. The save
     * path sends tv_time's text, which matches this value.
     */
    private String time;
    SimpleDateFormat format;

    private CompositeDisposable compositeDisposable;
    protected WaitingOkgoDialog mWaitingDialog;
    private UserBean userBean;
    private String ckid;
    /**
     * mount and unitname are parsed from the stock response. unitname drives the decimal check on
     * save and stays null until that response arrives.
     */
    private double mount;
    private String unitname;
    TimePickerView timePickerView;

    /**
     * Stores title and clid under "TITLE" and "clid" for onCreate to read back.
     */
    public static MaterialsUpdataFM newInstance(String title, String clid) {

        Bundle args = new Bundle();
        MaterialsUpdataFM fragment = new MaterialsUpdataFM();
        args.putString("TITLE", title);
        args.putString("clid", clid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("TITLE");
            clid = args.getString("clid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_m_detials, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        titleBar.setTitle(title);
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        // ckid comes from SharedPreferences under "ckid" here, not from the fragment arguments.
        ckid = SharedPreferencesUtils.getObject("ckid", String.class);
        mWaitingDialog = new WaitingOkgoDialog(getActivity());
        // The same format is reused for picker results, so init and the picker both produce
        // identical yyyy-MM-dd text for tv_time.
        format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        time = format.format(new Date());
        tv_time.setText(time);
        // Must run after userBean and ckid are loaded, because the request sends the sid header
        // and ckid.
        requestWzInfo();
    }

    /**
     * Posts ckid and clid, and shows the loading dialog on subscribe. On the main thread it fills
     * the form from the first data entry; an empty data list leaves the form blank and raises no
     * error.
     */
    private void requestWzInfo() {
        OkGo.<String>post("http://203.0.113.10:9016/csxswms/api/fxkh/wzkc.do")
                .headers("sid", userBean.getSid())
                .params("ckid", ckid)
                .params("clid", clid)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        mWaitingDialog.showInfo("正在加载...");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        Log.i("hgfgfdds", response.body());
                        Gson gson = new Gson();
                        MaterialsUpdataBean materialsUpdataBean = gson.fromJson(response.body(), MaterialsUpdataBean.class);
                        List<MaterialsUpdataBean.DataBean> data = materialsUpdataBean.getData();
                        if (data.size() != 0) {
                            MaterialsUpdataBean.DataBean dataBean = data.get(0);
                            String lbmc = dataBean.getLbmc();
                            String clsl = dataBean.getClsl();
                            unitname = dataBean.getWzdw();
                            // Removes the unit by keeping everything before its first occurrence
                            // in clsl: clsl "12.5吨" with wzdw "吨" gives "12.5", so mount is 12.5.
                            // clsl must contain unitname, since otherwise indexOf returns -1 and
                            // substring throws. Double.valueOf throws NumberFormatException for a
                            // non-numeric prefix.
                            String count = clsl.substring(0, clsl.indexOf(unitname));
                            mount = Double.valueOf(count);
                            et_name.setText(lbmc);
                            tv_mount.setText(clsl);
                            // Html.fromHtml renders the label with the unit in parentheses,
                            // followed by an asterisk in red; with unit 吨 the text reads 入库量(吨)*.
                            String jiliangMsg = "入库量(" + unitname + ")<font color=\"#ff0000\">*</font>";
                            tv_jiliang.setText(Html.fromHtml(jiliangMsg));
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // onComplete does not follow onError, so the dialog is dismissed here as
                        // well.
                        mWaitingDialog.dismiss();
                        Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        mWaitingDialog.dismiss();
                    }
                });
    }

    /**
     * Dispatches on the clicked view id; the binder routes both ll_time and tv_save here through
     * debounced listeners.
     */
    @OnClick({R.id.ll_time, R.id.tv_save})
    void oncliscks(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                // Creates a new picker on every tap of the date row. A chosen Date goes through
                // the shared format, so tv_time keeps yyyy-MM-dd text. The String variant of
                // onTimeSelect does nothing.
                timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
                timePickerView.show();
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        time = format.format(date);
                        tv_time.setText(time);
                    }

                    @Override
                    public void onTimeSelect(String text) {
                    }
                });

                break;
            case R.id.tv_save:
                String beizhu = et_beizhu.getContentText();
                String updaterq = tv_time.getText().toString();
                String rksl = tv_number.getText().toString();
                String updateuser = userBean.getPhone();
                // Runs the checks in order and reports only the first failure: empty text, then a
                // negative value, then a decimal for units other than 公斤, 平方米 and 吨. For example,
                // unit 个 with "2.5" is rejected as a decimal, unit 吨 with "2.5" is saved, and "-3"
                // is rejected for any unit.
                if (TextUtils.isEmpty(rksl)) {
                    Toast.makeText(getActivity(), "请填写数量", Toast.LENGTH_SHORT).show();
                } else if (NumberValidationUtils.isNegativeInteger(rksl) || rksl.trim().startsWith("-")) {
                    Toast.makeText(getActivity(), "不能为负数", Toast.LENGTH_SHORT).show();
                } else if (!("公斤".equals(unitname)|"平方米".equals(unitname)|"吨".equals(unitname))) {
                    if (NumberValidationUtils.isPositiveDecimal(rksl)) {
                        Toast.makeText(getActivity(), "不能为小数", Toast.LENGTH_SHORT).show();
                    } else {
                        save(updaterq, rksl, beizhu, updateuser);
                    }
                } else {
                    save(updaterq, rksl, beizhu, updateuser);
                }
                break;
        }
    }

    /**
     * Posts the quantity with ckid, clid, the date text, the user's phone as updateuser and the
     * note as bzxx. The reply is expected to be JSON carrying an integer result and a string msg.
     */
    private void save(String updaterq, String rksl, String bzxx, String updateuser) {
        OkGo.<String>post("http://203.0.113.10:9016/csxswms/api/fxkh/saverkdata.do")
                .headers("sid", userBean.getSid())
                .params("ckid", ckid)
                .params("clid", clid)
                .params("rksl", rksl)
                .params("updaterq", updaterq)
                .params("updateuser", updateuser)
                .params("bzxx", bzxx)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        mWaitingDialog.showInfo("正在加载...");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        Log.i("hghfgfd", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int result = jsonObject.getInt("result");
                            String msg = jsonObject.getString("msg");
                            // Only result 1 counts as success. On success the event is posted
                            // before leaving the screen through getContext() cast to
                            // SupportActivity, so the host must be a SupportActivity. Any other
                            // result shows msg and leaves the form open with its input.
                            if (1 == result) {
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                //刷新入库明细
                                EventBus.getDefault().post(new WarehouseInEmptyEvent());
                                ((SupportActivity) getContext()).onBackPressedSupport();
                            } else {
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Non-JSON bodies and missing result or msg keys end here with a
                            // parse-failure toast, which differs from the network-failure toast in
                            // onError.
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "保存结果解析失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        mWaitingDialog.dismiss();
                        Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        mWaitingDialog.dismiss();
                    }
                });
    }

    /**
     * Creates the container lazily on the first subscription, so it is null until a request has
     * subscribed.
     */
    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    @Override
    public void onDestroyView() {
        // Clearing cancels pending requests, so their callbacks do not reach the views that
        // ButterKnife.unbind sets to null at the end of this method.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        mWaitingDialog.dismiss();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
