/*
 * Confirm-dialog callback for MyAutoBidList. Ok opens the same edit screen as
 * EditAutoBidClickListener, with identical extras and request code 0, while cancel does nothing.
 */
package com.raldefen.ui2;

import android.content.Intent;

import com.raldefen.bean.AutoBid;
import com.raldefen.util.DialogUtil;

/**
 * User wants to edit an existing auto bid, go to the edit screen.
 */
class EditAutoBidListener implements DialogUtil.ConfirmListener {
    final MyAutoBidList activity;
    final AutoBid bid;

    EditAutoBidListener(MyAutoBidList activity, AutoBid bid) {
        this.activity = activity;
        this.bid = bid;
    }

    public void onCancel() {
    }

    public void onOk() {
        // This uses the bid captured at construction, not the activity's currentBid, so the target
        // stays fixed if another row is tapped before confirming.
        this.activity.startActivityForResult(
                new Intent(this.activity, MyAutoBidAddORUpdateActivity.class).putExtra("where_from", "autobid_edit")
                        .putExtra("autobid", this.bid), 0);
    }
}
