package com.raldefen.ui2;

import com.raldefen.util.DialogUtil;

/**
 * Sends the membership purchase request without a password once the user confirms.
 */
class PayDialogListener implements DialogUtil.ConfirmListener {
    final MyBeMemberActivity activity;
    final int amount;
    final int type;

    PayDialogListener(MyBeMemberActivity activity, int type,
            int amount) {
        this.activity = activity;
        this.type = type;
        this.amount = amount;
    }

    public void onCancel() {
    }

    public void onOk() {
        // Same request and code as PayConfirmListener, but sent with an empty password. Type and
        // amount are fixed at construction.
        this.activity.loader.buyVip(135, "加载中", this.type, this.amount, "");
    }
}
