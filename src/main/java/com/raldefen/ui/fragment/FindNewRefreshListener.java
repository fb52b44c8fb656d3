/*
 * Passes the pull gesture of a PullToRefreshBase wrapping a ScrollView on to FindFragmentNew. The
 * refreshView argument is not used.
 */
package com.raldefen.ui.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FindNewRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final FindFragmentNew fragment;

    FindNewRefreshListener(FindFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Every pull on this screen reloads through reloadPage.
        fragment.reloadPage();
    }
}
