package com.raldefen.ui2;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * Global layout listener that moves focus back to the content layout
 * while the soft keyboard is not showing.
 */
class SimulateInvestLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SimulateInvestActivity activity;

    SimulateInvestLayoutListener(SimulateInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activity.rlySimulateInvest.getWindowVisibleDisplayFrame(r);
        // This is the root height minus the visible bottom, and 100 px or less counts as no
        // keyboard. For example, 1920 − 1120 = 800 leaves focus where it is.
        int heightDiff = activity.rlySimulateInvest.getRootView().getHeight() - r.bottom;
        if (heightDiff <= 100) {
            activity.llyContent.requestFocus();
        }
    }
}
