/*
 * Handles a button in the phone dialog. With a phone number it opens the dialer with that number
 * filled in; without one it copies copyText to the clipboard and shows a "copied" snackbar. Either
 * way the dialog is then dismissed.
 */
package com.raldefen.ui2;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.raldefen.util.MessageUtils;

class PhoneDialogClickListener implements View.OnClickListener {
    final String phone;
    final String copyText;
    final AlertDialog dialog;
    final MyTreasureBoxDeliveryDetails details;

    PhoneDialogClickListener(MyTreasureBoxDeliveryDetails details, String phone, String copyText, AlertDialog dialog) {
        this.details = details;
        this.phone = phone;
        this.copyText = copyText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null phone selects copy mode, which lets one class serve both the dial and the copy
        // button.
        if (phone != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call.
            intent.setData(Uri.parse("tel:" + phone));
            details.startActivity(intent);
        } else {
            ClipboardManager cmb = (ClipboardManager) details.getSystemService(MyTreasureBoxDeliveryDetails.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("num", copyText));//把内容放在剪贴板上
            MessageUtils.showSnackbar("已复制");
        }
        // Dismissal happens after either action, so the dialog closes whichever path ran.
        dialog.dismiss();
    }
}
