/*
 * A one-shot Handler built by the transfer details resize listener with the new top and bottom.
 * When handled, it shows or hides the rate area on the details view. When it shows the area, it
 * may start a loading call.
 */
package com.raldefen.ui2;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.raldefen.base.MyApplication;

class ZQZRRateHandler extends Handler {

    final ZQZRResizeListener parent;
    final int top, bottom;

    ZQZRRateHandler(ZQZRResizeListener parent, int top, int bottom) {
        this.parent = parent;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

            // Any bottom greater than top shows the rate area; there is no minimum gap. For
            // example, top 0 and bottom 50 shows it, while equal values hide it.
            if (top < bottom) {
                parent.activity.detailsView.setRateVisibility(View.VISIBLE);

                // Loading starts only for a logged-in user whose purchase parameters have not been
                // loaded yet.
                if (parent.activity.purchaseParameter == null && !TextUtils.isEmpty(MyApplication.getCurrentUserId()))
                    parent.activity.showLoading("");
            } else {
                parent.activity.detailsView.setRateVisibility(View.GONE);
            }


    }
}
