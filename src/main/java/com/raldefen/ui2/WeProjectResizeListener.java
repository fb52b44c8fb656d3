/*
 * A resize listener for the plan details layout. It posts one message to a new rate handler
 * carrying the new y and height.
 */
package com.raldefen.ui2;

import com.raldefen.view.ResizeLayout;

/**
 * <p>软键盘监听器</p>
 */
class WeProjectResizeListener implements ResizeLayout.ResizeListener {

    //关联的Activity
    final InvestWeProjectDetailsActivity activity;

    WeProjectResizeListener(InvestWeProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResize(int x, int y, int width, int height) {

        // Nothing is posted until the invest view exists, because the rate handler uses it.
        if (activity.investView != null)
            new WeProjectRateHandler(this, y, height).sendEmptyMessage(1);
    }
}
