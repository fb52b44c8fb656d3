/*
 * Stops the right duration wheel from resting before the left one. A new index below the left's,
 * e.g. 2 against 4, snaps the right wheel back to 4, while rightListener is still handed the
 * scrolled value 2.
 */
package com.raldefen.view.popup;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class DurationRightChangeListener implements OnWheelChangedListener {
    final DurationWheelPopup popup;


    DurationRightChangeListener(DurationWheelPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (newValue < this.popup.leftWheel.getCurrentItem()) {
            this.popup.rightWheel.setCurrentItem(this.popup.leftWheel.getCurrentItem(), true);

        }
        this.popup.rightListener.onItemSelected(wheel, newValue);
    }
}
