/*
 * Responds to a pull-to-refresh gesture on the index scroll view by setting the last-updated label
 * to the current date and time, then asking IndexFragment to reload its home data.
 */
package com.raldefen.ui.fragment;

import android.text.format.DateUtils;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**实现上拉下拉监听接口**/
class IndexRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final IndexFragment fragment;

    IndexRefreshListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // The label uses abbreviated date and time formatting with the host activity as context,
        // and is set before the reload starts.
        String label = DateUtils.formatDateTime(fragment.hostActivity,
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // Do work to refresh the list here.
        fragment.loadHomeData();
    }
}
