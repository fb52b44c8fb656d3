/*
 * Confirm-dialog callback whose OK button opens MySafeCenterActivity from the given activity.
 * Cancel does nothing.
 */
package com.raldefen.util;

import android.app.Activity;
import android.content.Intent;

import com.raldefen.base.MyApplication;
import com.raldefen.ui2.MySafeCenterActivity;

/**
 * 安全中心引导
 */
final class SafeCenterCallback implements DialogUtil.ConfirmListener {

    final Activity activity;

    SafeCenterCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        Intent intent = new Intent(MyApplication.getInstance(), MySafeCenterActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCancel() {
    }
}
