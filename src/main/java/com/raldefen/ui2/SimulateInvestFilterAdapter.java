/*
 * Binds each filter item's name to its row and picks one of two backgrounds by the item's selected
 * flag. Null items are left unbound.
 */
package com.raldefen.ui2;

import android.content.Context;
import android.widget.RelativeLayout;

import com.raldefen.R;
import com.raldefen.bean.InvestFilter;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.GenericHolderAdapter;

import java.util.List;

/**
 * Adapter for the filter list in the simulation invest page.
 */
class SimulateInvestFilterAdapter extends GenericHolderAdapter<InvestFilter> {

    final SimulateInvestActivity activity;

    SimulateInvestFilterAdapter(SimulateInvestActivity activity, final Context context, final List list, final int itemLayoutId) {
        super(context, list, itemLayoutId);
        this.activity = activity;
    }

    @Override
    protected void bindItem(ViewHolder holder, InvestFilter item, List<InvestFilter> list, int pos) {
        if (item != null) {
            holder.setText(R.id.tvFilter, item.getName());
            RelativeLayout relativeLayout = (RelativeLayout) holder.findView(R.id.rlyItem);
            // The background follows item.isSelect() at bind time, so a selection change shows
            // only after the row is bound again.
            if (item.isSelect()) {
                relativeLayout.setBackgroundResource(R.drawable.ic_project_detail_investment_repayment_principal_interest_selected);
            } else {
                relativeLayout.setBackgroundResource(R.drawable.ic_project_detail_investment_repayment_principal_interest_black);
            }
        }
    }
}
