/*
 * Meets the popup's bind callback for the replace-card screen while leaving all of its views
 * untouched.
 */
package com.raldefen.ui2;

import com.raldefen.ui.ViewHolder;
import com.raldefen.view.InputPopupWindow;

class ReplaceCardBindListener implements InputPopupWindow.BindListener {
    final MyTopUpReplaceBankCardOneActivity activity;

    ReplaceCardBindListener(MyTopUpReplaceBankCardOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBind(ViewHolder holder) {
    }
}
