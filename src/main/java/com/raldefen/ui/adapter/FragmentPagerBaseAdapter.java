/*
 * Hands a fixed list of fragments to a ViewPager through FragmentPagerAdapter, with optional page
 * titles read from a string-array resource.
 */
package com.raldefen.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.raldefen.base.MyApplication;

import java.util.List;

public class FragmentPagerBaseAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    /**
     * fragment list
     * titlesResId string.xml中的字符串数组
     */
    public FragmentPagerBaseAdapter(FragmentManager fm, List<Fragment> fragments, int titlesResId) {
        super(fm);
        this.fragments = fragments;
        // If titlesResId is 0 or less, titles stays null, so getPageTitle must not be called for
        // that pager.
        if (titlesResId > 0) {
            titles = MyApplication.getInstance().getResources().getStringArray(titlesResId);
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The string array needs at least as many entries as there are fragments, or this index
        // runs past its end.
        return titles[position];
    }
}
