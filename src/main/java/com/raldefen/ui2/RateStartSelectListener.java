/*
 * Wheel callback for the left-hand rate list. It stores the chosen position in the static
 * rateStartIndex, which every MyAutoBidAddORUpdate2DROP instance shares, and shows the matching
 * RateWheelPopup leftItems entry in rateStartText.
 */
package com.raldefen.ui2;

import android.view.View;

import com.raldefen.view.popup.RateWheelPopup;
import com.raldefen.view.popup.WheelChangeListener;

/**
 * Stores the selected left wheel index and shows the matching item.
 */
class RateStartSelectListener implements WheelChangeListener {
    final MyAutoBidAddORUpdate2DROP owner;

    RateStartSelectListener(MyAutoBidAddORUpdate2DROP owner) {
        this.owner = owner;
    }

    public void onItemSelected(View view, int position) {
        MyAutoBidAddORUpdate2DROP.rateStartIndex = position;
        // A position of -1 displays the first item, yet -1 stays stored.
        this.owner.rateStartText.setText(RateWheelPopup.leftItems[(MyAutoBidAddORUpdate2DROP.rateStartIndex == -1 ? 0 : MyAutoBidAddORUpdate2DROP.rateStartIndex)]);
    }
}
