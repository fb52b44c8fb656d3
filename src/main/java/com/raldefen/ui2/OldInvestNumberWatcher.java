/*
 * Keeps the share count typed into the invest popup within range and updates the activity after
 * each edit. The parsed count is stored in buyCount and capped at maxBuyShares. It sets the look
 * of the add and minus buttons before the interest and invest amount are refreshed.
 */
package com.raldefen.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import com.raldefen.R;
import com.raldefen.util.MessageUtils;

/**
 * Text watcher for the number of shares in the invest dialog.
 */
class OldInvestNumberWatcher implements TextWatcher {

    final OldInvestProjectDetailsActivity activity;

    OldInvestNumberWatcher(OldInvestProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    /**
     * Empty input counts as 0. Text that does not parse as an int is replaced by the previous count.
     */
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        try {
            // Setting the field text inside this callback fires it again with the replaced text.
            // That second pass parses cleanly and needs no further rewrite, so the loop ends after
            // one round.
            activity.buyCount = "".equals(sequence.toString()) ? 0 : Integer.valueOf(sequence.toString()).intValue();
        } catch (NumberFormatException e) {
            activity.countInput.setText(String.valueOf(activity.buyCount));
            activity.countInput.setSelection(activity.countInput.getText().toString().length());
            return;
        }
        // For example, with maxBuyShares 10, typing 12 shows a snackbar, sets buyCount to 10 and
        // rewrites the field, leaving the add button in its normal-state look.
        if (activity.buyCount > activity.maxBuyShares) {
            activity.addButton.setBackgroundResource(R.drawable.btn_right_num_nor);
            activity.addButton.setImageResource(R.drawable.ic_increase_nor);
            MessageUtils.showSnackbar("超出可购份数");
            activity.buyCount = activity.maxBuyShares;
            activity.countInput.setText(String.valueOf(activity.buyCount));
            activity.countInput.setSelection(activity.countInput.getText().toString().length());
        } else {
            if (activity.buyCount == activity.maxBuyShares) {
                activity.addButton.setBackgroundResource(R.drawable.btn_right_num_nor);
                activity.addButton.setImageResource(R.drawable.ic_increase_nor);
            } else {
                activity.addButton.setBackgroundResource(R.drawable.btn_right_num_sel);
                activity.addButton.setImageResource(R.drawable.ic_increase_sel);
            }
        }
        // The minus button gets its selected look only above 1, so counts of 0 and 1 show it in
        // its normal state.
        if (activity.buyCount > 1) {
            activity.minusButton.setBackgroundResource(R.drawable.btn_left_num_sel);
            activity.minusButton.setImageResource(R.drawable.ic_reduce_sel);
        } else {
            activity.minusButton.setBackgroundResource(R.drawable.btn_left_num_nor);
            activity.minusButton.setImageResource(R.drawable.ic_reduce_nor);
        }
        if (activity.projectType != 18 || activity.projectType != 23) {
            activity.updateInterestDisplay();
        }
        // The invest amount is refreshed on every edit that parses, after buyCount has been
        // settled.
        activity.updateInvestAmount();
    }

    @Override
    public void afterTextChanged(Editable sequence) {
    }
}
