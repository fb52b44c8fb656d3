/*
 * When a row of MyInvesOtherListFragment's list is tapped, opens MyWePlanXDetailActivity for that
 * investment.
 */
package com.raldefen.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.raldefen.bean.GetUserInvestList;
import com.raldefen.ui2.MyWePlanXDetailActivity;

class OtherInvestClickListener implements View.OnClickListener {
    final MyInvesOtherListFragment.ListActionHandler handler;
    final GetUserInvestList invest;

    OtherInvestClickListener(MyInvesOtherListFragment.ListActionHandler handler, GetUserInvestList invest) {
        this.handler = handler;
        this.invest = invest;
    }

    @Override
    public void onClick(View v) {
        // "InvestId" is filled from getWeInvestId here, while MyInvestWeListFragment puts
        // getInvestId under the same key. getActivity serves as the Intent's context, so the
        // fragment must be attached.
        handler.fragment.startActivity(new Intent(handler.fragment.getActivity(), MyWePlanXDetailActivity.class).putExtra("InvestId", invest.getWeInvestId()).putExtra("projectType", invest.getType()).putExtra("floatId", invest.getProfitTypeId()));
    }
}
