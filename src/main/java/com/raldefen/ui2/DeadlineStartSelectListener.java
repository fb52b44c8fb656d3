/*
 * Wheel callback for the left-hand deadline list. It stores the chosen position in the static
 * deadlineStartIndex, which every MyAutoBidAddORUpdate2DROP instance shares, and shows the
 * matching leftItems entry in deadlineStartText.
 */
package com.raldefen.ui2;

import android.view.View;

import com.raldefen.view.popup.DurationWheelPopup;
import com.raldefen.view.popup.WheelChangeListener;

/**
 * Stores the selected left wheel index and shows the matching item.
 */
class DeadlineStartSelectListener implements WheelChangeListener {
    final MyAutoBidAddORUpdate2DROP owner;

    DeadlineStartSelectListener(MyAutoBidAddORUpdate2DROP owner) {
        this.owner = owner;
    }

    public void onItemSelected(View view, int position) {
        MyAutoBidAddORUpdate2DROP.deadlineStartIndex = position;
        // A position of -1 displays the first item, yet -1 itself stays stored in the index.
        this.owner.deadlineStartText
                .setText(DurationWheelPopup.leftItems[(MyAutoBidAddORUpdate2DROP.deadlineStartIndex == -1 ? 0 : MyAutoBidAddORUpdate2DROP.deadlineStartIndex)]);
    }
}
