/*
 * Reacts to each finished edit of FindEarningCalFragment's amount field. It clamps the value to
 * 10,000,000, picks the add and reduce buttons' drawables from the value, and then passes the
 * resulting text to updateEarnings. It reads and writes the fragment's input and button fields
 * directly.
 */
package com.raldefen.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.raldefen.R;
import com.raldefen.util.MessageUtils;

class EarningAmountWatcher implements TextWatcher {
    final FindEarningCalFragment fragment;

    EarningAmountWatcher(FindEarningCalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String input = fragment.investAmountInput.getText().toString();
        // a cleared field cannot be parsed as an amount
        if (input.length() == 0) {
            return;
        }

        // A value above 10,000,000, or any text longer than 9 characters, is treated as too large.
        // For example, "00000001.5" has 10 characters and is clamped even though its value is
        // small.
        if ((Float.parseFloat(input) > 10000000) || (input.length() > 9)) {
            MessageUtils.showSnackbar("投资金额最大值为1000万或输入长度过长");
            // setText runs this watcher again. The new text "10000000" has 8 characters and equals
            // the cap, so that second pass takes the else branch and does not loop. The cursor is
            // then moved to the end, and the text is reread so updateEarnings gets the clamped
            // value.
            fragment.investAmountInput.setText(10000000 + "");
            fragment.investAmountInput.setSelection(fragment.investAmountInput.getText().toString().length());
            input = fragment.investAmountInput.getText().toString();
            // At the cap, the add button gets its _nor drawables and the reduce button its _sel
            // ones. At exactly zero the two swap, and any value in between gives both buttons
            // _sel.
            fragment.moneyAddButton.setBackgroundResource(R.drawable.btn_right_num_nor);
            fragment.moneyAddButton.setImageResource(R.drawable.ic_increase_nor);
            fragment.moneyReduceButton.setBackgroundResource(R.drawable.btn_left_num_sel);
            fragment.moneyReduceButton.setImageResource(R.drawable.ic_reduce_sel);
        } else {
            if (Float.parseFloat(input) == 0f) {
                fragment.moneyReduceButton.setBackgroundResource(R.drawable.btn_left_num_nor);
                fragment.moneyReduceButton.setImageResource(R.drawable.ic_reduce_nor);
                fragment.moneyAddButton.setBackgroundResource(R.drawable.btn_right_num_sel);
                fragment.moneyAddButton.setImageResource(R.drawable.ic_increase_sel);
            } else {
                fragment.moneyReduceButton.setBackgroundResource(R.drawable.btn_left_num_sel);
                fragment.moneyReduceButton.setImageResource(R.drawable.ic_reduce_sel);
                fragment.moneyAddButton.setBackgroundResource(R.drawable.btn_right_num_sel);
                fragment.moneyAddButton.setImageResource(R.drawable.ic_increase_sel);
            }
        }
        fragment.updateEarnings(input);

    }
}
