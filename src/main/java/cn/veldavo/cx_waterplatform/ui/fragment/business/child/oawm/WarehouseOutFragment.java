/*
 * Lists the stock in the depot last chosen on the home tab and filters it by the text in the
 * search box. Every reload goes through initData, which rereads "ckid" from SharedPreferences and
 * posts it with the search text. A reload is triggered by lazy initialisation, by each search
 * edit, by the fragment being shown again, and by a WarehouseOutEmptyEvent on the main thread.
 * Only the newest load is kept alive, and tapping a row opens MaterialsOutUpdataFM in the parent
 * WarehouseFragment.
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
import android.widget.EditText;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.adapter.WarehouseOutAdapter;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.bean.WarehouseOutBean;
import cn.veldavo.cx_waterplatform.bean.WarehouseOutEmptyEvent;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.GridItemDecoration;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 出库: the materials in stock in the current depot; a row opens the stock-out form. Refreshed when
 * shown and after a stock-out is saved.
 */
public class WarehouseOutFragment extends SwipeBackFragment {
    TitleBar titlebar;
    EditText goodsSearch;
    RecyclerView r_out;
    TextView tv_empty;
    protected WaitingOkgoDialog mWaitingDialog;
    private UserBean userBean;
    private WarehouseOutAdapter mWarehouseOutAdapter;
    private String ckid;
    /**
     * The search text. It is null until the first edit, then whatever the box holds, including an
     * empty string after the box is cleared.
     */
    private String lbmc;
    private CompositeDisposable compositeDisposable;
    /**
     * The subscription of the most recent load, disposed when a newer load subscribes.
     */
    private Disposable loadDisposable;

    public static WarehouseOutFragment newInstance() {
        Bundle args = new Bundle();
        WarehouseOutFragment fragment = new WarehouseOutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_warehouse_out, container, false);
        titlebar = (TitleBar) view.findViewById(R.id.titlebar);
        goodsSearch = (EditText) view.findViewById(R.id.reservoir_et);
        r_out = (RecyclerView) view.findViewById(R.id.r_out);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so a recreated view relies on that unregister.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Any WarehouseOutEmptyEvent posted elsewhere reloads the list; MAIN delivery keeps the reload
     * on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(WarehouseOutEmptyEvent message) {
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The adapter is null until onLazyInitView has run, and so are userBean and the dialog
        // that initData needs. The check keeps a show that comes before lazy init from reloading.
        if (!hidden && mWarehouseOutAdapter != null) {
            initData();
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        titlebar.setTitle("出库");
        titlebar.setLeftVisible(false);
        mWaitingDialog = new WaitingOkgoDialog(getActivity());
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        mWarehouseOutAdapter = new WarehouseOutAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        r_out.setLayoutManager(linearLayoutManager);
        r_out.addItemDecoration(new GridItemDecoration(getContext(), R.drawable.divider_item));
        r_out.setAdapter(mWarehouseOutAdapter);
        goodsSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reloads. Typing "ab" sends one request for "a" and one for "ab"; if
                // the one for "a" is still pending when the one for "ab" subscribes, it is
                // disposed.
                lbmc = s.toString();
                initData();
            }
        });
        mWarehouseOutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's lbmc and clid go to MaterialsOutUpdataFM. The parent must be a
                // WarehouseFragment for the cast to work.
                WarehouseOutBean.DataBean dataBean = (WarehouseOutBean.DataBean) adapter.getItem(position);
                ((WarehouseFragment) getParentFragment()).start(MaterialsOutUpdataFM.newInstance(dataBean.getLbmc(), dataBean.getClid()));
            }
        });
        initData();
    }

    private void initData() {
        // ckid is read anew on each load, so a depot picked on the home tab applies here the next
        // time the list reloads.
        ckid = SharedPreferencesUtils.getObject("ckid", String.class);
        OkGo.<String>post("http://203.0.113.10:9016/csxswms/api/fxkh/wzforedit.do")
                .headers("sid", userBean.getSid())
                .params("ckid", ckid)
                .params("lbmc", lbmc)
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
                        // Disposing the previous load keeps an older, slower reply from
                        // overwriting the list with results for stale search text.
                        if (loadDisposable != null) {
                            loadDisposable.dispose();
                        }
                        loadDisposable = d;
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        WarehouseOutBean warehouseOutBean = new Gson().fromJson(response.body(), WarehouseOutBean.class);
                        // A null bean or null data leaves the current rows and the empty-state
                        // label untouched. An empty list clears the rows and shows tv_empty.
                        List<WarehouseOutBean.DataBean> data = warehouseOutBean == null ? null : warehouseOutBean.getData();
                        if (data == null) {
                            return;
                        }
                        mWarehouseOutAdapter.setNewData(data);
                        tv_empty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // On failure the previous rows stay on screen.
                        mWaitingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        mWaitingDialog.dismiss();
                    }
                });
    }

    /**
     * Creates the CompositeDisposable on first use. It collects every load, including ones already
     * disposed through loadDisposable.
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
            compositeDisposable.clear();
        }
        // The dialog exists only after onLazyInitView, so it can still be null if the view is
        // destroyed first.
        if (mWaitingDialog != null) {
            mWaitingDialog.dismiss();
        }
        // Without this, EventBus would keep a reference and deliver events to a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
