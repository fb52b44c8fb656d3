/*
 * Opens MyAutoBidAddORUpdateActivity in edit mode for the bid this listener was built with,
 * passing it as the "autobid" extra with where_from set to "autobid_edit".
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.view.View;

import com.raldefen.bean.AutoBid;

/**
 * Click listener for the edit auto bid.
 */
class EditAutoBidClickListener implements View.OnClickListener {
    final MyAutoBidList activity;
    final AutoBid bid;

    EditAutoBidClickListener(MyAutoBidList activity, AutoBid bid) {
        this.activity = activity;
        this.bid = bid;
    }

    public void onClick(View v) {
        // With request code 0, the outcome returns to MyAutoBidList's onActivityResult.
        this.activity.startActivityForResult(
                new Intent(this.activity, MyAutoBidAddORUpdateActivity.class).putExtra("where_from", "autobid_edit")
                        .putExtra("autobid", this.bid), 0);
    }
}
