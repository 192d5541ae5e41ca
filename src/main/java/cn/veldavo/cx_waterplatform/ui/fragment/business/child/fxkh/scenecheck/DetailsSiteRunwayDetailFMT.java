/*
 * Shows the rows of a ShuiWeiGraphsBean as a table headed by time, water level and flow. The bean
 * travels as a Serializable fragment argument set by newInstance and read in onCreate.
 * onCreateView binds the views and then calls initData, so onCreate has to run first. initData
 * drops the row at index 3, turns each column of the remaining rows into a table row, adds a
 * header row and a blank last row, and passes the grid to VHTableView.updataTable. An adapter is
 * set only when that call leaves entries in both output lists.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.ShuiWeiGraphsBean;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableAdapter;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

/**
 * 详细信息明细表格（含流量）
 */

public class DetailsSiteRunwayDetailFMT extends SwipeBackFragment {
    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.vht_table)
    VHTableView vhTableView;
    /**
     * This is the argument key, shared by newInstance and onCreate.
     */
    private static String DATA = "data";
    private ShuiWeiGraphsBean shuiWeiGraphsBean;

    public static DetailsSiteRunwayDetailFMT newInstance(ShuiWeiGraphsBean shuiWeiGraphsBean) {
        Bundle args = new Bundle();
        DetailsSiteRunwayDetailFMT fragment = new DetailsSiteRunwayDetailFMT();
        args.putSerializable(DATA, shuiWeiGraphsBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_details_site_details, container, false);
        // Views are bound before initData, which writes to titlebar and vhTableView.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            shuiWeiGraphsBean = (ShuiWeiGraphsBean) args.getSerializable(DATA);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

    }

    private void initData() {
        titlebar.setTitle("详情信息");
        List<String[]> rows = new ArrayList<>();
        // The new list takes the removal below, leaving the bean's own list as it was. That
        // removal needs at least four rows. For example, five rows keep their entries at indices
        // 0, 1, 2 and 4.
        rows.addAll(shuiWeiGraphsBean.getRows());
        //去除第四行数据
        rows.remove(3);
        List<List<String>> holderData = new ArrayList<>();
        List<String> contentData = new ArrayList<>();
        List<List<String>> data = new ArrayList<>();
        //行列转置
        for (int i = 0; i < rows.get(0).length; i++) {
            List<String> item = new ArrayList<>();
            for (int j = 0; j < rows.size(); j++) {
                item.add(rows.get(j)[i]);
            }
            data.add(item);
        }
        List<String> headItem = new ArrayList<>();
        headItem.add("时间");
        headItem.add("水位（米）");
        headItem.add("流量（m³/s）");

        List<String> endItem = new ArrayList<>();
        endItem.add("");
        endItem.add("");
        // The header is inserted at index 0 and the blank row is added after the last data row.
        data.add(0, headItem);
        data.add(data.size(), endItem);

        // The two output lists start empty, and notifyQMKHJGTable checks whether this call filled
        // them.
        VHTableView.updataTable(data, contentData, holderData, 1);
        vhTableView.setRefreshEnable(false);
        vhTableView.setLoadMoreEnable(false);
        notifyQMKHJGTable(contentData, holderData);
    }

    private void notifyQMKHJGTable(List<String> contentData, List<List<String>> holderData) {
        // If either list is empty, no adapter is set and the table shows nothing.
        if (contentData.size() > 0 && holderData.size() > 0) {
            VHTableAdapter tableAdapter = new VHTableAdapter(getActivity(), contentData, holderData);
            vhTableView.setAdapter(tableAdapter);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the two bound view fields through the generated binder.
        ButterKnife.unbind(this);
    }
}
