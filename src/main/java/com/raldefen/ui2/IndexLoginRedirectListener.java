/*
 * A confirm-dialog callback that opens IndexLoginActivity when OK is pressed and does nothing on
 * cancel.
 */
package com.raldefen.ui2;

import android.content.Intent;

import com.raldefen.util.DialogUtil;

@SuppressWarnings("deprecation")
class IndexLoginRedirectListener implements DialogUtil.ConfirmListener {
    /**
     * activity
     */
    final IndexIWantBorrowActivity activity;

    /**
     * 构造函数
     *
     * @param indexIWantBorrowActivity
     */
    IndexLoginRedirectListener(IndexIWantBorrowActivity indexIWantBorrowActivity) {
        this.activity = indexIWantBorrowActivity;
    }

    @Override
    public void onOk() {
        // The activity itself is the intent's context, so no new-task flag is needed to start the
        // screen.
        activity.startActivity( new Intent( activity ,
                IndexLoginActivity.class ) );
    }

    @Override
    public void onCancel() {

    }
}
