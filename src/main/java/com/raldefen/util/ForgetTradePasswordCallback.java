/*
 * ConfirmListener whose OK action does nothing and whose cancel action starts
 * MySafeForgetTradeActivity from the stored activity, so the dialog's cancel button leads to that
 * screen.
 */
package com.raldefen.util;

import android.app.Activity;
import android.content.Intent;

import com.raldefen.ui2.MySafeForgetTradeActivity;

final class ForgetTradePasswordCallback implements DialogUtil.ConfirmListener {

    final Activity activity;

    ForgetTradePasswordCallback(Activity activity){

        this.activity = activity;

    }

    @Override
    public void onOk() {

    }

    @Override
    public void onCancel() {
        activity.startActivity(new Intent(activity, MySafeForgetTradeActivity.class));
    }
}
