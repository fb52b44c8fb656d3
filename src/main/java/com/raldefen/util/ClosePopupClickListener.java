/*
 * Click listener bound to one PopupWindow; any click on the view it is attached to dismisses that
 * popup.
 */
package com.raldefen.util;

import android.view.View;
import android.widget.PopupWindow;

final class ClosePopupClickListener implements View.OnClickListener {

    final PopupWindow popupWindow;

    ClosePopupClickListener(PopupWindow popupWindow) {

        this.popupWindow = popupWindow;

    }

    @Override
    public void onClick(View v) {

        popupWindow.dismiss();

    }

}
