/*
 * Passes the trade password entered in the purchase dialog to the transfer details activity's
 * submit call.
 */
package com.raldefen.ui2;

import com.raldefen.view.TransactionPasswordDialog;

/**
 * 购买交易密码回调
 */
class ZQZRTextCallback implements TransactionPasswordDialog.PasswordConfirmListener {
    //关联的Activity
    final InvestZQZRProjectDetailsActivity activity;

    ZQZRTextCallback(InvestZQZRProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String text) {
        activity.submitInvest(text);
    }
}
