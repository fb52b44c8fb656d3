package com.raldefen.ui2;

import android.os.Handler;
import android.os.Message;

/**
 * On message 101, requests the status switch of the selected auto bid unless
 * {@code confirmRenewIfOverdue} returns true.
 */
class AutoBidListHandler extends Handler {
    final MyAutoBidList activity;

    AutoBidListHandler(MyAutoBidList activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 101:
                // Uses currentBid as set by the click listener. A status of 1 requests 0, and any
                // other status requests 1.
                if (!this.activity.confirmRenewIfOverdue(this.activity.currentBid)) {
                    this.activity.requester.updateAutoBidStatus(131, "加载中", this.activity.currentBid.getId(),
                            this.activity.currentBid.getStatus() == 1 ? 0 : 1, this.activity.currentBid.getInvestType());
                }
        }
    }
}
