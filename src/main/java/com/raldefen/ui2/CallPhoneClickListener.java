/*
 * Click handler that hands the identity activity to UiUtil.callPhone, which does the calling; the
 * clicked view is not used.
 */
package com.raldefen.ui2;

import android.view.View;

import com.raldefen.util.UiUtil;

class CallPhoneClickListener implements View.OnClickListener {
    final IndexMySafeIdentityActivity activity;

    CallPhoneClickListener(IndexMySafeIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UiUtil.callPhone(this.activity);
    }
}
