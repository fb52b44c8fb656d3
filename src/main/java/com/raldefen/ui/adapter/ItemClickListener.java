/*
 * Opens the detail screen for a whole-row tap by passing the captured item to the adapter's
 * openDetails, which chooses the screen.
 */
package com.raldefen.ui.adapter;

import android.view.View;

import com.raldefen.bean.InvestItem;

class ItemClickListener implements View.OnClickListener {
    final InvestItemAdapter adapter;
    final InvestItem item;

    ItemClickListener(final InvestItemAdapter adapter, final InvestItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.openDetails(this.item);
    }
}
