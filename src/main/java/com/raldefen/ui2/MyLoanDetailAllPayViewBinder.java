package com.raldefen.ui2;

import android.widget.EditText;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.view.InputPopupWindow;

/**
 * Binds the pay popup for the all-loans detail screen: password field, cancel and confirm buttons.
 */
class MyLoanDetailAllPayViewBinder implements InputPopupWindow.BindListener
{
    MyLoanDetailAllPayViewBinder(MyLoanDetailAllActivity activity)
    {
        this.activity = activity;
    }

    final MyLoanDetailAllActivity activity;

    @Override
    public void onBind(ViewHolder vh)
    {
        // The activity's passwordInput refers to this popup's field only after onBind has run.
        activity.passwordInput = (EditText) vh.findView(R.id.edtPayPwd);
        vh.findClickable(R.id.btnCancel);
        vh.findClickable(R.id.btnConfirmPay);
    }
}
