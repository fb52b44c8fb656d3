/*
 * Handles message 0 by dismissing the fragment's tipDialog, but only if it exists and is showing,
 * and then clearing the reference; every other message code is ignored.
 */
package com.raldefen.ui.fragment;

import android.os.Handler;
import android.os.Message;

/**
 *  隐藏消息提示框的handler
 */
class FindFragmentHandler extends Handler {
    final FindFragmentNew fragment;

    FindFragmentHandler(FindFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message bMsg) {
        super.handleMessage(bMsg);
        switch (bMsg.what) {
            case 0://隐藏消息提示框
                if (fragment.tipDialog != null && fragment.tipDialog.isShowing()) {
                    fragment.tipDialog.dismiss();
                    // Nulling after dismiss makes a repeated 0 message stop at the null check
                    // above.
                    fragment.tipDialog = null;
                }
                break;
            default:
                break;
        }
    }
}
