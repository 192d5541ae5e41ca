/*
 * Shows one tab per row returned for a station, each tab backed by a detail fragment in a view
 * pager. onCreate reads the title and station code from the arguments. onCreateView then binds the
 * views, and initView sets the title, sends the request and links tab selection with page swipes.
 * The response stores the bean, collects each row's name into tab and installs a new TabAdapter.
 * That adapter takes its count and titles from tab and builds each page from the stored rows at
 * the same index.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.watercheck;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.CheckOfWaterBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

/**
 * @describe 用于水质检测
 */

public class CheckOfWaterFM extends SwipeBackFragment {
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.titlebar)
    TitleBar titlebar;

    private List<String> tabList = new ArrayList<>();
    private List<Fragment> fragments;
    /**
     * Tab titles, one for each response row in row order. They are cleared on each response so the
     * adapter's count matches the latest rows.
     */
    private List<String> tab = new ArrayList<>();
    String title;
    String stcd;
    /**
     * Latest response, read by TabAdapter.getItem. Its rows share their indices with tab.
     */
    CheckOfWaterBean checkOfWaterBeanData;

    /**
     * The keys 'TITLE' and 'stcd' must match the ones read in onCreate.
     */
    public static CheckOfWaterFM newInstance(String title, String stcd) {
        Bundle args = new Bundle();
        CheckOfWaterFM fragment = new CheckOfWaterFM();
        args.putString("TITLE", title);
        args.putString("stcd", stcd);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("TITLE");
            stcd = args.getString("stcd");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_check_of_water, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        titlebar.setTitle(title);
        getData();
        // Selecting a tab scrolls the pager smoothly to that page. The page-change listener added
        // below moves the tab indicator when the user swipes, so the two stay in step.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
    }

    private void getData() {
        // The sid header is read from the user object stored under 'USER' in
        // SharedPreferencesUtils.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/szjc/getScInfo.do")
                .headers("sid",SharedPreferencesUtils.getObject("USER", UserBean.class).getSid())
                .tag(this)
                .params("stcd", stcd)
                .execute(new DialogCallback<CheckOfWaterBean>(getActivity(), CheckOfWaterBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, CheckOfWaterBean checkOfWaterBean, Request request, @Nullable Response response) {
                        checkOfWaterBeanData = checkOfWaterBean;
                        fragments = new ArrayList<Fragment>();
                        // Clearing first keeps a repeated response from adding names on top of
                        // those from an earlier load.
                        tab.clear();
                        for (int i = 0; i < checkOfWaterBean.getRows().size(); i++) {
                            Log.i("kfdlkfd", checkOfWaterBean.getRows().get(i).getStnm());
                            tab.add(checkOfWaterBean.getRows().get(i).getStnm());
                        }
                        // The adapter uses the child fragment manager, so its pages belong to this
                        // fragment. The tabs are built from the adapter's titles before the
                        // adapter is set on the pager.
                        TabAdapter tabAdapter = new TabAdapter(getChildFragmentManager());
                        tablayout.setTabsFromPagerAdapter(tabAdapter);
                        viewpager.setAdapter(tabAdapter);
                    }
                });
    }

    class TabAdapter extends FragmentPagerAdapter {


        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is created on demand from the row at the page position. This relies on tab
            // having been filled from the same rows.
            return ChekOfWaterDetailFM.newInstance(checkOfWaterBeanData.getRows().get(position));
        }

        @Override
        public int getCount() {
            return tab.size();
        }

        @Override

        public CharSequence getPageTitle(int position) {
            return tab.get(position);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests tagged with this fragment are cancelled before the bound views are
        // released.
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
