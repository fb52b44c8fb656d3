/*
 * A confirm-dialog listener for the borrowing screen: OK launches IndexLoginActivity, and cancel
 * is ignored without any side effect.
 */
package com.raldefen.ui2;

import android.content.Intent;

import com.raldefen.util.DialogUtil;

@SuppressWarnings("deprecation")
class IndexLoginRedirectListenerTwo implements DialogUtil.ConfirmListener {
    /**
     * activity
     */
    final IndexIWantBorrowActivity activity;

    /**
     * 构造函数
     *
     * @param indexIWantBorrowActivity
     */
    IndexLoginRedirectListenerTwo(
            IndexIWantBorrowActivity indexIWantBorrowActivity) {
        this.activity = indexIWantBorrowActivity;
    }

    @Override
    public void onOk() {
        // Because the intent is started from the activity context, the login screen opens on top
        // of the borrowing screen.
        activity.startActivity(new Intent(activity,
                IndexLoginActivity.class));
    }

    @Override
    public void onCancel() {

    }

}
