/*
 * Hosts the warehouse section: a title bar plus a four-tab bottom bar that switches between home,
 * in, out and stock-check child fragments in one container. onCreate reads the title argument,
 * onCreateView binds the views and builds the tabs, and onActivityCreated creates or recovers the
 * four children. Tab positions index mFragments directly, so the order of the addItem calls must
 * match the HOME, IN, OUT and CHECK constants.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.tabbar.BottomBar;
import cn.veldavo.cx_waterplatform.view.tabbar.BottomBarTab;

import me.yokeyword.fragmentation.SupportFragment;

public class WarehouseFragment extends SupportFragment {

    /**
     * These values index both mFragments and the bottom bar's tab positions.
     */
    public static final int HOME = 0;
    public static final int IN = 1;
    public static final int OUT = 2;
    public static final int CHECK = 3;

    @Bind(R.id.bottom_bar_w)
    BottomBar bottomBar;
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    private String title;
    /**
     * Filled in onActivityCreated. The tab listener reads it only when a tab is selected, which is
     * after that.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];
    /**
     * The out tab, kept so its unread badge can be reset.
     */
    private BottomBarTab myFocus;

    public static WarehouseFragment newInstance(String title) {
        Bundle args = new Bundle();
        WarehouseFragment fragment = new WarehouseFragment();
        // Read back in onCreate and shown in the title bar.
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
        View view = inflater.inflate(R.layout.fm_warehouse_main, container, false);
        ButterKnife.bind(this, view);
        initView(savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SupportFragment firstFragment = findChildFragment(WarehouseHomeFragment.class);
        // With no home child this is a fresh start, so all four children are created and loaded
        // with HOME shown. After a restore the children already exist and are looked up instead,
        // which keeps the container free of duplicates.
        if (firstFragment == null) {
            mFragments[HOME] = WarehouseHomeFragment.newInstance("2");
            mFragments[IN] = WarehouseInFragment.newInstance();
            mFragments[OUT] = WarehouseOutFragment.newInstance();
            mFragments[CHECK] = WarehouseCheckFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_tab_container_w, HOME,
                    mFragments[HOME],
                    mFragments[IN],
                    mFragments[OUT],
                    mFragments[CHECK]);
        } else {
            mFragments[HOME] = findChildFragment(WarehouseHomeFragment.class);
            mFragments[IN] = findChildFragment(WarehouseInFragment.class);
            mFragments[OUT] = findChildFragment(WarehouseOutFragment.class);
            mFragments[CHECK] = findChildFragment(WarehouseCheckFragment.class);
        }

    }

    private void initView(Bundle savedInstanceState) {
        titleBar.setTitle(title);
        bottomBar.addItem(new BottomBarTab(getActivity(), R.drawable.w_home_select, R.drawable.w_home_normal, "首页"));
        bottomBar.addItem(new BottomBarTab(getActivity(), R.drawable.in_select, R.drawable.in_normal, "入库"));
        myFocus = new BottomBarTab(getActivity(), R.drawable.out_select, R.drawable.out_normal, "出库");
        bottomBar.addItem(myFocus);
        bottomBar.addItem(new BottomBarTab(getActivity(), R.drawable.check_select, R.drawable.check_normal, "库存盘点"));
        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // For example, tapping 库存盘点 while 首页 is showing gives position 3 and prePosition
                // 0. That shows mFragments[CHECK] and hides mFragments[HOME], and the check
                // fragment then reloads in onHiddenChanged.
                showHideFragment(mFragments[position], mFragments[prePosition]);
                // Selecting the out tab clears its badge.
                if (position == OUT) {
                    myFocus.setUnreadCount(0);
                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
            }
        });
    }


    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

}
