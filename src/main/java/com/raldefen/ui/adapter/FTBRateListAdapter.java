/*
 * Shows a list of FTBRateBean rates in recycler rows. The constructor scans the items once to find
 * the highest rate and the lowest positive rate. Each bound row's FTBRateListItemView then gets
 * its item together with that shared range, so every row can be drawn against the whole list. Row
 * clicks do nothing.
 */
package com.raldefen.ui.adapter;

import android.content.Context;
import android.view.View;

import com.raldefen.R;
import com.raldefen.bean.WeObjectProduct;
import com.raldefen.ui.view.FTBRateListItemView;
import com.raldefen.util.MyRecyclerViewHolder;

import java.util.List;

public class FTBRateListAdapter extends MyRecyclerViewAdapter<WeObjectProduct.FTBRateBean>{

    /**
     * Starts at Double.MAX_VALUE and stays there if no item has a rate above zero.
     */
    private double minRate = Double.MAX_VALUE;
    private double maxRate = 0;

    public FTBRateListAdapter(Context context, List<WeObjectProduct.FTBRateBean> items) {
        super(context, items, R.layout.invest_other_object_rate_list_view_item);

        for (WeObjectProduct.FTBRateBean item : items) {
            if (item.getYearRate() > maxRate)
                maxRate = item.getYearRate();
            // Zero and negative rates are left out of the minimum only. For example, rates 0, 3.5
            // and 6 give minRate 3.5 and maxRate 6.
            if (item.getYearRate() > 0 && item.getYearRate() < minRate)
                minRate = item.getYearRate();
        }
    }

    @Override
    public void onItemClick(View view, WeObjectProduct.FTBRateBean item, List<WeObjectProduct.FTBRateBean> items, int position) {

    }

    @Override
    public void onBindItem(MyRecyclerViewHolder holder, WeObjectProduct.FTBRateBean item, List<WeObjectProduct.FTBRateBean> items, int position) {
        if (item != null) {
            FTBRateListItemView mFTBRateListItemView = holder.findView(R.id.mFTBRateListItemView);
            // The range passed here is the one computed in the constructor, and nothing else in
            // this class updates it.
            mFTBRateListItemView.setRateData(item,maxRate,minRate);
        }
    }
}
