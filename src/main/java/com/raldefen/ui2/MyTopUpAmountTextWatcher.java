/*
 * Limits the top-up amount to two decimal places while the user types. On each change it finds the
 * first dot. If the dot is not the first character and more than two characters follow it, the
 * field is replaced with MoneyFormatter.trimDecimals of the text. Any exception is printed and the
 * text is left as it is.
 */
package com.raldefen.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import com.raldefen.util.MoneyFormatter;

class MyTopUpAmountTextWatcher implements TextWatcher
{
    MyTopUpAmountTextWatcher(MyTopUpActivity activity)
    {
        this.activity = activity;
    }

    final MyTopUpActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            int pointIndex = s.toString().indexOf(".");
            if (pointIndex > 0) {
                String decimalStr = s.toString().substring(pointIndex, s.toString().length());
                final int limit = 3;
                // decimalStr includes the dot, so a limit of 3 allows two digits. For example,
                // "12.345" gives ".345", whose length of 4 triggers the reset. A dot at index 0 is
                // never checked.
                if (decimalStr.length() > limit)
                    activity.amountInput.setText(MoneyFormatter.trimDecimals(s.toString()));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // do nothing
    }
}
