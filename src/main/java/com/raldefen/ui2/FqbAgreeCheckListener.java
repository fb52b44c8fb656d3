/*
 * Ties the apply button to the agreement checkbox. Checking the box makes the button clickable,
 * with white text and the yellow selector background. Unchecking makes it unclickable, with gray
 * text and the disabled gray background.
 */
package com.raldefen.ui2;

import android.widget.CompoundButton;

import com.raldefen.R;

class FqbAgreeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FqbApplyActivity activity;

    FqbAgreeCheckListener(FqbApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches set the same three properties, so the button's look matches whichever
        // check state came last.
        if (isChecked) {
            activity.applyButton.setClickable(true);
            activity.applyButton.setTextColor(activity.getResources().getColor(R.color.white));
            activity.applyButton.setBackground(activity.getResources().getDrawable(R.drawable.btn_yellow_selector));
        } else {
            activity.applyButton.setClickable(false);
            activity.applyButton.setTextColor(activity.getResources().getColor(R.color.gray_ab));
            activity.applyButton.setBackground(activity.getResources().getDrawable(R.drawable.btn_gray_disable));
        }
    }
}
