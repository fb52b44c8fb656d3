/*
 * On confirm, picks the next withdrawal screen. A card without an open-bank name goes to the
 * opening-bank screen along with its name, account and mobile; any other card goes to the confirm
 * screen. Both are started for a result with code 107.
 */
package com.raldefen.ui2;

import android.content.Intent;

import com.raldefen.util.DialogUtil;

class WithdrawCallback implements DialogUtil.ConfirmListener {
    final MyWithDrawActivity activity;

    WithdrawCallback(MyWithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        Intent intent = new Intent();
        if (!activity.bankCard.isOpenBankName()) {
            //需要补充开户行
            intent.putExtra("BankName", activity.bankCard.getBankName());
            intent.putExtra("BankAccountNo", activity.bankCard.getBankAccountNo());
            intent.putExtra("bankMobile", activity.bankCard.getBankMobile());
            intent.setClass(activity, MyWithDrawUpOpeningBank.class);
        } else {
            intent.setClass(activity, MyWithDrawConfirmActivity.class);
        }
        // These extras are added on both paths: the card, the amount text, the coupon amount and
        // the amount, as arg1 to arg3.
        intent.putExtra("bank", activity.bankCard);
        intent.putExtra("arg1", activity.amountText);
        intent.putExtra("arg2", activity.couponAmount);
        intent.putExtra("arg3", activity.amount);
        activity.startActivityForResult(intent, 107);
    }

    @Override
    public void onCancel() {
    }
}
