package com.raldefen.ui2;

import android.content.Intent;

import com.raldefen.util.DialogUtil;

/**
 * "Balance too low" on the VIP screen: ok opens the top-up screen.
 */
class RechargeListener implements DialogUtil.ConfirmListener {
    final MyBeMemberActivity activity;

    RechargeListener(MyBeMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        activity.startActivity(new Intent(activity, MyTopUpActivity.class));
    }

    @Override
    public void onCancel() {
    }
}
