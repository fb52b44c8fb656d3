/*
 * Opens MyWePlanXDetailActivity for the clicked row of the overdue investment list. The listener
 * keeps that row's GetUserInvestList and the list callback, whose activity starts the screen. The
 * intent carries the row's investment id, type and profit type id as InvestId, projectType and
 * floatId.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.view.View;

import com.raldefen.bean.GetUserInvestList;

class MyInvestOverdueItemClickListener implements View.OnClickListener
{
    MyInvestOverdueItemClickListener(MyInvestOverdueListActivity.OverdueListCallback holder, GetUserInvestList investList)
    {
        this.holder = holder;
        this.invest = investList;
    }

    final MyInvestOverdueListActivity.OverdueListCallback holder;
    final GetUserInvestList invest;

    @Override
    public void onClick(View v)
    {
        holder.activity.startActivity(new Intent(holder.activity, MyWePlanXDetailActivity.class).putExtra("InvestId", invest.getWeInvestId()).putExtra("projectType", invest.getType()).putExtra("floatId", invest.getProfitTypeId()));
    }
}
