/*
 * Treats the send action, or IME_NULL (which Android reports for a hardware Enter key), as a
 * submit: it hides the soft keyboard from phoneEdit and calls submitFeedback. It returns true to
 * consume those actions and false for any other action, leaving them to default handling.
 */
package com.raldefen.ui2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.raldefen.util.DeviceUtil;

class MySettingFeedbackEditorActionListener implements TextView.OnEditorActionListener
{
    MySettingFeedbackEditorActionListener(MySettingFeedbackActivity activity)
    {
        this.activity = activity;
    }

    final MySettingFeedbackActivity activity;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_NULL)
        {
            DeviceUtil.hideSoftKeyboard(activity.phoneEdit);
            activity.submitFeedback();
            return true;
        }
        return false;
    }
}
