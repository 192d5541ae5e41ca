/*
 * Shows a paged list of monitoring sites fetched by POST from a remote service, and opens a detail
 * screen for the tapped site. onCreate reads the title argument. onCreateView binds the views, and
 * initView then sets up the list and requests the first page. Later pages arrive through the
 * adapter's load-more callback. pageNo and isLoaderMore are shared between the first request and
 * loadMore. Every request is tagged with this fragment, so onDestroyView can cancel any that are
 * still running.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.watercheck;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.adapter.WaterListAdapter;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.bean.WatersSetListBean;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.WaitingDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

/**
 * 监测水体列表
 */

public class CheckOfWaterListFM extends SwipeBackFragment {
    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.ls_water)
    RecyclerView mLsWater;
    /**
     * Read from the TITLE argument in onCreate; stays null when no arguments were set.
     */
    String title;
    private WaterListAdapter mWaterListAdapter;
    private WaitingDialog dialog;
    /**
     * Page number sent with each request; loadMore increments it before sending and steps it back
     * on failure.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Gates load-more requests; false after an empty page, true again after each non-empty one.
     */
    private boolean isLoaderMore = true;




    /**
     * Passes the title through the fragment arguments under the TITLE key, which onCreate reads
     * back.
     */
    public static CheckOfWaterListFM newInstance(String title) {
        Bundle args = new Bundle();
        CheckOfWaterListFM fragment = new CheckOfWaterListFM();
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
        View view = inflater.inflate(R.layout.c_fm_list_of_water, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        titlebar.setTitle("水质监测");
        mLsWater.setLayoutManager(new LinearLayoutManager(getContext()));
        // The dialog is assigned only after this call returns, so the request callbacks check it
        // for null before using it.
        getDataList();
        dialog = new WaitingDialog(getActivity());
    }

    /**
     * 获取布点列表
     */
    private void getDataList() {
        // A fresh adapter is built here but attached to the RecyclerView only once the first page
        // arrives in onSuccess.
        mWaterListAdapter = new WaterListAdapter();
        mWaterListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After an empty page, isLoaderMore is false, so later scroll-end events trigger
                // no request.
                if (isLoaderMore) {
                    loadMore();
                }
            }
        });
        mWaterListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's stcd code and stnm name are passed to
                // CheckOfWaterFM.newInstance, name first.
                WatersSetListBean.RowsBean rowsBean = (WatersSetListBean.RowsBean) adapter.getItem(position);
                String stcd = rowsBean.getStcd();
                String stnm = rowsBean.getStnm();
                start(CheckOfWaterFM.newInstance(stnm, stcd));
                Log.i("stcd",stcd);
            }
        });
        // Sends the sid session header taken from the USER object in SharedPreferences, plus
        // pageNo and pageSize as params; tag(this) ties the request to this fragment for
        // cancellation.
        OkGo.<String>post("http://203.0.113.10:9016/csxswms/api/szjc/getScList.do")
                .headers("sid", SharedPreferencesUtils.getObject("USER", UserBean.class).getSid())
                .tag(this)
                .params("pageNo", pageNo)
                .params("pageSize", pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Shown only when not already visible, so a repeated start does not show
                        // it twice.
                        if (dialog != null && !dialog.isShowing()) {
                            dialog.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("hfgfdgd",response.body());
                        Gson gson = new Gson();
                        WatersSetListBean watersSetListBean = gson.fromJson(response.body(), WatersSetListBean.class);
                        // setNewData replaces any rows with this page, which is page 1 with 20
                        // rows requested.
                        mWaterListAdapter.setNewData(watersSetListBean.getRows());
                        mLsWater.setAdapter(mWaterListAdapter);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Asks for the next page and appends it. With pageNo at 1, the first call requests page 2. The
     * adapter's loading footer is then completed, ended or failed depending on the result.
     */
    private void loadMore() {
        pageNo ++;
        OkGo.<String>post("http://203.0.113.10:9016/csxswms/api/szjc/getScList.do")
                .headers("sid", SharedPreferencesUtils.getObject("USER", UserBean.class).getSid())
                .tag(this)
                .params("pageNo", pageNo)
                .params("pageSize", pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("hfgfdgd",response.body());
                        Gson gson = new Gson();
                        WatersSetListBean watersSetListBean = gson.fromJson(response.body(), WatersSetListBean.class);
                        List<WatersSetListBean.RowsBean> rowsBeans = watersSetListBean.getRows();
                        // An empty rows list marks the end: a toast is shown, further loads are
                        // blocked and pageNo is set back to 1.
                        if (rowsBeans.size() != 0) {
                            mWaterListAdapter.addData(rowsBeans);
                            isLoaderMore = true;
                            mWaterListAdapter.loadMoreComplete();
                        } else {
                            Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                            isLoaderMore = false;
                            pageNo = 1;
                            mWaterListAdapter.loadMoreEnd(isLoaderMore);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Undoes the increment so the next attempt retries the same page: a failed
                        // page 3 leaves pageNo at 2, and the retry asks for 3 again.
                        pageNo--;
                        mWaterListAdapter.loadMoreFail();
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending tagged requests are cancelled before unbinding, so their callbacks do not reach
        // views whose fields are being cleared.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
