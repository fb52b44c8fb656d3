/*
 * Receives a phone number picked from contacts and normalizes it with PhoneValidator. It writes
 * the result into the referrer field with the cursor at the end. A null from normalization shows a
 * format error snackbar instead.
 */
package com.raldefen.ui2;

import com.raldefen.util.ContactHelper;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;

class RegisterPhoneFormatCallback implements ContactHelper.PhoneSelectListener {
    final IndexRegisterActivity activity;

    RegisterPhoneFormatCallback(IndexRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhoneSelected(String nPhone) {
        String phone = PhoneValidator.normalizePhone(nPhone);
        if (phone != null) {
            // When the referrer field is absent, a valid number is dropped without any message.
            if (this.activity.referrerEdit != null) {
                this.activity.referrerEdit.setText(phone);// 手机号码显示到界面上
                this.activity.referrerEdit.setSelection(this.activity.referrerEdit.getText().toString().length());// 游标移到末端
            }
        } else {
            MessageUtils.showSnackbar("手机号码格式不正确!");
        }
    }
}
