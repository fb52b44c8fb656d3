/*
 * Confirm-dialog listener. On OK it sends a sign-in request of type 4 through the
 * FindCheckActivity's request manager, showing a loading message, and records 4 as the activity's
 * signType. Cancel does nothing.
 */
package com.raldefen.ui2;

import com.raldefen.util.DialogUtil;

class CheckLoadingFourListener implements DialogUtil.ConfirmListener {
    final FindCheckActivity activity;

    CheckLoadingFourListener(FindCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        activity.requestManager.userSignIn(109, "加载中……", "", String.valueOf(4));
        activity.signType = 4;
    }

    @Override
    public void onCancel() {

    }
}
