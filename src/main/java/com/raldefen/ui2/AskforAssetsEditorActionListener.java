/*
 * Hides the soft keyboard over the loan reason field on a Done action, or when no action id is
 * given (IME_NULL, as for an Enter key). It reports those two cases as handled.
 */
package com.raldefen.ui2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.raldefen.util.DeviceUtil;

class AskforAssetsEditorActionListener implements TextView.OnEditorActionListener {
    final IndexIWantBorrowAskforAssetsActivity activity;

    AskforAssetsEditorActionListener(IndexIWantBorrowAskforAssetsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView nTextView, int nActionId, KeyEvent nKeyEvent) {
        boolean result = false;
        // Returning true consumes the event. Every other action id returns false, so the TextView
        // keeps its default handling.
        switch (nActionId) {
            case EditorInfo.IME_ACTION_DONE:
            case EditorInfo.IME_NULL:
                DeviceUtil.hideSoftKeyboard(activity.loanReasonInput);
                result = true;
                break;
            default:
                break;
        }
        return result;
    }
}
