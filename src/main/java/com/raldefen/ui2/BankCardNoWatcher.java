/*
 * Watches the add-card number field. When it is non-empty and passes DeviceUtil.isValidImei, it
 * requests supported-bank info; otherwise it hides the limit view and clears the bank name.
 */
package com.raldefen.ui2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.raldefen.util.DeviceUtil;

class BankCardNoWatcher implements TextWatcher {
    final MyTopUpAddBankCardActivity activity;

    BankCardNoWatcher(MyTopUpAddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is read straight from the field rather than from s, and spaces are not
        // stripped.
        String cardId = activity.cardNoInput.getText().toString();
        if (TextUtils.isEmpty(cardId) || !DeviceUtil.isValidImei(cardId)) {
            activity.limitView.setVisibility(View.GONE);
            activity.bankNameView.setText("");
            return;
        }
        // The request is sent again on every change while the number stays valid.
        activity.requester.getSupportBankInfo(143, "", cardId);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
