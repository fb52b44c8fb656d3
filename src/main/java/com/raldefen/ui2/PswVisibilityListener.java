/*
 * Switches the trade-password field between showing its characters and masking them by changing
 * the input type whenever the attached toggle changes.
 */
package com.raldefen.ui2;

import android.text.InputType;
import android.widget.CompoundButton;

class PswVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final MyTopUpSetTradePswActivity activity;

    PswVisibilityListener(MyTopUpSetTradePswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The visible-password variation shows the characters as plain text.
            activity.pswInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            activity.pswInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                    | InputType.TYPE_CLASS_TEXT);
        }
    }
}
