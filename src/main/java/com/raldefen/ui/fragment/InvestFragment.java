/*
 * Hosts three investment list fragments in a ViewPager, with three checkboxes working as tabs.
 * initViews builds the pages, and onClick checks one box, unchecks the others and moves the pager.
 * scrollToTop and refresh forward to the child fragments. onResume can jump once to a page stored
 * in preferences, after which the flag is cleared.
 */
package com.raldefen.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.FragmentPagerBaseAdapter;
import com.raldefen.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资列表页，包含三个子列表
 */
public class InvestFragment extends BaseFragment implements View.OnClickListener {
    CheckBox weCheckBox;
    CheckBox otherCheckBox;
    CheckBox debtsCheckBox;
    /**
     * The page fragments are kept as fields so refresh and scrollToTop can reach them directly.
     */
    InvestWeListFragment weListFragment;
    /**
     * Page changes go to InvestPageChangeListener, which is given this fragment.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new InvestPageChangeListener(this);
    private ViewPager viewPager;
    private InvestOtherListFragment otherListFragment;
    private InvestZQZRListFragment zqzrListFragment;

    /**
     * Only the first page's banner is refreshed; the other lists are not touched.
     */
    public void refresh() {
        if (this.weListFragment != null) {
            this.weListFragment.refreshBanner();
        }
    }

    @Override
    protected void onRequestState(int taskId, int priority) {

    }

    @Override
    protected void onResult(int taskId, int priority, ResultInfo result) {

    }

    @Override
    protected void onError(int taskId, ResultErrorInfo error) {

    }

    /**
     * Page order is we, other, debts. Indexes 0, 1 and 2 must match the checkboxes in onClick and
     * the branches in scrollToTop.
     */
    public void initViews(View rootView) {
        ViewHolder holder = new ViewHolder(rootView, this);
        weCheckBox = (CheckBox) holder.findClickable(R.id.ckWe);
        otherCheckBox = (CheckBox) holder.findClickable(R.id.ckOhter);
        debtsCheckBox = (CheckBox) holder.findClickable(R.id.ckDebts);
        List<Fragment> fragments = new ArrayList<Fragment>();
        weListFragment = new InvestWeListFragment();
        fragments.add(weListFragment);
        otherListFragment = new InvestOtherListFragment();
        fragments.add(otherListFragment);
        zqzrListFragment = new InvestZQZRListFragment();
        fragments.add(zqzrListFragment);
        viewPager = holder.findView(R.id.vpInvestPager);
        // Uses the child fragment manager because the pages are nested inside this fragment; page
        // titles come from R.array.ranking.
        FragmentPagerBaseAdapter adapter = new FragmentPagerBaseAdapter(getChildFragmentManager(), fragments,
                R.array.ranking);
        viewPager.setAdapter(adapter);
        // With three pages, at most two are off-screen, so a limit of 3 keeps every list alive
        // while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void refreshData() {
    }

    /**
     * Scrolls only the list on the current page; an index other than 0, 1 or 2 does nothing.
     */
    public void scrollToTop() {
        if (viewPager != null) {
            if (viewPager.getCurrentItem() == 0) {
                if (weListFragment != null) {
                    weListFragment.scrollToTop();
                }
            } else if (viewPager.getCurrentItem() == 1) {
                if (otherListFragment != null) {
                    otherListFragment.scrollToTop();
                }
            } else if (viewPager.getCurrentItem() == 2) {
                if (zqzrListFragment != null) {
                    zqzrListFragment.scrollToTop();
                }
            }
        }
    }

    /**
     * A CheckBox flips its own state when clicked, so the clicked box is forced back to checked
     * and the other two are cleared. This keeps exactly one box checked even when the current tab
     * is tapped again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ckWe:
                weCheckBox.setChecked(true);
                otherCheckBox.setChecked(false);
                debtsCheckBox.setChecked(false);
                viewPager.setCurrentItem(0);
                break;
            case R.id.ckOhter:
                weCheckBox.setChecked(false);
                otherCheckBox.setChecked(true);
                debtsCheckBox.setChecked(false);
                viewPager.setCurrentItem(1);
                break;
            case R.id.ckDebts:
                weCheckBox.setChecked(false);
                otherCheckBox.setChecked(false);
                debtsCheckBox.setChecked(true);
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_invest_layout, null);
        initViews(rootView);
        return rootView;
    }

    /**
     * Handles a one-time jump requested through preferences. When AS_AD_InvestList is true, the
     * pager moves to the stored InvestList index and the flag is reset, so the next resume stays
     * on the current page. ViewPager clamps an index outside 0 to 2 to the nearest page.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (viewPager != null) {
            boolean isAD = PreferenceUtil.getBoolean("AS_AD_InvestList");
            if (isAD) {
                int investList = PreferenceUtil.getInt("InvestList");
                viewPager.setCurrentItem(investList);
                PreferenceUtil.putBoolean("AS_AD_InvestList", false);
            }
        }
    }
}
