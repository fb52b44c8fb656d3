/*
 * Reacts to page changes in the vertical pager of the investment detail screen. It sets the scroll
 * hint on the info page. When the last page is selected, it loads content for that page by project
 * type and, for some types, refreshes parameters.
 */
package com.raldefen.ui2;

import android.text.TextUtils;

import com.raldefen.R;
import com.raldefen.view.verticalpager.VerticalViewPager;

/**
 * Page change listener for the vertical view pager.
 */
class OldInvestPageChangeListener implements VerticalViewPager.OnPageChangeListener {

    final OldInvestProjectDetailsActivity activity;

    OldInvestPageChangeListener(OldInvestProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.projectInfoPage != null) {
            // On page 0 the hint points upward; on every other page it points downward.
            if (position == 0) {
                activity.projectInfoPage.setMoreText("上拉，查看详情");
            } else {
                activity.projectInfoPage.setMoreText("下拉，查看详情");
            }
        }
        // Everything below runs only when the last page is selected, so earlier pages never
        // trigger a load or a refresh.
        if (activity.pages != null && position == activity.pages.size() - 1) {
            switch (activity.projectType) {
                case 22:
                case 23:
                    // Types 22 and 23 load the page only when the URL is non-empty, while type 18
                    // loads its detail URL without that check. All other types request the
                    // drop-down detail (request 105) only while projectDetailOther is null.
                    if (activity.progressPage != null && activity.oldProjectDetail != null && !TextUtils.isEmpty(activity.oldProjectDetail.getXmbUrl())) {
                        activity.progressPage.loadUrl(activity.oldProjectDetail.getXmbUrl());
                    }
                    break;
                case 18:
                    if (activity.progressPage != null && activity.oldProjectDetail != null) {
                        activity.progressPage.loadUrl(activity.oldProjectDetail.getSMBDetailUrl());
                    }
                    break;
                default:
                    // Sent only while projectDetailOther is null.
                    if (activity.projectDetailOther == null) {
                        activity.apiRequester.getDropDownProjectDetail(105, activity.getString(R.string.tips_load_data), activity.projectId, 0);
                    }
            }
            // This switch is separate from the first, so a type can load content above and also
            // refresh here. Type 15 refreshes only when subType is 1.
            switch (activity.projectType) {
                case 1:
                case 3:
                case 9:
                case 10:
                case 11:
                case 20:
                    activity.refreshParameters();
                    return;
                case 15:
                    if (activity.subType == 1) {
                        activity.refreshParameters();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
