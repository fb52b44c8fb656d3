/*
 * Keeps the rate text at progress + 5 (progress 0–19 shows 5–24) and recomputes on every change,
 * including programmatic setProgress calls.
 */
package com.raldefen.ui.view;

import android.widget.SeekBar;

class RateSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final EarningCalculatorView parent;

    RateSeekBarListener(EarningCalculatorView parent) {
        this.parent = parent;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        parent.ratePercentText.setText(""
                + (parent.ratePercentBar.getProgress() + 5));
        String investAmount = parent.amountEdit.getText().toString();

        parent.refreshResult();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
