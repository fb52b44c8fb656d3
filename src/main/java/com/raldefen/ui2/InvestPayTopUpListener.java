/*
 * A dialog callback that opens the top-up screen when the user confirms. It passes along the
 * amount it was built with. Cancelling does nothing.
 */
package com.raldefen.ui2;

import android.content.Intent;

import com.raldefen.base.MyApplication;
import com.raldefen.util.DialogUtil;

//点击银行卡充值回掉
class InvestPayTopUpListener implements DialogUtil.ConfirmListener {

    //关联的Activity
    final InvestPayActivity activity;
    final double amount;

    InvestPayTopUpListener(InvestPayActivity activity, double amount) {
        this.activity = activity;
        this.amount=amount;
    }

    @Override
    public void onOk() {
        // The amount goes in as a double extra under the key "input_money". The intent is built
        // with the application context and started from the activity.
        activity.startActivity(new Intent(MyApplication.getInstance(), MyTopUpActivity.class).putExtra("input_money", amount));
    }

    @Override
    public void onCancel() {
    }
}
