/*
 * Whenever the rate seek bar moves, shows its progress plus 5 in ratePercentText and recomputes
 * earnings from the amount field.
 */
package com.raldefen.ui.fragment;

import android.widget.SeekBar;

class FindEarningSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final FindEarningCalFragment fragment;

    FindEarningSeekBarListener(FindEarningCalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads ratePercentSeekBar itself rather than the progress argument, so the offset is tied
        // to that bar. Progress 0 shows "5" and progress 10 shows "15".
        fragment.ratePercentText.setText((fragment.ratePercentSeekBar.getProgress() + 5) + "");
        String input = fragment.investAmountInput.getText().toString();
        // The recompute is skipped only for empty amount text or the exact string "0".
        if (!input.equals("0") && input != null && !input.equals(""))
            fragment.updateEarnings(input);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
