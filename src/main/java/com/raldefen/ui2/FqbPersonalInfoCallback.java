/*
 * Confirm-dialog listener. On OK it creates the activity's inner SubmitTask and executes it.
 * Cancel leaves everything unchanged.
 */
package com.raldefen.ui2;

import com.raldefen.util.DialogUtil;

class FqbPersonalInfoCallback implements DialogUtil.ConfirmListener {
    final FqbPersonalInfoActivity activity;

    FqbPersonalInfoCallback(FqbPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        activity.new SubmitTask().execute();
    }

    @Override
    public void onCancel() {

    }
}
