/*
 * Hosts a swipeable pager of four WeatherFM pages under a title bar. The pages are built once in
 * initData and served by the inner adapter.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

public class WeatherListFM extends SwipeBackFragment {

    @Bind(R.id.viewPager)
    ViewPager  viewPager;
    @Bind(R.id.titlebar)
    TitleBar titlebar;


    private ArrayList<String> iconList;//icon文件名列表
    private ArrayList<String> timeList;//时间列表
    List<Fragment> fragments;

    /**
     * Filled from the argument stored under the key TITLE by newInstance.
     */
    String id;

    public static WeatherListFM newInstance(String id) {
        Bundle args = new Bundle();
        WeatherListFM fragment = new WeatherListFM();
        args.putString("TITLE", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            id = args.getString("TITLE");

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.weather_list_fm, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;

    }

    /**
     * Runs from onCreateView after binding, so it rebuilds the page list and adapter each time the
     * view is recreated.
     */
    public void initData() {

        titlebar.setLeftImageResource(R.mipmap.tianqi_back);



        fragments = new ArrayList<>();
        fragments.add(WeatherFM.newInstance("903"));
        fragments.add(WeatherFM.newInstance("904"));
        fragments.add(WeatherFM.newInstance("905"));
        fragments.add(WeatherFM.newInstance("906"));
        // The child fragment manager is used because the pages are nested inside this fragment, so
        // their lifecycle follows this fragment's.
        FragmentAdatper fragmentAdatper = new FragmentAdatper(getChildFragmentManager());
        viewPager.setAdapter(fragmentAdatper);

    }


    /**
     * Serves the prebuilt fragments list by position, so the page count is the list size, four as
     * built in initData.
     */
    public class FragmentAdatper extends FragmentPagerAdapter {

        public FragmentAdatper(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position is already
            // attached. It therefore returns the same instance the list already holds.
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

    }

}
