/*
 * Swaps an image view's background whenever a compound button toggles: one drawable while checked,
 * another while unchecked, so the image always mirrors the latest state. Each listener is tied to
 * a single image view, so each check box needs its own instance.
 */
package com.raldefen.ui2;

import android.widget.CompoundButton;
import android.widget.ImageView;

import com.raldefen.R;

class FQBTypeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final FQBTypeChooseActivity activity;
    final ImageView imageView;

    FQBTypeCheckedListener(FQBTypeChooseActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // 更改背景
            imageView.setBackgroundResource(R.drawable.loan_choose);
        } else {
            // 更改背景
            imageView.setBackgroundResource(R.drawable.loan_link);
        }
    }
}
