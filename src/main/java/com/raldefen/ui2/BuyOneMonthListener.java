/*
 * Reacts to the auto-renew switch in the one-month pay dialog by recording the choice on
 * MyBeMemberActivity and opening its payment confirmation.
 */
package com.raldefen.ui2;

import com.raldefen.util.DialogUtil;

/**
 * Shows the payment confirmation for the one-month membership.
 */
class BuyOneMonthListener implements DialogUtil.VipPayListener {
    final MyBeMemberActivity activity;

    BuyOneMonthListener(MyBeMemberActivity activity) {
        this.activity = activity;
    }

    public void onConfirm() {
    }

    public void onSwitch(boolean isAutoRenew) {
        this.activity.pointsCost = 1;
        // This is 1 with auto-renew on and 2 otherwise; the literals 30.0F and 100 are passed on
        // unchanged.
        this.activity.unusedCount = (isAutoRenew ? 1 : 2);
        this.activity.showPayConfirm(this.activity.unusedCount, this.activity.pointsCost, 30.0F, 100);
    }
}
