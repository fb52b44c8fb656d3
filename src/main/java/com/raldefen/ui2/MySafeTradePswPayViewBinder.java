package com.raldefen.ui2;

import android.widget.EditText;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.view.InputPopupWindow;

/**
 * Binds the trade-password popup: password field to the activity, plus cancel and confirm buttons.
 */
class MySafeTradePswPayViewBinder implements InputPopupWindow.BindListener
{
    MySafeTradePswPayViewBinder(MySafeTradePswActivity activity)
    {
        this.activity = activity;
    }

    final MySafeTradePswActivity activity;

    @Override
    public void onBind(ViewHolder vh)
    {
        // The activity's pswEdit refers to this popup's field only after onBind has run.
        activity.pswEdit = (EditText) vh.findView(R.id.edtPayPwd);
        vh.findClickable(R.id.btnCancel);
        vh.findClickable(R.id.btnConfirmPay);
    }
}
