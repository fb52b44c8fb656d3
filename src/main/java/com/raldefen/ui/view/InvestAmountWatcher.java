/*
 * Reacts to edits of the calculator's amount field. An empty field resets every result widget to
 * zero. An amount over 10,000,000 or longer than nine characters is replaced by 10000000. The
 * reduce and add buttons switch between their nor and sel drawables according to whether the
 * amount is zero, capped or in between. It writes package-visible widgets of the given
 * EarningCalculatorView and ends each edit with its refreshResult.
 */
package com.raldefen.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.raldefen.R;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.DeviceUtil;

class InvestAmountWatcher implements TextWatcher {

    final EarningCalculatorView amountView;

    InvestAmountWatcher(EarningCalculatorView amountView){

        this.amountView = amountView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String amount = amountView.amountEdit.getText().toString();
        if (DeviceUtil.isNullOrEmpty(amount)) {
            amountView.reduceButton.setBackgroundResource(R.drawable.btn_left_num_nor);
            amountView.reduceButton.setImageResource(R.drawable.ic_reduce_nor);
            amountView.addButton.setBackgroundResource(R.drawable.btn_right_num_sel);
            amountView.addButton.setImageResource(R.drawable.ic_increase_sel);
            amountView.totalAmountText.setText("￥" + 0);
            amountView.interestIncomeText.setText("￥" + 0);
            amountView.platformBar.setProgress(0);
            amountView.bankDemandBar.setProgress(0);
            amountView.bankRegularBar.setProgress(0);
            amountView.moneyFundBar.setProgress(0);

            amountView.platformText.setText(0 + "元");
            amountView.bankDemandText.setText(0 + "元");
            amountView.bankRegularText.setText(0 + "元");
            amountView.moneyFundText.setText(0 + "元");
            // Using "0" lets an empty field go through parseFloat and the zero branch below
            // without a parse error.
            amount = "0";
        }
        float v = Float.parseFloat(amount);
        // Example: "1000.00001" is worth only 1000 but has 10 characters, so it is capped as well.
        if (v > 10000000 || amount.length() > 9) {
            MessageUtils.showSnackbar("投资金额最大值为1000万或输入长度过长");
            // setText notifies the field's text watchers before the drawables below are set, and
            // the selection then puts the cursor after the last digit.
            amountView.amountEdit.setText("10000000");
            amountView.amountEdit.setSelection(amountView.amountEdit.getText().toString().length());
            amountView.addButton.setBackgroundResource(R.drawable.btn_right_num_nor);
            amountView.addButton.setImageResource(R.drawable.ic_increase_nor);
            amountView.reduceButton.setBackgroundResource(R.drawable.btn_left_num_sel);
            amountView.reduceButton.setImageResource(R.drawable.ic_reduce_sel);
        } else {

            if (v == 0) {
                amountView.reduceButton.setBackgroundResource(R.drawable.btn_left_num_nor);
                amountView.reduceButton.setImageResource(R.drawable.ic_reduce_nor);
                amountView.addButton.setBackgroundResource(R.drawable.btn_right_num_sel);
                amountView.addButton.setImageResource(R.drawable.ic_increase_sel);
            } else {
                amountView.reduceButton.setBackgroundResource(R.drawable.btn_left_num_sel);
                amountView.reduceButton.setImageResource(R.drawable.ic_reduce_sel);
                amountView.addButton.setBackgroundResource(R.drawable.btn_right_num_sel);
                amountView.addButton.setImageResource(R.drawable.ic_increase_sel);
            }
        }

        amountView.refreshResult();

    }
}
