/*
 * On click, puts the province list back into the shared adapter, shows the chosen province's name
 * and clears loadingFlag so the next tap picks a province. selectedProvince must already be
 * non-null.
 */
package com.raldefen.ui2;

import android.view.View;

class FastLoanApplyConfirmListener implements View.OnClickListener {

    final FastLoanApplyActivity activity;

    FastLoanApplyConfirmListener(FastLoanApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cityAdapter.setProvinces(activity.provinces);
        activity.provinceItems = activity.cityAdapter.getItems();
        activity.provinceTextView.setVisibility(View.VISIBLE);
        activity.provinceTextView.setText(activity.selectedProvince.getName());
        activity.loadingFlag = false;
    }
}
