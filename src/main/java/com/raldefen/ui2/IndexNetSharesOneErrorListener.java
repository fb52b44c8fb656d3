/*
 * Called when the loading animation finishes after a failed net-shares request. It hides the
 * loading overlay, marks the activity initialized, reports the error and slides the borrow button
 * back in. The ResultErrorInfo is fixed at construction, so each instance reports only that one
 * error.
 */
package com.raldefen.ui2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raldefen.R;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.util.MessageUtils;
import com.raldefen.view.LoadingImgTuandai;

class IndexNetSharesOneErrorListener implements LoadingImgTuandai.LoadingListener {
    /**
     * activity
     */
    final IndexIWantBorrowAddNetSharesAndWorthOneActivity activity;
    /**
     * errorInfo
     */
    final ResultErrorInfo errorInfo;

    /**
     * 构造函数
     *
     * @param indexIWantBorrowAddNetSharesAndWorthOneActivity
     * @param info
     */
    IndexNetSharesOneErrorListener(IndexIWantBorrowAddNetSharesAndWorthOneActivity indexIWantBorrowAddNetSharesAndWorthOneActivity,
                                   ResultErrorInfo info) {
        this.activity = indexIWantBorrowAddNetSharesAndWorthOneActivity;
        this.errorInfo = info;
    }

    @Override
    public void onLoadingFinished() {
        if (activity.loadingView2 != null) {
            activity.linearLayout3.setVisibility(View.GONE);
            activity.loadingView2.clearAnimation();
        }
        activity.initialized = true;
        if (errorInfo != null) {
            // Code 12001 is shown inline in the pay-password hint view as a wrong trade password;
            // every other code goes to a snackbar with the message. A null errorInfo reports
            // nothing.
            if (errorInfo.getErrorCode() == 12001) {
                activity.textView.setText("交易密码错误");
            } else {
                MessageUtils.showSnackbar(errorInfo
                        .getErrorMsg());
            }
        }
        Animation animation = AnimationUtils.loadAnimation(activity,
                R.anim.translate_left_in);
        activity.borrowButton.startAnimation(animation);
        // setFillAfter keeps the button at its final slid-in position once the animation ends.
        animation.setFillAfter(true);
    }
}
