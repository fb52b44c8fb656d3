/*
 * Toggles one prepayment row's selection on click and keeps three things in step: the item's
 * checked flag, the activity's selectedPayments collection and its running selectedTotal of
 * principal. After each toggle it rewrites the pending-amount view and the item-count view.
 */
package com.raldefen.ui2;

import android.view.View;

import com.raldefen.bean.MyLoanPrePayment;
import com.raldefen.util.MoneyFormatter;

class MyLoanPrepaymentItemClickListener implements View.OnClickListener
{

    MyLoanPrepaymentItemClickListener(MyLoanPrepayemtListActivity.PrepaymentListListener holder, MyLoanPrePayment myLoanPrePayment)
    {
        this.holder = holder;
        this.data = myLoanPrePayment;
    }

    final MyLoanPrepayemtListActivity.PrepaymentListListener holder;
    final MyLoanPrePayment data;

    @Override
    public void onClick(View v)
    {
        // Each branch subtracts exactly the amount the other adds. For example, selecting
        // principals "100.50" and "200" gives 300.5, and deselecting the first leaves 200.0. A
        // principal that is not numeric makes parseDouble throw NumberFormatException.
        if (data.isChecked())
        {
            data.setChecked(false);
            holder.activity.selectedPayments.remove(data);
            holder.activity.selectedTotal -= Double.parseDouble(data.getPrincipalAmount());
        }
        else
        {
            data.setChecked(true);
            holder.activity.selectedPayments.add(data);
            holder.activity.selectedTotal += Double.parseDouble(data.getPrincipalAmount());
        }

        holder.activity.waitPayAmountView.setText("" + MoneyFormatter.formatAmount(holder.activity.selectedTotal));
        holder.activity.payItemView.setText("" + holder.activity.selectedPayments.size());
    }
}
