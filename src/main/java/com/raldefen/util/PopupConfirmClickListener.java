/*
 * Click listener for a popup's confirm control: it calls onOk on the ConfirmListener when one is
 * set, then dismisses the PopupWindow, so the callback runs while the popup still shows.
 */
package com.raldefen.util;

import android.view.View;
import android.widget.PopupWindow;

final class PopupConfirmClickListener implements View.OnClickListener {

    final DialogUtil.ConfirmListener callback;

    final PopupWindow popupWindow;

    PopupConfirmClickListener(DialogUtil.ConfirmListener callback, PopupWindow popupWindow) {

        this.callback = callback;

        this.popupWindow = popupWindow;

    }

    @Override
    public void onClick(View v) {

        if (callback != null) {

            callback.onOk();

        }

        popupWindow.dismiss();

    }

}
