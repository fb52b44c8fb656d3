/*
 * Reloads MyFragment's wealth data on every broadcast it receives. The intent's action and extras
 * are not read, so whatever filter it is registered with decides what triggers it.
 */
package com.raldefen.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyFragmentReceiver extends BroadcastReceiver {
    final MyFragment fragment;

    MyFragmentReceiver(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadWealth();
    }
}
