/*
 * Shows a paged table of warning records fetched over HTTP, filtered by a radio choice between two
 * categories and by a name typed into a search box. Every trigger sets pageNo and calls
 * startGetData: the initial load in init, a search click, pull-to-refresh, load-more and a radio
 * change. startGetData maps the checked radio id to a category code and calls getData. The
 * response fills the shared titleData and contentData lists for the table, while shuiQinBean keeps
 * the trimmed rows so that a tap on a row's first column can show one of its cells in a dialog.
 * Requests are tagged so onDestroyView can cancel them before unbinding.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.adapter.TagAdapter;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.WarnMessageDialog;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.refresh.TableViewPullToRefreshLayout;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableAdapter;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 预警信息
 */
public class WarnMessageFM extends SwipeBackFragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * Sent as the rows parameter, so each request asks for at most 20 records.
     */
    static final String pageSize = "20";
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.goodsRadio)
    RadioGroup goodsRadio;
    @Bind(R.id.vhTable)
    VHTableView vhTable;
    @Bind(R.id.reservoir_et)
    SearchEditText reservoir_et;
    private TagAdapter<BaseBean> mTagAdapter;
    /**
     * Starts on the first radio option, which matches the category code "0" that init uses for the
     * first load.
     */
    int checkedId = R.id.fangXunGoods;
    String title;
    String searchAddress;
    ShuiQinBean shuiQinBean;
    /**
     * A 1-based page number sent as the page parameter. Search, refresh and radio changes reset it
     * to 1, and load-more increments it. The response handler reads it to decide whether to
     * replace the stored rows or append to them.
     */
    int pageNo = 1;

    /**
     * Passes the title in the arguments Bundle under the key TITLE, which onCreate reads back.
     */
    public static WarnMessageFM newInstance(String title) {

        Bundle args = new Bundle();
        WarnMessageFM fragment = new WarnMessageFM();
        args.putString("TITLE", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("TITLE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_warn_message, container, false);
        // Binding has to come before init, because init dereferences the bound views.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Buffers that updataTable fills on each response and that the table adapter shows; the same
     * lists persist across pages.
     */
    List<List<String>> contentData = new ArrayList<List<String>>();
    List<String> titleData = new ArrayList<>();

    public void init() {
        goodsRadio.setOnCheckedChangeListener(this);
        titleBar.setTitle(title);
        getData("", "", "", "", "0");
        initTableView();
        vhTable.setFirstColumnClickListener(new VHTableView.FirstColumnClickListener() {
            @Override
            public void onClick(int position) {
                WarnMessageDialog dialog = new WarnMessageDialog(getActivity());
                dialog.show();
                // Reads the row from shuiQinBean, where each page has lost its first and last
                // entries. The dialog shows the cell four from the end, for example index 6 in a
                // 10-cell row.
                List<String> msg = shuiQinBean.getRows().get(position);
                dialog.setContentText(msg.get(msg.size() - 4));
            }
        });
        reservoir_et.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                pageNo = 1;
                startGetData("", "", reservoir_et.getText().toString(), "");
            }
        });
    }

    List<List<String>> bean;

    /**
     * szqx, ckmc and wzlb are sent as adcd, name and yjlb, along with the current page and the
     * page size.
     */
    public void getData(String szqx, String szxz, String ckmc, String adnm, String wzlb) {
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/yjxx/yjxx.do")
                .tag("http://203.0.113.10:9016/csxswms/api/yjxx/yjxx.do")
                .params("adcd", szqx)
                .params("name", ckmc)
                .params("yjlb", wzlb)
                .params("page", pageNo + "")
                .params("rows", pageSize)
                .execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean s, Request request, @Nullable Response response) {
                        // The table buffers are updated before the rows are trimmed below, so they
                        // receive the untrimmed response.
                        VHTableView.updataTable(s.getRows(), titleData, contentData, pageNo);
                        notifyTable(titleData, contentData);
                        // Fewer than two rows leaves an empty list. Removing the last one first
                        // keeps index 0 pointing at the first row.
                        if (s.getRows().size() > 0) {
                            s.getRows().remove(s.getRows().size() - 1);
                        }
                        if (s.getRows().size() > 0) {
                            s.getRows().remove(0);
                        }
                        // Page 1 replaces the stored bean. Later pages append their trimmed rows,
                        // or show an all-loaded toast and return when nothing is left, for example
                        // when a page held only two rows.
                        if (pageNo == 1) {
                            shuiQinBean = s;
                        } else {
                            if (s.getRows().size() == 0) {
                                Toast.makeText(getContext(), "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            shuiQinBean.getRows().addAll(s.getRows());
                        }
                    }
                });
    }

    //刷新表格的方法
    private void notifyTable(List<String> titleData, List<List<String>> contentData) {
        // Empty title or content data removes the list and shows a no-data toast. With data, a
        // later page ends the load-more state, recomputes column widths and notifies the table,
        // while page 1 builds a new adapter over the same lists.
        if (titleData.size() > 0 && contentData.size() > 0) {
            if (pageNo > 1) {
                vhTable.loadMoreFinish();
                vhTable.updataMaxWidth(contentData, titleData);
                vhTable.notifyDataChanged();
            } else {
                VHTableAdapter tableAdapter = new VHTableAdapter(getActivity(), titleData, contentData);
                vhTable.setAdapter(tableAdapter);
            }
        } else {
            //处理没有数据的情况
            vhTable.removeListView();
            Toast.makeText(getActivity(), "当前筛选条件无数据", Toast.LENGTH_SHORT).show();
        }
    }

    public void initTableView() {
        vhTable.setOnRefreshListener(new TableViewPullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(TableViewPullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                startGetData("", "", reservoir_et.getText().toString(), "");
            }

            @Override
            public void onLoadMore(TableViewPullToRefreshLayout pullToRefreshLayout) {
                // The increment happens before the fetch, so the response handler sees a page
                // above 1 and appends.
                pageNo++;
                startGetData("", "", reservoir_et.getText().toString(), "");
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The parameter shadows the field, hence this.checkedId; startGetData reads the stored
        // value.
        this.checkedId = checkedId;
        // Clears the search text so the new category loads unfiltered from page 1.
        reservoir_et.setText("");
        reservoir_et.onFocusChange(reservoir_et, false);
        pageNo = 1;
        startGetData("", "", "", "");
    }

    public void startGetData(String szqx, String szxz, String ckmc, String adnm) {
        // Maps the radio id to a category code: fangXunGoods gives "0" and kangHanGoods gives "1".
        // Any other id sends no request.
        switch (this.checkedId) {
            case R.id.fangXunGoods:
                getData(szqx, szxz, ckmc, adnm, "0");
                break;
            case R.id.kangHanGoods:
                getData(szqx, szxz, ckmc, adnm, "1");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests carrying the tag set in getData before unbinding the views that the
        // response handler uses.
        OkHttpUtils.getInstance().cancelTag("http://203.0.113.10:9016/csxswms/api/yjxx/yjxx.do");
        ButterKnife.unbind(this);
    }
}
