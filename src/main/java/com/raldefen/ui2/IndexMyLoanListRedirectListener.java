/*
 * A confirm-dialog listener that sends the user from the borrowing screen to MyLoanListActivity on
 * OK and ignores cancel.
 */
package com.raldefen.ui2;

import android.content.Intent;

import com.raldefen.util.DialogUtil;

@SuppressWarnings("deprecation")
class IndexMyLoanListRedirectListener implements DialogUtil.ConfirmListener {
    /**
     * activity
     */
    final IndexIWantBorrowActivity activity;

    /**
     * 构造函数
     *
     * @param indexIWantBorrowActivity
     */
    IndexMyLoanListRedirectListener(IndexIWantBorrowActivity indexIWantBorrowActivity) {
        this.activity = indexIWantBorrowActivity;
    }

    @Override
    public void onOk() {
        // The target component is resolved against the application context, while startActivity is
        // still called on the activity.
        activity.startActivity(new Intent(activity
                .getApplication(), MyLoanListActivity.class));
    }

    @Override
    public void onCancel() {

    }
}
