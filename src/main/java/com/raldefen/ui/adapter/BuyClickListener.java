/*
 * Forwards a tap to the adapter's openDetails with the item captured when the row was built, so
 * the adapter picks the detail screen.
 */
package com.raldefen.ui.adapter;

import android.view.View;

import com.raldefen.bean.InvestItem;

class BuyClickListener implements View.OnClickListener {
    final InvestItemAdapter adapter;
    final InvestItem item;

    BuyClickListener(final InvestItemAdapter adapter, final InvestItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.openDetails(this.item);
    }
}
