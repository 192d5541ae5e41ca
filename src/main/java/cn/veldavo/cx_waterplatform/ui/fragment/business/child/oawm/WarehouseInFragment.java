/*
 * Shows the material categories for the stored warehouse, filtered by the search box text, and
 * shows an add prompt when nothing matches. onLazyInitView sets up the title, dialog, user, list
 * and listeners, then loads once. Later loads come from each search edit, from the fragment
 * becoming visible again, and from a WarehouseInEmptyEvent on the event bus. Every load goes
 * through initData, which cancels any pending request in compositeDisposable before posting a new
 * one, then fills the list or shows the prompt on the main thread. Item taps and the add row both
 * open a screen through the parent WarehouseFragment.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.adapter.WarehouseInAdapter;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.bean.WarehouseInBean;
import cn.veldavo.cx_waterplatform.bean.WarehouseInEmptyEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WarehouseInFragment extends SwipeBackFragment {
    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.reservoir_et)
    SearchEditText goodsSearch;
    @Bind(R.id.r_in)
    RecyclerView r_in;
    @Bind(R.id.dis_searchBtn)
    TextView dis_searchBtn;
    @Bind(R.id.rl_add)
    RelativeLayout rl_add;
    @Bind(R.id.tv_add)
    TextView tv_add;
    /**
     * Loading indicator, shown when a request is subscribed and dismissed on completion, on error
     * or when the view is torn down.
     */
    protected WaitingOkgoDialog mWaitingDialog;
    private UserBean userBean;
    private WarehouseInAdapter mWarehouseInAdapter;
    /**
     * Warehouse id, read again from shared preferences on every load, so a changed stored value
     * takes effect on the next request.
     */
    private String ckid;
    /**
     * Current search text, sent as the lbmc parameter; it stays null until the search box first
     * changes.
     */
    private String lbmc;
    /**
     * Holds the subscription of the request in flight so that a newer load or onDestroyView can
     * cancel it; addDisposable creates it lazily.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * The arguments bundle is empty; all inputs come from shared preferences and the search box.
     */
    public static WarehouseInFragment newInstance() {
        Bundle args = new Bundle();
        WarehouseInFragment fragment = new WarehouseInFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_warehouse_in, container, false);
        ButterKnife.bind(this, view);
        // This registration is balanced by the unregister in onDestroyView; EventBus throws if the
        // same subscriber is registered twice.
        EventBus.getDefault().register(this);
        return view;
    }
    /**
     * Reloads when another screen posts a WarehouseInEmptyEvent; delivery on the main thread lets
     * the reload update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(WarehouseInEmptyEvent message) {
        initData();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible, so the list reflects changes made while
        // it was hidden.
        if (!hidden) {
            initData();
        }
    }
    /**
     * One-time setup; it must set userBean, mWaitingDialog and mWarehouseInAdapter before the
     * final initData call, which uses all three.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        titlebar.setTitle("入库");
        titlebar.setLeftVisible(false);
        mWaitingDialog = new WaitingOkgoDialog(getActivity());
        // The logged-in user comes from shared preferences; its sid is sent as a header on every
        // load.
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        mWarehouseInAdapter = new WarehouseInAdapter();
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
        r_in.setLayoutManager(linearLayoutManager1);
        r_in.addItemDecoration(new GridItemDecoration(getContext(), R.drawable.divider_item));
        // onTextChanged and afterTextChanged both store the text and reload, so one edit starts
        // two loads; the clear at the top of initData disposes the first, so unless it has already
        // finished only the second result is shown.
        goodsSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lbmc = s.toString();
                initData();
            }

            @Override
            public void afterTextChanged(Editable s) {
                lbmc= s.toString();
                initData();
            }
        });
        mWarehouseInAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
           @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
             // The row's data bean supplies clid and lbmc to the edit screen; that screen is
             // started on the parent cast to WarehouseFragment, so this fragment must be hosted
             // inside one.
             WarehouseInBean.DataBean dataBean=(WarehouseInBean.DataBean) adapter.getItem(position);
            String clid=dataBean.getClid();
            String inName=dataBean.getLbmc();
            ((WarehouseFragment)getParentFragment()).start(MaterialsUpdataFM.newInstance(inName,clid));
          }
      });
        initData();
    }
    @OnClick({R.id.rl_add})
    void oncliscks(View view) {
        // Only rl_add is bound to this handler, so there is one case; it opens the add screen
        // through the parent WarehouseFragment.
        switch (view.getId()) {
            case R.id.rl_add:
                ((WarehouseFragment)getParentFragment()).start(MaterialsAddFM.newInstance("添加"));
                break;
        }
    }
    private void initData() {
        // Disposing the previous subscription first means a slow earlier response cannot overwrite
        // the results for newer search text.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        ckid=SharedPreferencesUtils.getObject("ckid",String.class);
        // Posts the warehouse id and search text with the user's sid header; the body is converted
        // to a String and wrapped in an Observable whose network work runs on the io scheduler.
        OkGo.<String>post("http://203.0.113.10:9016/csxswms/api/fxkh/wzforedit.do")
                .headers("sid", userBean.getSid())
                .params("ckid", ckid)
                .params("lbmc",lbmc)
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
                        // Registering the disposable here is what lets the next initData or
                        // onDestroyView cancel this request.
                        addDisposable(d);
                    }
                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        Log.i("hfgfdgds", response.body());
                        Gson gson = new Gson();
                        // Gson returns null for an empty or null body, and data may be absent;
                        // both cases give a null list and leave the screen unchanged.
                        WarehouseInBean  warehouseBean = gson.fromJson(response.body(), WarehouseInBean.class);
                        List<WarehouseInBean.DataBean> fxuhBeans=warehouseBean == null ? null : warehouseBean.getData();
                        if (fxuhBeans == null) {
                            return;
                        }
                        // A non-empty list replaces the adapter data and shows the list. An empty
                        // list hides it and shows the add prompt, for example a search that
                        // matches nothing returns size 0.
                        if(fxuhBeans.size()!=0){
                            mWarehouseInAdapter.setNewData(fxuhBeans);
                            r_in.setAdapter(mWarehouseInAdapter);
                            r_in.setVisibility(View.VISIBLE);
                            rl_add.setVisibility(View.GONE);
                        }else {
                            rl_add.setVisibility(View.VISIBLE);
                            // INVISIBLE keeps the list's space in the layout while the prompt is
                            // shown.
                            r_in.setVisibility(View.INVISIBLE);
                            String str="没有找到该物资?点击<font color=\"#18b4ed\">添加</font>对物资类别进行新增";
                            // Html.fromHtml renders the font tag, so the word inside it appears in
                            // that color.
                            tv_add.setText(Html.fromHtml(str));
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure only the dialog is closed; the list keeps its previous
                        // content.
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
     * Creates the container lazily; clear() disposes its contents but leaves it usable, so later
     * requests can still be added.
     */
    public void addDisposable(Disposable d) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(d);
    }
    @Override
    public void onDestroyView() {
        // stop pending requests so their callbacks don't touch unbound views
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        if (mWaitingDialog != null) {
            mWaitingDialog.dismiss();
        }
        // Unbinding nulls the view fields, which is why the pending requests and the dialog are
        // stopped first.
        ButterKnife.unbind(this);
        // Matches the register in onCreateView, so the next onCreateView can register again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
