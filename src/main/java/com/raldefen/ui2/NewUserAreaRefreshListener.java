/*
 * On a pull-to-refresh of the scroll view, asks the activity's requester for new-user area data
 * again, passing 181, an empty string and 0.
 */
package com.raldefen.ui2;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NewUserAreaRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final IndexNewUserAreaActivity activity;

    NewUserAreaRefreshListener(IndexNewUserAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        this.activity.requester.getNewUserAreas(181, "", 0);
    }
}
