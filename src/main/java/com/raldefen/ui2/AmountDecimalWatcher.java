/*
 * Rewrites the WX top-up amount field whenever more than two digits follow a decimal point,
 * passing the text through MoneyFormatter.limitDecimals. Only onTextChanged does any work.
 */
package com.raldefen.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import com.raldefen.util.MoneyFormatter;

class AmountDecimalWatcher implements TextWatcher {
    final MyTopUpWXActivity activity;

    AmountDecimalWatcher(MyTopUpWXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            int index = s.toString().indexOf(".");//去除小数位,小数位不能超过两位
            // The check compares the part from the dot onward, dot included, so a length above 3
            // means three or more decimals. For example "12.345" gives ".345" (4) and is trimmed,
            // while "12.34" gives ".34" (3) and is kept. A leading dot has index 0 and is not
            // checked.
            if (index > 0) {
                String before_tempStr = s.toString().substring(index, s.toString().length());
                if (before_tempStr.length() > 3) {
                    activity.amountInput.setText(MoneyFormatter.limitDecimals(s.toString()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
