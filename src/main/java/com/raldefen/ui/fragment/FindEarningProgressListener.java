/*
 * Turns the term seek bar's position into a term for the chosen product. progress indexes
 * dayOptions when the label matches productTypes[0], periodOptionsMonths when it matches
 * productTypes[4], and monthOptions otherwise. The value is shown in timeLimitText, and earnings
 * are then recomputed from the amount text.
 */
package com.raldefen.ui.fragment;

import android.widget.SeekBar;

class FindEarningProgressListener implements SeekBar.OnSeekBarChangeListener {
    final FindEarningCalFragment fragment;

    FindEarningProgressListener(FindEarningCalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // progress is used directly as a list index, so the bar's maximum must stay below the size
        // of whichever list matches the current product label.
        if (fragment.investTypeText.getText().equals(FindEarningCalFragment.productTypes[0]))
            fragment.timeLimitText.setText(FindEarningCalFragment.dayOptions.get(progress) + "");
        else if (fragment.investTypeText.getText().equals(FindEarningCalFragment.productTypes[4]))
            fragment.timeLimitText.setText(FindEarningCalFragment.periodOptionsMonths.get(progress) + "");
        else
            fragment.timeLimitText.setText(FindEarningCalFragment.monthOptions.get(progress) + "");
        String input = fragment.investAmountInput.getText().toString();
        // Earnings are recomputed after every move unless the amount text is empty or exactly "0".
        if (!input.equals("0") && input != null && !input.equals(""))
            fragment.updateEarnings(input);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
