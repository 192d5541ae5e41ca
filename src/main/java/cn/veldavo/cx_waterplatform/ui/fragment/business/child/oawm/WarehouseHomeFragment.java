/*
 * Drives the warehouse home tab in two steps. Once lazily initialised, it posts the user id and
 * the type from the arguments to CKLIST and fills the depot spinner. Each depot selection then
 * stores that depot's id, both in fields and under the "ckid" preference, and loads CKINFO into
 * the info list. The statistics and record buttons share one listener that needs a selected depot
 * and opens its screen inside the parent WarehouseFragment. Every subscription goes into one
 * CompositeDisposable, which onDestroyView clears.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.adapter.DefineSpinnerAdapter;
import cn.veldavo.cx_waterplatform.adapter.WarehouseHomeInfoAdapter;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.bean.WarehouseHomeInfoBean;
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

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

/**
 * 首页 of the warehouse: the depots the user manages (CKLIST), the chosen depot's principal and
 * contacts (CKINFO), and the ways into its material statistics and operation records. The chosen
 * depot's id is kept as "ckid" for the other warehouse tabs.
 */
public class WarehouseHomeFragment extends SwipeBackFragment {
    TitleBar titlebar;
    Spinner sp_ck;
    RecyclerView r_info;
    TextView tv_statistics;
    TextView tv_record;
    protected WaitingOkgoDialog mWaitingDialog;
    private WarehouseHomeInfoAdapter mWarehouseHomeInfoAdapter;
    private UserBean userBean;
    /**
     * Holds the last CKLIST reply in spinner order, so a spinner position indexes it directly.
     */
    private List<WarehouseHomeInfoBean.DataBean> depots = new ArrayList<>();
    private String type;
    /**
     * ckid and ckmc stay null until the spinner reports a selection; the buttons check ckid before
     * opening anything.
     */
    private String ckid;
    private String ckmc;
    private CompositeDisposable compositeDisposable;

    public static WarehouseHomeFragment newInstance(String type) {
        Bundle args = new Bundle();
        WarehouseHomeFragment fragment = new WarehouseHomeFragment();
        args.putString("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // type stays null when the fragment has no arguments; newInstance always sets it.
            type = args.getString("TYPE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_warehouse_home, container, false);
        titlebar = (TitleBar) view.findViewById(R.id.titlebar);
        sp_ck = (Spinner) view.findViewById(R.id.sp_ck);
        r_info = (RecyclerView) view.findViewById(R.id.r_info);
        tv_statistics = (TextView) view.findViewById(R.id.tv_statistics);
        tv_record = (TextView) view.findViewById(R.id.tv_record);
        // Only the views are bound here. The rest waits for onLazyInitView, which Fragmentation
        // calls once the fragment first becomes visible.
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        titlebar.setTitle("仓库首页");
        titlebar.setLeftVisible(false);
        mWaitingDialog = new WaitingOkgoDialog(getActivity());
        // The user read from the "USER" preference supplies the sid header and the user id for
        // every request this tab makes.
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        mWarehouseHomeInfoAdapter = new WarehouseHomeInfoAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        r_info.setLayoutManager(linearLayoutManager);
        r_info.addItemDecoration(new GridItemDecoration(getContext(), R.drawable.divider_item));
        r_info.setAdapter(mWarehouseHomeInfoAdapter);
        sp_ck.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Setting the spinner's adapter after CKLIST arrives makes it select the first
                // depot, so the first depot's info loads without a tap. The id also goes to
                // SharedPreferences because the stock-take and stock-out screens read "ckid" from
                // there, not from this fragment.
                ckid = depots.get(position).getCkid();
                ckmc = depots.get(position).getCkmc();
                SharedPreferencesUtils.setObject("ckid", ckid);
                requestInfo();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // One listener serves both buttons. With no depot chosen it only shows a toast. Otherwise
        // tv_statistics opens MaterialsStatisticsFM, titled with the depot name plus "物资统计", and
        // any other view opens OptRecordFM. The parent fragment must be a WarehouseFragment, or
        // the cast throws.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ckid == null) {
                    Toast.makeText(getActivity(), "请先选择仓库", Toast.LENGTH_SHORT).show();
                } else if (v == tv_statistics) {
                    ((WarehouseFragment) getParentFragment()).start(MaterialsStatisticsFM.newInstance(ckmc + "物资统计", "", ckid));
                } else {
                    ((WarehouseFragment) getParentFragment()).start(OptRecordFM.newInstance(ckmc, ckid));
                }
            }
        };
        tv_statistics.setOnClickListener(onClickListener);
        tv_record.setOnClickListener(onClickListener);
        requestDepots();
    }

    /**
     * Requests the depots. The waiting dialog shows on subscription and closes in onComplete or
     * onError.
     */
    private void requestDepots() {
        OkGo.<String>post("http://203.0.113.10:9016/csxswms/api/fxkh/cklist.do")
                .headers("sid", userBean.getSid())
                .params("userid", userBean.getUserid())
                .params("type", type)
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
                        // Tracking the subscription lets onDestroyView stop a pending depot
                        // request.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        WarehouseHomeInfoBean bean = new Gson().fromJson(response.body(), WarehouseHomeInfoBean.class);
                        // The list is replaced before the new adapter is set, which keeps spinner
                        // positions and depots in step.
                        depots = bean.getData();
                        List<String> names = new ArrayList<>();
                        for (WarehouseHomeInfoBean.DataBean depot : depots) {
                            names.add(depot.getCkmc());
                        }
                        sp_ck.setAdapter(new DefineSpinnerAdapter(getActivity(), names));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // On failure the spinner keeps its earlier adapter, or none on the first
                        // load, and ckid stays as it was.
                        mWaitingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        mWaitingDialog.dismiss();
                    }
                });
    }

    /**
     * Loads the selected depot's details by ckid. Each new selection starts a fresh request
     * without stopping an earlier one, so whichever reply arrives last sets the list.
     */
    private void requestInfo() {
        OkGo.<String>post("http://203.0.113.10:9016/csxswms/api/fxkh/ckinfo.do")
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
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        // CKINFO is parsed with the same bean class as CKLIST, and its data
                        // replaces the whole adapter list.
                        WarehouseHomeInfoBean bean = new Gson().fromJson(response.body(), WarehouseHomeInfoBean.class);
                        mWarehouseHomeInfoAdapter.setNewData(bean.getData());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // On failure the info list keeps whatever it showed before.
                        mWaitingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        mWaitingDialog.dismiss();
                    }
                });
    }

    /**
     * Creates the CompositeDisposable on first use, so every request can register without
     * depending on setup order.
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
            // clear() disposes every pending request but leaves the container reusable if the view
            // is created again.
            compositeDisposable.clear();
        }
        super.onDestroyView();
    }
}
