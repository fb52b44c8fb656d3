/*
 * Checks the trimmed real name and ID card number in order: empty name, empty card, name format,
 * then card check. The first failure shows a snackbar. Only input that passes every check is sent
 * to requester.validateRealName with code -1.
 */
package com.raldefen.ui2;

import android.view.View;

import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;

class SafeIdentitySubmitClickListener implements View.OnClickListener {
    final IndexMySafeIdentityActivity activity;

    SafeIdentitySubmitClickListener(IndexMySafeIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = this.activity.edtName.getText().toString().trim();
        String card = this.activity.edtCard.getText().toString().trim();
        if ("".equals(name)) {
            MessageUtils.showSnackbar("请输入真实姓名");
        } else if ("".equals(card)) {
            MessageUtils.showSnackbar("请输入身份证号码");
        } else {
            // The card is checked in lower case, but the message shown is computed again from the
            // card as typed.
            if (!PhoneValidator.isValidRealName(name)) {
                MessageUtils.showSnackbar("真实姓名格式不正确");
            } else {
                // checkIdCard 返回空串表示身份证号码有效，否则为错误提示
                if (!"".equals(PhoneValidator.checkIdCard(card.toLowerCase())))
                    MessageUtils.showSnackbar(PhoneValidator.checkIdCard(card));
                else
                    this.activity.requester.validateRealName(-1, name, card);
            }
        }
    }
}
