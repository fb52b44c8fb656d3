/*
 * On click, sets result code 10 on the earning calculator activity and finishes it, so a caller
 * that started it for a result receives 10.
 */
package com.raldefen.ui2;

import android.view.View;

class EarningCalcCloseListener implements View.OnClickListener {
    final FindEarningCalcActivity activity;

    EarningCalcCloseListener(FindEarningCalcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View viewOfLeftClick) {
        activity.setResult(10);
        activity.finish();
    }
}
