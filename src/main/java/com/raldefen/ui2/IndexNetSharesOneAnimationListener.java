/*
 * Runs when an animation on the net-shares borrow screen ends. It hides the soft keyboard for the
 * pay-password field. If the loading view exists, it then shows the loading overlay, starts its
 * animation, disables the borrow button and sends the project request with the label given at
 * construction. The start and repeat callbacks do nothing.
 */
package com.raldefen.ui2;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

class IndexNetSharesOneAnimationListener implements Animation.AnimationListener {

    /**
     * activity
     */
    final IndexIWantBorrowAddNetSharesAndWorthOneActivity activity;
    /**
     * label
     */
    final String label;

    /**
     * 构造函数
     *
     * @param indexIWantBorrowAddNetSharesAndWorthOneActivity
     * @param blue
     */
    IndexNetSharesOneAnimationListener(IndexIWantBorrowAddNetSharesAndWorthOneActivity indexIWantBorrowAddNetSharesAndWorthOneActivity,
                                       String blue) {
        this.activity = indexIWantBorrowAddNetSharesAndWorthOneActivity;
        this.label = blue;
    }

    @Override
    public void onAnimationStart(Animation arg0) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.payPwdInput
                .getWindowToken(), 0);

        // loadingView2 is assigned in IndexNetSharesOneViewBinder.onBind; until that popup is
        // bound, only the keyboard is hidden and nothing is sent.
        if (activity.loadingView2 != null) {
            activity.linearLayout3.setVisibility(View.VISIBLE);
            activity.loadingView2.startAnimation();
            // The button is disabled before sending, so another tap cannot send the request again
            // while this one is running.
            activity.borrowButton.setEnabled(false);
            activity.netSharesRequest.sendProject(
                    154, "",
                    activity.applyInfo, label);
        }
    }

}
