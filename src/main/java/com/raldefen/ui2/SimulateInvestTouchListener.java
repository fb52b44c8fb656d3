package com.raldefen.ui2;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that moves focus to the content layout when the user taps.
 */
class SimulateInvestTouchListener implements View.OnTouchListener {

    final SimulateInvestActivity activity;

    SimulateInvestTouchListener(SimulateInvestActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns false so the touched view still handles the event after focus moves.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.llyContent.requestFocus();
        return false;
    }
}
