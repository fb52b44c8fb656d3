package com.raldefen.ui.fragment;

import android.support.v4.view.ViewPager;

/*页面变化的监听*/
class InvestPageChangeListener implements ViewPager.OnPageChangeListener {
    final InvestFragment fragment;
    InvestPageChangeListener(InvestFragment fragment)   {
        this.fragment = fragment;
    }
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }
    @Override
    public void onPageSelected(int position) {
        // Checks the tab matching the page: 0 we, 1 other, 2 debts. Selecting page 1 or 2 scrolls
        // the we list back to its top if it exists, even when moving between 1 and 2. Page 0 never
        // does, and other positions change nothing.
        switch (position) {
            case 0:
                fragment.weCheckBox.setChecked(true);
                fragment.otherCheckBox.setChecked(false);
                fragment.debtsCheckBox.setChecked(false);
                break;
            case 1:
                fragment.weCheckBox.setChecked(false);
                fragment.otherCheckBox.setChecked(true);
                fragment.debtsCheckBox.setChecked(false);
                if (fragment.weListFragment != null) {
                    fragment.weListFragment.scrollToTop();
                }
                break;
            case 2:
                fragment.weCheckBox.setChecked(false);
                fragment.otherCheckBox.setChecked(false);
                fragment.debtsCheckBox.setChecked(true);
                if (fragment.weListFragment != null) {
                    fragment.weListFragment.scrollToTop();
                }
                break;
        }
    }
};
