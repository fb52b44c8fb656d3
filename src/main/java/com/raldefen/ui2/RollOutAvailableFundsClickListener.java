/*
 * Handles choosing available funds as the roll-out target in HqbRollOutActivity's dialog. It sets
 * rollOutType to 1, hides the fee row, labels the target 可用资金, updates the expected arrival text
 * and closes the dialog.
 */
package com.raldefen.ui2;

import android.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

class RollOutAvailableFundsClickListener implements View.OnClickListener {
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
    RollOutAvailableFundsClickListener(HqbRollOutActivity hqbRollOutActivity,
                                       AlertDialog dialog) {
        this.parent = hqbRollOutActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.rollOutType = 1;
        parent.feeLayout.setVisibility(View.GONE);
        parent.toChangeView.setText("可用资金");
        try {
            String amount = parent.amountInput.getText().toString();
            // An empty amount counts as 0. A non-numeric amount or a null rollOutInfo throws
            // inside the try, the arrival text stays as it was, and the dialog still closes.
            String tempAmount = TextUtils.isEmpty(amount) ? "0" : amount;
            double parseAmount = Double.parseDouble(tempAmount);
            // The arrival text changes only when the amount does not exceed getCoinsAmount(); for
            // example, 300 against 500 shows the expected date.
            if (parseAmount <= parent.rollOutInfo.getCoinsAmount()) {
                parent.accountDateView.setText(Html
                        .fromHtml("预计 <font color='#fd6040'>" + parent.rollOutInfo.getExpectDate() + "</font> 前到账"));
            }
        } catch (Exception ex) {

        }
        dialog.dismiss();
    }

}
