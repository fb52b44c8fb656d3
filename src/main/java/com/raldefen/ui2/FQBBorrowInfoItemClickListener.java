/*
 * Handles a tap on the deadline list. It records the new deadline, clears any repayment type
 * choice and redraws both lists.
 */
package com.raldefen.ui2;

import android.view.View;
import android.widget.AdapterView;

class FQBBorrowInfoItemClickListener implements AdapterView.OnItemClickListener {

    final FQBBorrowInfoActivity activity;

    FQBBorrowInfoItemClickListener(FQBBorrowInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        activity.selectDeadline(position);
        // Checks are cleared only after the new deadline is set. Both adapters are then notified
        // so their rows redraw with the new state.
        activity.clearRepayChecks();
        activity.limitAdapter.notifyDataSetChanged();
        activity.repayTypeAdapter.notifyDataSetChanged();
    }
}
