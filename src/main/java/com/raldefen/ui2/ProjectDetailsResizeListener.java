/*
 * A resize listener for the project details layout. On each resize it posts one message to a new
 * rate handler carrying the new y and height.
 */
package com.raldefen.ui2;

import com.raldefen.view.ResizeLayout;

/**
 * <p>软键盘监听器</p>
 */
class ProjectDetailsResizeListener implements ResizeLayout.ResizeListener {

    //关联的Activity
    final InvestProjectDetailsActivity activity;

    ProjectDetailsResizeListener(InvestProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResize(int x, int y, int width, int height) {
        // Posting through a Handler runs the visibility change from the message queue, after this
        // resize callback has returned.
        if (activity.investDetailView != null)
            new ProjectDetailsRateHandler(this, y, height).sendEmptyMessage(1);
    }
}
