/*
 * Shows one material's stock in a warehouse and records an outbound quantity for it. newInstance
 * stores a title and material id in the arguments, and onCreate reads them back. onCreateView
 * binds the views and calls init, which loads the user and warehouse id from shared preferences,
 * fills in today's date and fetches the stock record. That fetch sets unitname and mount, and the
 * save click checks the entered amount against them before posting the outbound record. Both
 * requests run on the io scheduler and report back on the main thread. Each shows the waiting
 * dialog while active and registers its subscription so onDestroyView can cancel it.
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
import cn.veldavo.cx_waterplatform.bean.WarehouseOutEmptyEvent;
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
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MaterialsOutUpdataFM extends SwipeBackFragment{
    String title;
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.et_beizhu)
    LinesEditView et_beizhu;
    @Bind(R.id.et_name)
    TextView et_name;
    /**
     * Shared by init and the date picker, so the date shown in tv_time, which save later sends as
     * updaterq, always has the yyyy-MM-dd form.
     */
    SimpleDateFormat format;
    private String time;
    TimePickerView timePickerView;

    private UserBean userBean;
    /**
     * ckid comes from shared preferences and clid from the arguments; both requests send both
     * values.
     */
    private String ckid;
    private String clid;
    @Bind(R.id.tv_save)
    TextView tv_save;
    @Bind(R.id.tv_mount)
    TextView tv_mount;
    @Bind(R.id.tv_number)
    EditText tv_number;
    @Bind(R.id.tv_time)
    TextView tv_time;

    private CompositeDisposable compositeDisposable;
    protected WaitingOkgoDialog mWaitingDialog;
    @Bind(R.id.tv_jiliang)
    TextView tv_jiliang;
    /**
     * unitname and mount are set only by a stock fetch that returns a record. Until then mount
     * stays 0.0 and unitname stays null. In that state any positive amount fails the stock check
     * in the save handler, and every unit is held to whole numbers.
     */
    private String unitname;
    private double mount;
    @Bind(R.id.tv_man)
    TextView tv_man;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.ll_time)
    LinearLayout ll_time;
    @Bind(R.id.et_jieshour)
    EditText et_jieshour;
    @Bind(R.id.et_phone)
    EditText et_phone;

    /**
     * The title and id go into the argument Bundle, which Android restores when it recreates the
     * fragment, and onCreate reads them from there.
     */
    public static MaterialsOutUpdataFM newInstance(String title,String id) {

        Bundle args = new Bundle();
        MaterialsOutUpdataFM fragment = new MaterialsOutUpdataFM();
        args.putString("TITLE",title);
        args.putString("clid", id);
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
        View view = inflater.inflate(R.layout.c_fm_out_detials, container, false);
        // Views must be bound before init runs, because init writes to titleBar and tv_time.
        ButterKnife.bind(this,view);
        init();
        return view;
    }

    public void init() {
        titleBar.setTitle(title);
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        ckid = SharedPreferencesUtils.getObject("ckid", String.class);
        mWaitingDialog = new WaitingOkgoDialog(getActivity());
        format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // The date field starts as today, formatted with the same pattern the picker uses.
        time = format.format(new Date());
        tv_time.setText(time);
        requestWzInfo();
    }
    private void requestWzInfo() {
        // Asks the server for the stock of material clid in warehouse ckid. The session id of the
        // stored user goes in the sid header, so userBean must already be loaded.
        Observable<Response<String>> response = OkGo.<String>post("http://203.0.113.1:9016/csxswms/api/fxkh/wzkc.do")
                .headers("sid",userBean.getSid())
                .params("ckid",ckid)
                .params("clid",clid)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        response.subscribeOn(Schedulers.io())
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
                        MaterialsUpdataBean materialBean = gson.fromJson(response.body(), MaterialsUpdataBean.class);
                        List<MaterialsUpdataBean.DataBean> listData = materialBean.getData();
                        // Only the first record is used; an empty list leaves the labels, unitname
                        // and mount untouched.
                        if (listData.size() != 0) {
                            MaterialsUpdataBean.DataBean data = listData.get(0);
                            String lbmc = data.getLbmc();
                            String clsl = data.getClsl();
                            unitname = data.getWzdw();
                            // the stock text is the amount followed by the unit name
                            String mount0 = clsl.substring(0,clsl.indexOf(unitname));
                            // Requires clsl to contain unitname. For example, clsl "25kg" with
                            // unitname "kg" gives mount0 "25" and mount 25.0.
                            mount =Double.valueOf(mount0);
                            et_name.setText(lbmc);
                            tv_mount.setText(clsl);
                            // The unit is HTML-escaped before it goes into the markup, so
                            // Html.fromHtml shows it as plain text; the red asterisk marks a
                            // required field.
                            String message = "出库量(" + TextUtils.htmlEncode(unitname) + ")<font color=\"#ff0000\">*</font>";
                            tv_jiliang.setText(Html.fromHtml(message));
                            String message1 = "接收人<font color=\"#ff0000\">*</font>";
                            tv_man.setText(Html.fromHtml(message1));
                            String message2 = "联系电话<font color=\"#ff0000\">*</font>";
                            tv_phone.setText(Html.fromHtml(message2));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the labels stay empty and mount keeps its previous value.
                        e.printStackTrace();
                        mWaitingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        mWaitingDialog.dismiss();
                    }
                });
    }


    @OnClick({R.id.tv_save, R.id.ll_time})
    void oncliscks(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                // A new picker is built on each click. The chosen date replaces time and the
                // tv_time label, which is what the save branch reads as updaterq.
                timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
                timePickerView.show();
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        time = format.format(date);
                        tv_time.setText(time);
                    }

                    @Override
                    public void onTimeSelect(String time) {

                    }
                });
                break;
            case R.id.tv_save:
                String beizhu = et_beizhu.getContentText();
                String updaterq = tv_time.getText().toString();
                String cksl = tv_number.getText().toString();
                String updateuser = userBean.getPhone();
                String jsr = et_jieshour.getText().toString();
                String jsrlxdh = et_phone.getText().toString();
                // The startsWith check refuses any text that begins with a minus after trimming,
                // for example "-1.5", whatever isNegativeInteger decides about it.
                if (NumberValidationUtils.isNegativeInteger(cksl) || cksl.trim().startsWith("-")) {
                    Toast.makeText(getActivity(), "不能为负数", Toast.LENGTH_SHORT).show();
                    return;
                }
                // only weight and area units may take fractional amounts
                if (("公斤".equals(unitname)) | ("平方米".equals(unitname)) | ("吨".equals(unitname))) {
                } else {
                    // For any other unit, a positive decimal such as "2.5" is refused here and
                    // whole numbers go on.
                    if (NumberValidationUtils.isPositiveDecimal(cksl)) {
                        Toast.makeText(getActivity(), "不能为小数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // An empty amount is caught here, before Double.valueOf, which would throw on
                // empty text.
                if (TextUtils.isEmpty(cksl)) {
                    Toast.makeText(getActivity(), "请填写库存量", Toast.LENGTH_SHORT).show();
                    return;
                }
                double chuku = Double.valueOf(cksl);
                // Both sides go through new BigDecimal(double), so they are converted the same
                // way. compareTo returning -1 means the stock is below the amount: with mount
                // 10.0, cksl "12" is refused and "10" passes.
                BigDecimal bd1 = new BigDecimal(mount);
                BigDecimal bd2 = new BigDecimal(chuku);
                if (bd1.compareTo(bd2) == -1) {
                    Toast.makeText(getActivity(), "出库数量不能大于当前库存量", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(jsr)) {
                    Toast.makeText(getActivity(), "请填写接收人", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(jsrlxdh)) {
                    Toast.makeText(getActivity(), "请填写联系人电话", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The phone format is checked only after the emptiness check, so an empty field
                // gets its own message.
                if (!NumberValidationUtils.isPhoneNumber(jsrlxdh)) {
                    Toast.makeText(getActivity(), "电话号码格式不对", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The raw amount text is sent as cksl, not the parsed double.
                save(updaterq, cksl, beizhu, updateuser, jsr, jsrlxdh);
                break;

        }
    }

    /**
     * Posts the outbound record with the same sid header, ckid and clid as the stock request, plus
     * the values the save handler read from the form.
     */
    private void save(String updaterq, String cksl, String bzxx, String updateuser, String jsr, String jsrlxdh) {
        Observable<Response<String>> response = OkGo.<String>post("http://203.0.113.1:9016/csxswms/api/fxkh/saveckdata.do")
                .headers("sid", userBean.getSid())
                .params("ckid", ckid)
                .params("clid", clid)
                .params("cksl", cksl)
                .params("updaterq", updaterq)
                .params("updateuser", updateuser)
                .params("jsr", jsr)
                .params("jsrlxdh", jsrlxdh)
                .params("bzxx", bzxx)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        response.subscribeOn(Schedulers.io())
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
                        // The reply is read as JSON with an int result and a string msg, and msg
                        // is shown in both outcomes. A missing key or an unparseable body lands in
                        // the catch, which shows a generic failure toast.
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int result = jsonObject.getInt("result");
                            String data = jsonObject.getString("msg");
                            // When result is 1, the fragment posts an event on the default
                            // EventBus and closes itself through the host's onBackPressedSupport.
                            // This requires the host activity to be a SupportActivity.
                            if (1 == result) {
                                Toast.makeText(getActivity(), data, Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new WarehouseOutEmptyEvent());
                                ((SupportActivity)getContext()).onBackPressedSupport();
                            } else {
                                Toast.makeText(getActivity(), data, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // The dialog is dismissed in both onError and onComplete, because only one
                        // of them ends the stream.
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
     * Creates the container on first use, so the subscriptions of both requests collect in one
     * place.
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
        if (compositeDisposable != null) {
            // clear disposes the requests still in flight but leaves the container usable, so a
            // recreated view can add new ones.
            compositeDisposable.clear();
        }
        // Dismissed here directly, because a request disposed by clear never reaches onError or
        // onComplete to dismiss the dialog itself.
        mWaitingDialog.dismiss();
        // Unbinding comes after the requests are cleared, so no late callback can reach the nulled
        // views.
        ButterKnife.unbind(this);
    }
}
