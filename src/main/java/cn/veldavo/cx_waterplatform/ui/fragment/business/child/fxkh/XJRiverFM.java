/*
 * Loads one page of station rows into a scrollable table and opens a detail screen when a
 * first-column cell is tapped. initData configures the table and issues requestData with empty
 * filters. The response is passed to VHTableView.updataTable together with titleData and
 * contentData, and notifyTable then shows those lists. The response bean is kept as shuiQinBean so
 * the click handler can find the row behind a tapped position.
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
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableAdapter;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

public class XJRiverFM extends SwipeBackFragment {
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.vhTableView)
    VHTableView vhTableView;

    String zdbh;

    /**
     * Paging state sent as pageNo/pageSize. notifyTable and the response handler also use pageNum
     * == 1 to choose between replacing and appending.
     */
    private String pageSize = "30";
    private Integer pageNum = 1;
    /**
     * Handed to VHTableView.updataTable and then read by notifyTable. These lists are owned by the
     * fragment and reused across responses.
     */
    private List<String> titleData = new ArrayList<>();
    private List<List<String>> contentData = new ArrayList<>();
    /**
     * Last response kept for the first-column click handler. It is null until the first response
     * arrives.
     */
    private ShuiQinBean shuiQinBean;

    public static XJRiverFM newInstance(String number) {
        Bundle args = new Bundle();
        XJRiverFM fragment = new XJRiverFM();
        args.putString("zdbh", number);
        fragment.setArguments(args);
        return fragment;
    }

    public XJRiverFM() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            zdbh = args.getString("zdbh");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_xj_river, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        titleBar.setTitle("湘江干流");
        vhTableView.setRefreshEnable(false);
        vhTableView.setLoadMoreEnable(false);
        // The tapped position indexes shuiQinBean's rows, and the first cell of that row is passed
        // to DetailsSiteXJRiverFM.newInstance.
        vhTableView.setFirstColumnClickListener(new VHTableView.FirstColumnClickListener() {
            @Override
            public void onClick(int position) {
                start(DetailsSiteXJRiverFM.newInstance(shuiQinBean.getRows().get(position).get(0)));
            }
        });

        // The five empty strings mean no station name, type, area or sort field and direction
        // filter.
        requestData("", "", "", "", "");
    }

    private void requestData(String zdmc, String zdlx, String szqy, final String paiXuZiDuan, final String paiXuFangShi) {
        // Tagging the request with this fragment lets onDestroyView cancel it through cancelTag.
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/sqxx/xjglsssw.do")
                .tag(this)
                .params("stnm", zdmc)
                .params("sttp", zdlx)
                .params("addvcd", szqy)
                .params("pxzd", paiXuZiDuan)
                .params("pxxx", paiXuFangShi)
                .params("pageNo", pageNum + "")
                .params("pageSize", pageSize)
                .execute(new DialogCallback<ShuiQinBean>(getContext(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean s, Request request, @Nullable Response response) {

                        // The full row list, with nothing removed yet, goes to updataTable
                        // together with the paging and sort values, before the table is refreshed.
                        VHTableView.updataTable(s.getRows(), titleData, contentData, pageNum, paiXuZiDuan, paiXuFangShi);
                        notifyTable(titleData, contentData);
                        // After the table is built, the last and then the first row are dropped
                        // from the bean, in that order. With fewer than two rows, one of these
                        // remove calls throws.
                        s.getRows().remove(s.getRows().size() - 1);
                        s.getRows().remove(0);
                        // Page one replaces the stored bean, and later pages append their trimmed
                        // rows. This keeps shuiQinBean's row order aligned with the loaded pages.
                        if (pageNum == 1) {
                            shuiQinBean = s;
                        } else {
                            shuiQinBean.getRows().addAll(s.getRows());
                        }

                        vhTableView.refreshFinish();
                        vhTableView.loadMoreFinish();

                    }
                });
    }

    /**
     * Empty title or content data clears the table list and shows a no-data toast. Otherwise page
     * one installs a new adapter, and later pages recompute column widths and notify the existing
     * one.
     */
    private void notifyTable(List<String> titleData, List<List<String>> contentData) {

        if (titleData.size() > 0 && contentData.size() > 0) {
            if (pageNum > 1) {
                vhTableView.loadMoreFinish();
                vhTableView.updataMaxWidth(contentData, titleData);
                vhTableView.notifyDataChanged();
            } else {
                VHTableAdapter tableAdapter = new VHTableAdapter(getActivity(), titleData, contentData);
                vhTableView.setAdapter(tableAdapter);
            }
        } else {
            vhTableView.removeListView();
            Toast.makeText(getActivity(), "当前筛选条件无数据", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Pending requests are cancelled before unbinding, so no response handler runs against the
     * nulled views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
