/*
 * Handles the confirm dialog of the invest detail activity: OK does nothing, and cancel finishes
 * the activity.
 */
package com.raldefen.ui2;

import com.raldefen.util.DialogUtil;

/**
 * Callback for the finish confirmation dialog.
 */
class OldInvestFinishCallback implements DialogUtil.ConfirmListener {

    final OldInvestProjectDetailsActivity activity;

    OldInvestFinishCallback(OldInvestProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
