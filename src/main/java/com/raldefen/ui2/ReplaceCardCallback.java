/*
 * On confirm, resets the photo view to the add-image drawable and hides the delete view.
 * Cancelling leaves both as they are.
 */
package com.raldefen.ui2;

import android.view.View;

import com.raldefen.R;
import com.raldefen.util.DialogUtil;

class ReplaceCardCallback implements DialogUtil.ConfirmListener {
    final MyTopUpReplaceBankCardOneActivity activity;

    ReplaceCardCallback(MyTopUpReplaceBankCardOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        activity.photoView.setImageResource(R.drawable.ic_recharge_replace_add);
        activity.deleteView.setVisibility(View.GONE);
    }

    @Override
    public void onCancel() {
    }
}
