/*
 * Handler that calls the activity's showFindItems for every message it receives, after the default
 * Handler processing, whatever the message's what value.
 */
package com.raldefen.ui2;

import android.os.Handler;
import android.os.Message;

class MoreExcitingHandler extends Handler {
    final FindMoreExcitingActivity activity;

    MoreExcitingHandler(FindMoreExcitingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.showFindItems();
    }
}
