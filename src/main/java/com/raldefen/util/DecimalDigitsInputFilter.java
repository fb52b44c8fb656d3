/*
 * Limits how many digits an EditText accepts after the decimal point, trimming inserted text that
 * would push the fraction past maxDecimalDigits.
 */
package com.raldefen.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 小数位数输入过滤器
 */
final class DecimalDigitsInputFilter implements InputFilter {

    final int maxDecimalDigits;

    DecimalDigitsInputFilter(int maxDecimalDigits) {
        this.maxDecimalDigits = maxDecimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        String dc = "";
        if (!"".equals(source.toString())) {
            String[] results = dest.toString().split("\\.");
            // Only insertions placed after the existing point are checked. With dest "12.34", a
            // limit of 2 and "5" typed at the end, exceed is 1+2-2 = 1, so an empty sequence is
            // returned and the key is dropped. Returning null keeps the input as typed.
            if (results.length > 1 && dstart > dest.toString().indexOf('.')) {
                dc = results[1];
                int exceed = (end - start) + dc.length() - maxDecimalDigits;
                if (exceed > 0) {
                    return source.subSequence(start, end - exceed);
                }
            }
        }
        return null;
    }
}
