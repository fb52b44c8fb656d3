/*
 * A confirm-dialog listener whose OK button starts IndexLoginActivity from the borrowing screen;
 * onCancel takes no further action.
 */
package com.raldefen.ui2;

import android.content.Intent;

import com.raldefen.util.DialogUtil;

@SuppressWarnings("deprecation")
class IndexLoginRedirectListenerThree implements DialogUtil.ConfirmListener {
    /**
     * activity
     */
    final IndexIWantBorrowActivity activity;

    /**
     * 构造函数
     *
     * @param indexIWantBorrowActivity
     */
    IndexLoginRedirectListenerThree(IndexIWantBorrowActivity indexIWantBorrowActivity) {
        this.activity = indexIWantBorrowActivity;
    }

    @Override
    public void onOk() {
        // As in the other login redirect listeners, the activity itself, not its application, is
        // the intent's context.
        activity.startActivity(new Intent(activity,
                IndexLoginActivity.class));
    }

    @Override
    public void onCancel() {

    }
}
