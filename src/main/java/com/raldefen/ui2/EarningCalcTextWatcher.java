/*
 * Re-checks the earning calculator's three inputs after every edit and, if all of them pass,
 * computes and shows the returns for the selected payment type. readInputs fills amountText,
 * rateText and deadline. The checks then run in order: amount, rate, deadline. The first check
 * that fails shows a snackbar, clears only its own field and skips the rest.
 */
package com.raldefen.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import com.raldefen.util.MessageUtils;

class EarningCalcTextWatcher implements TextWatcher {
    final FindEarningCalActivity activity;

    EarningCalcTextWatcher(FindEarningCalActivity activity) {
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
        activity.readInputs();
        // Example: the amount "12000000" parses to 1.2e7, which is above the 10,000,000 cap, so
        // the amount field is cleared. "1234567" passes both tests.
        if (Float.parseFloat(activity.amountText) > 10000000f || activity.amountText.length() > 9) {
            //最大值为1000万
            MessageUtils.showSnackbar("投资金额最大值为1000万或输入长度过长");
            activity.amountEdit.setText("");
        } else {
            if (activity.rateText.equals(".")) { //小数点前必须有数字，所以only '.' is invalid number
                activity.rateEdit.setText("");
            } else if (Double.parseDouble(activity.rateText) > 1000 || activity.rateText.length() > 7) {
                // This branch is reached when the rate exceeds 1000 or is longer than 7
                // characters. For example, "12.5" passes.
                MessageUtils.showSnackbar("年化利率最大值为1000或输入长度过长");
                activity.rateEdit.setText("");
            } else {
                // The deadline is parsed as a whole number and may be at most 1000 and at most 4
                // characters long.
                if (Integer.parseInt(activity.deadline) > 1000 || activity.deadline.length() > 4) {
                    MessageUtils.showSnackbar("投资期限最大值为1000或输入长度过长");
                    activity.deadlineEdit.setText("");
                } else {
                    // The comparison is on the text, so only an input of exactly "0" leads to the
                    // zeroed labels below.
                    if (!"0".equals(activity.amountText) && !"0".equals(activity.rateText) && !"0".equals(activity.deadline)) {
                        // paymentType chooses both the label shown and the calc method that fills
                        // the values showResults displays.
                        switch (activity.paymentType) {
                            case 2: //每月付息
                                activity.returnMethodView.setText("每月付息");
                                activity.calcMonthlyInterest();
                                break;
                            case 3: //等本等息
                                activity.returnMethodView.setText("等本等息");
                                activity.calcEqualPrincipal();
                                break;
                            case 5: //等额本息
                                activity.returnMethodView.setText("等额本息");
                                activity.calcEqualInstallment();
                                break;
                            case 6: //满标付息
                                activity.returnMethodView.setText("满标付息");
                                activity.calcDueInterest();
                                break;
                            case 7: //等额本金
                                activity.returnMethodView.setText("等额本金");
                                activity.calcDecreasingPrincipal();
                                break;
                            // Payment types without a case skip the label and the calculation, but
                            // showResults below still runs.
                            default:
                                break;
                        }
                        activity.showResults();
                    } else {
                        activity.totalAmountView.setText("￥0");
                        activity.interestIncomeView.setText("￥0");
                        activity.eachPaymentView.setText("￥0");
                        activity.eachReduceView.setText("每期递减0");
                    }
                }
            }
        }
    }
}
