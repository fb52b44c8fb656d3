/*
 * When the bind-card dialog is confirmed, calls UiUtil.bindCardValidateUser with the activity and
 * 1. Cancelling changes nothing.
 */
package com.raldefen.ui2;

import com.raldefen.util.DialogUtil;
import com.raldefen.util.UiUtil;

class MyTopUpBindCardCallback implements DialogUtil.ConfirmListener
{
    MyTopUpBindCardCallback(MyTopUpActivity activity)
    {
        this.activity = activity;
    }

    final MyTopUpActivity activity;

    @Override
    public void onOk() {
        UiUtil.bindCardValidateUser(activity, 1);
    }

    @Override
    public void onCancel() {
        // do nothing
    }
}
