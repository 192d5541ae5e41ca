/*
 * Shows a serialized water-level data set as a table, or shows a toast and then goes back when
 * there are no rows. newInstance puts the bean into the fragment arguments, and onCreate reads it
 * back. onCreateView binds the views before calling initData, which turns the rows into a table
 * and hands it to an adapter. A Handler shared by initData and onDestroyView carries the delayed
 * back navigation, and onDestroyView removes that pending task.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
 * 表格数据展示页
 * 继承自SwipeBackFragment
 * 返回上一页直接 _mActivity.onBackPressedSupport();
 */
public class DetailsSiteDetailFM extends SwipeBackFragment {
    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.vht_table)
    VHTableView vhTableView;
    /**
     * Argument key used by both newInstance and onCreate, so the bean round-trips only while they
     * share it.
     */
    private static String DATA = "data";
    public static DetailsSiteDetailFM newInstance(ShuiWeiGraphsBean shuiWeiGraphsBean) {
        Bundle args = new Bundle();
        DetailsSiteDetailFM fragment = new DetailsSiteDetailFM();
        args.putSerializable(DATA, shuiWeiGraphsBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_details_site_details, container, false);
        ButterKnife.bind(this,view);
        // Runs after ButterKnife.bind and after onCreate has loaded the bean, so the views and the
        // data are both ready.
        initData();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            shuiWeiGraphsBean = (ShuiWeiGraphsBean) bundle.getSerializable(DATA);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    /**
     * Stays null when no arguments were set, which sends initData to the empty branch.
     */
    private ShuiWeiGraphsBean shuiWeiGraphsBean;
    private final Handler mHandler = new Handler();
    private void initData() {
        titlebar.setTitle("详情信息");
        List<List<String>> contentData = new ArrayList<>();
        List<String> titleData = new ArrayList<>();
        List<List<String>> data = new ArrayList<>();
        // A null bean, null rows or zero rows all end in the toast branch.
        if (shuiWeiGraphsBean!=null&&shuiWeiGraphsBean.getRows()!=null&&shuiWeiGraphsBean.getRows().size()!=0){
            List<String[]> rows = new ArrayList<>();
            rows.addAll(shuiWeiGraphsBean.getRows());
            // Drops the last row. With a single row the list becomes empty, and the loop guard
            // below then leaves only the header and blank rows.
            rows.remove(rows.size()-1);
            // Transposes rows into columns: rows [[t1,w1,v1],[t2,w2,v2]] become data
            // [[t1,t2],[w1,w2],[v1,v2]].
            for (int i = 0; !rows.isEmpty() && i < rows.get(0).length; i++) {
                List<String> list = new ArrayList<>();
                for (int j = 0; j < rows.size(); j++) {
                    list.add(rows.get(j)[i]);
                }
                data.add(list);
            }
            List<String >list1 =new ArrayList<>();
            list1.add("时间");
            list1.add("水位");
            list1.add("蓄水量");
            List<String >list =new ArrayList<>();
            list.add("");
            list.add("");
            list.add("");
            // The header list goes first and a blank list goes last, so each column gets a label
            // at its start and an empty cell at its end.
            data.add(0,list1);
            data.add(data.size(),list);
            // titleData and contentData are still empty here, and notifyQMKHJGTable sets an
            // adapter only if this static call has filled both.
            VHTableView.updataTable(data, titleData, contentData, 1);
            vhTableView.setRefreshEnable(false);
            vhTableView.setLoadMoreEnable(false);
            notifyQMKHJGTable(titleData, contentData);
        }else {
            Toast.makeText(getContext(),"暂未查询到数据",Toast.LENGTH_SHORT).show();
            // The one-second delay lets the toast show before the page goes back.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    _mActivity.onBackPressedSupport();
                }
            },1000);
        }
    }


    //填充表格数据方法
    private void notifyQMKHJGTable(List<String> titleData, List<List<String>> contentData) {
        // If either list is empty, no adapter is set and the table stays blank.
        if (titleData.size() > 0 && contentData.size() > 0) {
            VHTableAdapter tableAdapter = new VHTableAdapter(getActivity(), titleData, contentData);
            vhTableView.setAdapter(tableAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the pending back-navigation task so it cannot run after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }
}
