/*
 * Confirm-dialog callback that opens MyUserInfoActivity on OK. The given activity is finished on
 * OK and also on cancel, so it closes whichever button is chosen.
 */
package com.raldefen.util;

import android.app.Activity;
import android.content.Intent;

import com.raldefen.base.MyApplication;
import com.raldefen.ui2.MyUserInfoActivity;

/**
 * 完善资料引导
 */
final class UserInfoCallback implements DialogUtil.ConfirmListener {

    final Activity activity;

    UserInfoCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        Intent intent = new Intent(MyApplication.getInstance(), MyUserInfoActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
