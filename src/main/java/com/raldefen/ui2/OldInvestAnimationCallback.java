/*
 * Plays the unzoom_out animation on the activity's content view whenever the input popup closes.
 * The animation is loaded from resources anew on each close.
 */
package com.raldefen.ui2;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raldefen.R;
import com.raldefen.view.InputPopupWindow;

/**
 * Animation callback for the input popup close.
 */
class OldInvestAnimationCallback implements InputPopupWindow.CloseListener {

    final OldInvestProjectDetailsActivity activity;

    OldInvestAnimationCallback(OldInvestProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        Animation scaleAnimation = AnimationUtils.loadAnimation(activity, R.anim.unzoom_out);
        activity.getContentView(activity).startAnimation(scaleAnimation);
    }
}
