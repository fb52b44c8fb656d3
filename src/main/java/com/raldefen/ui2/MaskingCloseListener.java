/*
 * Click listener that finishes FindMaskingActivity, whichever view was clicked.
 */
package com.raldefen.ui2;

import android.view.View;

class MaskingCloseListener implements View.OnClickListener {
    final FindMaskingActivity activity;

    MaskingCloseListener(FindMaskingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
