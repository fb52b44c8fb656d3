/*
 * Reacts to a payment-method button changing state. When checked, it shows that method's rate,
 * stores the rate and investment type on WePlanDetailsView and, for weFqb plans, chooses which
 * payout label is visible. On every change, checked or not, it recomputes the profit text from
 * buyNum, unit amount, yearRate and term.
 */
package com.raldefen.ui.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.PaymentMethod;
import com.raldefen.util.MoneyFormatter;

class PaymentCheckListener implements CompoundButton.OnCheckedChangeListener {

    final WePlanDetailsView parent;
    final TextView rateText;
    final PaymentMethod method;

    PaymentCheckListener(WePlanDetailsView parent, TextView rateText, PaymentMethod method) {
        this.parent = parent;
        this.rateText = rateText;
        this.method = method;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            rateText.setText(MoneyFormatter.formatNumber(method.getInvestmentRate()));

            parent.viewHelper.setText(R.id.tvRate, MoneyFormatter.formatNumber(method.getInvestmentRate()) + "%");
            // An empty rate becomes 0; any other text is parsed and throws if it is not numeric.
            parent.yearRate = TextUtils.isEmpty(method.getInvestmentRate()) ? 0 : Double.valueOf(method.getInvestmentRate());
            parent.investmentType = method.getInvestmentType();

            if (parent.weFqb) {
                // Investment type 1 shows the arrive-pay label; any other type shows the
                // monthly-pay label.
                if (method.getInvestmentType() == 1) {
                    parent.viewHelper.setVisibility(R.id.tvMonthPayInterest, View.GONE);
                    parent.viewHelper.setVisibility(R.id.tvArrivePayInterest, View.VISIBLE);
                } else {
                    parent.viewHelper.setVisibility(R.id.tvMonthPayInterest, View.VISIBLE);
                    parent.viewHelper.setVisibility(R.id.tvArrivePayInterest, View.GONE);
                }
            }
        }
        // Also runs when a button is unchecked, using the yearRate last stored by whichever method
        // was checked; the formula is the same one AmountTextWatcher2 uses.
        parent.viewHelper.setText(R.id.tvProfit, MoneyFormatter.formatMoney(Double.valueOf(parent.buyNum)
                * Double.valueOf(parent.wePlan.getUnitAmount())
                * (parent.yearRate / 100)
                * Integer.valueOf(parent.wePlan.getDeadline())
                / 12));
    }

}
