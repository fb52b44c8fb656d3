/*
 * Parses the withdrawal amount on each change and warns non-VIP members when it exceeds 300000.
 */
package com.raldefen.ui2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.raldefen.util.MessageUtils;

class WithdrawAmountWatcher implements TextWatcher {
    final MyWithDrawActivity activity;

    WithdrawAmountWatcher(MyWithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        double amount = 0;
        // Empty input, whitespace-only input and a lone "." all leave amount at 0 rather than
        // being parsed. For example, "." gives 0 and no warning.
        if (activity.amountEdit.getText() != null
                && !TextUtils.isEmpty(activity.amountEdit
                .getText().toString().trim())
                && !activity.amountEdit.getText()
                .toString().trim().equals(".")) {
            amount = Double.valueOf(activity.amountEdit.getText()
                    .toString().trim());
        }

        // The warning is only shown; the input is not changed or blocked. For example, "300000.01"
        // triggers it for a non-VIP member, while "300000" does not.
        if (!activity.isVip && amount > 300000) {
            MessageUtils.showSnackbar("普通会员单笔提现最高30万");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
