/*
 * Keeps the caption above the borrower image pager in step with the selected page. On each page
 * change it reads that page's picture from the activity's list. It shows the picture's name in the
 * title view, or hides the view when there is no name.
 */
package com.raldefen.ui2;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.raldefen.bean.Picture;

/**
 * <p>ViewPager滚动角标变化</p>
 */
class BorrowerImagesPageListener implements ViewPager.OnPageChangeListener {


    //关联的Activity
    final InvestProjectDetailsBorrowerInfoImagesActivity activity;

    BorrowerImagesPageListener(InvestProjectDetailsBorrowerInfoImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // The title is shown only when the list, the picture at this index and its name are all
        // present. For example, a page whose picture has an empty name hides the title with GONE.
        if (activity.pictures != null && activity.pictures.get(arg0)!=null && !TextUtils.isEmpty(activity.pictures.get(arg0).getName())) {
            activity.titleView3.setVisibility(View.VISIBLE);
            activity.titleView3.setText(activity.pictures.get(arg0).getName());
        } else
            activity.titleView3.setVisibility(View.GONE);
    }
}
