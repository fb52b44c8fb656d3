/*
 * Handles choosing the bank account as the roll-out target. It sets rollOutType to 2, shows the
 * fee row, labels the target with the account name and last four characters, sets the next-day
 * arrival text and closes the dialog.
 */
package com.raldefen.ui2;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

class RollOutBankAccountClickListener implements View.OnClickListener {
    /**
     * @字段说明 parent
     */
    final HqbRollOutActivity parent;
    /**
     * @字段说明 dialog
     */
    final AlertDialog dialog;

    /**
     * 构造函数
     *
     * @param hqbRollOutActivity
     * @param dialog
     */
    RollOutBankAccountClickListener(HqbRollOutActivity hqbRollOutActivity,
                                    AlertDialog dialog) {
        this.parent = hqbRollOutActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.rollOutType = 2;
        parent.feeLayout.setVisibility(View.VISIBLE);
        // The label changes only for an account longer than five characters; otherwise the
        // previous label stays. For example, account 1234567890 produces the label name(7890).
        if (null != parent.rollOutInfo
                && null != parent.rollOutInfo.getBankAccount()
                && parent.rollOutInfo.getBankAccount().length() > 5) {
            parent.toChangeView.setText(parent.rollOutInfo.getBankAccountName()
                    + "("
                    + parent.rollOutInfo.getBankAccount().substring(
                    parent.rollOutInfo.getBankAccount()
                            .length() - 4) + ")");
        }
        // This uses the same guard as the available-funds choice: an empty amount counts as 0,
        // while a non-numeric amount or a null rollOutInfo lands in the empty catch. The dialog
        // closes either way.
        try {
            String amount = parent.amountInput.getText().toString();
            String tempAmount = TextUtils.isEmpty(amount) ? "0" : amount;
            double parseAmount = Double.parseDouble(tempAmount);
            if (parseAmount <= parent.rollOutInfo.getCoinsAmount()) {
                parent.accountDateView.setText("次日24:00前到账");
            }
        } catch (Exception ex) {

        }
        dialog.dismiss();
    }

}
