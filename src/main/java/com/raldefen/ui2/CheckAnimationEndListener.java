/*
 * Listens to an animation, and when it ends asks the FindCheckActivity to fade out its vipDaysView
 * with a duration argument of 1500. Start and repeat events are ignored.
 */
package com.raldefen.ui2;

import android.view.animation.Animation;

class CheckAnimationEndListener implements Animation.AnimationListener {
    final FindCheckActivity activity;

    CheckAnimationEndListener(FindCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.fadeOut(activity.vipDaysView, 1500);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
