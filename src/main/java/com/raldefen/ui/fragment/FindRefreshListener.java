/*
 * Hands each pull on the wrapped ScrollView to FindFragment.refreshAll. The refreshView passed in
 * is not read.
 */
package com.raldefen.ui.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FindRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final FindFragment fragment;

    FindRefreshListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        fragment.refreshAll();
    }

}
