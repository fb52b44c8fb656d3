/*
 * Hosts three fragment pages (detail, common problems and record) in a ViewPager, with three
 * checkboxes acting as tabs. Tapping a box checks it, clears the others and moves the pager.
 * Swiping fires TabPageChangeListener2, which sets the boxes from the selected position, so both
 * paths rely on the order 0 detail, 1 problem, 2 record. The argument string reaches the detail
 * and record fragments through one shared Bundle, while the problem page gets its address later
 * through setCommonProblemsUrl.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.fragment.InvestDetailProblemFragment;
import com.raldefen.ui.fragment.InvestWeDetailRecordFragment;
import com.raldefen.ui.fragment.InvestWeObjectMoreDetailsFragment;

import java.util.ArrayList;
import java.util.List;

public class WeObjectMoreDetailsView extends LinearLayout implements View.OnClickListener{
    private Context context;
    private ViewHolder viewHelper;
    /**
     * Package-visible so that TabPageChangeListener2 can set their checked state directly.
     */
    CheckBox detailCheck,problemCheck,recordCheck;
    private ViewPager viewPager;
    private FragmentManager fragmentManager;
    private String argument;
    private List<Fragment> fragments;
    private InvestWeObjectMoreDetailsFragment detailFragment;
    private InvestWeDetailRecordFragment recordFragment;
    private InvestDetailProblemFragment problemFragment;

    /**
     * Field initializers run after super() and before the constructor body, so this listener
     * already exists when initView registers it.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new TabPageChangeListener2(this);

    public WeObjectMoreDetailsView(Context context, FragmentManager fragmentManager, String argument) {
        super(context);
        this.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.argument = argument;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.invest_we_more_object_details, this, true);
        viewHelper = new ViewHolder(view, this);
        // The returned views are cast to CheckBox. Taps on them arrive in onClick below.
        detailCheck = (CheckBox) viewHelper.findClickable(R.id.ckDetail);
        problemCheck = (CheckBox) viewHelper.findClickable(R.id.ckProblem);
        recordCheck = (CheckBox) viewHelper.findClickable(R.id.ckRecord);
        fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        // One Bundle object is given to both the detail and the record fragment under the key
        // "arg1". The problem fragment gets no arguments.
        bundle.putString("arg1",argument);
        detailFragment = new InvestWeObjectMoreDetailsFragment();
        detailFragment.setArguments(bundle);
        problemFragment = new InvestDetailProblemFragment();
        recordFragment = new InvestWeDetailRecordFragment();
        recordFragment.setArguments(bundle);
        fragments.add(detailFragment);
        fragments.add(problemFragment);
        fragments.add(recordFragment);
        // The adapter is created only after the list holds all three fragments, because getCount
        // and getItem read that list.
        TabsAdapter tabsAdapter = new TabsAdapter(fragmentManager);
        viewPager = (ViewPager) viewHelper.findView(R.id.vpPager);
        viewPager.setAdapter(tabsAdapter);
        // With three pages, a limit of 3 covers every page beside the selected one, so none of
        // them is destroyed while the user swipes.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    public void refreshDetails(){
        // Calls whichever detail instance instantiateItem last recorded, so a restored fragment is
        // the one that reloads.
        if (detailFragment != null){
            detailFragment.loadProduct();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ckDetail:
                // A checkbox toggles itself on click. Setting it true again means tapping the
                // current tab leaves it checked instead of clearing it.
                detailCheck.setChecked(true);
                problemCheck.setChecked(false);
                recordCheck.setChecked(false);
                // Changing the page also fires TabPageChangeListener2, which sets the same
                // checkbox states again.
                viewPager.setCurrentItem(0);
                break;
            case R.id.ckProblem:
                detailCheck.setChecked(false);
                problemCheck.setChecked(true);
                recordCheck.setChecked(false);
                viewPager.setCurrentItem(1);
                break;
            case R.id.ckRecord:
                detailCheck.setChecked(false);
                problemCheck.setChecked(false);
                recordCheck.setChecked(true);
                viewPager.setCurrentItem(2);
                break;
        }
    }

    public void setCommonProblemsUrl(String url){
        if (problemFragment != null){
            problemFragment.setUrl(url);
        }
    }

    /**
     * 适配器
     */

   class TabsAdapter extends FragmentPagerAdapter {

        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count is always the three fragments that initView adds.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment manager may hand back a restored instance instead of calling getItem,
            // so keep the fields pointing at the fragment actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Writing the shown instance back into the list keeps later getItem calls returning
            // the same fragment the pager displays.
            fragments.set(position, fragment);
            if (fragment instanceof InvestWeObjectMoreDetailsFragment) {
                detailFragment = (InvestWeObjectMoreDetailsFragment) fragment;
            } else if (fragment instanceof InvestDetailProblemFragment) {
                problemFragment = (InvestDetailProblemFragment) fragment;
            } else if (fragment instanceof InvestWeDetailRecordFragment) {
                recordFragment = (InvestWeDetailRecordFragment) fragment;
            }
            return fragment;
        }
    }



}
