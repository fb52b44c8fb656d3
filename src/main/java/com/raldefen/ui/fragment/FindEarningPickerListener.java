/*
 * After a picker choice, shows the product name at that index and refreshes the fragment's limits
 * for it. It then recomputes earnings if the amount field holds anything but empty text or "0".
 */
package com.raldefen.ui.fragment;

import com.raldefen.view.pickerview.OptionsPickerPopup;

class FindEarningPickerListener implements OptionsPickerPopup.OnOptionsSelectListener {
    final FindEarningCalFragment fragment;

    FindEarningPickerListener(FindEarningCalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionsSelected(int type, int options1, int options2) {
        //选择后回调
        fragment.investTypeText.setText(fragment.productNames.get(type));
        // updateLimits reads back the label set just above, so the label has to be written first.
        fragment.updateLimits(fragment.investTypeText.getText().toString());
        String input = fragment.investAmountInput.getText().toString();
        // Only the exact strings "" and "0" are skipped, so text such as "0.0" or "00" still
        // triggers updateEarnings.
        if (!input.equals("0") && input != null && !input.equals("")) {
            fragment.updateEarnings(input);
        }
    }
}
