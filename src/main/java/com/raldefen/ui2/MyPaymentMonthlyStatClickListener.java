/*
 * Switches the repayment plan to monthly statistics. It updates the label and the ranking icon,
 * gives the view passed in the dividing_line colour, sets enterType, closes the filter popup and
 * reloads the plan list.
 */
package com.raldefen.ui2;

import android.view.View;

import com.raldefen.R;

class MyPaymentMonthlyStatClickListener implements View.OnClickListener
{
    MyPaymentMonthlyStatClickListener(MyPaymentNRepaymentPlanActivity activity, View view)
    {
        this.activity = activity;
        this.view = view;
    }

    final MyPaymentNRepaymentPlanActivity activity;
    final View view;

    @Override
    public void onClick(View v)
    {
        activity.dayDrawableText.setText("按月统计");
        activity.rankingIcon.setImageResource(R.drawable.returnplan_icon_month);
        view.setBackgroundResource(R.color.dividing_line);
        // 0 marks the monthly mode, and the daily listener sets 1. The value is assigned before
        // refreshData is called.
        activity.enterType = 0;
        activity.filterPopup.dismiss();
        activity.planListView.refreshData();
    }
}
