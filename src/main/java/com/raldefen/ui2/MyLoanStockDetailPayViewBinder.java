/*
 * Wires the stock-loan detail pay popup when InputPopupWindow binds it. The edtPayPwd field goes
 * to the activity's passwordInput, and the cancel and confirm-pay buttons are registered through
 * findClickable on the view holder.
 */
package com.raldefen.ui2;

import android.widget.EditText;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.view.InputPopupWindow;

class MyLoanStockDetailPayViewBinder implements InputPopupWindow.BindListener
{
    MyLoanStockDetailPayViewBinder(MyLoanStockDetailActivity activity)
    {
        this.activity = activity;
    }

    final MyLoanStockDetailActivity activity;

    @Override
    public void onBind(ViewHolder vh)
    {
        // The activity's passwordInput refers to this popup's field only after onBind has run.
        activity.passwordInput = (EditText) vh.findView(R.id.edtPayPwd);
        vh.findClickable(R.id.btnCancel);
        vh.findClickable(R.id.btnConfirmPay);
    }
}
