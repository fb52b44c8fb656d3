/*
 * Reacts to the auto-renew switch in the twelve-month pay dialog by recording the choice on
 * MyBeMemberActivity and opening its payment confirmation.
 */
package com.raldefen.ui2;

import com.raldefen.util.DialogUtil;

/**
 * Shows the payment confirmation for the twelve-month membership.
 */
class BuyTwelveMonthsListener implements DialogUtil.VipPayListener {
    final MyBeMemberActivity activity;

    BuyTwelveMonthsListener(MyBeMemberActivity activity) {
        this.activity = activity;
    }

    public void onConfirm() {
    }

    public void onSwitch(boolean isAutoRenew) {
        // This is 1 with auto-renew on and 2 otherwise; the literals 288.0F and 1200 are passed on
        // unchanged.
        this.activity.unusedCount = (isAutoRenew ? 1 : 2);
        this.activity.pointsCost = 12;
        this.activity.showPayConfirm(this.activity.unusedCount, this.activity.pointsCost, 288.0F, 1200);
    }
}
