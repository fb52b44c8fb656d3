/*
 * Applies a picker choice: the first-column index selects the unit label, applyUnit resizes the
 * term bar for that unit, and refreshResult recomputes.
 */
package com.raldefen.ui.view;

import com.raldefen.view.pickerview.OptionsPickerPopup;

class PickerSelectListener implements OptionsPickerPopup.OnOptionsSelectListener {

    final EarningCalculatorView parent;

    PickerSelectListener(EarningCalculatorView parent) {
        this.parent = parent;
    }

    @Override
    public void onOptionsSelected(int index1, int index2, int index3) {
        // The label must be set first, because applyUnit and refreshResult both read
        // investTypeText.
        parent.investTypeText.setText(parent.unitLabels.get(index1));
        parent.applyUnit(parent.investTypeText.getText().toString());
        parent.refreshResult();
    }

}
