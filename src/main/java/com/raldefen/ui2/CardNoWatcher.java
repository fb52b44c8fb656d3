/*
 * Groups the add-card number field into blocks of four digits separated by spaces as the user
 * types or deletes. It uses the same boundary rule as the bank-card grouping watcher but makes no
 * bank lookup.
 */
package com.raldefen.ui2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class CardNoWatcher implements TextWatcher {
    final MyTopUpAddCardActivity activity;

    CardNoWatcher(MyTopUpAddCardActivity activity) {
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
                // Returning on a trailing space keeps the space appended below from being handled
                // a second time.
                if (arg0.length() > 0 && (arg0.substring(arg0.length() - 1, arg0.length())).equals(" ")) {
                    return;
                } else {
                    String cardId = arg0.trim().replaceAll(" ", "");
                    // At lengths 4, 9, 14 and so on a group has just filled up. For example,
                    // "12345678" (length 8) is left alone, while "123456789"… cannot occur,
                    // because a space is added at "1234".
                    if ((s.length() + 1) % 5 == 0) {
                        // When one character was removed, the last digit before the boundary is
                        // dropped as well, so backspacing over a separator also removes a digit.
                        if (before == 1) {
                            arg0 = s.toString().substring(0, s.length() - 1);
                            activity.cardNoInput.setText(arg0);
                            activity.cardNoInput.setSelection(arg0.length());
                        } else {
                            // The caret is moved to the end so typing continues after the new
                            // space.
                            activity.cardNoInput.setText(s + " ");
                            activity.cardNoInput.setSelection(s.length() + 1);
                        }
                    }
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
