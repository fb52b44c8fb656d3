/*
 * Switches the repayment plan to daily statistics. It updates the label and the ranking icon,
 * gives the view passed in a yellow background, sets enterType, closes the filter popup and
 * reloads the plan list.
 */
package com.raldefen.ui2;

import android.view.View;

import com.raldefen.R;

class MyPaymentDailyStatClickListener implements View.OnClickListener
{
    MyPaymentDailyStatClickListener(MyPaymentNRepaymentPlanActivity activity, View view)
    {
        this.activity = activity;
        this.view = view;
    }

    final MyPaymentNRepaymentPlanActivity activity;
    final View view;

    @Override
    public void onClick(View v)
    {
        activity.dayDrawableText.setText("按日统计");
        activity.rankingIcon.setImageResource(R.drawable.returnplan_icon_day);
        view.setBackgroundResource(R.color.yellow);
        // 1 marks the daily mode, and the monthly listener sets 0. The value is assigned before
        // refreshData is called.
        activity.enterType = 1;
        activity.filterPopup.dismiss();
        activity.planListView.refreshData();
    }
}
