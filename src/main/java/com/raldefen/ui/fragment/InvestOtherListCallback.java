/*
 * Receives the rate, deadline and amount filters chosen in the filter popup and stores all three
 * on the fragment. The empty-view tips are updated before the list reloads, so both use the new
 * filters.
 */
package com.raldefen.ui.fragment;

import com.raldefen.view.popup.InvestFilterPopup.FilterSubmitListener;

/**
 * 筛选条件的回调
 */
class InvestOtherListCallback implements FilterSubmitListener  {
    final InvestOtherListFragment fragment;
    InvestOtherListCallback(InvestOtherListFragment fragment)   {
        this.fragment = fragment;
    }
    @Override
    public void onSubmit(String bRateFilter, String bDeadLineFilter, String bAmountFilter) {
        fragment.rateFilter = bRateFilter;
        fragment.deadLineFilter = bDeadLineFilter;
        fragment.amountFilter = bAmountFilter;
        // 更新空视图提示内容
        fragment.updateEmptyTips();
        //更新数据
        fragment.listView.refreshData();
    }
}
