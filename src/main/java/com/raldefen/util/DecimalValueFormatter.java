/*
 * Chart value formatter using the pattern #0.##, so values keep at most two decimals and drop
 * trailing zeros: 2.0 prints as 2, 3.5 as 3.5.
 */
package com.raldefen.util;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

public class DecimalValueFormatter implements ValueFormatter
{
    private DecimalFormat format;

    public DecimalValueFormatter() {
        format = new DecimalFormat("#0.##");
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
