/*
 * Shows the seek bar's current position as a year count in the activity's yearView. For example,
 * progress 12 shows "12年". Touch start and stop are ignored.
 */
package com.raldefen.ui2;

import android.widget.SeekBar;

class CpiYearSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final FindCpiCalActivity activity;

    CpiYearSeekBarListener(FindCpiCalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.yearView.setText(progress + "年");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
