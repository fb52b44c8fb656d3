/*
 * Recomputes the remaining amount after each edit: the product price minus the amount already
 * paid. It writes the result to the amount label with a ￥ prefix and never shows a negative value.
 */
package com.raldefen.ui2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.raldefen.util.MoneyFormatter;

class FQBAmountTextWatcher implements TextWatcher {

    final FQBBorrowInfoActivity activity;

    FQBAmountTextWatcher(FQBBorrowInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads both fields rather than s, so one watcher can serve either edit. An empty price
        // shows ￥0.
        if (!TextUtils.isEmpty(activity.productPriceEdit.getText().toString())) {
            double productAmount;
            double payedAmount;
            try {
                productAmount = Double.parseDouble(activity.productPriceEdit.getText().toString());
                // An empty paid field counts as 0.
                payedAmount = !TextUtils.isEmpty(activity.payedEdit.getText().toString()) ? Double.parseDouble(activity.payedEdit.getText().toString()) : 0;
            } catch (NumberFormatException e) {
                // Incomplete input such as "." keeps the previous display until it parses.
                return;
            }
            // Example: price 1000 and paid 1200 give -200, shown as ￥0. Price 1000 and paid 300
            // show ￥ followed by the formatted 700.
            if (productAmount - payedAmount <= 0) {
                activity.amountText.setText("￥0");
            } else {
                activity.amountText.setText("￥" + MoneyFormatter.format(productAmount - payedAmount));
            }
        } else {
            activity.amountText.setText("￥0");
        }
    }
}
