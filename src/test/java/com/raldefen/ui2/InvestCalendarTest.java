/*
 * Buys into one project and works out, from today's date, which of its twelve monthly payments
 * fall in next month. It checks the calendar's month summary against that sum and its interest
 * part. It then follows the plan link to a twelve-row payment list, switches between its two tabs,
 * and opens the month view from the last row. The expected figures use the same 16.67 + 1.75 split
 * noted at the purchase.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.bean.GetPlanListModel;
import com.raldefen.view.MyPullToRefreshListView;

import org.junit.Test;

import java.util.Calendar;
import java.util.Locale;

/** The financial calendar's month summary, then the repayment plan and one month of it. */
public class InvestCalendarTest extends AppTest {

    @Test
    public void monthSummaryAndPaymentPlan() throws Exception {
        Holdings.fundedUser(1000);
        Holdings.buyProject("P1002", 2); // 200 yuan, 12 months at 10.5%, 等额本息: 16.67 principal and 1.75 interest every month

        // the month of the first payment, and what falls in it: a payment each calendar month, the last on the
        // project's end date (the pay screen's 2027-12-31)
        Calendar first = Calendar.getInstance();
        first.add(Calendar.MONTH, 1);
        double due = 0, interest = 0;
        // Payment k falls k months from today, except the twelfth, which is pinned to 2027-12-31.
        // Only payments in the same year and month as first are summed.
        for (int k = 1; k <= 12; k++) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, k);
            if (k == 12) {
                c.set(2027, Calendar.DECEMBER, 31);
            }
            // Payments 2 to 11 always land in other months, so at most two match. With only k=1
            // matching, due is 18.42 and interest 1.75. If the pinned end date also falls in next
            // month, both double to 36.84 and 3.50.
            if (c.get(Calendar.YEAR) == first.get(Calendar.YEAR) && c.get(Calendar.MONTH) == first.get(Calendar.MONTH)) {
                due += 16.67 + 1.75;
                interest += 1.75;
            }
        }
        // Locale.ROOT keeps a dot as the decimal separator, so the string reads like "18.42"
        // whatever the device locale.
        String expected = String.format(Locale.ROOT, "%.2f", due);

        InvestCalendarActivity calendar = AppRunner.start(InvestCalendarActivity.class, new Intent());
        // The condition is never true, so this only lets pending main-thread work run until the
        // limit passes.
        AppRunner.idleUntil(() -> false, 1);
        assertFalse(calendar.findViewById(R.id.week_calendar_view).isShown()); // the month grid alone
        // Called directly in place of a swipe on the month picker.
        calendar.onMonthPicked(first); // the month picker's swipe
        TextView money = calendar.findViewById(R.id.tv_calendar_moth_payment_money);
        // The current money text is the failure message, so a mismatch shows what the screen held.
        assertTrue(money.getText().toString(), AppRunner.idleUntil(() -> expected.contentEquals(money.getText()), 10));
        assertEquals(String.format(Locale.ROOT, "%.2f", interest),
                ((TextView) calendar.findViewById(R.id.tv_calendar_moth_payment_interest)).getText().toString());

        assertTrue(AppRunner.texts(calendar.getWindow().getDecorView()).contains("回款计划\n")); // the link shows its word
        calendar.findViewById(R.id.tvPaymentPlan).performClick();
        MyPaymentNRepaymentPlanActivity plan = (MyPaymentNRepaymentPlanActivity) AppRunner.next(calendar);
        MyPullToRefreshListView<GetPlanListModel> rows = plan.findViewById(R.id.prlvPlan);
        assertTrue(AppRunner.idleUntil(() -> Holdings.rows(rows), 10));
        // One row per monthly payment; index 11 is the last payment, dated on the pinned end date.
        assertEquals(12, rows.getList().size());
        assertEquals("2027-12-31 00:00:00", rows.getList().get(11).getReturnTime());
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(rows).contains("￥16.67+1.75"), 5));
        // the repayment plan, then the payment plan again
        plan.findViewById(R.id.rdbtn_finished).performClick();
        // Nothing has been paid yet, so the repayment tab should drop the unpaid 16.67+1.75 rows.
        assertTrue(AppRunner.idleUntil(() -> !AppRunner.texts(rows).contains("￥16.67+1.75"), 10));
        plan.findViewById(R.id.rdbtn_investing).performClick();
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(rows).contains("￥16.67+1.75"), 10));

        // The last row (index 11, dated 2027-12-31) opens the month view.
        Holdings.clickRow(rows, 11);
        MyPlanMonthNDayActivity month = (MyPlanMonthNDayActivity) AppRunner.next(plan);
        MyPullToRefreshListView<GetPlanListModel> inMonth = month.findViewById(R.id.prlvPlan);
        assertTrue(AppRunner.idleUntil(() -> Holdings.rows(inMonth), 10));
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(inMonth).contains("￥16.67+1.75"), 5));

        calendar.findViewById(R.id.ivLeft).performClick(); // 返回
        // The back arrow finishes the calendar screen.
        assertTrue(calendar.isFinishing());
    }
}
