/*
 * Restarts the loading progress loop by sending tick message 1 to the view's handler whenever its
 * animation ends; start and repeat events are ignored.
 */
package com.raldefen.view;

import android.view.animation.Animation;

class LoadingAnimationListener implements Animation.AnimationListener {
    final LoadingImgTuandai view;

    LoadingAnimationListener(LoadingImgTuandai ldView){
        view=ldView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.handler.sendEmptyMessage(1);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
