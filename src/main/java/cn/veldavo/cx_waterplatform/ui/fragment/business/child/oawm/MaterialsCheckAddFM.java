/*
 * Builds a stock-take form for the depot whose id the warehouse home tab saved under "ckid". On
 * start it loads that depot's materials into a spinner. Choosing a material fills in its current
 * amount and unit, and the save button checks the typed count before posting it. Both requests
 * send the sid of the user stored as "USER" and add their subscriptions to one
 * CompositeDisposable, which onDestroyView clears. A successful save posts
 * WarehouseCheckEmptyEvent and returns to the previous screen.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.adapter.DefineSpinnerAdapter;
import cn.veldavo.cx_waterplatform.bean.MaterialsBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.bean.WarehouseCheckEmptyEvent;
import cn.veldavo.cx_waterplatform.utils.NumberValidationUtils;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Adds a stock-take for a material of the depot picked from CKWZINFO: the counted amount replaces
 * the amount in stock (savepddata.do), then the stock-take list is refreshed.
 */
public class MaterialsCheckAddFM extends SwipeBackFragment {
    TitleBar titleBar;
    Spinner sp_material;
    TextView tv_mount;
    TextView tv_jiliang;
    EditText tv_number;
    TextView tv_time;
    EditText et_beizhu;
    TextView tv_save;
    String title;
    private UserBean userBean;
    private String ckid;
    /**
     * Replaced as a whole by each materials reply. Its order matches the spinner's names, so a
     * spinner position indexes it directly.
     */
    private List<MaterialsBean.DataBean> materials = new ArrayList<>();
    /**
     * Stays null until the spinner reports a selection; the save click refuses to submit while it
     * is null.
     */
    private MaterialsBean.DataBean material;
    protected WaitingOkgoDialog mWaitingDialog;
    private CompositeDisposable compositeDisposable;

    public static MaterialsCheckAddFM newInstance(String title) {
        Bundle args = new Bundle();
        MaterialsCheckAddFM fragment = new MaterialsCheckAddFM();
        args.putString("TITLE", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("TITLE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_check_add, container, false);
        titleBar = (TitleBar) view.findViewById(R.id.titlebar);
        sp_material = (Spinner) view.findViewById(R.id.sp_material);
        tv_mount = (TextView) view.findViewById(R.id.tv_mount);
        tv_jiliang = (TextView) view.findViewById(R.id.tv_jiliang);
        tv_number = (EditText) view.findViewById(R.id.tv_number);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        et_beizhu = (EditText) view.findViewById(R.id.et_beizhu);
        tv_save = (TextView) view.findViewById(R.id.tv_save);
        // init() runs only after every view field is bound, because it attaches listeners and
        // starts the materials request that writes into those views.
        init();
        return view;
    }

    public void init() {
        titleBar.setTitle(title);
        titleBar.setLeftTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressedSupport();
            }
        });
        // Both values are read from SharedPreferences each time the view is created. ckid is
        // whichever depot the warehouse home tab last selected.
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        ckid = SharedPreferencesUtils.getObject("ckid", String.class);
        mWaitingDialog = new WaitingOkgoDialog(getActivity());
        // The stock-take date is fixed to today in yyyy-MM-dd form when the form opens, and save
        // sends it as updaterq.
        tv_time.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        sp_material.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Setting the adapter in requestMaterials makes the spinner select its first item,
                // so material is filled as soon as the list arrives, without a tap.
                material = materials.get(position);
                tv_mount.setText(material.getWzsl());
                tv_jiliang.setText("盘点后库存(" + material.getWzdw() + ")");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure: no material, empty text,
                // a negative value, then a decimal for a unit that takes only whole numbers. The
                // extra startsWith("-") test rejects text such as "-1.5" or " -3", whatever
                // isNegativeInteger returns for it.
                String pdsl = tv_number.getText().toString();
                if (material == null) {
                    Toast.makeText(getActivity(), "请选择物资", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(pdsl)) {
                    Toast.makeText(getActivity(), "请填写数量", Toast.LENGTH_SHORT).show();
                } else if (NumberValidationUtils.isNegativeInteger(pdsl) || pdsl.trim().startsWith("-")) {
                    Toast.makeText(getActivity(), "不能为负数", Toast.LENGTH_SHORT).show();
                } else if (!("公斤".equals(material.getWzdw()) || "平方米".equals(material.getWzdw()) || "吨".equals(material.getWzdw()))
                        && NumberValidationUtils.isPositiveDecimal(pdsl)) {
                    Toast.makeText(getActivity(), "不能为小数", Toast.LENGTH_SHORT).show();
                } else {
                    save(pdsl);
                }
            }
        });
        requestMaterials();
    }

    private void requestMaterials() {
        // Posts the depot id to CKWZINFO. The waiting dialog opens when the chain is subscribed
        // and closes in onComplete or onError.
        OkGo.<String>post("http://203.0.113.10:9016/csxswms/api/fxkh/ckwzinfo.do")
                .headers("sid", userBean.getSid())
                .params("ckid", ckid)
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
                        // Registering the subscription lets onDestroyView cut it off if the
                        // fragment's view goes first.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        MaterialsBean materialsBean = new Gson().fromJson(response.body(), MaterialsBean.class);
                        materials = materialsBean.getData();
                        // The names are built in the same order as materials, so a spinner
                        // position picks the matching bean.
                        List<String> names = new ArrayList<>();
                        for (MaterialsBean.DataBean dataBean : materials) {
                            names.add(dataBean.getLbmc());
                        }
                        sp_material.setAdapter(new DefineSpinnerAdapter(getActivity(), names));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        mWaitingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        mWaitingDialog.dismiss();
                    }
                });
    }

    /**
     * Sends the chosen material's clid, its stock before the count as pdqsl (the amount shown in
     * tv_mount) and the counted amount as pdsl. It also sends the date from tv_time, the user's
     * phone as updateuser, and the remark. material must be non-null here, which the save click
     * has already checked.
     */
    private void save(String pdsl) {
        OkGo.<String>post("http://203.0.113.10:9016/csxswms/api/fxkh/savepddata.do")
                .headers("sid", userBean.getSid())
                .params("ckid", ckid)
                .params("clid", material.getClid())
                .params("pdqsl", material.getWzsl())
                .params("pdsl", pdsl)
                .params("updaterq", tv_time.getText().toString())
                .params("updateuser", userBean.getPhone())
                .params("bzxx", et_beizhu.getText().toString())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        mWaitingDialog.showInfo("正在保存...");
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
                        try {
                            // The reply's msg is shown whatever the result. Only result 1 counts
                            // as saved; then the event tells listeners to reload before the form
                            // closes. A missing result reads as 0 through optInt, so the form
                            // stays open.
                            JSONObject jsonObject = new JSONObject(response.body());
                            Toast.makeText(getActivity(), jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                            if (jsonObject.optInt("result") == 1) {
                                EventBus.getDefault().post(new WarehouseCheckEmptyEvent());
                                _mActivity.onBackPressedSupport();
                            }
                        } catch (Exception e) {
                            // A body that is not a JSON object ends up here and shows a
                            // save-failure toast instead of the server's message.
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        mWaitingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        mWaitingDialog.dismiss();
                    }
                });
    }

    /**
     * Creates the CompositeDisposable on first use. clear() in onDestroyView disposes its members
     * but keeps the container usable.
     */
    public void addDisposable(Disposable d) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(d);
    }

    @Override
    public void onDestroyView() {
        if (compositeDisposable != null) {
            // Disposing stops the observers before onComplete or onError can run, so the dialog is
            // dismissed directly afterwards.
            compositeDisposable.clear();
        }
        mWaitingDialog.dismiss();
        super.onDestroyView();
    }
}
