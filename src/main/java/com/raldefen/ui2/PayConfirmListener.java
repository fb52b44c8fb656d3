/*
 * Takes the password entered in TransactionPasswordDialog and passes it to the activity's
 * loader.buyVip, together with the membership type and amount fixed at construction.
 */
package com.raldefen.ui2;

import com.raldefen.view.TransactionPasswordDialog;

/**
 * Sends the membership purchase request with the entered password.
 */
class PayConfirmListener implements TransactionPasswordDialog.PasswordConfirmListener {
    final MyBeMemberActivity activity;
    final int amount;
    final int type;

    /**
     * Arguments come in type, amount order, the reverse of the field declarations.
     */
    PayConfirmListener(MyBeMemberActivity activity, int type,
            int amount) {
        this.activity = activity;
        this.type = type;
        this.amount = amount;
    }

    public void onSubmit(String password) {
        this.activity.loader.buyVip(135, "加载中", this.type, this.amount, password);
    }
}
