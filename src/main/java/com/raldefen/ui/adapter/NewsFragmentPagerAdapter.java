/*
 * Serves a fixed list of fragments to a ViewPager by position. getItemPosition returns
 * POSITION_NONE for every object. This makes the pager treat each current page as removed on
 * notifyDataSetChanged and instantiate it again.
 */
package com.raldefen.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.raldefen.base.BaseFragment;

import java.util.ArrayList;

public class NewsFragmentPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private ArrayList<BaseFragment> fragments;

    public NewsFragmentPagerAdapter(FragmentManager fm,ArrayList<BaseFragment> fragments){
        super(fm);
        fragmentManager = fm;
        this.fragments = fragments;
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
    public Object instantiateItem(ViewGroup container, int position) {
        // Delegates unchanged to FragmentPagerAdapter, which reattaches a fragment it already
        // holds for that position.
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
