/*
 * Gives MyFragment a layered pull-down effect. While the scroll view sits at its top and yOffset
 * grows, three groups of views shift by 0.5, 0.8 and 1.3 times the pull. When the gesture ends
 * they animate back with a duration argument of 500, and wealth data reloads if the lowest layer
 * moved more than 5. The fragment's loaded flag marks that a shift is showing.
 */
package com.raldefen.ui.fragment;

import android.view.animation.TranslateAnimation;

import com.raldefen.view.ObservableScrollView.ScrollViewListener;

class ScrollAnimationListener implements ScrollViewListener {
    final MyFragment fragment;
    /**
     * Scaled offset at the start of the current gesture. 0 means no gesture has started yet, and
     * it is reset at each scroll end.
     */
    private float startY;
    private TranslateAnimation topShiftAnim, midShiftAnim, bottomShiftAnim, lastAnim;
    /**
     * The last shift applied to each layer. Each new animation starts from these values, so motion
     * continues from where the previous one stopped. They are not reset at scroll end.
     */
    private float topOffset, midOffset, bottomOffset;

    ScrollAnimationListener(MyFragment fragment) {
        this.fragment = fragment;
        startY = 0f;
        lastAnim = null;
        topOffset = 0f;
        midOffset = 0f;
        bottomOffset = 0f;
    }

    @Override
    public void onScrollEnd(float yOffset) {
        if (fragment.loaded) {
            fragment.loaded = false;
            // Each layer animates from its last shift back to 0. Clearing loaded first keeps a
            // repeated end call from animating twice.
            topShiftAnim = fragment.createTranslateAnimation(0, 0, topOffset, 0, true, 500);
            midShiftAnim = fragment.createTranslateAnimation(0, 0, midOffset, 0, true, 500);
            bottomShiftAnim = fragment.createTranslateAnimation(0, 0, bottomOffset, 0, true, 500);

            fragment.toolLayout.startAnimation(topShiftAnim);
            fragment.accountLayout.startAnimation(midShiftAnim);
            fragment.contentLayout.startAnimation(bottomShiftAnim);
            // signView and both wealth images share bottomShiftAnim with contentLayout, so they
            // move as one layer.
            fragment.signView.startAnimation(bottomShiftAnim);
            fragment.wealthBgImage.startAnimation(bottomShiftAnim);
            fragment.wealthSurfaceImage.startAnimation(bottomShiftAnim);

            // Example: a first move with yOffset 30 sets startY to 2. A later yOffset of 120 gives
            // 8, a difference of 6, so bottomOffset is 7.8, which is above 5 and reloads wealth
            // data. topOffset is 3 and midOffset 4.8.
            if (bottomOffset > 5f) {
                fragment.loadWealth();
            }
        }
        startY = 0f;
    }

    @Override
    public void onScrollMove(float yOffset) {
        // Dividing by 15 damps the raw movement. If the first scaled offset is exactly 0, startY
        // stays 0 and the next move sets it.
        float offset = yOffset / 15f;
        if (startY == 0f) {
            startY = offset;
        }

        // Views shift only on a pull downward from the start while scrollY is 0. A duration of 0
        // applies the position at once.
        if (offset - startY > 0 && fragment.scrollView.getScrollY() == 0) {
            topShiftAnim = fragment.createTranslateAnimation(0, 0, topOffset, (offset - startY) * 0.5f, true, 0);
            midShiftAnim = fragment.createTranslateAnimation(0, 0, midOffset, (offset - startY) * 0.8f, true, 0);
            bottomShiftAnim = fragment.createTranslateAnimation(0, 0, bottomOffset, (offset - startY) * 1.3f, true, 0);

            fragment.toolLayout.startAnimation(topShiftAnim);
            fragment.accountLayout.startAnimation(midShiftAnim);
            fragment.contentLayout.startAnimation(bottomShiftAnim);
            fragment.signView.startAnimation(bottomShiftAnim);
            fragment.wealthBgImage.startAnimation(bottomShiftAnim);
            fragment.wealthSurfaceImage.startAnimation(bottomShiftAnim);
            fragment.loaded = true;
        }

        // Updated on every move, including moves that shifted nothing, so the next animation
        // starts from the latest pull.
        topOffset = (offset - startY) * 0.5f;
        midOffset = (offset - startY) * 0.8f;
        bottomOffset = (offset - startY) * 1.3f;
    }
}
