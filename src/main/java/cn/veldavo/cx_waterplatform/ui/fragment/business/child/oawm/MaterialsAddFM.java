/*
 * A screen for adding a material category: the user types a name and unit, picks one of two fixed
 * classes and a type loaded from the server, then saves. onCreate reads the title argument, and
 * onCreateView binds the views and runs init, which fills the class spinner and starts requestType
 * to fill the type spinner. The spinner listeners store the chosen ids in pname and pid, which
 * save posts along with the typed fields. Both requests share the waiting dialog and register in
 * compositeDisposable, which onDestroyView clears before unbinding.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.adapter.DefineSpinnerAdapter;
import cn.veldavo.cx_waterplatform.bean.MaterialsTypeBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.bean.WarehouseInEmptyEvent;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.WaitingOkgoDialog;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MaterialsAddFM extends SwipeBackFragment {

    @Bind(R.id.titlebar)
    TitleBar titleBar;
    private UserBean userBean;
    protected WaitingOkgoDialog mWaitingDialog;
    /**
     * typeNames and typeIds are parallel, since index i of each comes from the same DataBean, so
     * one spinner position indexes both.
     */
    private List<String> typeNames; // 类型名
    private List<String> typeIds; // 类型id
    /**
     * leis and leisId are a fixed two-entry pair built in init, and a sp_le position maps to the
     * leisId value at that index.
     */
    private List<String> leis; // 类名
    private List<String> leisId; // 类名id
    private List<MaterialsTypeBean.DataBean> dataBeans;
    private ArrayAdapter<String> arrAdapter;
    private CompositeDisposable compositeDisposable;
    /**
     * Written only by the sp_le listener with a leisId value and sent as wzlb.
     */
    private String pname;
    /**
     * Written only by the sp_type listener with a typeIds entry and sent as pid; it stays null
     * until that spinner reports a selection.
     */
    private String pid;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_jiliang)
    EditText et_jiliang;
    @Bind(R.id.sp_type)
    Spinner sp_type;
    @Bind(R.id.sp_le)
    Spinner sp_le;
    @Bind(R.id.tv_save)
    TextView tv_save;
    String title;

    /**
     * The title is stored under "TITLE", the key onCreate reads back, and fragment arguments
     * survive re-creation of the fragment.
     */
    public static MaterialsAddFM newInstance(String title) {
        Bundle args = new Bundle();
        MaterialsAddFM fragment = new MaterialsAddFM();
        args.putString("TITLE", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built without newInstance, and title then stays
        // null.
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("TITLE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_m_add, container, false);
        // Binding has to come before init, because init dereferences titleBar and sp_le.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        titleBar.setTitle(title);
        // The user's sid from this saved object is sent as the header in both requests.
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        mWaitingDialog = new WaitingOkgoDialog(getActivity());
        typeNames = new ArrayList<>();
        typeIds = new ArrayList<>();
        //类名
        leis = new ArrayList<>();
        leisId = new ArrayList<>();
        // The value added to leisId at the same index is what gets sent; for example, picking
        // position 1 stores "1" in pname.
        leis.add("防汛物资");
        leisId.add("0");
        leis.add("抗旱物资");
        leisId.add("1");
        ArrayAdapter<String> leidapter = new DefineSpinnerAdapter(getActivity(), leis);
        sp_le.setAdapter(leidapter);
        sp_le.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("fdkjfldkfd", "onItemSelected: " + position);
                pname = leisId.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The request starts last because its callbacks use mWaitingDialog, typeNames and sp_type,
        // all set up above.
        requestType();
    }

    @OnClick({R.id.tv_save})
    void oncliscks(View view) {
        // Only tv_save is routed here.
        switch (view.getId()) {
            case R.id.tv_save:
                String name = et_name.getText().toString();
                // Validation happens before any request, and returning skips save entirely;
                // TextUtils.isEmpty rejects an empty string but lets whitespace through.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(getActivity(), "请输入物资名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                String jil = et_jiliang.getText().toString();
                if (TextUtils.isEmpty(jil)) {
                    Toast.makeText(getActivity(), "请输入计量单位", Toast.LENGTH_SHORT).show();
                    return;
                }
                save(name, jil);
                break;
        }

    }

    private void save(String name, String jil) {
        Log.i("fldkfldkfl", name + "==" + jil + "==" + pname + "==" + pid);
        // Posts the class value as wzlb, the type id as pid, the typed name as lbmc and the unit
        // as wzdw, with the sid header, and delivers the body as a String Response.
        Observable<Response<String>> response = OkGo.<String>post("http://203.0.113.10:9016/csxswms/api/fxkh/savewzzl.do")
                .headers("sid", userBean.getSid())
                .params("wzlb", pname)
                .params("pid", pid)
                .params("lbmc", name)
                .params("wzdw", jil)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // Because doOnSubscribe sits after subscribeOn, the dialog is shown on the subscribing
        // thread while the request itself runs on io.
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
                        // Registering the subscription lets onDestroyView cancel a save still in
                        // flight.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        Log.i("hghfgfd", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Only result 1 counts as success; any other value shows msg and keeps
                            // the form open for another try.
                            int result = jsonObject.getInt("result");
                            String msg = jsonObject.getString("msg");
                            if (1 == result) {
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                // The event tells subscribers elsewhere that something was saved,
                                // and then the host's back handling closes this fragment.
                                EventBus.getDefault().post(new WarehouseInEmptyEvent());
                                ((SupportActivity) getContext()).onBackPressedSupport();
                            } else {
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Reached when the body is not JSON or lacks result or msg.
                            Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // After onError, onComplete is not called, so the dialog must be dismissed
                        // here too.
                        mWaitingDialog.dismiss();
                        Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        // On success, this runs after onNext and closes the dialog.
                        mWaitingDialog.dismiss();
                    }
                });
    }

    private void requestType() {

        // The request carries only the sid header, and its reply lists the available material
        // types.
        Observable<Response<String>> response = OkGo.<String>post("http://203.0.113.10:9016/csxswms/api/fxkh/wzzl.do")
                .headers("sid", userBean.getSid())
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
                        Log.i("htgfdd", response.body());
                        Gson gson = new Gson();
                        // Gson maps the body onto MaterialsTypeBean, whose data list holds one
                        // DataBean per type.
                        MaterialsTypeBean materialsTypeBean = gson.fromJson(response.body(), MaterialsTypeBean.class);
                        dataBeans = materialsTypeBean.getData();
                        int size = dataBeans.size();
                        // Each item's id and lbmc are appended at the same index of typeIds and
                        // typeNames.
                        for (int i = 0; i < size; i++) {
                            MaterialsTypeBean.DataBean dataBean = dataBeans.get(i);
                            String id = dataBean.getId();
                            String name = dataBean.getLbmc();
                            typeNames.add(name);
                            typeIds.add(id);
                        }
                        // The adapter is built after the loop so the spinner shows the complete
                        // list.
                        arrAdapter = new DefineSpinnerAdapter(getActivity(), typeNames);
                        sp_type.setAdapter(arrAdapter);
                        sp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                Log.e("fdkjfldkfd", "onItemSelected: " + position);
                                // For example, position 2 stores typeIds.get(2), the id of the
                                // third DataBean in the reply.
                                pid = typeIds.get(position);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        mWaitingDialog.dismiss();
                        // Only the load failure is reported, and the type spinner keeps whatever
                        // adapter it had.
                        Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        mWaitingDialog.dismiss();
                    }
                });
    }

    /**
     * 添加请求
     */
    public void addDisposable(Disposable disposable) {
        // The container is created lazily by the first subscription.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (compositeDisposable != null) {
            // clear disposes pending requests so their callbacks stop, and it leaves the container
            // usable if the view is created again.
            compositeDisposable.clear();
        }
        // The dialog is closed here in case a request was still showing it.
        mWaitingDialog.dismiss();
        // Unbinding comes last, nulling the view fields only after the requests that use them are
        // cancelled.
        ButterKnife.unbind(this);
    }
}
