/*
 * Runs the finder calculators with typed input and checks the figures they show against formulas
 * written out in the tests. calculator fills the loan form, optionally switching to the mortgage
 * tab, and result presses the start text and opens the result screen from the intent that press
 * recorded. money formats to two decimals without grouping, which matches the loan screens. The
 * CPI, simulation and comparison screens group thousands, so those checks use literals or strip
 * the commas. Recommended projects come from the server and are waited for.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.view.MyPullToRefreshListView;
import com.raldefen.view.TabRadioGroup;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Locale;

/**
 * Loan calculator, CPI tracker, investment simulation, earnings comparison: the
 * figures on screen checked against the formulas the code's comments give.
 */
public class CalculatorsTest extends AppTest {

    /**
     * Locale.ROOT keeps a point as the decimal separator whatever the default locale; for example,
     * 10327.966 becomes "10327.97".
     */
    private static String money(double x) {
        return String.format(Locale.ROOT, "%.2f", x);
    }

    private static String cell(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static FindLoanCalculationActivity calculator(boolean mortgage, String amount, String rate) {
        FindLoanCalculationActivity calc = AppRunner.start(FindLoanCalculationActivity.class, new Intent());
        if (mortgage) {
            ((TabRadioGroup) calc.findViewById(R.id.rg_loan_calcuton)).checkTab(R.id.rb_mortgage_calculation);
        }
        ((EditText) calc.findViewById(R.id.et_find_input_amount)).setText(amount);
        ((EditText) calc.findViewById(R.id.et_annual_interest_rate)).setText(rate);
        return calc;
    }

    /**
     * Clicks by the visible text inside the scroll view rather than by id, then starts the result
     * screen with the intent that the click recorded.
     */
    private static LoanCalculationReultActivity result(FindLoanCalculationActivity calc) {
        AppRunner.click(calc.findViewById(R.id.sv_find_loan_calculation), "开始计算");
        return AppRunner.start(LoanCalculationReultActivity.class, AppRunner.started(LoanCalculationReultActivity.class));
    }

    @Test
    public void mortgageEqualInstalmentAndEqualPrincipal() {
        // equal instalment A = P·i·(1+i)^N/((1+i)^N−1), i = 6%/12, N = 12; interest of period k = P·i·((1+i)^N−(1+i)^k)/((1+i)^N−1)
        double p = 120000, i = 0.005, n = 12, a = p * i * Math.pow(1 + i, n) / (Math.pow(1 + i, n) - 1);
        // Worked: P=120000, i=0.005 and N=12 give A ≈ 10327.97; the literal check below pins that
        // value independently of the formula.
        LoanCalculationReultActivity res = result(calculator(true, "120000", "6"));
        assertEquals(money(a), FindSteps.text(res, R.id.tv_monthly_repayment_money));
        assertEquals("10327.97", FindSteps.text(res, R.id.tv_monthly_repayment_money));
        assertEquals(money(a * n), FindSteps.text(res, R.id.mtv_vlcrh_repayment_amount));
        assertEquals(money(a * n - p), FindSteps.text(res, R.id.tv_payment_interest_money));
        assertEquals("每月还款明细(共12月)", FindSteps.text(res, R.id.tv_repayment_details_title));
        MyPullToRefreshListView<?> list = res.findViewById(R.id.mtrlv_vlcrh_list);
        View first = FindSteps.row(list, 0), last = FindSteps.row(list, 11);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "年", cell(first, R.id.tv_loan_calculation_year));
        // The first period's interest is the whole principal times i, 120000 × 0.005 = 600, so its
        // principal is A − 600.
        assertEquals("600.00", cell(first, R.id.tv_lcri_interest));
        assertEquals(money(a - 600), cell(first, R.id.tv_lcri_principal));
        // The twelfth row (index 11) is checked with exponent 11 in the interest formula; its
        // total still equals A, because every instalment is the same.
        double k11 = p * i * (Math.pow(1 + i, n) - Math.pow(1 + i, 11)) / (Math.pow(1 + i, n) - 1);
        assertEquals("12月", cell(last, R.id.tv_lcri_month));
        assertEquals(money(k11), cell(last, R.id.tv_lcri_interest));
        assertEquals(money(a), cell(last, R.id.tv_lcri_tatol));

        // equal principal: P/N + (P − k·P/N)·i; total interest P·i·(N+1)/2 = 3900
        FindLoanCalculationActivity calc = calculator(true, "120000", "6");
        // Switches the repayment method to equal principal before calculating.
        calc.findViewById(R.id.tv_find_monthly_interest).performClick();
        res = result(calc);
        assertEquals("首月还款", FindSteps.text(res, R.id.tv_monthly_repayment));
        // First month: 120000/12 + 120000 × 0.005 = 10000 + 600 = 10600.
        assertEquals("10600.00", FindSteps.text(res, R.id.tv_monthly_repayment_money));
        assertEquals("3900.00", FindSteps.text(res, R.id.tv_payment_interest_money));
        list = res.findViewById(R.id.mtrlv_vlcrh_list);
        View second = FindSteps.row(list, 1);
        assertEquals("10000.00", cell(second, R.id.tv_lcri_principal));
        // Second month: interest on 120000 − 10000 = 110000 at 0.005 is 550, and adding the 10000
        // of principal gives 10550.
        assertEquals("550.00", cell(second, R.id.tv_lcri_interest));
        assertEquals("10550.00", cell(second, R.id.tv_lcri_tatol));
    }

    @Test
    public void mortgageTermButtonsStepByYearsAndADecimalAmountIsCalculated() {
        // the +/− buttons move the mortgage term a year at a time; the amount's fraction is left out of the figures
        FindLoanCalculationActivity calc = calculator(true, "120000.5", "6");
        calc.findViewById(R.id.ib_loan_money_add).performClick();
        calc.findViewById(R.id.ib_loan_money_add).performClick();
        calc.findViewById(R.id.ib_loan_money_reduce).performClick();
        // Two adds and one reduce are a net one step up, which leaves a two-year term, so N is 24
        // months below.
        assertEquals("2", FindSteps.text(calc, R.id.tv_loan_deadline));
        assertEquals("年", FindSteps.text(calc, R.id.tv_loan_deadline_unit));
        // p leaves out the .5 that was typed, because the figures are calculated on the whole
        // amount.
        double p = 120000, i = 0.005, n = 24, a = p * i * Math.pow(1 + i, n) / (Math.pow(1 + i, n) - 1);
        LoanCalculationReultActivity res = result(calc);
        assertEquals("每月还款明细(共24月)", FindSteps.text(res, R.id.tv_repayment_details_title));
        assertEquals(money(a), FindSteps.text(res, R.id.tv_monthly_repayment_money));
    }

    @Test
    public void creditLoanInterestAtMaturityAndMonthlyInterest() {
        // interest = P·r·n/12 for months; service fee 0.25% a month
        FindLoanCalculationActivity calc = calculator(false, "10000", "12");
        ((SeekBar) calc.findViewById(R.id.sb_capital_loan_calcuton)).setProgress(15 + 2); // 3个月
        assertEquals("3", FindSteps.text(calc, R.id.tv_loan_deadline));
        calc.findViewById(R.id.tv_find_interest_due).performClick();
        LoanCalculationReultActivity res = result(calc);
        // Worked: 10000 × 12% × 3/12 = 300, and that interest is paid with the principal in the
        // single row.
        assertEquals("10300.00", FindSteps.text(res, R.id.mtv_vlcrh_repayment_amount));
        assertEquals("300.00", FindSteps.text(res, R.id.tv_payment_interest_money));
        assertEquals("利息（年利率12.0%）", FindSteps.text(res, R.id.tv_payment_interest));
        assertEquals("还款明细(共3月)", FindSteps.text(res, R.id.tv_repayment_details_title));
        View only = FindSteps.row(res.findViewById(R.id.mtrlv_vlcrh_list), 0);
        assertEquals("3月", cell(only, R.id.tv_lcri_month));
        assertEquals("10300.00", cell(only, R.id.tv_lcri_tatol));
        res.findViewById(R.id.iv_loan_calculation_guanlif).performClick();
        // Service fee: 10000 × 0.25% × 3 months = 75, shown in the dialog that the fee icon opens.
        assertTrue(AppRunner.dialogTexts(), AppRunner.dialogTexts().contains("75.00"));

        // 10000 at 6% over 12 months: 600 interest, 50 a period, principal in the last one
        calc = calculator(false, "10000", "6");
        ((SeekBar) calc.findViewById(R.id.sb_capital_loan_calcuton)).setProgress(15 + 11);
        res = result(calc);
        MyPullToRefreshListView<?> list = res.findViewById(R.id.mtrlv_vlcrh_list);
        assertEquals("0.00", cell(FindSteps.row(list, 0), R.id.tv_lcri_principal));
        assertEquals("50.00", cell(FindSteps.row(list, 0), R.id.tv_lcri_tatol));
        // The twelfth row (index 11) carries the principal: 10000 + 50 = 10050.
        assertEquals("10050.00", cell(FindSteps.row(list, 11), R.id.tv_lcri_tatol));
    }

    @Test
    public void loanCalculatorRefusesBadInput() throws Exception {
        // The checks come one at a time in this order: empty amount, amount under 1000, empty
        // rate, rate out of range, then the method against the term. Each fix reveals the next
        // message.
        FindLoanCalculationActivity calc = calculator(false, "", "");
        View go = calc.findViewById(R.id.tv_start_calculation);
        go.performClick();
        assertEquals("请输入借款金额", AppRunner.message());
        ((EditText) calc.findViewById(R.id.et_find_input_amount)).setText("500");
        go.performClick();
        assertEquals("借款金额必须不小于1000", AppRunner.message());
        EditText amount = calc.findViewById(R.id.et_find_input_amount);
        amount.setText("20000000");
        // An amount over the maximum is clamped to 10000000 and reported as soon as it is typed,
        // without pressing calculate.
        assertEquals("10000000", amount.getText().toString());
        assertEquals("借款金额不可大于1000万", AppRunner.message());
        go.performClick();
        assertEquals("请输入年化利率", AppRunner.message());
        ((EditText) calc.findViewById(R.id.et_annual_interest_rate)).setText("25");
        go.performClick();
        assertEquals("年化利率范围为5~20%", AppRunner.message());
        ((EditText) calc.findViewById(R.id.et_annual_interest_rate)).setText("10");
        SeekBar term = calc.findViewById(R.id.sb_capital_loan_calcuton);
        // With three months neither method is chosen by default, so calculating asks for one.
        term.setProgress(15 + 2); // 3 months: no method chosen
        go.performClick();
        assertEquals("请选择还款方式", AppRunner.message());
        // A one-month term refuses monthly interest and a six-month term refuses interest at
        // maturity; the expected texts are the app's own string resources.
        term.setProgress(15); // 1 month: monthly interest refused
        calc.findViewById(R.id.tv_find_monthly_interest).performClick();
        assertEquals(calc.getString(R.string.index_i_want_borrow_principal_interest), AppRunner.message());
        term.setProgress(15 + 5); // 6 months: interest at maturity refused
        calc.findViewById(R.id.tv_find_interest_due).performClick();
        assertEquals(calc.getString(R.string.index_i_want_borrow_monthly_rate), AppRunner.message());
        // Clears recorded starts so the null check below sees only the mortgage attempt.
        AppRunner.forgetStarted();

        calc = calculator(true, "100000", "60");
        calc.findViewById(R.id.tv_start_calculation).performClick();
        // The mortgage tab allows rates up to 50%, beyond the credit form's range of 5 to 20%.
        assertEquals("贷款利率最高50%", AppRunner.message());
        // A refused calculation starts no result screen.
        assertEquals(null, org.robolectric.Shadows.shadowOf(calc).getNextStartedActivity());
    }

    @Test
    public void cpiTrackerShrinksAndGrowsTheAmountAndRecommendsAProject() throws Exception {
        FindCpiCalActivity cpi = AppRunner.start(FindCpiCalActivity.class, new Intent());
        View go = cpi.findViewById(R.id.btnBeginCal);
        go.performClick();
        assertEquals("请输入金额", AppRunner.message());
        ((EditText) cpi.findViewById(R.id.edt_amount)).setText(".");
        go.performClick();
        assertEquals("请输入正确的金额", AppRunner.message());
        ((EditText) cpi.findViewById(R.id.edt_amount)).setText("10000");
        SeekBar years = cpi.findViewById(R.id.sbYear);
        // Zero years is refused; progress 2 shows, and is used as, two years.
        years.setProgress(0);
        go.performClick();
        assertEquals("请滑动年份", AppRunner.message());
        years.setProgress(2);
        assertEquals("2年", FindSteps.text(cpi, R.id.tv_year));
        go.performClick();
        FindCpiCalResultActivity res = AppRunner.start(FindCpiCalResultActivity.class, AppRunner.started(FindCpiCalResultActivity.class));
        // CPI value = amount·0.974652^years, platform value = amount·1.14^years
        double cpiValue = 10000 * Math.pow(0.974652, 2), platform = 10000 * Math.pow(1.14, 2);
        // 10000 × 0.974652² is shown grouped as 9,499.47 and 10000 × 1.14² as 12,996.00, so these
        // checks use literals rather than money.
        assertEquals("9,499.47", FindSteps.text(res, R.id.tv_cpi_fortune));
        // The CPI change is the loss against the starting amount, (10000 − cpiValue)/10000 × 100;
        // the platform change below is the gain.
        assertEquals(money((10000 - cpiValue) / 10000 * 100) + "%", FindSteps.text(res, R.id.tv_cpi_change));
        assertEquals("12,996.00", FindSteps.text(res, R.id.tv_tuandai_fortune));
        assertEquals(money((platform - 10000) / 10000 * 100) + "%", FindSteps.text(res, R.id.tv_tuandai_change));
        // The recommended rate arrives from the server after the screen starts, so the test waits
        // for its percent sign.
        assertTrue(AppRunner.idleUntil(() -> FindSteps.text(res, R.id.tv_recom_rate).endsWith("%"), 10));
        res.findViewById(R.id.llyRecom).performClick();
        // The recommended row opens the project detail screen with the project's id in the id
        // extra.
        assertEquals("P1001", AppRunner.started(InvestObjectDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void simulateEqualInstalmentInvestment() throws Exception {
        SimulateInvestActivity sim = AppRunner.start(SimulateInvestActivity.class, new Intent());
        ((EditText) sim.findViewById(R.id.edtInvestAmount)).setText("12000");
        EditText rate = sim.findViewById(R.id.edtRate);
        rate.setText("30");
        // Rates over 24 are clamped to 24 and reported as soon as they are typed.
        assertEquals("年化利率最大值为24%", AppRunner.message());
        assertEquals("24", rate.getText().toString());
        rate.setText("12");
        ((SeekBar) sim.findViewById(R.id.sbDeadLine)).setProgress(11);
        // Progress 11 is shown as 12 months, one more than the progress.
        assertEquals("12", FindSteps.text(sim, R.id.tvlDeadline));
        GridView methods = sim.findViewById(R.id.gv_return_money_method);
        // Position 2 of the method grid is equal instalment; the click also recalculates.
        methods.performItemClick(null, 2, 2); // 等额本息
        // The condition is never true, so this idles the full second and lets the recalculation
        // finish.
        AppRunner.idleUntil(() -> false, 1);
        // A = P·i(1+i)^n/((1+i)^n−1); interest_k = (P·i−A)(1+i)^(k−1)+A; earnings = n·A − P
        double p = 12000, i = 0.01, a = p * i * Math.pow(1 + i, 12) / (Math.pow(1 + i, 12) - 1);
        // Totals are shown with grouping commas, which are removed before parsing; the 0.02
        // tolerance allows for two-decimal rounding.
        assertEquals(a * 12 - p, Double.parseDouble(FindSteps.text(sim, R.id.tvIncomMenoy).replace(",", "")), 0.02);
        assertEquals(a * 12, Double.parseDouble(FindSteps.text(sim, R.id.tv_total_amount).replace(",", "")), 0.02);
        assertEquals("每月本息明细  (共12月)", FindSteps.text(sim, R.id.tv_eachmonth_detail));
        ListView rows = sim.findViewById(R.id.lv_eachmonth_detail);
        View first = rows.getAdapter().getView(0, null, rows), last = rows.getAdapter().getView(11, null, rows);
        // Worked: the first month's interest is 12000 × 0.01 = 120, and the principal is A − 120 ≈
        // 1066.19 − 120 = 946.19.
        assertEquals("120", cell(first, R.id.tv_simulate_interest));
        assertEquals("946.19", cell(first, R.id.tv_simulate_pricipal));
        // The last row's interest is (P·i − A)(1+i)^11 + A, checked to within 0.011 for rounding.
        assertEquals((p * i - a) * Math.pow(1 + i, 11) + a, Double.parseDouble(cell(last, R.id.tv_simulate_interest)), 0.011);
        // a zero rate ("0.0"; a bare "0" shows no result): the amount comes back in equal parts, no interest
        rate.setText("0.0");
        // After the rate changes, the method must be clicked again to recalculate.
        methods.performItemClick(null, 2, 2);
        AppRunner.idleUntil(() -> false, 1);
        assertEquals("12,000.00", FindSteps.text(sim, R.id.tv_total_amount));
        // Worked: 12000 over 12 months in equal parts, with no interest, is 1000 each month.
        assertEquals("1000", cell(rows.getAdapter().getView(0, null, rows), R.id.tv_simulate_pricipal));

        ((EditText) sim.findViewById(R.id.edtInvestAmount)).setText("20000000");
        // Calculating with an amount over the maximum clears the field and reports the limit.
        methods.performItemClick(null, 0, 0);
        AppRunner.idleUntil(() -> false, 1);
        assertEquals("投资金额最大值为1000万或输入长度过长", AppRunner.message());
        assertEquals("", ((EditText) sim.findViewById(R.id.edtInvestAmount)).getText().toString());
    }

    @Test
    public void earningsComparisonAtFiftyThousand() {
        FindBenifitCompareActivity cmp = AppRunner.start(FindBenifitCompareActivity.class, new Intent());
        ((SeekBar) cmp.findViewById(R.id.sbAmount)).setProgress(5);
        // amount = progress·10000; earnings ×0.14 platform, ×0.02426 fund, ×0.015 bank
        assertEquals("50,000.00", FindSteps.text(cmp, R.id.invest_amount));
        // Worked: progress 5 gives 50000, and 50000 × 0.14 = 7000, × 0.02426 = 1213 and × 0.015 =
        // 750, shown without decimals.
        assertEquals("7000", FindSteps.text(cmp, R.id.tv_tuandai_result));
        assertEquals("1213", FindSteps.text(cmp, R.id.tv_xbao_result));
        assertEquals("750", FindSteps.text(cmp, R.id.tv_bank_result));
        assertTrue(AppRunner.idleUntil(() -> FindSteps.text(cmp, R.id.tv_recom_rate).endsWith("%"), 10));
        cmp.findViewById(R.id.llyRecom).performClick();
        assertEquals("P1001", AppRunner.started(InvestObjectDetailsActivity.class).getStringExtra("id"));
    }

    /** Opens the house loan's rate picker and confirms the option at index. */
    private static void pickRate(FindHouseLoanActivity house, int index) {
        // Opening the rate row shows a popup, and the picker used is the second child of its
        // content view.
        house.findViewById(R.id.trLoanRate).performClick();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((NumberPicker) ((android.view.ViewGroup) picker).getChildAt(1)).setValue(index);
        AppRunner.click(picker, "确定");
    }

    @Test
    public void houseLoanRateOptionsScaleTheBaseRateAndAStrayPointWaits() {
        FindHouseLoanActivity house = AppRunner.start(FindHouseLoanActivity.class, new Intent());
        EditText amount = house.findViewById(R.id.edtAmount);
        amount.setText(".");
        // A lone point is typed first and must leave the screen working before the real amount of
        // 100 replaces it.
        amount.setText("100");
        TextView rate = house.findViewById(R.id.tvLoanRate);
        pickRate(house, 1);
        // Picking option 1 a second time must not scale the already scaled rate again.
        pickRate(house, 1);
        assertEquals("6.3", rate.getText().toString()); // 1.2 x 5.25 (5 years), not compounded
        pickRate(house, 0);
        // Option 0 restores the unscaled base rate.
        assertEquals("5.25", rate.getText().toString());
    }
}
