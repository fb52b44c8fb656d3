/*
 * When the calculator view reports a finished calculation, passes the resulting InvestEntity to
 * the activity's calcView, which displays it through showInvest.
 */
package com.raldefen.ui2;

import com.raldefen.bean.InvestEntity;
import com.raldefen.ui.view.EarningCalculatorView;

class EarningCalcInvestSelectListener implements EarningCalculatorView.CalcFinishListener {
    final FindEarningCalcActivity activity;

    EarningCalcInvestSelectListener(FindEarningCalcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCalculated(InvestEntity project) {
        activity.calcView.showInvest(project);
    }
}
