/*
 * Click handler that only finishes the register-complete activity, without setting a result or
 * starting another screen.
 */
package com.raldefen.ui2;

import android.view.View;

/**
 * 关闭界面
 */
class RegisterCompleteCloseClickListener implements View.OnClickListener {
    final IndexRegisterCompleteActivity activity;

    RegisterCompleteCloseClickListener(IndexRegisterCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
