/*
 * Links the transaction password dialog to the pay activity. On submit, it passes the input
 * captured at construction, together with the entered password, to submitInvest.
 */
package com.raldefen.ui2;

import com.raldefen.view.TransactionPasswordDialog;

class InvestPayCallback implements TransactionPasswordDialog.PasswordConfirmListener {
    final InvestPayActivity activity;
    final String userInput;

    InvestPayCallback(InvestPayActivity activity, String userInput) {
        this.activity = activity;
        this.userInput = userInput;
    }

    @Override
    public void onSubmit(String password) {
        this.activity.submitInvest(this.userInput, password);
    }
}
