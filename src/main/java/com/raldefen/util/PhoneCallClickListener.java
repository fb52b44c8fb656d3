package com.raldefen.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Ok of the "call customer service" dialog opens the dialer with the service number.
 */
final class PhoneCallClickListener implements DialogUtil.ConfirmListener {

    final Activity activity;

    PhoneCallClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + DialogUtil.SERVICE_PHONE)));
    }

    @Override
    public void onCancel() {
    }
}
