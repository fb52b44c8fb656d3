/*
 * Wheel callback for the right-hand deadline list. It stores the chosen position in the static
 * deadlineEndIndex, which every MyAutoBidAddORUpdate2DROP instance shares, and shows the matching
 * rightItems entry in deadlineEndText.
 */
package com.raldefen.ui2;

import android.view.View;

import com.raldefen.view.popup.DurationWheelPopup;
import com.raldefen.view.popup.WheelChangeListener;

/**
 * Stores the selected right wheel index and shows the matching item.
 */
class DeadlineEndSelectListener implements WheelChangeListener {
    final MyAutoBidAddORUpdate2DROP owner;

    DeadlineEndSelectListener(MyAutoBidAddORUpdate2DROP owner) {
        this.owner = owner;
    }

    public void onItemSelected(View view, int position) {
        MyAutoBidAddORUpdate2DROP.deadlineEndIndex = position;
        // A position of -1 displays the first item, yet -1 itself stays stored in the index.
        this.owner.deadlineEndText
                .setText(DurationWheelPopup.rightItems[(MyAutoBidAddORUpdate2DROP.deadlineEndIndex == -1 ? 0 : MyAutoBidAddORUpdate2DROP.deadlineEndIndex)]);
    }
}
