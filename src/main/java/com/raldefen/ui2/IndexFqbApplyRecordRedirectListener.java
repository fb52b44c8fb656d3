/*
 * A confirm-dialog callback that, on OK, opens FqbApplyRecordActivity with the "type" extra set to
 * 分期宝; cancel does nothing.
 */
package com.raldefen.ui2;

import android.content.Intent;

import com.raldefen.util.DialogUtil;

/**
 * 点击跳转到分期宝申请记录页面
 */
class IndexFqbApplyRecordRedirectListener implements DialogUtil.ConfirmListener {
    /**
     * activity
     */
    final IndexIWantBorrowActivity activity;

    /**
     * 构造函数
     *
     * @param indexIWantBorrowActivity
     */
    IndexFqbApplyRecordRedirectListener(IndexIWantBorrowActivity indexIWantBorrowActivity) {
        this.activity = indexIWantBorrowActivity;
    }

    @Override
    public void onOk() {
        // The intent is built on the application context, but it is still started through the
        // activity.
        Intent intent = new Intent(activity.getApplication(),
                FqbApplyRecordActivity.class);
        intent.putExtra( "type" , "分期宝" );
        activity.startActivity(intent);
    }

    @Override
    public void onCancel() {

    }
}
