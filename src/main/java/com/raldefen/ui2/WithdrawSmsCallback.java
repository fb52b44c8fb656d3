/*
 * On confirm, shows the activity's send-code popup with 5, the user's phone number from UiUtil,
 * the idle state and the withdrawal amount. Cancelling does nothing.
 */
package com.raldefen.ui2;

import com.raldefen.util.DialogUtil;
import com.raldefen.util.UiUtil;

class WithdrawSmsCallback implements DialogUtil.ConfirmListener {
    final MyWithDrawNewActivity activity;

    WithdrawSmsCallback(MyWithDrawNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        activity.showSendCodePopup(
                5,
                UiUtil.getTelNo(),
                MyInputPayPwdAndSendCodeBaseActivity.STATE_IDLE,
                activity.withdrawAmount);
    }

    @Override
    public void onCancel() {
    }
}
