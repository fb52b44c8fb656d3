/*
 * Ends the loading state on the net-shares screen without reporting anything. It hides and stops
 * the loading overlay when it exists, then slides the borrow button back in with translate_left_in
 * and keeps it at the end position. Unlike the error listener, it leaves initialized and the error
 * views untouched.
 */
package com.raldefen.ui2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raldefen.R;
import com.raldefen.view.LoadingImgTuandai;

class IndexNetSharesOneLoadingEndListener implements
        LoadingImgTuandai.LoadingListener {
    /**
     * activity
     */
    final IndexIWantBorrowAddNetSharesAndWorthOneActivity activity;

    /**
     * 构造函数
     *
     * @param indexIWantBorrowAddNetSharesAndWorthOneActivity
     */
    IndexNetSharesOneLoadingEndListener(IndexIWantBorrowAddNetSharesAndWorthOneActivity indexIWantBorrowAddNetSharesAndWorthOneActivity) {
        this.activity = indexIWantBorrowAddNetSharesAndWorthOneActivity;
    }

    @Override
    public void onLoadingFinished() {
        if (activity.loadingView2 != null) {
            activity.linearLayout3.setVisibility(View.GONE);
            activity.loadingView2.clearAnimation();
        }
        Animation animation = AnimationUtils.loadAnimation(activity,
                R.anim.translate_left_in);
        activity.borrowButton.startAnimation(animation);
        animation.setFillAfter(true);
    }
}
