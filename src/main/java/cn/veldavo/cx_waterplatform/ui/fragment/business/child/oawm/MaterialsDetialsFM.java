/*
 * Shows a material's movement history as four swipeable tabs, each page a MaterialsListFM built
 * from the tab's name and the material and warehouse ids. newInstance stores the title and both
 * ids in the arguments, and onCreate reads them back. onCreateView binds the views, then init
 * links the tab strip and the pager through one shared TabAdapter.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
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

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

public class MaterialsDetialsFM extends SwipeBackFragment {

    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.tab_ms)
    TabLayout tab_ms;
    @Bind(R.id.tab_vp)
    ViewPager tab_vp;
    /**
     * The array order sets both the page order and the tab count: all, inbound, outbound,
     * stocktake.
     */
    private String[] tabName = new String[]{"全部", "入库", "出库", "盘点"};
    String title;
    String clid;
    String ckid;

    public static MaterialsDetialsFM newInstance(String title, String clid, String ckid) {
        Bundle args = new Bundle();
        MaterialsDetialsFM fragment = new MaterialsDetialsFM();
        args.putString("TITLE", title);
        args.putString("clid", clid);
        args.putString("ckid", ckid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("TITLE");
            clid = args.getString("clid");
            ckid = args.getString("ckid");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_ms_details, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }


    public void init() {
        titleBar.setTitle(title);
        // Tab taps move the pager, and the page-change listener below moves the tab indicator on
        // swipes, keeping both in step in either direction.
        tab_ms.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab_vp.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tab_vp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_ms));
        TabAdapter tabAdapter = new TabAdapter(getChildFragmentManager());
        // The tab strip takes its titles from the same adapter's getPageTitle, so tab and page
        // counts match.
        tab_ms.setTabsFromPagerAdapter(tabAdapter);
        tab_vp.setAdapter(tabAdapter);
    }

    /**
     * FragmentPagerAdapter keeps created pages in the child fragment manager, so getItem is only
     * called for a position whose page the manager does not already hold.
     */
    class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position indexes tabName directly; getCount keeps it below tabName.length.
            return MaterialsListFM.newInstance(tabName[position], clid, ckid);

        }

        @Override
        public int getCount() {
            return tabName.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabName[position];
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three view fields once the view is gone.
        ButterKnife.unbind(this);
    }
}
