/*
 * Validates the simulated investment amount and annual rate. Depending on the result, it clears a
 * field, zeroes the result, or runs the calculation chosen by deadlineType and then refreshes the
 * view. Each validation failure empties the offending field and stops.
 */
package com.raldefen.ui2;

import android.view.View;

import com.raldefen.util.MessageUtils;

/**
 * Recalculates the simulation result from the entered amount and rate.
 */
class SimulateInvestRunnable implements Runnable {

    final SimulateInvestActivity activity;

    SimulateInvestRunnable(SimulateInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Refreshes strAmount and strRateAmount from the inputs before any check reads them.
        activity.readInputs();
        // Rejects amounts above 10,000,000 or longer than 9 characters. Only the amount field is
        // emptied.
        if (Float.parseFloat(activity.strAmount) > 10000000 || activity.strAmount.length() > 9) {
            MessageUtils.showSnackbar("投资金额最大值为1000万或输入长度过长");
            activity.edtInvestAmount.setText("");
            return;
        }
        // A lone decimal point cannot be parsed, so the rate field is reset before
        // Double.parseDouble would see it.
        if (activity.strRateAmount.equals(".")) {
            activity.edtRate.setText("");
            return;
        }
        // The rate limit is 1000 or 7 characters. On failure only the rate is cleared, and nothing
        // is calculated.
        if (Double.parseDouble(activity.strRateAmount) > 1000 || activity.strRateAmount.length() > 7) {
            MessageUtils.showSnackbar("年化利率最大值为1000或输入长度过长");
            activity.edtRate.setText("");
        } else if ("0".equals(activity.strAmount) || "0".equals(activity.strRateAmount)) {
            activity.tvIncome.setText("0.00");
            activity.tvTotalAmount.setText("0.00");
            activity.tvEachMonthTitle.setText("每月本息明细  (共0月)");
            activity.simulateInvestAdapter.setPlans(activity.pricipalInterestList);
            activity.rlyResultDetail.setVisibility(View.GONE);
        } else {
            // A deadlineType other than 1, 2, 3, 5, 6 or 7 runs no calculation, but refreshResult
            // still runs.
            switch (activity.deadlineType) {
                case 1:
                    activity.calcEqualLoan();
                    break;
                case 2:
                    activity.calcBulletRepayment();
                    break;
                case 3:
                    activity.calcEqualPrincipal();
                    break;
                case 5:
                    activity.calcEqualInstallment();
                    break;
                case 6:
                    activity.calcFirstMonthInterest();
                    break;
                case 7:
                    activity.calcDecreasingInterest();
                    break;
            }
            activity.refreshResult();
        }
    }
}
