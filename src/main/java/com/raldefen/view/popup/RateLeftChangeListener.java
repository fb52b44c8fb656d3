/*
 * Keeps the right rate wheel at or after the left one. If the left wheel passes the right, e.g.
 * left to 7 with right at 4, the right is animated to 7. The left callback then gets the new left
 * index.
 */
package com.raldefen.view.popup;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class RateLeftChangeListener implements OnWheelChangedListener {
    final RateWheelPopup popup;

    RateLeftChangeListener(RateWheelPopup popup) {

        this.popup = popup;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (this.popup.rightWheel.getCurrentItem() < newValue) {
            this.popup.rightWheel.setCurrentItem(newValue, true);
        }

        this.popup.leftListener.onItemSelected(wheel, newValue);
    }
}
