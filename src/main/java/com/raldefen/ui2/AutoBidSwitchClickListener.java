package com.raldefen.ui2;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.raldefen.bean.AutoBid;

/**
 * Click listener for the autobid on/off switch: remembers the bid and its switch image, then posts message 101 to the
 * handler.
 */
class AutoBidSwitchClickListener implements View.OnClickListener {
    final MyAutoBidList activity;
    final AutoBid bid;
    final ImageView btnStatus;

    AutoBidSwitchClickListener(MyAutoBidList activity, AutoBid bid,
            ImageView btnStatus) {
        this.activity = activity;
        this.bid = bid;
        this.btnStatus = btnStatus;
    }

    public void onClick(View v) {
        // The handler reads currentBid when message 101 arrives, so both fields must be assigned
        // before the message is sent.
        this.activity.currentBid = this.bid;
        this.activity.switcherImage = this.btnStatus;
        // The message goes through the handler rather than a direct call, so the switch runs on a
        // later turn of the looper.
        Message renewMessage = new Message();
        renewMessage.what = 101;
        this.activity.handler.sendMessage(renewMessage);
    }
}
