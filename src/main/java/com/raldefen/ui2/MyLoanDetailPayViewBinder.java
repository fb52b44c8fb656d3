/*
 * When InputPopupWindow binds the loan detail pay popup, stores its edtPayPwd field in the
 * activity's payPasswordInput. It also registers the cancel and confirm-pay buttons through
 * findClickable.
 */
package com.raldefen.ui2;

import android.widget.EditText;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.view.InputPopupWindow;

class MyLoanDetailPayViewBinder implements InputPopupWindow.BindListener
{
    MyLoanDetailPayViewBinder(MyLoanDetailActivity activity)
    {
        this.activity = activity;
    }

    final MyLoanDetailActivity activity;

    @Override
    public void onBind(ViewHolder vh)
    {
        activity.payPasswordInput = (EditText) vh.findView(R.id.edtPayPwd);
        vh.findClickable(R.id.btnCancel);
        vh.findClickable(R.id.btnConfirmPay);
    }
}
