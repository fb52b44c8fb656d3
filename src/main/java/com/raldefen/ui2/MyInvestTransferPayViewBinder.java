/*
 * When InputPopupWindow binds the transfer pay popup, stores its edtPayPwd field in the activity's
 * pwdInput. It also registers the cancel and confirm-pay buttons through the view holder's
 * findClickable.
 */
package com.raldefen.ui2;

import android.widget.EditText;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.view.InputPopupWindow;

class MyInvestTransferPayViewBinder implements InputPopupWindow.BindListener
{
    MyInvestTransferPayViewBinder(MyInvestTransferActivity activity)
    {
        this.activity = activity;
    }

    final MyInvestTransferActivity activity;

    @Override
    public void onBind(ViewHolder vh)
    {
        activity.pwdInput = (EditText) vh.findView(R.id.edtPayPwd);
        vh.findClickable(R.id.btnCancel);
        vh.findClickable(R.id.btnConfirmPay);
    }
}
