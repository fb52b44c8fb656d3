/*
 * Opens the identity verification screen, then finishes the register-complete activity, so that
 * activity is gone once the new screen is started.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.view.View;

/**
 * 跳转至安全认证
 */
class RegisterCompleteSafeClickListener implements View.OnClickListener {
    final IndexRegisterCompleteActivity activity;

    RegisterCompleteSafeClickListener(IndexRegisterCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, IndexMySafeIdentityActivity.class));
        this.activity.finish();
    }
}
