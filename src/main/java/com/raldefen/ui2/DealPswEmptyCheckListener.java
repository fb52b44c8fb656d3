/*
 * Checks the password field on click and shows a snackbar prompt when it is blank. Non-empty input
 * does nothing here.
 */
package com.raldefen.ui2;

import android.view.View;

import com.raldefen.util.MessageUtils;

class DealPswEmptyCheckListener implements View.OnClickListener {

    final DealPswDialogActivity activity;

    DealPswEmptyCheckListener(DealPswDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimming first makes input of only spaces count as empty.
        if ("".equals(activity.pswEdit.getText().toString().trim())) {
            MessageUtils.showSnackbar("请输入交易密码");
        }
    }
}
