/*
 * On dismiss, plays the shrink animation on the popup's filter container when that container
 * exists. The window's 190 ms delayed close leaves time for it to run.
 */
package com.raldefen.view.popup;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raldefen.R;

class FilterDismissListener implements DismissListener {
    final InvestFilterPopup filterPopup;

    FilterDismissListener(InvestFilterPopup filterPopup) {
        this.filterPopup = filterPopup;
    }

    @Override
    public void onDismiss() {
        Animation anim = AnimationUtils.loadAnimation(this.filterPopup.context, R.anim.shrink_from_bottom);
        if (null != this.filterPopup.filterContainer) {
            this.filterPopup.filterContainer.startAnimation(anim);
        }
    }
}
