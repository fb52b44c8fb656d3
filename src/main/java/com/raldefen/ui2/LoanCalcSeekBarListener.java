/*
 * Drives the loan calculator from the seek bar. In capital-loan mode the position selects a
 * deadline option and restyles the increase and reduce buttons. In any other mode it stores the
 * position as yearIndex and shows it through showYear.
 */
package com.raldefen.ui2;

import android.widget.SeekBar;

import com.raldefen.R;

class LoanCalcSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final FindLoanCalculationActivity activity;

    LoanCalcSeekBarListener(FindLoanCalculationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.loanType == FindLoanCalculationActivity.LoanType.capital_loan_calcuton) {
            activity.deadlineIndex = progress;
            // With no deadline options, the index is still stored, but nothing is shown or
            // restyled.
            if (activity.deadlineOptions.size() > 0) {
                activity.showDeadline(activity.deadlineIndex);
                // At position 0, reduce gets the _nor drawables and increase the _sel ones. At the
                // last option this is reversed, and any position in between gives both buttons the
                // _sel drawables.
                if (progress <= 0) {
                    activity.addButton.setBackgroundResource(R.drawable.btn_right_num_sel);
                    activity.addButton.setImageResource(R.drawable.ic_increase_sel);
                    activity.reduceButton.setBackgroundResource(R.drawable.btn_left_num_nor);
                    activity.reduceButton.setImageResource(R.drawable.ic_reduce_nor);
                } else if (progress <= 0 || progress >= activity.deadlineOptions.size() - 1) {
                    // Example: with 6 options, progress 5 equals size minus 1 and lands here,
                    // while progress 3 falls through to the else branch.
                    activity.addButton.setBackgroundResource(R.drawable.btn_right_num_nor);
                    activity.addButton.setImageResource(R.drawable.ic_increase_nor);
                    activity.reduceButton.setBackgroundResource(R.drawable.btn_left_num_sel);
                    activity.reduceButton.setImageResource(R.drawable.ic_reduce_sel);
                } else {
                    activity.addButton.setBackgroundResource(R.drawable.btn_right_num_sel);
                    activity.addButton.setImageResource(R.drawable.ic_increase_sel);
                    activity.reduceButton.setBackgroundResource(R.drawable.btn_left_num_sel);
                    activity.reduceButton.setImageResource(R.drawable.ic_reduce_sel);
                }
            }
        } else {
            activity.yearIndex = progress;
            activity.showYear(activity.yearIndex);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
