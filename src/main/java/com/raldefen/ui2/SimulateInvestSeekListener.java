/*
 * Shows the deadline for the slider position. The option string at that index is split at its unit
 * marker into a number and a unit, and the title is set for days or months. Starting a touch moves
 * focus to the content layout, and ending it schedules a refresh.
 */
package com.raldefen.ui2;

import android.widget.SeekBar;

/**
 * Seek bar change listener for the deadline slider.
 */
class SimulateInvestSeekListener implements SeekBar.OnSeekBarChangeListener {

    final SimulateInvestActivity activity;

    SimulateInvestSeekListener(SimulateInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With no options nothing changes. Otherwise progress must be a valid index into
        // deadLineList.
        if (activity.deadLineList.size() > 0) {
            activity.sbDeadLine.setProgress(progress);
            String month = activity.deadLineList.get(progress);
            // Day options are split at the day character, and month options at the character
            // before the month word. The number shows in tvDeadline and the rest of the string in
            // tvDeadlineUnit.
            if (month.contains("天")) {
                activity.tvDeadline.setText(month.substring(0, month.indexOf("天")));
                activity.tvDeadlineUnit.setText(month.substring(month.indexOf("天"), month.length()));
                activity.tvSimulateTitleMonth.setText("天数");
            } else if (month.contains("月")) {
                activity.tvDeadline.setText(month.substring(0, month.indexOf("个")));
                activity.tvDeadlineUnit.setText(month.substring(month.indexOf("个"), month.length()));
                activity.tvSimulateTitleMonth.setText("月份");
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.llyContent.requestFocus();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.scheduleRefresh();
    }
}
