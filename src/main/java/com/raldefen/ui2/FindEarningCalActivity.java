/*
 * Computes investment returns from three typed fields (amount, yearly rate in percent and term)
 * for a repayment method that is chosen on another screen. Tapping the payment-method row starts
 * that screen with request code 100. When it answers with result code 101, onActivityResult stores
 * the method code, labels it, runs the matching calc method and then calls showResults. Each calc
 * method first calls readInputs, then writes the string fields eachPayment, interestIncome,
 * totalAmount and, for method 7, eachReduce. showResults formats those strings into the result
 * views, so a calc method must run before it.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.util.MoneyFormatter;

/**
 * 收益计算器-已弃用
 *
 */
@Deprecated
public class FindEarningCalActivity extends BaseActivity implements View.OnClickListener {
    EditText amountEdit;
    EditText rateEdit;
    EditText deadlineEdit;
    TextView totalAmountView;
    TextView interestIncomeView;
    TextView eachPaymentView;
    TextView eachReduceView;
    private TextView unitView;
    TextView returnMethodView;
    private RelativeLayout paymentMethodLayout;
    /**
     * Results are kept as the strings made by String.valueOf so that showResults can spot "NaN"
     * and "Infinity" before formatting.
     */
    private String totalAmount;
    private String interestIncome;
    private String eachPayment;
    private String eachReduce;
    String amountText;
    String rateText;
    String deadline;
    /**
     * Starts at 2, the monthly-interest code in onActivityResult. Code 6 switches the term unit to
     * days, and code 7 shows the per-period decrease line.
     */
    int paymentType = 2;
    TextWatcher textWatcher = new EarningCalcTextWatcher(this);


    private void initViews() {
        paymentMethodLayout = (RelativeLayout) findViewById(R.id.rlyPaymentMethod);
        paymentMethodLayout.setOnClickListener(this);
        amountEdit = (EditText) findViewById(R.id.edtInvestAmount);
        rateEdit = (EditText) findViewById(R.id.edtRate);
        deadlineEdit = (EditText) findViewById(R.id.edtDeadLine);
        // One shared watcher object is attached to all three input fields.
        amountEdit.addTextChangedListener(textWatcher);
        rateEdit.addTextChangedListener(textWatcher);
        deadlineEdit.addTextChangedListener(textWatcher);
        totalAmountView = (TextView) findViewById(R.id.tvTotalAmount);
        interestIncomeView = (TextView) findViewById(R.id.tvInterestIncome);
        eachPaymentView = (TextView) findViewById(R.id.tvEachPayment);
        eachReduceView = (TextView) findViewById(R.id.tvEachReduce);
        unitView = (TextView) findViewById(R.id.tvUnit);
        returnMethodView = (TextView) findViewById(R.id.tvReturnMethod);
    }

    final void showResults() {

        if ("0".equals(amountText) || "0".equals(rateText) || "0".equals(deadline)) {
            totalAmountView.setText("￥0");
            interestIncomeView.setText("￥0");
            eachPaymentView.setText("￥0");
        }

        // Only the due-interest method (6) takes its term in days; every other method shows it in
        // months.
        if (paymentType == 6)
            unitView.setText("天");
        else
            unitView.setText("月");

        // A zero deadline or rate makes float 0/0 produce NaN, or x/0 produce Infinity, and
        // String.valueOf turns that into "NaN" or "Infinity". It is shown as 0.
        if (totalAmount.equals("NaN") || totalAmount.endsWith("Infinity"))
            totalAmount = "0";

        if (interestIncome.equals("NaN") || interestIncome.endsWith("Infinity"))
            interestIncome = "0";

        if (eachPayment.equals("NaN") || eachPayment.endsWith("Infinity"))
            eachPayment = "0";

        totalAmountView.setText("￥" + MoneyFormatter.formatAmountText(totalAmount));
        interestIncomeView.setText("￥" + MoneyFormatter.formatAmountText(interestIncome));
        eachPaymentView.setText("￥" + MoneyFormatter.formatAmountText(eachPayment));

        // Only calcDecreasingPrincipal sets eachReduce, so the decrease line is shown for method 7
        // alone and hidden for all others.
        if (paymentType == 7) {
            eachReduceView.setVisibility(View.VISIBLE);
            if (eachReduce.equals("NaN") || eachReduce.endsWith("Infinity"))
                eachReduce = "0";
            eachReduceView.setText("每期递减" + MoneyFormatter.formatAmountText(eachReduce));
        } else {
            eachReduceView.setVisibility(View.GONE);
        }
    }

    /**
     * Simple interest over a term in months, paid monthly. For example, 12000 at 6 for 12 months
     * gives interest 12000 × 0.06 × 12 / 12 = 720, each payment 720 / 12 = 60 and a total of
     * 12720. A term of 0 makes the payment 0/0.
     */
    final void calcMonthlyInterest() {
        readInputs();
        float amount = Float.parseFloat(amountText);
        float rate = Float.parseFloat(rateText) / 100;
        float period = Float.parseFloat(deadline);
        eachPayment = String.valueOf(amount * rate * period / 12 / period);
        interestIncome = String.valueOf(amount * rate * period / 12);
        totalAmount = String.valueOf(amount + amount * rate * period / 12);
    }

    final void calcDueInterest() {
        readInputs();

        float amount = Float.parseFloat(amountText);
        float rate = (Float.parseFloat(rateText)) / 100;
        float period = Float.parseFloat(deadline);

        // Terms under 30 are counted as days over a 360-day year. For example, 10000 at 3.6 for 10
        // days gives 10000 × 0.036 × 10 / 360 = 10, which is used as both the payment and the
        // interest.
        if (period < 30) {
            float adjPeriod = period / 360;
            eachPayment = String.valueOf(amount * rate * adjPeriod);
            interestIncome = String.valueOf(amount * rate * adjPeriod);
            totalAmount = String.valueOf(amount + amount * rate * adjPeriod);
        } else {
            // Terms of 30 or more are turned into months by dividing by 30. For example, 60
            // becomes 2, which gives interest 10000 × 0.036 × 2 / 12 = 60 and a monthly payment of
            // 30.
            float adjPeriod = period / 30;
            eachPayment = String.valueOf(amount * rate * adjPeriod / 12 / adjPeriod);
            interestIncome = String.valueOf(amount * rate * adjPeriod / 12);
            totalAmount = String.valueOf(amount + amount * rate * adjPeriod / 12);
        }
    }

    /**
     * Fixed monthly payment from the annuity formula with monthly rate rate/12. For example, 12000
     * at 12 for 12 months uses 0.01 and 1.01^12 ≈ 1.1268, giving about 1066.19 a month, about
     * 12794 in total and about 794 in interest. A rate of 0 turns the formula into 0/0.
     */
    final void calcEqualInstallment() {

        readInputs();

        float amount = Float.parseFloat(amountText);
        float rate = Float.parseFloat(rateText) / 100;
        float period = Float.parseFloat(deadline);

        float monthlyRate = rate / 12;

        double eachInstallment = amount * monthlyRate * Math.pow(1 + monthlyRate, period) / (Math.pow(1 + monthlyRate, period) - 1);

        eachPayment = String.valueOf(eachInstallment);
        interestIncome = String.valueOf(eachInstallment * period - amount);
        totalAmount = String.valueOf(eachInstallment * period);
    }

    /**
     * Simple interest over the term, spread evenly across the periods. For example, 12000 at 12
     * for 12 months gives interest 1440, each payment 1000 + 120 = 1120 and a total of 13440.
     */
    final void calcEqualPrincipal() {

        readInputs();

        float amount = Float.parseFloat(amountText);
        float rate = Float.parseFloat(rateText) / 100;
        float period = Float.parseFloat(deadline);

        float interestAmount = amount * rate * period / 12;

        eachPayment = String.valueOf(amount / period + interestAmount / period);
        interestIncome = String.valueOf(interestAmount);
        totalAmount = String.valueOf(amount + amount * rate * period / 12);
    }

    /**
     * Principal is repaid evenly, and the interest falls by the same step each period.
     */
    final void calcDecreasingPrincipal() {

        readInputs();

        float amount = Float.parseFloat(amountText);
        float rate = Float.parseFloat(rateText) / 100;
        float period = Float.parseFloat(deadline);

        // 0 / period is 0 for any nonzero term, so eachAmount equals amount.
        float eachAmount = (1 - 0 / period) * amount;
        float interestAmount = eachAmount * rate / 12;
        float totalInterest = 0;
        eachPayment = String.valueOf(amount / period + interestAmount);
        // The step equals one period's interest on amount / period; for 12000 at 12 over 12
        // periods it is 120 - 110 = 10.
        float eachInterestReduce = interestAmount - (1 - 1 / period) * amount * rate / 12;
        eachReduce = "" + eachInterestReduce;
        // Adds up the falling interest once per period: 120 + 110 + ... + 10 = 780, so the total
        // is 12780 and the first payment is 1120. With a fractional term the loop runs once for
        // each integer i below it.
        for (int i = 0; i < period; i++) {
            totalInterest += interestAmount;
            interestAmount -= eachInterestReduce;
        }

        interestIncome = String.valueOf(totalInterest);
        totalAmount = String.valueOf(amount + totalInterest);
    }

    /**
     * Blank fields become "0" so parseFloat does not throw. Any other non-numeric text still
     * throws NumberFormatException. showResults compares against this exact "0".
     */
    final void readInputs() {

        amountText = amountEdit.getText().toString().trim();
        rateText = rateEdit.getText().toString().trim();
        deadline = deadlineEdit.getText().toString().trim();

        amountText = "".equals(amountText) ? "0" : amountText;
        rateText = "".equals(rateText) ? "0" : rateText;
        deadline = "".equals(deadline) ? "0" : deadline;
    }

    @Override
    protected void onRequestState(int reqid, int status) {

    }

    @Override
    protected void onResult(int reqid, int resultCode, ResultInfo obj) {

    }

    @Override
    protected void onError(int reqId, ResultErrorInfo error) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to the request started in onClick (code 100) that comes back with result
        // code 101 is handled; any other reply leaves the screen unchanged.
        if (requestCode == 100 && resultCode == 101) {
            // Falls back to 2 when the reply carries no "payment" extra.
            paymentType = data.getIntExtra("payment", 2);

            switch (paymentType) {
                case 2:
                    returnMethodView.setText("每月付息");
                    calcMonthlyInterest();
                    break;
                case 3:
                    returnMethodView.setText("等本等息");
                    calcEqualPrincipal();
                    break;
                case 5:
                    returnMethodView.setText("等额本息");
                    calcEqualInstallment();
                    break;
                case 6:
                    returnMethodView.setText("满标付息");
                    calcDueInterest();
                    break;
                case 7:
                    returnMethodView.setText("等额本金");
                    calcDecreasingPrincipal();
                    break;
                default:
                    break;
            }
            if (paymentType != 0) {
                showResults();
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rlyPaymentMethod:
                // Request code 100 is the one onActivityResult checks for.
                startActivityForResult(new Intent(this, FindSelectPaymentlActivity.class), 100);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_earning_cal);
        setTitleResId(R.string.text_earning_cal);
        initViews();
    }
}
