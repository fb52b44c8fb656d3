/*
 * Handles a tap on the repayment type list. It records the tapped position on the activity, then
 * notifies the adapter so the checked row redraws.
 */
package com.raldefen.ui2;

import android.view.View;
import android.widget.AdapterView;

class FQBBorrowInfoSelectListener implements AdapterView.OnItemClickListener {

    final FQBBorrowInfoActivity activity;

    FQBBorrowInfoSelectListener(FQBBorrowInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        activity.selectRepayType(position);
        activity.repayTypeAdapter.notifyDataSetChanged();
    }
}
