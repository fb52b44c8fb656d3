/*
 * Keeps the purchase count of a WePlanDetailsView in step with its count field while the user
 * types. It parses the text into parent.buyNum and caps it at parent.maxNum, then refreshes the
 * expected-profit text and reports the new amount to the attached details activity. It reads and
 * writes the parent's fields directly, so wePlan, yearRate and maxNum must be set before typing
 * starts.
 */
package com.raldefen.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.raldefen.R;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;

class AmountTextWatcher2 implements TextWatcher {

    final WePlanDetailsView parent;

    AmountTextWatcher2(WePlanDetailsView parent) {
        this.parent = parent;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        try {
            // Empty text counts as zero; any other text that is not an int, including a value too
            // large for int, throws and is handled below.
            parent.buyNum = "".equals(s.toString()) ? 0 : Integer.valueOf(s
                    .toString());
        } catch (NumberFormatException e) {
            // Puts back the last accepted count and moves the cursor to the end; the setText call
            // runs this watcher again with valid text.
            parent.numEdit.setText(String.valueOf(parent.buyNum));
            parent.numEdit.setSelection(parent.numEdit.getText().toString()
                    .length());
            return;
        }
        // With maxNum 5, typing 8 shows the snackbar and rewrites the field as "5", which runs
        // this method again with a value in range.
        if (parent.buyNum > parent.maxNum) {
            MessageUtils.showSnackbar("超出可购份数");
            parent.buyNum = parent.maxNum;
            parent.numEdit.setText(String.valueOf(parent.buyNum));
            parent.numEdit.setSelection(parent.numEdit.getText().toString()
                    .length());
            return;
        }
        // Profit is count × unit amount × yearRate% × months / 12; 2 units of 1000 at rate 6 for
        // 12 months gives 2 × 1000 × 0.06 × 12 / 12 = 120.
        parent.viewHelper.setText(
                R.id.tvProfit,
                MoneyFormatter.formatMoney(Double.valueOf(parent.buyNum)
                        * Double.valueOf(parent.wePlan.getUnitAmount())
                        * (parent.yearRate / 100)
                        * Integer.valueOf(parent.wePlan.getDeadline()) / 12));
        // Passes the total purchase amount (count × unit amount) and the count, but only when a
        // details activity is attached.
        if (parent.detailsActivity != null)
            parent.detailsActivity.onBuyAmountChanged(Double.valueOf(parent.buyNum)
                            * Double.valueOf(parent.wePlan.getUnitAmount()),
                    parent.buyNum);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
