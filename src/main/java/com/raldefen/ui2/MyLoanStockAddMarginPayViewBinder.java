/*
 * When InputPopupWindow binds the add-margin pay popup, stores its edtPayPwd field in the
 * activity's tradePassword. It also registers the cancel and confirm-pay buttons through the view
 * holder's findClickable.
 */
package com.raldefen.ui2;

import android.widget.EditText;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.view.InputPopupWindow;

class MyLoanStockAddMarginPayViewBinder implements InputPopupWindow.BindListener
{
    MyLoanStockAddMarginPayViewBinder(MyLoanStockAddMarginActivity activity)
    {
        this.activity = activity;
    }

    final MyLoanStockAddMarginActivity activity;

    @Override
    public void onBind(ViewHolder vh)
    {
        activity.tradePassword = (EditText) vh.findView(R.id.edtPayPwd);
        vh.findClickable(R.id.btnCancel);
        vh.findClickable(R.id.btnConfirmPay);
    }
}
