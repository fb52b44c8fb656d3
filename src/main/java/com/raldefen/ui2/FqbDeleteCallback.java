/*
 * Confirm-dialog listener. On OK it asks the request helper to delete the application identified
 * by the activity's applyId, showing a deleting message. Cancel does nothing.
 */
package com.raldefen.ui2;

import com.raldefen.util.DialogUtil;

class FqbDeleteCallback implements DialogUtil.ConfirmListener {
    final FqbApplyActivity activity;

    FqbDeleteCallback(FqbApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        activity.requestHelper.deleteFqbApply(158, "删除中…", activity.applyId);
    }

    @Override
    public void onCancel() {

    }
}
