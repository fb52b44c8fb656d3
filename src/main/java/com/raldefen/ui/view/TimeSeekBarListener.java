/*
 * Turns the time bar progress into a term from the list for the current unit: days for the first
 * unit, 1–36 months for the fifth, and 1–24 months otherwise. It writes the term into
 * timeLimitText and recomputes. The progress must stay within the chosen list, which applyUnit
 * ensures by setting the bar's max.
 */
package com.raldefen.ui.view;

import android.widget.SeekBar;

class TimeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final EarningCalculatorView parent;

    TimeSeekBarListener(EarningCalculatorView parent) {
        this.parent = parent;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (parent.investTypeText.getText().equals(EarningCalculatorView.unitNames[0])) {
            // With the day unit, progress 3 shows 45; with a month unit, progress 11 shows 12.
            parent.timeLimitText.setText("" + String
                    .valueOf(parent.dayValues.get(progress)));
        } else if (parent.investTypeText.getText().equals(EarningCalculatorView.unitNames[4])) {
            parent.timeLimitText.setText(""
                    + String.valueOf(parent.termValues36.get(progress)));
        } else {
            parent.timeLimitText.setText(""
                    + String.valueOf(parent.termValues24.get(progress)));
        }

        parent.refreshResult();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
