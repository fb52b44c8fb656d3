/*
 * Binds the pay password popup. It stores the popup's password EditText on the activity as
 * payPwdInput and passes the cancel and confirm buttons to findClickable.
 */
package com.raldefen.ui2;

import android.widget.EditText;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.view.InputPopupWindow;

class StockTwoPayPwdBinder implements InputPopupWindow.BindListener {
    final IndexIWantBorrowAddStockTwoActivity activity;

    StockTwoPayPwdBinder(IndexIWantBorrowAddStockTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBind(ViewHolder nViewHolder) {
        activity.payPwdInput = (EditText) nViewHolder.findView(R.id.edtPayPwd);
        nViewHolder.findClickable(R.id.btnCancel);
        nViewHolder.findClickable(R.id.btnConfirmPay);
    }
}
