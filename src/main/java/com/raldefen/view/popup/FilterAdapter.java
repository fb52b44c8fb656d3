/*
 * Grid adapter for one filter group. Each cell shows the filter's name and takes a selected or
 * unselected background drawable from the item's select flag, so calling notifyDataSetChanged
 * after flags change redraws the highlight. A null item leaves its cell untouched.
 */
package com.raldefen.view.popup;

import android.content.Context;

import com.raldefen.R;
import com.raldefen.bean.InvestFilter;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.GenericHolderAdapter;

import java.util.List;

class FilterAdapter extends GenericHolderAdapter<InvestFilter> {

    final InvestFilterPopup popup;

    FilterAdapter(InvestFilterPopup popup, Context context, List list, int resId) {
        super(context, list, resId);
        this.popup = popup;
    }

    @Override
    protected void bindItem(ViewHolder viewHolder, InvestFilter data, List<InvestFilter> datas, int position) {
        if (null == data) {
            return;
        }

        viewHolder.setText(R.id.tvFilter, data.getName());

        if (data.isSelect())
            viewHolder.setBackgroundRes(R.id.rlyItem, R.drawable.ic_project_detail_investment_repayment_principal_interest_selected);
        else
            viewHolder.setBackgroundRes(R.id.rlyItem, R.drawable.ic_project_detail_investment_repayment_principal_interest_black);

    }


}
