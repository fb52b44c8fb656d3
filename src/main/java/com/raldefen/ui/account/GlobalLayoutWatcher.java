/*
 * Sizes the content frame once, on the first global layout pass that gives the frame a nonzero
 * height. firstLayout is then cleared, so every later pass does nothing even though the listener
 * stays registered.
 */
package com.raldefen.ui.account;

import android.view.ViewTreeObserver;

/**
 * 视图树监听
 *
 */
class GlobalLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    final InvestCalendarController owner;

    GlobalLayoutWatcher(InvestCalendarController investCalendarController) {
        owner = investCalendarController;
    }

    @Override
    public void onGlobalLayout() {

        if (owner.firstLayout) {
            // 初次加载
            if (owner.contentFrame.getHeight() > 0) {
                owner.firstLayout = false;
                owner.adjustContentHeight();
            }
        }
    }
}
