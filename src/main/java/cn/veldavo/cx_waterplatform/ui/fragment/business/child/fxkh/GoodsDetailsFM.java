/*
 * Shows a paged, searchable table of goods for the id passed in the arguments. initData wires
 * search, refresh and load-more. Each of these sets pageNo and calls getData with the stored
 * keyword. getData posts the id, keyword, page and page size, and its callback hands the shared
 * titleData and contentData lists to notifyTable. notifyTable creates a new adapter on page 1 and
 * only refreshes the existing one for later pages.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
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
 * Describe:物资明细页
 */
public class GoodsDetailsFM extends SwipeBackFragment {
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.goodsDetailsTableView)
    VHTableView tableView;
    String title;
    String id;
    @Bind(R.id.reservoir_et)
    SearchEditText searchEditText;
    private List<String> titleData = new ArrayList<>();
    List<List<String>> contentData = new ArrayList<>();
    /**
     * Page sent with each request. Search and refresh reset it to 1, and each load more raises it
     * by one.
     */
    int pageNo = 1;
    /**
     * Keyword reused by refresh and load more; it stays empty until a search is made.
     */
    String keyword = "";
    /**
     * Rows per page, sent as the rows parameter.
     */
    static final String pageSize = "20";

    /**
     * Puts the title and goods id under TITLE and GOODS_ID; onCreate reads both back.
     */
    public static GoodsDetailsFM newInstance(String title, String id) {
        Bundle args = new Bundle();
        GoodsDetailsFM fragment = new GoodsDetailsFM();
        args.putString("TITLE", title);
        args.putString("GOODS_ID", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("TITLE");
            id = bundle.getString("GOODS_ID");
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_goods_details, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    public void initData() {
        titleBar.setTitle(title);
        searchEditText.setHint("请输入关键字查询");
        searchEditText.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View v) {
                // A search starts again from page 1 with the keyword. Refresh and load-more send
                // the same keyword, so it is kept across paging.
                pageNo = 1;
                keyword = searchEditText.getText().toString();
                getData(keyword);
            }
        });
        // The first load uses the empty keyword with pageNo still at 1.
        getData("");

        tableView.setOnRefreshListener(new TableViewPullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(TableViewPullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData(keyword);
            }

            @Override
            public void onLoadMore(TableViewPullToRefreshLayout pullToRefreshLayout) {
                pageNo++;
                getData(keyword);
            }
        });
    }

    /**
     * 获取数据
     */
    public void getData(String lbmc) {
        // lbmc carries the keyword. pageNo is read when the request is built and again in the
        // callback, where it decides whether the rows replace the table or extend it.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/MaterialManage/getWarehouseInfoById.do")
                .tag("http://203.0.113.10:9016/csxswms/api/MaterialManage/getWarehouseInfoById.do")
                .params("ckid", id)
                .params("lbmc", lbmc)
                .params("page", String.valueOf(pageNo))
                .params("rows", pageSize)
                .execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean s, Request request, @Nullable Response response) {
                        // The page number goes to updataTable together with the shared lists,
                        // which notifyTable then shows.
                        VHTableView.updataTable(s.getRows(), titleData, contentData, pageNo);
                        notifyTable(titleData, contentData);
                        //去掉首尾两行
                        s.getRows().remove(s.getRows().size() - 1);
                        s.getRows().remove(0);
                        tableView.loadMoreFinish();
                        // No rows left after removing the first and last means this page brought
                        // no inner rows. For example, a response of exactly two rows ends here
                        // with the all-loaded toast.
                        if (s.getRows().size() == 0) {
                            Toast.makeText(getContext(), "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                });

    }

    /**
     * 加载显示数据
     */
    private void notifyTable(List<String> titleData, List<List<String>> contentData) {
        if (titleData.size() > 0 && contentData.size() > 0) {
            // On later pages the existing adapter is kept: column widths are recomputed over the
            // lists and the table is told that its data changed.
            if (pageNo > 1) {
                tableView.loadMoreFinish();
                tableView.updataMaxWidth(contentData, titleData);
                tableView.notifyDataChanged();
                return;
            }
            VHTableAdapter tableAdapter = new VHTableAdapter(getActivity(), titleData, contentData);
            tableView.setAdapter(tableAdapter);
        } else {
            // With no titles or no rows, the list is removed and no message is shown.
            tableView.removeListView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels by the same endpoint string that getData uses as the tag, so the two strings
        // must stay equal.
        OkHttpUtils.getInstance().cancelTag("http://203.0.113.10:9016/csxswms/api/MaterialManage/getWarehouseInfoById.do");
        ButterKnife.unbind(this);
    }
}
