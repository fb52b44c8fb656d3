/*
 * When the amount popup is bound, registers btnTopUp and btnInvestmentImmediately as clickable and
 * gives the activity two text views to write to. Note the pairing: balanceText gets tvUseAmount
 * and actualAmountText gets tvWaitAmount.
 */
package com.raldefen.ui2;

import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.view.InputPopupWindow;

class MyLoanDetailAmountViewBinder implements InputPopupWindow.BindListener
{
    MyLoanDetailAmountViewBinder(MyLoanDetailActivity activity)
    {
        this.activity = activity;
    }

    final MyLoanDetailActivity activity;

    @Override
    public void onBind(ViewHolder vh)
    {
        vh.findClickable(R.id.btnTopUp);
        vh.findClickable(R.id.btnInvestmentImmediately);
        activity.balanceText = (TextView) vh.findView(R.id.tvUseAmount);
        activity.actualAmountText = (TextView) vh.findView(R.id.tvWaitAmount);
    }
}
