/*
 * Lets the user choose a capital loan or a mortgage, enter an amount and a rate, and pick a term
 * and a repayment method, then opens the result screen with a LoanCalculationModel. initViews
 * finds the views, attaches the text watchers, seek bar and tab listeners, fills the term option
 * lists and checks the capital tab. Capital loans step through day and month terms in
 * deadlineOptions, and mortgages through years in yearOptions; deadlineValue and deadlineUnit show
 * the current term. loanType decides whether the shared select helpers write repaymentMethod or
 * mortgageRepayment, and validateInput must pass before buildLoanModel parses the fields.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.LoanCalculationModel;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.PhoneValidator;
import com.raldefen.util.UiHelper;
import com.raldefen.view.TabRadioGroup;
import com.raldefen.view.lockpattern.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FindLoanCalculationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Mortgage repayment choice, kept apart from repaymentMethod so that leaving the mortgage tab
     * and coming back restores its highlight; initDeadlineOptions starts it as matching_service.
     */
    private RepaymentMethod mortgageRepayment;
    private TextView annualRateLabel;
    private ScrollView scrollView;
    private SeekBar deadlineSeekBar;
    private TextView deadlineValue;
    private TextView deadlineUnit;
    private TextView interestDueLabel;
    private TextView monthlyInterestLabel;
    private ViewHolder viewHelper;
    /**
     * Capital loan repayment choice; other means nothing is selected, which validateInput rejects.
     */
    private RepaymentMethod repaymentMethod;
    private EditText rateInput;
    private EditText amountInput;
    private TabRadioGroup loanTypeGroup;
    LoanType loanType;
    private ImageView interestDueIcon;
    private ImageView monthlyInterestIcon;
    private List<String> yearOptions = new ArrayList<>();
    List<String> deadlineOptions = new ArrayList<>();

    /**
     * Read only by truncateDecimals: 2 allows two digits after the point, and any other value
     * allows one.
     */
    private int decimalPlaces = 2;
    /**
     * Current position in deadlineOptions, moved by the add and reduce buttons and shown again by
     * applyLoanType when the capital tab returns.
     */
    int deadlineIndex = 0;
    /**
     * Current position in yearOptions, moved by the add and reduce buttons for mortgages.
     */
    int yearIndex = 0;
    ImageButton addButton;
    ImageButton reduceButton;

    // Limits the number of decimal places and drops leading zeros in the rate input
    private void truncateDecimals(EditText view, CharSequence s) {
        if (view != null) {
            int indexPoint = s.toString().indexOf(".");
            String str;
            // indexPoint > 0 skips text that starts with the point, so ".5" is left alone.
            if (indexPoint > 0) {
                if (decimalPlaces == 2) {
                    // The tail includes the point, so "12.345" gives ".345", length 4 > 3, and is
                    // cut by keepTwoDecimals, while "12.34" gives ".34" and stays.
                    str = s.toString().substring(indexPoint, s.toString().length());
                    if (str.length() > 3) {
                        view.setText(MoneyFormatter.keepTwoDecimals(s.toString()));
                        // Puts the cursor back at the end after replacing the text; the
                        // replacement fires the watcher again, but it is now short enough to pass.
                        view.setSelection(view.getText().length());
                    }
                } else {
                    str = s.toString().substring(indexPoint, s.toString().length());
                    if (str.length() > 2) {
                        view.setText(MoneyFormatter.keepOneDecimal(s.toString()));
                        view.setSelection(view.getText().length());
                    }
                }
            } else if (s.length() > 1 && s.toString().indexOf('0') == 0) {
                view.setText("0");
                view.setSelection(view.getText().length());
            }
        }
    }

    // Keeps the loan amount above 0 and at most 10,000,000
    private void limitLoanAmount(EditText view, CharSequence s) {
        if (view != null && !StringUtils.isEmpty(s.toString())) {
            // Text that is not a number, such as ".", makes Double.valueOf throw; InputWatcher
            // catches it and the field keeps that text.
            double money = Double.valueOf(s.toString());
            // Zero input such as "0" or "0.0" is cleared; the setText call re-enters the watcher
            // with empty text, which the guard above ignores.
            if (money == 0 && s.length() > 0) {
                view.setText("");
                MessageUtils.showSnackbar("借款金额必须大于0");
            }
            // Typing "12000000" is replaced with the cap "10000000".
            if (money > 10000000) {
                view.setText("10000000");
                view.setSelection(view.getText().length());
                MessageUtils.showSnackbar("借款金额不可大于1000万");
            }
        }
    }

    /**
     * Switches the form between the two loan types: clears both inputs, swaps labels and the rate
     * hint, and rebuilds the seek bar range and end labels from the matching option list.
     */
    void applyLoanType(boolean isMortgage) {
        rateInput.setText("");
        rateInput.setHint(isMortgage ? getString(R.string.str_input_loan_rate) : getString(R.string.str_five_twenty));
        amountInput.setText("");
        // loanType must be set before selectInterestDue or selectMonthlyInterest runs below, because
        // those helpers pick which repayment field to update from it.
        loanType = isMortgage ? LoanType.mortgage_calculation : LoanType.capital_loan_calcuton;
        String title = isMortgage ? getString(R.string.str_matching_service) : getString(R.string.str_expire_interest);
        interestDueLabel.setText(title);
        title = isMortgage ? getString(R.string.str_equal_principal) : getString(R.string.str_monthly_interest);
        monthlyInterestLabel.setText(title);
        title = isMortgage ? getString(R.string.str_loan_rate) : getString(R.string.str_annual_interest_rate);
        annualRateLabel.setText(title);
        if (isMortgage == false) {
            // Capital mode: the seek bar spans the 33 day and month options, and showDeadline
            // works out the repayment highlight again from the stored deadlineIndex.
            viewHelper.setText(R.id.tvMinDeadLine, deadlineOptions.get(0));
            viewHelper.setText(R.id.tvMaxDeadLine, deadlineOptions.get(deadlineOptions.size() - 1));
            deadlineSeekBar.setMax(deadlineOptions.size() - 1);
            deadlineSeekBar.setProgress(0);
            showDeadline(deadlineIndex);
        } else {
            viewHelper.setText(R.id.tvMinDeadLine, yearOptions.get(0) + "年");
            viewHelper.setText(R.id.tvMaxDeadLine, yearOptions.get(yearOptions.size() - 1) + "年");
            deadlineSeekBar.setMax(yearOptions.size() - 1);
            deadlineSeekBar.setProgress(0);
            // Mortgage mode highlights the remembered mortgage repayment again; both helpers write
            // mortgageRepayment here because loanType is already set to mortgage.
            if (mortgageRepayment == RepaymentMethod.matching_service) {
                selectInterestDue();
            } else {
                selectMonthlyInterest();
            }
            showYear(yearIndex);
            // showYear writes only the number, so the year unit is set here.
            deadlineUnit.setText("年");
        }
    }

    /**
     * Splits a capital term into number and unit, then applies the repayment rules: day terms and
     * a 1-month term select interest due, 6 months or more select monthly interest, and 2 to 5
     * months clear the choice so the user must tap one. For example "3个月" gives value "3" and unit
     * "个月", and clears the selection.
     */
    final void showDeadline(int i) {
        String str = deadlineOptions.get(i);
        if (str.contains("天")) {
            deadlineValue.setText(str.substring(0, str.indexOf("天")));
            deadlineUnit.setText(str.substring(str.indexOf("天"), str.length()));
        } else if (str.contains("月")) {
            deadlineValue.setText(str.substring(0, str.indexOf("个")));
            deadlineUnit.setText(str.substring(str.indexOf("个"), str.length()));
        }
        // Parses the number just written into deadlineValue; "15天" gives 15, and the day branch
        // below applies.
        int currentItem = Integer.parseInt(deadlineValue.getText().toString());
        if (deadlineUnit.getText().toString().contains("天")) {
            selectInterestDue();
        } else if (deadlineUnit.getText().toString().contains("月")) {
            if (currentItem >= 6) {
                selectMonthlyInterest();
            } else if (currentItem == 1) {
                selectInterestDue();
            } else {
                clearInterestSelection();
            }
        }
    }

    /**
     * Shows the year number only; the unit label keeps what applyLoanType set.
     */
    final void showYear(int i) {
        String str = yearOptions.get(i);
        deadlineValue.setText(str);
    }

    /**
     * Sends edits from the amount and rate fields to their limit checks, chosen by the view id
     * given at construction.
     */
    private class InputWatcher implements TextWatcher {
        private int targetId;

        public InputWatcher(int viewId) {
            targetId = viewId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Any exception from the checks, such as a parse failure on partial input, is printed,
            // and the text stays as typed.
            try {
                switch (targetId) {
                    case R.id.et_find_input_amount:
                        limitLoanAmount(amountInput, s);
                        break;
                    case R.id.et_annual_interest_rate:
                        truncateDecimals(rateInput, s);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private void initViews() {
        scrollView = (ScrollView) findViewById(R.id.sv_find_loan_calculation);
        // Capital mode is the starting state. selectInterestDue inside initDeadlineOptions relies on
        // loanType already being set.
        repaymentMethod = RepaymentMethod.other;
        loanType = LoanType.capital_loan_calcuton;
        viewHelper = new ViewHolder(findViewById(R.id.ll_find_loan_calculation), this);
        // The over-scroll effect is turned off on devices whose brand contains "meizu".
        if (android.os.Build.BRAND.toLowerCase().contains("meizu")) {
            scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        loanTypeGroup = (TabRadioGroup) viewHelper.findView(R.id.rg_loan_calcuton);
        annualRateLabel = (TextView) viewHelper.findView(R.id.tv_find_annual_rate);
        monthlyInterestIcon = (ImageView) viewHelper.findView(R.id.iv_find_monthly_interest);
        interestDueIcon = (ImageView) viewHelper.findView(R.id.iv_find_interest_due);
        amountInput = (EditText) viewHelper.findView(R.id.et_find_input_amount);
        rateInput = (EditText) viewHelper.findView(R.id.et_annual_interest_rate);
        deadlineSeekBar = (SeekBar) viewHelper.findView(R.id.sb_capital_loan_calcuton);
        deadlineValue = (TextView) viewHelper.findView(R.id.tv_loan_deadline);
        deadlineUnit = (TextView) viewHelper.findView(R.id.tv_loan_deadline_unit);
        interestDueLabel = (TextView) viewHelper.findView(R.id.tv_find_interest_due);
        monthlyInterestLabel = (TextView) viewHelper.findView(R.id.tv_find_monthly_interest);
        addButton = (ImageButton) viewHelper.findView(R.id.ib_loan_money_add);
        reduceButton = (ImageButton) viewHelper.findView(R.id.ib_loan_money_reduce);
        viewHelper.findClickable(R.id.tv_find_interest_due);
        viewHelper.findClickable(R.id.tv_find_monthly_interest);
        viewHelper.findClickable(R.id.ib_loan_money_add);
        viewHelper.findClickable(R.id.ib_loan_money_reduce);
        viewHelper.findClickable(R.id.tv_start_calculation);

        rateInput.addTextChangedListener(new InputWatcher(R.id.et_annual_interest_rate));
        amountInput.addTextChangedListener(new InputWatcher(R.id.et_find_input_amount));
        deadlineSeekBar.setOnSeekBarChangeListener(new LoanCalcSeekBarListener(this));
        loanTypeGroup.setOnCheckedChangeListener(new LoanCalcTypeChangeListener(this));
        // initDeadlineOptions needs the seek bar and term views found above, and it fills the
        // lists that applyLoanType indexes.
        initDeadlineOptions();
        loanTypeGroup.checkTab(R.id.rb_capital_loan_calcuton);
    }

    /**
     * Highlights the first repayment option and stores it in the field for the current loanType:
     * interest_due for capital loans, matching_service for mortgages.
     */
    private void selectInterestDue() {
        if (loanType == LoanType.capital_loan_calcuton) {
            repaymentMethod = RepaymentMethod.interest_due;
        } else {
            mortgageRepayment = RepaymentMethod.matching_service;
        }
        interestDueLabel.setTextColor(getResources().getColor(R.color.font_yellow_tab));
        interestDueLabel.setBackgroundResource(R.drawable.icon_loan_type_press);
        monthlyInterestLabel.setTextColor(getResources().getColor(R.color.font_text_default));
        monthlyInterestLabel.setBackgroundResource(R.drawable.icon_loan_type_nor);
        UiHelper.getInstance().setViewVisible(interestDueIcon, true);
        UiHelper.getInstance().setViewVisible(monthlyInterestIcon, false);
    }

    /**
     * Highlights the second repayment option and stores monthly_interest for capital loans or
     * equal_principal for mortgages.
     */
    private void selectMonthlyInterest() {
        if (loanType == LoanType.capital_loan_calcuton) {
            repaymentMethod = RepaymentMethod.monthly_interest;
        } else {
            mortgageRepayment = RepaymentMethod.equal_principal;
        }
        interestDueLabel.setTextColor(getResources().getColor(R.color.font_text_default));
        interestDueLabel.setBackgroundResource(R.drawable.icon_loan_type_nor);
        monthlyInterestLabel.setTextColor(getResources().getColor(R.color.font_yellow_tab));
        monthlyInterestLabel.setBackgroundResource(R.drawable.icon_loan_type_press);
        UiHelper.getInstance().setViewVisible(interestDueIcon, false);
        UiHelper.getInstance().setViewVisible(monthlyInterestIcon, true);
    }

    /**
     * Removes both highlights and resets only repaymentMethod; mortgageRepayment keeps its value.
     */
    private void clearInterestSelection() {
        repaymentMethod = RepaymentMethod.other;
        interestDueLabel.setTextColor(getResources().getColor(R.color.font_text_default));
        interestDueLabel.setBackgroundResource(R.drawable.icon_loan_type_nor);
        monthlyInterestLabel.setTextColor(getResources().getColor(R.color.font_text_default));
        monthlyInterestLabel.setBackgroundResource(R.drawable.icon_loan_type_nor);
        UiHelper.getInstance().setViewVisible(interestDueIcon, false);
        UiHelper.getInstance().setViewVisible(monthlyInterestIcon, false);
    }

    // Years 1..30 for mortgages; 15..29 days and 1..18 months for capital loans
    private void initDeadlineOptions() {
        // Default mortgage repayment, applied by applyLoanType on the first switch to the mortgage
        // tab.
        mortgageRepayment = RepaymentMethod.matching_service;
        yearOptions.clear();
        for (int i = 1; i < 31; i++) {
            yearOptions.add(i + "");
        }
        deadlineOptions.clear();
        // i + 1 runs from 15 to 29, giving 15 day entries, and 18 month entries follow, 33 in all,
        // so the seek bar max is 32.
        for (int i = 14; i < 29; i++) {
            deadlineOptions.add(i + 1 + "天");
        }
        for (int i = 0; i < 18; i++) {
            deadlineOptions.add(i + 1 + "个月");
        }
        if (deadlineOptions.size() > 0) {
            deadlineSeekBar.setMax(deadlineOptions.size() - 1);
            deadlineSeekBar.setProgress(0);
            // The first entry is "15天", so the day branch runs and selects interest due; the month
            // branch is reached only if the first entry is a month term.
            if (deadlineOptions.get(0).contains("天")) {
                selectInterestDue();
                deadlineValue.setText(deadlineOptions.get(0).substring(0, deadlineOptions.get(0).indexOf("天")));
                deadlineUnit.setText(deadlineOptions.get(0).substring(deadlineOptions.get(0).indexOf("天"), deadlineOptions.get(0).length()));
            } else if (deadlineOptions.get(0).contains("月")) {
                deadlineValue.setText(deadlineOptions.get(0).substring(0, deadlineOptions.get(0).indexOf("个")));
                deadlineUnit.setText(deadlineOptions.get(0).substring(deadlineOptions.get(0).indexOf("个"), deadlineOptions.get(0).length()));
                int currentItem = Integer.parseInt(deadlineValue.getText().toString());
                if (currentItem >= 6) {
                    selectMonthlyInterest();
                } else if (currentItem == 1) {
                    selectInterestDue();
                } else {
                    clearInterestSelection();
                }
            }
            viewHelper.setText(R.id.tvMinDeadLine, deadlineOptions.get(0));
            viewHelper.setText(R.id.tvMaxDeadLine, deadlineOptions.get(deadlineOptions.size() - 1));
        }
    }

    /**
     * Handles a tap on the monthly interest option. For capital loans it refuses day terms and a
     * 1-month term with a toast and keeps the old selection; mortgages take it without checks.
     */
    private void checkMonthlyInterest() {
        if (loanType == LoanType.capital_loan_calcuton) {
            String time = deadlineValue.getText().toString() + deadlineUnit.getText().toString();
            // The value and unit are joined, so the text is empty only when both views are empty.
            if (TextUtils.isEmpty(time)) {
                MessageUtils.showSnackbar("还款期限获取失败");
                return;
            }
            if (time.contains("月")) {
                if (Integer.parseInt(deadlineValue.getText().toString()) == 1) {
                    MessageUtils.showToastRes(R.string.index_i_want_borrow_principal_interest);
                    return;
                }
            } else if (time.contains("天")) {
                MessageUtils.showToastRes(R.string.index_i_want_borrow_principal_interest);
                return;
            }

        }
        selectMonthlyInterest();
    }

    /**
     * Handles a tap on the interest due option. For capital loans it refuses terms of 6 months or
     * more; day terms and 1 to 5 months are allowed, so 2 to 5 months can take either method.
     */
    private void checkInterestDue() {
        if (loanType == LoanType.capital_loan_calcuton) {
            String time = deadlineValue.getText().toString() + deadlineUnit.getText().toString();
            if (TextUtils.isEmpty(time)) {
                MessageUtils.showSnackbar("还款期限获取失败");
                return;
            }
            if (time.contains("月")) {
                if (Integer.parseInt(deadlineValue.getText().toString()) >= 6) {
                    MessageUtils.showToastRes(R.string.index_i_want_borrow_monthly_rate);
                    return;
                }
            }
        }
        selectInterestDue();
    }

    /**
     * Checks the form in order, shows the first problem as a snackbar and returns true only when
     * every check passes. The amount must parse and lie in 1000 to 10,000,000 inclusive, so "999"
     * fails and "1000" passes. Capital loans need a rate from 5 to 20 inclusive and a chosen
     * repayment method; mortgages need a rate above 0 and at most 50.
     */
    private boolean validateInput() {
        boolean money = false;
        String amount = amountInput.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            MessageUtils.showSnackbar("请输入借款金额");
        } else {
            double value;
            try {
                value = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                MessageUtils.showSnackbar("请输入合法的借款金额");
                return money;
            }
            if (value < 1000) {
                MessageUtils.showSnackbar("借款金额必须不小于1000");
            } else if (value > 10000000) {
                MessageUtils.showSnackbar("借款金额不可大于1000万");
            } else {
                String rate = rateInput.getText().toString().trim();
                if (loanType == LoanType.capital_loan_calcuton) {
                    if (TextUtils.isEmpty(rate)) {
                        MessageUtils.showSnackbar("请输入年化利率");
                        return money;
                    }
                    // The rate text must pass PhoneValidator.isValidNumber before
                    // Double.parseDouble is called on it.
                    if (!PhoneValidator.isValidNumber(rate)) {
                        MessageUtils.showSnackbar("请输入合法的年化利率");
                        return money;
                    }
                    double rateValue = Double.parseDouble(rate);
                    if (!(rateValue >= 5 && rateValue <= 20)) {
                        MessageUtils.showSnackbar("年化利率范围为5~20%");
                        return money;
                    }
                    // Catches a 2 to 5 month term where showDeadline cleared the choice and no
                    // option was tapped afterwards.
                    if (repaymentMethod == RepaymentMethod.other) {
                        MessageUtils.showSnackbar("请选择还款方式");
                        return money;
                    }
                } else {
                    if (TextUtils.isEmpty(rate)) {
                        MessageUtils.showSnackbar("请输入贷款利率");
                        return money;
                    }
                    if (!PhoneValidator.isValidNumber(rate)) {
                        MessageUtils.showSnackbar("请输入合法的贷款利率");
                        return money;
                    }
                    double rateValue = Double.parseDouble(rate);
                    if (rateValue <= 0) {
                        MessageUtils.showSnackbar("贷款利率必须大于0");
                        return money;
                    }
                    if (rateValue > 50) {
                        MessageUtils.showSnackbar("贷款利率最高50%");
                        return money;
                    }

                }
                money = true;
            }
        }
        return money;
    }

    /**
     * Expects validateInput to have passed; otherwise the parses here can throw.
     */
    private LoanCalculationModel buildLoanModel() {
        LoanCalculationModel model = new LoanCalculationModel();
        // The amount is truncated to a whole number, so "1500.75" becomes 1500.
        model.setAmount(Double.valueOf(amountInput.getText().toString().trim()).intValue());
        model.setInterestRate(Double.valueOf(rateInput.getText().toString().trim()));
        // The term is the bare number from deadlineValue; for capital loans the day flag below
        // gives its unit, and mortgage terms are counted in years.
        model.setRepaymentTerm(Integer.valueOf(deadlineValue.getText().toString().trim()));
        if (loanType == LoanType.capital_loan_calcuton) {
            model.setRepaymentMethod(repaymentMethod);
            model.setTitle(getString(R.string.str_capital_loan_calcuton));
            if (deadlineUnit.getText().toString().contains("天")) {
                model.setIsRepaymentTermTypeDay(true);
            } else {
                model.setIsRepaymentTermTypeDay(false);
            }
            model.setIsMortgage(false);
        } else {
            // No day flag is set for mortgages.
            model.setRepaymentMethod(mortgageRepayment);
            model.setTitle(getString(R.string.str_mortgage_calculation));
            model.setIsMortgage(true);
        }
        return model;
    }

    @Override
    protected void onRequestState(int id, int state) {

    }

    @Override
    protected void onResult(int id, int state, ResultInfo resultInfo) {

    }

    @Override
    protected void onError(int id, ResultErrorInfo errorInfo) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        // Sets pageName to the class's simple name.
        pageName = getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_find_interest_due:
                checkInterestDue();
                break;
            case R.id.tv_find_monthly_interest:
                checkMonthlyInterest();
                break;
            // Steps one option forward in the list for the current loan type and stops at the last
            // entry.
            case R.id.ib_loan_money_add:
                if (loanType == LoanType.mortgage_calculation) {
                    if (yearIndex < yearOptions.size() - 1 && yearIndex >= 0) {
                        yearIndex++;
                        showYear(yearIndex);
                    }
                } else if (deadlineIndex < deadlineOptions.size() - 1 && deadlineIndex >= 0) {
                    deadlineIndex++;
                    showDeadline(deadlineIndex);
                }
                break;
            // Steps one option back and stops at index 0.
            case R.id.ib_loan_money_reduce:
                if (loanType == LoanType.mortgage_calculation) {
                    if (yearIndex <= yearOptions.size() - 1 && yearIndex > 0) {
                        yearIndex--;
                        showYear(yearIndex);
                    }
                } else if (deadlineIndex <= deadlineOptions.size() - 1 && deadlineIndex > 0) {
                    deadlineIndex--;
                    showDeadline(deadlineIndex);
                }
                break;
            case R.id.tv_start_calculation:
                // Only a form that passes validation opens the result screen, with the model
                // passed under the extra key "arg1".
                if (validateInput()) {
                    Intent intent = new Intent(getApplication(), LoanCalculationReultActivity.class);
                    intent.putExtra("arg1", buildLoanModel());
                    startActivity(intent);
                    ActivityStack.addActivity(this);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_find_loan_calculation);
        setTitleResId(R.string.str_loan_calculation);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // System.gc only asks for a collection; the runtime may ignore it.
        System.gc();
    }

    /**
     * Chooses which labels, term list and repayment field are active.
     */
    enum LoanType {
        capital_loan_calcuton,
        mortgage_calculation,
    }

    /**
     * interest_due and monthly_interest belong to capital loans, matching_service and
     * equal_principal to mortgages, and other means no choice has been made.
     */
    public enum RepaymentMethod {
        interest_due,
        monthly_interest,
        equal_principal,
        matching_service,
        other,
    }
}
