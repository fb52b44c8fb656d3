/*
 * A resize listener for the transfer details layout. It posts one message to a new rate handler
 * carrying the new y and height.
 */
package com.raldefen.ui2;

import com.raldefen.view.ResizeLayout;

/**
 * <p>软键盘监听器</p>
 */
class ZQZRResizeListener implements ResizeLayout.ResizeListener {

    //关联的Activity
    final InvestZQZRProjectDetailsActivity activity;

    ZQZRResizeListener(InvestZQZRProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResize(int x, int y, int width, int height) {
        // Nothing is posted until the details view exists, since the rate handler uses it.
        if (activity.detailsView != null)
            new ZQZRRateHandler(this, y, height).sendEmptyMessage(1);
    }
}
