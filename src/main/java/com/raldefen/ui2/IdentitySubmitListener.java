/*
 * Checks the identity screen's name and ID number in a fixed order and shows a snackbar for the
 * first failure. Only when every check passes does it submit them through the activity's
 * requester.
 */
package com.raldefen.ui2;

import android.view.View;

import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;

class IdentitySubmitListener implements View.OnClickListener {
    final MyTopUpIdentityActivity activity;

    IdentitySubmitListener(MyTopUpIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both inputs are trimmed, so whitespace-only input counts as empty.
        String name = activity.nameEdit.getText().toString().trim();
        String identiCard = activity.cardEdit.getText().toString().trim();
        if ("".equals(name)) {
            MessageUtils.showSnackbar("请输入真实姓名");
        } else if ("".equals(identiCard)) {
            MessageUtils.showSnackbar("请输入身份证号码");
        } else if (!PhoneValidator.isValidName(name)) {
            MessageUtils.showSnackbar("真实姓名格式不正确");
        } else if (!"".equals(PhoneValidator.checkIdCard(identiCard.toLowerCase()))) {
            MessageUtils.showSnackbar(PhoneValidator.checkIdCard(identiCard));
        } else {
            activity.requester.setPaymentInfo(107, -1, "提交中...", 2, "", "", "", name, identiCard, "");
        }
    }
}
