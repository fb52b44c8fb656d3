/*
 * Keeps the rate-start field of MyAutoBidAddORUpdateOtherFragment to at most one decimal digit. On
 * each change it rereads the trimmed field, and if more than one digit follows the first dot it
 * shows a snackbar and cuts the text back.
 */
package com.raldefen.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.raldefen.util.MessageUtils;

class DecimalLimitWatcher implements TextWatcher {
    final MyAutoBidAddORUpdateOtherFragment fragment;

    DecimalLimitWatcher(MyAutoBidAddORUpdateOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String input = fragment.rateStartInput.getText().toString().trim();
        int start = input.indexOf(".");
        // Example: "3.456" has its dot at index 1, so 5 - 1 - 1 = 3 digits follow it, and
        // substring(0, 3) keeps "3.4". Text with no dot is left alone.
        if (start != -1 && (input.length() - start - 1) > 1) {
            MessageUtils.showSnackbar("最多保留1位小数");
            fragment.rateStartInput.setText(input.substring(0, start + 2));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
