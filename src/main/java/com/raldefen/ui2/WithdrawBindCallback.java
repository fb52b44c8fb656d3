/*
 * On confirm, starts the bind-card user validation through UiUtil with argument 2. Cancelling does
 * nothing.
 */
package com.raldefen.ui2;

import com.raldefen.util.DialogUtil;
import com.raldefen.util.UiUtil;

class WithdrawBindCallback implements DialogUtil.ConfirmListener {
    final MyWithDrawNewActivity activity;

    WithdrawBindCallback(MyWithDrawNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        UiUtil.bindCardValidateUser(activity, 2);
    }

    @Override
    public void onCancel() {
    }
}
