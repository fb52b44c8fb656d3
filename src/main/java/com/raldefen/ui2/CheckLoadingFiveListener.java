/*
 * Confirm-dialog listener. On OK it sends a sign-in request of type 5 through the
 * FindCheckActivity's request manager, showing a loading message, and records 5 as the activity's
 * signType. Cancel does nothing.
 */
package com.raldefen.ui2;

import com.raldefen.util.DialogUtil;

class CheckLoadingFiveListener implements DialogUtil.ConfirmListener {
    final FindCheckActivity activity;

    CheckLoadingFiveListener(FindCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        activity.requestManager.userSignIn(109, "加载中……", "", String.valueOf(5));
        activity.signType = 5;
    }

    @Override
    public void onCancel() {

    }
}
