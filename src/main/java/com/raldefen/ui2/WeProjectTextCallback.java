/*
 * Passes the trade password entered in the purchase dialog to the plan details activity's invest
 * call.
 */
package com.raldefen.ui2;

import com.raldefen.view.TransactionPasswordDialog;

/**
 * 购买交易密码回调
 */
class WeProjectTextCallback implements TransactionPasswordDialog.PasswordConfirmListener {
    //关联的Activity
    final InvestWeProjectDetailsActivity activity;

    WeProjectTextCallback(InvestWeProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String text) {
        activity.doInvest(text);
    }
}
