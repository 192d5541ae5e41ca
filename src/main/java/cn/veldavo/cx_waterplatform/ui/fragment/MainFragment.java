/*
 * Hosts the four tab screens in one container and switches among them from a bottom bar.
 * onCreateView adds the tabs in the order business, map, focus, me, so a tab's position is also
 * its index in mFragments. onActivityCreated then fills mFragments: it either creates and loads
 * all four screens, or looks them up again when they already exist as child fragments. Selecting a
 * tab shows its screen and hides the previous one, and reselecting a tab asks that tab to refresh.
 */
package cn.veldavo.cx_waterplatform.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.event.TabSelectedEvent;
import cn.veldavo.cx_waterplatform.listener.OnTabReselectListener;
import cn.veldavo.cx_waterplatform.ui.fragment.business.BusinessFragment;
import cn.veldavo.cx_waterplatform.ui.fragment.focus.FocusFragment;
import cn.veldavo.cx_waterplatform.ui.fragment.map.MapFragment;
import cn.veldavo.cx_waterplatform.ui.fragment.me.MeFragment;
import cn.veldavo.cx_waterplatform.view.tabbar.BottomBar;
import cn.veldavo.cx_waterplatform.view.tabbar.BottomBarTab;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * The root of the main screen: the business home, map, focus and me tabs under a bottom bar. The
 * tabs start their child screens through this fragment's start().
 */
public class MainFragment extends SupportFragment {
    /**
     * Tab positions and indexes into mFragments; they must follow the order of the addItem calls
     * in onCreateView.
     */
    public static final int BUSINESS = 0;
    public static final int MAP = 1;
    public static final int FOCUS = 2;
    public static final int ME = 3;

    /**
     * One slot per tab, filled in onActivityCreated; the bar's listener indexes it by tab
     * position, so it must be filled before the first tab switch.
     */
    private final SupportFragment[] mFragments = new SupportFragment[4];

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        BottomBar bottomBar = (BottomBar) view.findViewById(R.id.bottomBar);
        bottomBar.addItem(new BottomBarTab(_mActivity, R.drawable.tab_business_select, R.drawable.tab_business_normal, "首页"))
                .addItem(new BottomBarTab(_mActivity, R.drawable.tab_map_select, R.drawable.tab_map_normal, "地图"))
                .addItem(new BottomBarTab(_mActivity, R.drawable.tab_focus_select, R.drawable.tab_focus_normal, "关注"))
                .addItem(new BottomBarTab(_mActivity, R.drawable.tab_me_select, R.drawable.tab_me_normal, "我的"));
        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Only visibility changes here, so both screens stay loaded and keep their state
                // across switches.
                showHideFragment(mFragments[position], mFragments[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
                // A screen that implements OnTabReselectListener is told directly;
                // BusinessFragment does, and it reloads its modules. The event is posted on the
                // default EventBus for every reselect, whether or not the screen implements the
                // listener.
                if (mFragments[position] instanceof OnTabReselectListener) {
                    ((OnTabReselectListener) mFragments[position]).onTabReselect();
                }
                EventBus.getDefault().post(new TabSelectedEvent(position));
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SupportFragment first = findChildFragment(BusinessFragment.class);
        // If no BusinessFragment is found among the children, this is a first start: all four
        // screens are created and loaded into the tab container with BUSINESS shown. Otherwise the
        // fragment manager already holds the children, for example after recreation, so they are
        // looked up rather than added a second time.
        if (first == null) {
            mFragments[BUSINESS] = BusinessFragment.newInstance();
            mFragments[MAP] = MapFragment.newInstance();
            mFragments[FOCUS] = FocusFragment.newInstance();
            mFragments[ME] = MeFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_tab_container, BUSINESS,
                    mFragments[BUSINESS], mFragments[MAP], mFragments[FOCUS], mFragments[ME]);
        } else {
            mFragments[BUSINESS] = first;
            mFragments[MAP] = findChildFragment(MapFragment.class);
            mFragments[FOCUS] = findChildFragment(FocusFragment.class);
            mFragments[ME] = findChildFragment(MeFragment.class);
        }
    }
}
