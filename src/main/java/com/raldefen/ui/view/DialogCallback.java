/*
 * Confirm listener for the WePlanDetailsView top-up dialog: OK starts the top-up flow and then
 * dismisses the dialog, while cancel does nothing.
 */
package com.raldefen.ui.view;

import com.raldefen.util.DialogUtil;

class DialogCallback implements DialogUtil.ConfirmListener {

    final WePlanDetailsView parent;

    DialogCallback(WePlanDetailsView parent) {
        this.parent = parent;
    }

    @Override
    public void onOk() {
        parent.startTopUp();
        parent.topUpDialog.dismiss();
    }

    @Override
    public void onCancel() {
    }

}
