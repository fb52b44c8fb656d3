/*
 * Ends the pull-to-refresh state of the wrapped list on any message, ignoring its what code and
 * arguments.
 */
package com.raldefen.view;

import android.os.Handler;
import android.os.Message;

class PullRefreshHandler extends Handler {
    final MyPullToRefreshListView listView;

    PullRefreshHandler(MyPullToRefreshListView v){
        listView=v;
    }

    @Override
    public void handleMessage(Message msg) {
        listView.listView.onRefreshComplete();
    }
}
