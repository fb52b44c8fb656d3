/*
 * Fills the verification-code popup with the formatted amount and the reserved phone label. It
 * hands the code input, the get-code view and the submit button to the activity, registers the
 * clickable views, and shows the copy view only when asked.
 */
package com.raldefen.ui2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.InputPopupWindow;

class CodeViewBinder implements InputPopupWindow.BindListener {
    final MyTopUpCodeActivity activity;
    final String amount;
    final String phone;
    /**
     * When false, the copy view keeps the visibility set by its layout, because onBind only ever
     * makes it visible.
     */
    final boolean showCopyButton;

    CodeViewBinder(MyTopUpCodeActivity activity, String _amount, String _phone, boolean _boolean) {
        this.activity = activity;
        amount = _amount;
        phone = _phone;
        showCopyButton = _boolean;
    }

    @Override
    public void onBind(ViewHolder holder) {
        holder.setCharText(R.id.tvCodeMoney, MoneyFormatter.formatAmount(amount));
        holder.setText(R.id.tvCodePN, "预留手机号:" + phone);
        activity.codeInput = (EditText) holder.findView(R.id.etCodeInput);
        // The view returned by findClickable is stored as the activity's get-code view, so it is
        // both registered for clicks and kept for later updates.
        activity.getCodeView = (TextView) holder.findClickable(R.id.tvCodeGet);
        activity.submitButton = (Button) holder.findView(R.id.btnCodeSubmit);
        holder.findClickable(R.id.tvCodeCP);
        holder.findClickable(R.id.btnCodeCancel);
        // The submit button is looked up twice: once above to store it, and once here to register
        // it for clicks.
        holder.findClickable(R.id.btnCodeSubmit);
        if (showCopyButton) {
            holder.setVisibility(R.id.tvCodeCP, View.VISIBLE);
        }

    }
}
