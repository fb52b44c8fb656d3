package com.raldefen.ui2;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.raldefen.util.DialogUtil;

/**
 * "Call customer service" in the opening-bank notice: opens the dialer and closes the notice.
 */
class CallServiceListener implements View.OnClickListener {
    final MyWithDrawUpOpeningBank activity;
    final AlertDialog dialog;

    CallServiceListener(MyWithDrawUpOpeningBank activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + DialogUtil.SERVICE_PHONE)));
        dialog.dismiss();
    }
}
