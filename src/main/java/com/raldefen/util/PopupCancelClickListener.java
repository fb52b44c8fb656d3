/*
 * Click listener for a popup's cancel control: it calls onCancel on the ConfirmListener when one
 * is set, then dismisses the PopupWindow, so the callback runs while the popup still shows.
 */
package com.raldefen.util;

import android.view.View;
import android.widget.PopupWindow;

final class PopupCancelClickListener implements View.OnClickListener {

    final DialogUtil.ConfirmListener callback;

    final PopupWindow popupWindow;

    PopupCancelClickListener(DialogUtil.ConfirmListener callback, PopupWindow popupWindow) {

        this.callback = callback;

        this.popupWindow = popupWindow;

    }

    @Override
    public void onClick(View v) {

        if (callback != null) {

            callback.onCancel();

        }

        popupWindow.dismiss();

    }
}
