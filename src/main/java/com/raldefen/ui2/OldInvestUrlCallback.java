package com.raldefen.ui2;

import com.raldefen.view.TransactionPasswordDialog;

/**
 * Passes the password entered in the password dialog on to the activity.
 */
class OldInvestUrlCallback implements TransactionPasswordDialog.PasswordConfirmListener {

    final OldInvestProjectDetailsActivity activity;

    OldInvestUrlCallback(OldInvestProjectDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards the entered password to the activity as is, with no check here.
     */
    @Override
    public void onSubmit(String password) {
        activity.submitInvest(password);
    }
}
