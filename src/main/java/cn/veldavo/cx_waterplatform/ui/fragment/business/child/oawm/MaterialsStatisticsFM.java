/*
 * Shows a searchable list of material rows for one ckid and opens a detail screen when a row is
 * tapped. onCreate reads the arguments from newInstance, and onCreateView binds the views before
 * running init. init wires the list, the search box and the click handler, then fires the first
 * request. Every load goes through requestData, which posts ckid with the current search text,
 * parses the reply into MaterialsBean and hands the rows to the adapter on the main thread. All
 * subscriptions sit in one CompositeDisposable, which is cleared before each new request and when
 * the view is destroyed.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.adapter.MaterialsAdapter;
import cn.veldavo.cx_waterplatform.bean.MaterialsBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.GridItemDecoration;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.WaitingOkgoDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

public class MaterialsStatisticsFM extends SwipeBackFragment {
    /**
     * onCreate fills title, lbmc and ckid from the arguments; they stay null when the fragment was
     * created without arguments.
     */
    String title;
    String lbmc;
    String ckid;
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.reservoir_et)
    SearchEditText goodsSearch;
    @Bind(R.id.r_ms)
    RecyclerView r_ms;
    private UserBean userBean;
    private MaterialsAdapter mMaterialsAdapter;
    protected WaitingOkgoDialog mWaitingDialog;
    private CompositeDisposable compositeDisposable;
    /**
     * Holds the current search text, which is sent as the lbmc request parameter. It is null until
     * the user first edits the search box, including during the initial request from init.
     */
    String wzName;
    /**
     * Stores the values under "TITLE", "lbmc" and "ckid", the same keys onCreate reads back.
     * Passing them through setArguments lets them survive the fragment being recreated.
     */
    public static MaterialsStatisticsFM newInstance(String title, String lbmc, String ckid) {

        Bundle args = new Bundle();
        MaterialsStatisticsFM fragment = new MaterialsStatisticsFM();
        args.putString("TITLE", title);
        args.putString("lbmc", lbmc);
        args.putString("ckid", ckid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("TITLE");
            lbmc = args.getString("lbmc");
            ckid = args.getString("ckid");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before init, because init dereferences titleBar, goodsSearch
        // and r_ms straight away.
        View view = inflater.inflate(R.layout.c_fm_ms, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        titleBar.setTitle(title);
        mMaterialsAdapter = new MaterialsAdapter();
        mWaitingDialog = new WaitingOkgoDialog(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        r_ms.setLayoutManager(linearLayoutManager);
        r_ms.addItemDecoration(new GridItemDecoration(getContext(), R.drawable.divider_item));
        // Each edit reaches requestData from both onTextChanged and afterTextChanged. requestData
        // clears earlier subscriptions first, so the earlier call's response is dropped and the
        // list follows the latest text.
        goodsSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                wzName = charSequence.toString();
                requestData();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                wzName = editable.toString();
                requestData();
            }
        });
        // Initial load runs with wzName still null, after the text listener is already attached.
        requestData();
        mMaterialsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns the row at the tapped position from the data last passed to
                // setNewData. That row's clid and lbmc build the detail fragment, and ckid is
                // passed through unchanged.
                MaterialsBean.DataBean data = (MaterialsBean.DataBean) adapter.getItem(position);
                String clid = data.getClid();
                String lbmc1 = data.getLbmc();
                start(MaterialsDetialsFM.newInstance(lbmc1 + "详情页", clid, ckid));
            }
        });
    }

    /**
     * Cancels any in-flight request, then reads the user from SharedPreferences again so the sid
     * header reflects what is stored at call time. The network call runs on the io scheduler and
     * results arrive on the main thread, where the views are touched. The loading dialog opens in
     * doOnSubscribe and closes in onComplete or onError.
     */
    private void requestData() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        OkGo.<String>post("http://203.0.113.10:9016/csxswms/api/fxkh/ckwz.do")
                .headers("sid", userBean.getSid())
                .params("ckid", ckid)
                .params("lbmc", wzName)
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
                        // Registering the disposable is what lets the next requestData call, and
                        // onDestroyView, cancel this request.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        Gson gson = new Gson();
                        MaterialsBean materialsBean = gson.fromJson(response.body(), MaterialsBean.class);
                        List<MaterialsBean.DataBean> data = materialsBean.getData();
                        // setNewData replaces the rows. The adapter is attached to r_ms only here,
                        // so the list stays empty until the first response arrives.
                        mMaterialsAdapter.setNewData(data);
                        r_ms.setAdapter(mMaterialsAdapter);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // Under the Rx contract, onComplete is not called after onError, so the
                        // dialog must also be dismissed here.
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
     * Creates the container lazily on the first subscription. compositeDisposable therefore stays
     * null until a request has subscribed, which is why the other uses check for null.
     */
    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    @Override
    public void onDestroyView() {
        // Clearing before ButterKnife.unbind stops onNext from reaching r_ms after unbind has set
        // it to null.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        mWaitingDialog.dismiss();
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
