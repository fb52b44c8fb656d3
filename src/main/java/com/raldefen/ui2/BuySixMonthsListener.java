/*
 * Reacts to the auto-renew switch in the six-month pay dialog by recording the choice on
 * MyBeMemberActivity and opening its payment confirmation.
 */
package com.raldefen.ui2;

import com.raldefen.util.DialogUtil;

/**
 * Shows the payment confirmation for the six-month membership.
 */
class BuySixMonthsListener implements DialogUtil.VipPayListener {
    final MyBeMemberActivity activity;

    BuySixMonthsListener(MyBeMemberActivity activity) {
        this.activity = activity;
    }

    public void onConfirm() {
    }

    public void onSwitch(boolean isAutoRenew) {
        this.activity.pointsCost = 6;
        // This is 1 with auto-renew on and 2 otherwise; the literals 150.0F and 600 are passed on
        // unchanged.
        this.activity.unusedCount = (isAutoRenew ? 1 : 2);
        this.activity.showPayConfirm(this.activity.unusedCount, this.activity.pointsCost, 150.0F, 600);
    }
}
