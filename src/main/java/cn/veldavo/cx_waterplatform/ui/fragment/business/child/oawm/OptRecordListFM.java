/*
 * Lists one store's records for a fixed range and operation type given at creation, with a single
 * load and no range or tab controls. newInstance packs type, tm1, tm2 and the store id into
 * arguments, and onCreate reads them. onCreateView binds the views and runs init, which sets up
 * the list and posts the request. On the main thread the response becomes either a filled list or
 * the empty image. The subscription is kept so onDestroyView can cancel it.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.adapter.OptRecordListAdapter;
import cn.veldavo.cx_waterplatform.bean.OptRecordListBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.GridItemDecoration;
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

import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

public class OptRecordListFM extends SwipeBackFragment {

    @Bind(R.id.r_ms_list)
    RecyclerView r_ms_list;
    @Bind(R.id.iv_no_opt)
    ImageView iv_no_opt;

    String type;
    String tm1;
    String tm2;
    String ckid;
    private OptRecordListAdapter mOptRecordListAdapter;
    private CompositeDisposable compositeDisposable;
    private UserBean userBean;
    protected WaitingOkgoDialog mWaitingDialog;

    /**
     * All four values are stored as arguments so they survive a system recreation of the fragment;
     * type must not be null, because init calls equals on it.
     */
    public static OptRecordListFM newInstance(String type, String tm1, String tm2, String ckid) {

        Bundle args = new Bundle();
        OptRecordListFM fragment = new OptRecordListFM();
        args.putString("type", type);
        args.putString("tm1", tm1);
        args.putString("tm2", tm2);
        args.putString("ckid", ckid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getString("type");
            tm1 = args.getString("tm1");
            tm2 = args.getString("tm2");
            ckid = args.getString("ckid");
            Log.i("hjghghfg","tm1="+tm1+"==tm2="+tm2+"type="+type);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_ms_details_list, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        // Assumes a user was saved under USER; its sid goes in the request header.
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        mWaitingDialog = new WaitingOkgoDialog(getActivity());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        r_ms_list.setLayoutManager(linearLayoutManager);
        r_ms_list.addItemDecoration(new GridItemDecoration(getContext(), R.drawable.divider_item));
        mOptRecordListAdapter = new OptRecordListAdapter();
        // "全部" means no filter on the operation type
        if (type.equals("全部")){
            type = "";
        }
        Log.i("hghgfgf","tm1="+tm1+"==tm2="+tm2+"type="+type);
        // Sent once from init. subscribeOn puts the call on an IO thread, doOnSubscribe shows the
        // dialog on the subscribing main thread, and observeOn returns results to the main thread.
        OkGo.<String>post("http://203.0.113.10:9016/csxswms/api/fxkh/ckczjl.do")
                .headers("sid", userBean.getSid())
                .params("ckid",ckid)
                .params("tm1", tm1)
                .params("tm2", tm2)
                .params("opttype", type)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        mWaitingDialog.showInfo("正在加载...");
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Kept so onDestroyView can cancel a request still running after the view is gone.
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull Response<String> response) {
                Log.i("jfdjfldk", response.body());
                Gson gson = new Gson();
                OptRecordListBean materialsBean = gson.fromJson(response.body(), OptRecordListBean.class);
                // A body that parses to null, or a null or empty data list, shows the empty image;
                // the list's own visibility is left as the layout set it.
                List<OptRecordListBean.DataBean> dataBeans = materialsBean == null ? null : materialsBean.getData();
                if (dataBeans != null && dataBeans.size() != 0) {
                    iv_no_opt.setVisibility(View.GONE);
                    mOptRecordListAdapter.setNewData(dataBeans);
                    r_ms_list.setAdapter(mOptRecordListAdapter);
                } else {
                    iv_no_opt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On failure only the dialog is dismissed; the list and the empty image keep their
                // previous state.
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
     * Creates the container on first use; clear in onDestroyView leaves it reusable.
     */
    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    @Override
    public void onDestroyView() {
        // Pending requests are disposed and the dialog dismissed before the views are unbound, so
        // no callback writes to null fields.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        if (mWaitingDialog != null) {
            mWaitingDialog.dismiss();
        }
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
