/*
 * Turns the seek bar's position into an invested amount (progress × 10000). It then redraws three
 * comparison bars and their result labels at rates 0.14, 0.02426 and 0.015. Each bar's height is
 * the computed return scaled by startFloat plus that bar's base height, applied through
 * layout-params objects held by the activity.
 */
package com.raldefen.ui2;

import android.widget.SeekBar;

import com.raldefen.util.MoneyFormatter;

class FindBenifitSeekListener implements SeekBar.OnSeekBarChangeListener {

    final FindBenifitCompareActivity activity;
    final float startFloat;
    final int baseHeightA;
    final int baseHeightB;
    final int baseHeightC;

    FindBenifitSeekListener(FindBenifitCompareActivity activity, float startFloat, int baseHeightA, int baseHeightB,
                            int baseHeightC) {
        this.activity = activity;
        this.startFloat = startFloat;
        this.baseHeightA = baseHeightA;
        this.baseHeightB = baseHeightB;
        this.baseHeightC = baseHeightC;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // For example, progress 5 gives 50000, formatted through MoneyFormatter.
        activity.investAmountView.setText(String.valueOf(MoneyFormatter.format((double) (progress * 10000))));
        // Progress 5 with startFloat 0.001 gives 5 × 0.001 × 10000 × 0.14 = 7 pixels above
        // baseHeightA; the cast truncates any fraction.
        activity.tuandaiParams.height = (int) (progress * startFloat * 10000.0F * 0.14 + baseHeightA);
        activity.tuandaiView.setLayoutParams(activity.tuandaiParams);
        // The label shows the same return without startFloat: 5 × 10000 × 0.14 = 7000, truncated
        // to an int.
        activity.tuandaiResultView.setText(String.valueOf((int) (progress * 10000 * 0.14)));
        activity.xbaoParams.height = (int) (progress * startFloat * 10000.0F * 0.02426 + baseHeightB);
        activity.xbaoView.setLayoutParams(activity.xbaoParams);
        activity.xbaoResultView.setText(String.valueOf((int) (progress * 10000 * 0.02426)));
        activity.bankParams.height = (int) (progress * startFloat * 10000.0F * 0.015 + baseHeightC);
        activity.bankView.setLayoutParams(activity.bankParams);
        activity.bankResultView.setText(String.valueOf((int) (progress * 10000 * 0.015)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
