/*
 * Backs a ViewPager with a fixed list of fragments and a parallel list of tab titles. The page
 * count comes from the fragment list alone, so the titles list must hold at least as many entries,
 * in the same order.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the liable-person screen, each with its tab title.
 */
public class PersonLiableFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public PersonLiableFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same position as getItem, so a titles list shorter than the fragment list
        // throws here.
        return titles.get(position);
    }
}
