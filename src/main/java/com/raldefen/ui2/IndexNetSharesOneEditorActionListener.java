/*
 * Handles the Done action, or IME_NULL as sent by a hardware Enter key, on a field of the
 * net-shares screen by hiding the keyboard from descInput and consuming the event.
 */
package com.raldefen.ui2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.raldefen.util.DeviceUtil;

class IndexNetSharesOneEditorActionListener implements TextView.OnEditorActionListener {

    /**
     * 主页面
     */
    final IndexIWantBorrowAddNetSharesAndWorthOneActivity activity;

    /**
     * 构造函数
     *
     * @param mainActivity
     */
    IndexNetSharesOneEditorActionListener(IndexIWantBorrowAddNetSharesAndWorthOneActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId,
                                  KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_NULL) {

            DeviceUtil
                    .hideSoftKeyboard(activity.descInput);
            handled = true;
        }
        // Any other action returns false, so the framework applies its default handling; nothing
        // is submitted here.
        return handled;
    }
}
