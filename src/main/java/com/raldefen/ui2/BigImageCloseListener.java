/*
 * Finishes the big-image activity when its SwipeLayout reports a dismiss, so swiping the image
 * away closes the screen.
 */
package com.raldefen.ui2;

import com.raldefen.view.touch.SwipeLayout;

class BigImageCloseListener implements SwipeLayout.SwipeListener {
    final MyTopUpReplaceBankCardOneBigImageActivity activity;

    BigImageCloseListener(MyTopUpReplaceBankCardOneBigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.finish();
    }
}
