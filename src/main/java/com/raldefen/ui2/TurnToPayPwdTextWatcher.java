package com.raldefen.ui2;

import com.raldefen.ui.ViewHolder;
import com.raldefen.view.InputPopupWindow;

/**
 * Pay-password field of the turn-to popup: the same clear-icon rule as the roll-out popup's.
 */
class TurnToPayPwdTextWatcher extends PayPwdTextWatcher {

    TurnToPayPwdTextWatcher(InputPopupWindow.BindListener binder, ViewHolder holder) {
        super(binder, holder);
    }
}
