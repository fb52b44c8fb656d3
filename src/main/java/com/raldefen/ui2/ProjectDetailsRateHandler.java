/*
 * A one-shot Handler built by the resize listener with the layout's new top and bottom. When it
 * handles its message, it shows or hides the rate area on the details view. When it shows the
 * area, it may also start a loading call. Nothing is done once the activity is finishing.
 */
package com.raldefen.ui2;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.raldefen.base.MyApplication;

class ProjectDetailsRateHandler extends Handler {

    final ProjectDetailsResizeListener parent;
    final int top, bottom;

    ProjectDetailsRateHandler(ProjectDetailsResizeListener parent, int top, int bottom) {
        this.parent = parent;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!parent.activity.isFinishing()) {
            // The rate area is shown only when bottom exceeds top by more than 100. For example,
            // top 0 and bottom 500 shows it, while top 0 and bottom 80 hides it.
            if (top < bottom && bottom - top > 100) {
                parent.activity.investDetailView.setRateVisibility(View.VISIBLE);

                // Loading is started only for a logged-in user whose purchase parameters have not
                // been loaded yet.
                if (parent.activity.purchaseParameter == null && !TextUtils.isEmpty(MyApplication.getCurrentUserId()))
                    parent.activity.showLoading("");
            } else {
                parent.activity.investDetailView.setRateVisibility(View.GONE);
            }
        }

    }
}
