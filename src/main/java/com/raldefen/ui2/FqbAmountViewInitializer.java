/*
 * Binds the payment popup's views when the input popup supplies its holder. It stores the password
 * field, the confirm button and two text views on the FqbApplyActivity for later use. It then
 * fills the available-funds and prepaid-amount labels from the amount object given at
 * construction, formatted by MoneyFormatter.
 */
package com.raldefen.ui2;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.FqbUserfulAmount;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.InputPopupWindow;

class FqbAmountViewInitializer implements InputPopupWindow.BindListener {
    final FqbApplyActivity activity;
    final FqbUserfulAmount amount;

    FqbAmountViewInitializer(FqbApplyActivity activity, FqbUserfulAmount amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void onBind(ViewHolder holder) {
        activity.passwordInput = (EditText) holder.findView(R.id.edtPayPwd);
        activity.topUpButton = (Button) holder.findClickable(R.id.btnConfirmPay);
        activity.spareTextViewOne = (TextView) holder.findClickable(R.id.tvForgetPsw);
        activity.spareTextViewTwo = (TextView) holder.findClickable(R.id.tvPrepaidAmount);
        holder.setText(R.id.lblAvailableFunds, "可用资金：" + MoneyFormatter.format(amount.getAviMoney()));
        holder.setText(R.id.tvPrepaidAmount, "预付金额：" + MoneyFormatter.format(amount.getPrepaidAmount()));
        // The return value is discarded. The top-up button is only passed through findClickable,
        // and no reference to it is kept.
        holder.findClickable(R.id.btnTopUp);
    }
}
