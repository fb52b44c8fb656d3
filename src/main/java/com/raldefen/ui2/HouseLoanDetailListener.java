/*
 * When the house loan view finishes a calculation, passes both return detail lists, the equal one
 * and the decreasing one, unchanged to the activity's loanRateView for display.
 */
package com.raldefen.ui2;

import com.raldefen.bean.HouseLoanReturnDetail;
import com.raldefen.ui.view.HouseLoanView;

import java.util.List;

class HouseLoanDetailListener implements HouseLoanView.CalcFinishListener {
    final FindHouseLoanActivity activity;

    HouseLoanDetailListener(FindHouseLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCalculated(List<HouseLoanReturnDetail> equalreturnDetail, List<HouseLoanReturnDetail> decreasereturnDetail) {
        activity.loanRateView.showReturnDetails(equalreturnDetail, decreasereturnDetail);
    }
}
