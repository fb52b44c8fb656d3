/*
 * Formats the card-number field on the second add-card screen into groups of four digits separated
 * by spaces. When the digits without spaces pass DeviceUtil.isValidImei, it asks the activity's
 * requester for supported-bank info. Otherwise it hides the limit view and clears the bank name.
 */
package com.raldefen.ui2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.raldefen.util.DeviceUtil;

class BankCardGroupWatcher implements TextWatcher {
    final MyTopUpAddBankCardTwoActivity activity;

    BankCardGroupWatcher(MyTopUpAddBankCardTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            String arg0 = s.toString();
            if (!TextUtils.isEmpty(arg0)) {
                // Text ending in a space skips both the lookup and the grouping. This is also what
                // stops the setText below from reprocessing its own appended space.
                if (arg0.length() > 0 && (arg0.substring(arg0.length() - 1, arg0.length())).equals(" ")) {
                    return;
                } else {
                    // Spaces are removed so the check and the request see only the digits.
                    String cardId = arg0.trim().replaceAll(" ", "");
                    if (DeviceUtil.isValidImei(cardId)) {
                        activity.requester.getSupportBankInfo(143, "", cardId);
                    } else {
                        activity.limitView.setVisibility(View.GONE);
                        activity.bankNameView.setText("");
                    }
                    // This is true at lengths 4, 9, 14 and so on, where a group of four has just
                    // been completed. For example, "1234" (length 4, and 5 % 5 == 0) becomes "1234
                    // ".
                    if ((s.length() + 1) % 5 == 0) {
                        // A single-character delete that lands on a boundary also drops the last
                        // digit. For example, deleting the space of "1234 5678 " leaves "1234
                        // 5678", which is then cut to "1234 567".
                        if (before == 1) {
                            arg0 = s.toString().substring(0, s.length() - 1);
                            activity.cardNoInput.setText(arg0);
                            activity.cardNoInput.setSelection(arg0.length());
                        } else {
                            activity.cardNoInput.setText(s + " ");
                            activity.cardNoInput.setSelection(s.length() + 1);
                        }
                    }
                }
            } else {
                // Clearing the field resets the bank display just as an invalid number does.
                activity.limitView.setVisibility(View.GONE);
                activity.bankNameView.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
