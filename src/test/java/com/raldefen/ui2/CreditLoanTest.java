/*
 * Exercises the two-step credit loan form. stepOne prepares a borrower with address and contact
 * details, opens step one with type 6, and waits for the credit line and deadline options to load.
 * fill types the amount, minimum unit and rate, then taps next. The publishing test passes the
 * started intent to step two, sets the title and description, pays with the trade password in a
 * popup, and reads the loan back from the server. The validation test enters each refused value in
 * turn, then checks the server's loan list count.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Apply for a net-worth (credit) loan. */
public class CreditLoanTest extends AppTest {

    /**
     * Runs before each test and drops messages AppRunner has already recorded, so a message from
     * an earlier test cannot satisfy this test's expectMessage checks.
     */
    @Before
    public void forgetEarlierMessages() throws Exception {
        AppRunner.forgetMessages();
    }

    /** A verified user with a complete profile and an emergency contact, on step 1 with its parameters loaded. */
    private static IndexIWantBorrowAddNetSharesAndWortTwoActivity stepOne() throws Exception {
        Borrower.ready();
        // The arguments after the call name alternate key and value, here the address and the
        // emergency contact name and phone.
        Borrower.call("user_updateuserdetail", "Address", "广州市天河区", "ContactName", "李四", "ContactTelNo", "13912345678");
        IndexIWantBorrowAddNetSharesAndWortTwoActivity one = AppRunner.start(IndexIWantBorrowAddNetSharesAndWortTwoActivity.class,
                new Intent().putExtra("type", 6));
        // The credit label and deadlineOptions are both filled from server replies, so the test
        // idles until both are present before typing anything.
        assertTrue(AppRunner.idleUntil(() -> ((TextView) one.findViewById(R.id.txtCredit)).getText().toString().contains("可用授信")
                && !one.deadlineOptions.isEmpty(), 10));
        return one;
    }

    private static void fill(IndexIWantBorrowAddNetSharesAndWortTwoActivity one, String amount, String unit, String rate) {
        ((EditText) one.findViewById(R.id.edtAmount)).setText(amount);
        ((EditText) one.findViewById(R.id.edtSmallest)).setText(unit);
        ((EditText) one.findViewById(R.id.edtInterestRate)).setText(rate);
        one.findViewById(R.id.layRMain).scrollTo(0, one.findViewById(R.id.btnBorrowingNext).getBottom()); // the form scrolled up to its button, as a finger would
        // Confirms that the scrolled form shows the next-step label before that label is clicked
        // by its text.
        assertTrue(AppRunner.texts(one.getWindow().getDecorView()).contains("下一步\n"));
        AppRunner.click(one.getWindow().getDecorView(), "下一步");
    }

    @Test
    public void loanIsPublishedWithTheTradePassword() throws Exception {
        IndexIWantBorrowAddNetSharesAndWortTwoActivity one = stepOne();
        // 2000 lies within the 1000 to 50,000 range, 100 divides it into 20 whole units, and 10%
        // is inside 6 to 24%, so every check shown in the validation test passes.
        fill(one, "2000", "100", "10");
        Intent toTwo = shadowOf(one).getNextStartedActivity();
        // The test reads the intent that step one started and launches step two itself through
        // AppRunner.
        assertEquals(IndexIWantBorrowAddNetSharesAndWorthOneActivity.class.getName(), toTwo.getComponent().getClassName());

        IndexIWantBorrowAddNetSharesAndWorthOneActivity two = AppRunner.start(IndexIWantBorrowAddNetSharesAndWorthOneActivity.class, toTwo);
        // The amount typed on step one arrives here through the intent extras.
        assertEquals("2000", ((TextView) two.findViewById(R.id.tvBorrowAccount)).getText().toString());
        ((EditText) two.findViewById(R.id.edtTitle)).setText("装修借款");
        ((EditText) two.findViewById(R.id.edtDesc)).setText("装修房子");
        two.findViewById(R.id.btnConfirm).performClick();
        assertTrue(AppRunner.idleUntil(() -> two.payPwdInput != null, 10));
        // The trade password prompt is a popup window, so its views come from the application's
        // latest popup, not from the activity. Fee check: 2000 × 0.3% = 6 a month, and 7 days is 6
        // × 7 / 30 = 1.40.
        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // the fee of 2000 for 7 days at 0.3% a month
        assertEquals("1.40", ((TextView) pay.findViewById(R.id.tvManagementFee)).getText().toString());
        two.payPwdInput.setText(Borrower.PAY_PWD);
        // Drops the activities started so far, so the next-started check below can only see the
        // result screen.
        AppRunner.forgetStarted();
        pay.findViewById(R.id.btnBorrowing).performClick();
        // Publishing waits on the server, so the result screen starts asynchronously; the limit
        // here is 15 rather than 10.
        assertTrue(AppRunner.idleUntil(() -> shadowOf(two).peekNextStartedActivity() != null, 15));
        assertEquals(IndexIWantBorrowResultActivity.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());

        JSONObject loan = Borrower.call("mywealth_getmyloanlist").getJSONObject("Data").getJSONArray("List").getJSONObject(0);
        assertEquals("装修借款", loan.getString("Title"));
        // Type 6 is the same value step one received as its type extra.
        assertEquals(6, loan.getIntValue("Type"));
        assertEquals(2, loan.getIntValue("Status"));
    }

    @Test
    public void amountUnitRateAndTitleAreChecked() throws Exception {
        IndexIWantBorrowAddNetSharesAndWortTwoActivity one = stepOne();
        // An empty amount is refused first. Each later call changes one field of the valid
        // 2000/100/10 set and expects the matching message.
        fill(one, "", "100", "10");
        AppRunner.expectMessage("请输入借款金额");
        fill(one, "500", "100", "10");
        // 500 is below the 1000 lower bound.
        AppRunner.expectMessage("借款金额额度为:1000 - 50,000.00");
        fill(one, "2000", "0", "10");
        AppRunner.expectMessage("最小单位必须为0元以上");
        // 300 exceeds the 100.00 cap on the minimum unit.
        fill(one, "2000", "300", "10");
        AppRunner.expectMessage("最小单位不能大于100.00元");
        // 2050 / 100 = 20.5, which is not a whole number of units.
        fill(one, "2050", "100", "10");
        AppRunner.expectMessage("结果不为整数，请更换最小单位");
        // 30 is above the 24% ceiling.
        fill(one, "2000", "100", "30");
        AppRunner.expectMessage("年化利率范围为6~24%");

        // Pressing add once per option reaches the last deadline, shown as 12, whatever option was
        // selected at the start.
        for (int i = 0; i < one.deadlineOptions.size(); i++) one.findViewById(R.id.btnMoneyAdd).performClick();
        assertEquals("12", ((TextView) one.findViewById(R.id.tvlDeadline)).getText().toString());
        one.findViewById(R.id.tv_expire_interest).performClick();
        // At 12, which is six months or more, repaying everything at maturity is refused.
        AppRunner.expectMessage("借款期限为6个月及以上时，不能选择到期还本付息");
        for (int i = 0; i < one.deadlineOptions.size(); i++) one.findViewById(R.id.btnMoneyReduce).performClick();
        // Pressing reduce the same number of times reaches the first option, 7. The next refusal
        // treats that as a 1-month or day-based term.
        assertEquals("7", ((TextView) one.findViewById(R.id.tvlDeadline)).getText().toString());
        one.findViewById(R.id.tv_monthly_interest).performClick();
        AppRunner.expectMessage("借款期限为1个月或按天计时，不能选择按月付息");
        // None of the refused inputs may have started step two.
        assertTrue(shadowOf(one).getNextStartedActivity() == null);

        fill(one, "2000", "100", "10");
        IndexIWantBorrowAddNetSharesAndWorthOneActivity two = AppRunner.start(IndexIWantBorrowAddNetSharesAndWorthOneActivity.class,
                shadowOf(one).getNextStartedActivity());
        // Idling on a condition that is never true lets step two's startup work run for the whole
        // limit before the fields are used.
        AppRunner.idleUntil(() -> false, 1);
        EditText title = two.findViewById(R.id.edtTitle);
        ((EditText) two.findViewById(R.id.edtDesc)).setText("说明");
        title.setText("借款@");
        two.findViewById(R.id.btnConfirm).performClick();
        // The '@' falls outside digits, Chinese characters and Latin letters.
        AppRunner.expectMessage("不允许输入\"数字/中文/英文\"以外的字符");
        title.setText("赌博借款");
        two.findViewById(R.id.btnConfirm).performClick();
        AppRunner.expectMessage("标题不能含有\"赌博\"关键字");
        // The count is still one after both refused titles, so neither refused submit added a
        // loan.
        assertEquals(1, Borrower.call("mywealth_getmyloanlist").getJSONObject("Data").getJSONArray("List").size());
    }
}
