/*
 * Tracks the deadline seek bar on the second net-shares borrow screen. For a logged-in user, each
 * progress change becomes the selected deadline index, is displayed through showDeadlineAt, and
 * restyles the add and reduce buttons to mark which directions are still open. Without a current
 * user id, the change is ignored and selectedIndex keeps its old value. Touch start and stop do
 * nothing.
 */
package com.raldefen.ui2;

import android.text.TextUtils;
import android.widget.SeekBar;

import com.raldefen.R;
import com.raldefen.base.MyApplication;

/**
 * @功能描述 seekBar的改变监听
 */
class IndexNetSharesTwoSeekBarListener implements
        SeekBar.OnSeekBarChangeListener {
    /**
     * activity
     */
    final IndexIWantBorrowAddNetSharesAndWortTwoActivity activity;

    /**
     * 构造函数
     *
     * @param indexIWantBorrowAddNetSharesAndWortTwoActivity
     */
    IndexNetSharesTwoSeekBarListener(IndexIWantBorrowAddNetSharesAndWortTwoActivity indexIWantBorrowAddNetSharesAndWortTwoActivity) {
        this.activity = indexIWantBorrowAddNetSharesAndWortTwoActivity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // User drags and programmatic changes are treated alike, because fromUser is never
        // checked.
        if (!TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
            activity.selectedIndex = progress;
            // With an empty deadline list, selectedIndex is still updated, but no deadline is
            // shown and the buttons keep their styles.
            if (activity.deadlineOptions.size() > 0) {
                activity.showDeadlineAt(activity.selectedIndex);

                // At the first position, add gets its _sel drawables and reduce its _nor ones;
                // with a single option, progress 0 lands here.
                if (progress <= 0) {
                    activity
                            .addButton
                            .setBackgroundResource(R.drawable.btn_right_num_sel);
                    activity.addButton
                            .setImageResource(R.drawable.ic_increase_sel);

                    activity
                            .reduceButton
                            .setBackgroundResource(R.drawable.btn_left_num_nor);
                    activity.reduceButton
                            .setImageResource(R.drawable.ic_reduce_nor);
                } else if (progress > 0
                        && progress < activity.deadlineOptions.size() - 1) {
                    // Strictly between the two ends, both buttons use their _sel drawables; with 5
                    // options this covers progress 1 to 3.
                    activity
                            .addButton
                            .setBackgroundResource(R.drawable.btn_right_num_sel);
                    activity.addButton
                            .setImageResource(R.drawable.ic_increase_sel);

                    activity
                            .reduceButton
                            .setBackgroundResource(R.drawable.btn_left_num_sel);
                    activity.reduceButton
                            .setImageResource(R.drawable.ic_reduce_sel);

                } else {
                    // The remaining case, progress at or beyond size - 1, gives add _nor and
                    // reduce _sel; with 5 options this is progress 4.
                    activity
                            .addButton
                            .setBackgroundResource(R.drawable.btn_right_num_nor);
                    activity.addButton
                            .setImageResource(R.drawable.ic_increase_nor);

                    activity
                            .reduceButton
                            .setBackgroundResource(R.drawable.btn_left_num_sel);
                    activity.reduceButton
                            .setImageResource(R.drawable.ic_reduce_sel);
                }
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
