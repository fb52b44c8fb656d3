/*
 * Reacts to each edit of the roll-out amount. It enables or disables the roll-out button by
 * comparing the amount with the coins held, and updates the arrival-time text for the roll-out
 * type. It then recalculates the fee through updatePoundage.
 */
package com.raldefen.ui2;

import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.raldefen.R;

class HqbRollOutTextWatcher implements TextWatcher {
    final HqbRollOutActivity activity;

    HqbRollOutTextWatcher(HqbRollOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text shows the roll-out-all option and hides the delete icon. Non-empty text does
        // not reverse these here.
        if (TextUtils.isEmpty(s.toString())) {
            activity.viewFinder.setVisibility(R.id.tvMoneyAllRollOut, View.VISIBLE);
            activity.viewFinder.setVisibility(R.id.ivdropdown_delete, View.GONE);
        }
        try {
            if (activity.rollOutInfo != null) {
                double RollOutAmountEntered = 0;
                // Empty text is parsed as 0.
                RollOutAmountEntered = Double.parseDouble(TextUtils.isEmpty(s.toString()) ? "0" : s.toString());
                // Example: with 500 held, 500.01 grays out and disables the button and shows a red
                // warning, while 500 keeps the button enabled.
                if (RollOutAmountEntered > activity.rollOutInfo.getCoinsAmount()) {
                    activity.viewFinder.findView(R.id.btRollOut).setBackgroundResource(R.drawable.btn_gray_disable);
                    activity.viewFinder.findView(R.id.btRollOut).setEnabled(false);
                    activity.accountDateView.setText(Html.fromHtml("<font color='#fd6040'>转出金额不能大于持有金额</font>"));
                } else {
                    activity.viewFinder.findView(R.id.btRollOut).setBackgroundResource(R.drawable.btn_yellow_selector);
                    activity.viewFinder.findView(R.id.btRollOut).setEnabled(true);
                    // Type 1 shows the expected date from rollOutInfo, type 2 shows a fixed
                    // next-day notice, and any other type leaves the text as it was.
                    if (activity.rollOutType == 1) {
                        activity.accountDateView.setText(Html.fromHtml("预计 <font color='#fd6040'>" + activity.rollOutInfo.getExpectDate() + "</font> 前到账"));
                    } else if (activity.rollOutType == 2) {
                        activity.accountDateView.setText("次日24:00前到账");
                    }
                }
            }
        } catch (Exception e) {

        }
        // If parsing fails, for example on "1.2.3", the button update inside the try is skipped,
        // but the fee is still recalculated here.
        activity.updatePoundage();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
