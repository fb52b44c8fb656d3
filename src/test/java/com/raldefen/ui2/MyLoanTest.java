/*
 * Tests the borrower's screens: the loan list, loan details, contracts, ending a bid and early
 * repayment. Borrower calls the server's API directly to prepare or read state, loan returns one
 * loan's detail data, and popup returns the newest popup window, the one the last click opened.
 * Most tests start from a borrower who holds loan L5001, and the screens' effects are checked both
 * on screen and through the API. AppRunner's remembered messages and started activities are reset
 * at certain points, so each expectation sees only what followed the reset.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.bean.PrepaymentEvent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;

import java.util.List;

/** My loans, details, contracts, stop bidding; early repayment. */
public class MyLoanTest extends AppTest {

    /**
     * Each test starts with no remembered messages, so expectMessage cannot match a message left
     * by an earlier test.
     */
    @Before
    public void forgetEarlierMessages() throws Exception {
        AppRunner.forgetMessages();
    }

    static JSONObject loan(String id) throws Exception {
        return Borrower.call("mywealth_getmyloandetail", "ProjectId", id).getJSONObject("Data");
    }

    /**
     * The popup is fetched anew on each call, so once a popup is replaced the newest one is used.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void loansDetailsAndContractsShow() throws Exception {
        AppRunner.signUp("abc12345");
        MyLoanListActivity list = AppRunner.start(MyLoanListActivity.class, new Intent());
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(list.getWindow().getDecorView()).contains("个人消费借款"), 10));

        MyLoanDetailAllActivity detail = AppRunner.start(MyLoanDetailAllActivity.class,
                new Intent().putExtra("ProjectId", "L5001").putExtra("projectType", 1));
        // The button's text arrives with the loaded detail, so it is polled; for L5001 the button
        // offers early repayment.
        assertTrue(AppRunner.idleUntil(() -> ((TextView) detail.findViewById(R.id.btnStopBid)).getText().toString().equals("提前还款"), 10));
        assertEquals("3,000.00", ((TextView) detail.findViewById(R.id.tv_invest_amount)).getText().toString().trim());
        assertEquals(3, ((android.widget.ListView) detail.findViewById(R.id.lvListView)).getAdapter().getCount());

        TextView overview = detail.findViewById(R.id.tvDetail); // 概述, whole in the title bar
        // A height above one line's height shows the label is not cut down to a single line.
        assertTrue(overview.getHeight() > overview.getLineHeight());
        overview.performClick();
        assertEquals("L5001", AppRunner.started(InvestObjectDetailsActivity.class).getStringExtra("id"));

        // tvStopBid, unlike the btnStopBid button, opens the contract list.
        detail.findViewById(R.id.tvStopBid).performClick();
        MyLoanContactListActivity contracts = (MyLoanContactListActivity) AppRunner.next(detail);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(contracts.getWindow().getDecorView()).contains("3,000.00"), 10));
    }

    @Test
    public void stoppingABidNeedsTheTradePassword() throws Exception {
        Borrower.ready();
        Borrower.call("Projects_JZGQSendProject", "ProjectType", 6, "Title", "资产借款", "Amount", 2000, "Deadline", 3,
                "DeadType", 1, "InterestRate", 10, "RepaymentType", 2, "PayPwd", Borrower.PAY_PWD);
        // The new project is taken to be the first entry of the borrower's loan list.
        String id = Borrower.call("mywealth_getmyloanlist").getJSONObject("Data").getJSONArray("List").getJSONObject(0).getString("ProjectId");
        // 按月付息，到期还本: the repayment plan shows interest-only months (2,000 at 10%: 16.67), the principal with the last
        MyPaymentNRepaymentPlanActivity plan = AppRunner.start(MyPaymentNRepaymentPlanActivity.class, new Intent());
        View rows = plan.findViewById(R.id.prlvPlan);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(rows).contains("没有相关数据记录"), 10)); // nothing comes back to a borrower
        plan.findViewById(R.id.rdbtn_finished).performClick();
        // In the finished tab the last month pays 2,000.00 + 16.67 = 2,016.67, where 16.67 is
        // 2,000 × 10% / 12 = 16.666… rounded.
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(rows).contains("￥2,016.67\n"), 10));
        assertTrue(AppRunner.texts(rows).contains("￥16.67\n"));
        MyLoanDetailAllActivity detail = AppRunner.start(MyLoanDetailAllActivity.class,
                new Intent().putExtra("ProjectId", id).putExtra("projectType", 6));
        assertTrue(AppRunner.idleUntil(() -> ((TextView) detail.findViewById(R.id.btnStopBid)).getText().toString().equals("结束发标"), 10));

        detail.findViewById(R.id.btnStopBid).performClick();
        EditText pwd = popup().getContentView().findViewById(R.id.edtPayPwd);
        // The checks run in order: an empty password, then a bad format, then a wrong password,
        // and the wrong password leaves the loan's Status at 2.
        popup().getContentView().findViewById(R.id.btnConfirmPay).performClick();
        AppRunner.expectMessage("请输入交易密码");
        pwd.setText("abc");
        popup().getContentView().findViewById(R.id.btnConfirmPay).performClick();
        AppRunner.expectMessage("密码格式必须为6-16个字符+数字");
        pwd.setText("wrong123");
        popup().getContentView().findViewById(R.id.btnConfirmPay).performClick();
        assertTrue(AppRunner.idleUntil(() -> AppRunner.dialogTexts().contains("交易密码错误"), 10));
        assertEquals(2, loan(id).getIntValue("Status"));

        pwd.setText(Borrower.PAY_PWD);
        popup().getContentView().findViewById(R.id.btnConfirmPay).performClick();
        AppRunner.expectMessage("已结束发标");
        // The right password moves Status from 2 to 4.
        assertEquals(4, loan(id).getIntValue("Status"));
        // the loan is never made: its detail owes nothing and lists no bills
        assertTrue(AppRunner.idleUntil(() -> detail.findViewById(R.id.btnStopBid).getVisibility() == View.GONE, 10));
        assertEquals("0.00", ((TextView) detail.findViewById(R.id.tv_unpay_amount)).getText().toString().trim());
        assertEquals(0, ((android.widget.ListView) detail.findViewById(R.id.lvListView)).getAdapter().getCount());
    }

    @Test
    public void earlyRepaymentPaysOffThePlan() throws Exception {
        // The borrower's mobile number is kept for the top-up later in the test.
        String mobile = Borrower.ready();
        MyLoanPrepayemtListActivity choose = AppRunner.start(MyLoanPrepayemtListActivity.class, new Intent());
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(choose.getWindow().getDecorView()).contains("个人消费借款"), 10));
        // The title header has a view of the same id: the button is the one beside the list.
        View button = ((View) choose.findViewById(R.id.prlvListView).getParent()).findViewById(R.id.tvPrepayment);
        button.performClick();
        AppRunner.expectMessage("请选择还款项目");
        choose.findViewById(R.id.cb_prepayment).performClick();
        // Starts are forgotten so the next started activity is the one this click opens.
        AppRunner.forgetStarted();
        button.performClick();
        Intent toPay = shadowOf(choose).getNextStartedActivity();
        // arg3 carries the total to repay, the 3,090.00 owed on L5001.
        assertEquals(3090.0, toPay.getDoubleExtra("arg3", 0), 0.001);

        MyLoanPrepaymentActivity pay = AppRunner.start(MyLoanPrepaymentActivity.class, toPay);
        // Lets the pay screen load before the button is tapped; with no money yet, the screen
        // reports a lack of funds.
        AppRunner.idleUntil(() -> false, 1);
        pay.findViewById(R.id.btn_prepayment).performClick();
        AppRunner.expectMessage("可用资金不足，请充值");

        // A bank card is added before the 5,000 top-up, and a new pay screen built from the same
        // intent shows the new balance.
        Borrower.call("Payment_AddBank", "BankAccountNo", "6222020200112233445");
        AppRunner.topUp(mobile, "5000");
        MyLoanPrepaymentActivity pay2 = AppRunner.start(MyLoanPrepaymentActivity.class, toPay);
        assertTrue(AppRunner.idleUntil(() -> ((TextView) pay2.findViewById(R.id.tv_avi_amount)).getText().toString().contains("5,000"), 10));
        // Messages are dropped so the password prompt is the one matched.
        AppRunner.forgetMessages();
        pay2.findViewById(R.id.btn_prepayment).performClick();
        AppRunner.expectMessage("请输入交易密码");
        ((EditText) pay2.findViewById(R.id.edt_pd_input)).setText(Borrower.PAY_PWD);
        AppRunner.forgetStarted();
        pay2.findViewById(R.id.btn_prepayment).performClick();
        // The process screen starts only after the submit is answered, so its start is awaited
        // before next reads it.
        assertTrue(AppRunner.idleUntil(() -> shadowOf(pay2).peekNextStartedActivity() != null, 10));
        MyPrepayProcessActivity process = (MyPrepayProcessActivity) AppRunner.next(pay2);
        assertTrue(AppRunner.idleUntil(() -> process.findViewById(R.id.tv_confirm).getVisibility() == android.view.View.VISIBLE, 10));
        TextView progress = process.findViewById(R.id.tv_prepayment_process);
        // One project was selected, so the progress reads 1 of 1.
        assertTrue(progress.getText().toString(), AppRunner.idleUntil(() -> "批量提前还款中(1/1)".contentEquals(progress.getText()), 10));

        JSONObject loan = loan("L5001");
        // Status becomes 5 and every month counts as refunded; the balance falls from 5,000.00 by
        // 3,090.00 to 1,910.00.
        assertEquals(5, loan.getIntValue("Status"));
        assertEquals(loan.getIntValue("TotalRefundMonths"), loan.getIntValue("RefundedMonths"));
        assertEquals(1910.0, Borrower.call("user_fundinfo").getJSONObject("Data").getDoubleValue("AccountAmount"), 0.001);
    }

    @Test
    public void theEarlierLoanDetailOffersPrepaymentForARepayingLoan() throws Exception {
        Borrower.ready();
        // The older detail screen, given only the project id, offers early repayment for L5001,
        // and its popup shows the 3,090.00 owed.
        MyLoanDetailActivity detail = AppRunner.start(MyLoanDetailActivity.class, new Intent().putExtra("ProjectId", "L5001"));
        TextView action = detail.findViewById(R.id.tvStopBid);
        assertTrue(AppRunner.idleUntil(() -> action.getVisibility() == View.VISIBLE, 10));
        assertEquals("提前还款", action.getText().toString());
        action.performClick();
        TextView owed = popup().getContentView().findViewById(R.id.tvWaitAmount);
        assertTrue(owed.getText().toString(), AppRunner.idleUntil(() -> owed.getText().toString().equals("3,090.00"), 10));
    }

    @Test
    public void theLoanDetailReloadsItsBillsAndOffersTheLoanOnce() throws Exception {
        String mobile = Borrower.ready();
        // 概述 does nothing while no detail has come (this loan does not exist).
        MyLoanDetailAllActivity none = AppRunner.start(MyLoanDetailAllActivity.class, new Intent().putExtra("ProjectId", "L0000"));
        // With no detail loaded, a tap on the overview must start nothing; the wait lets the
        // failed load finish, and the forget clears earlier starts.
        AppRunner.idleUntil(() -> false, 1);
        AppRunner.forgetStarted();
        none.findViewById(R.id.tvDetail).performClick();
        assertEquals(null, shadowOf(none).getNextStartedActivity());

        MyLoanDetailAllActivity detail = AppRunner.start(MyLoanDetailAllActivity.class,
                new Intent().putExtra("ProjectId", "L5001").putExtra("projectType", 1));
        TextView action = detail.findViewById(R.id.btnStopBid);
        assertTrue(AppRunner.idleUntil(() -> action.getText().toString().equals("提前还款"), 10));
        // A prepayment that ends unpaid still reloads the detail, as the process screen's button does.
        EventBus.getDefault().post(new PrepaymentEvent("true"));
        AppRunner.idleUntil(() -> false, 1);
        action.performClick();
        // After the reload the prepayment screen receives the loan once in arg1, not once for each
        // load.
        assertEquals(1, ((List<?>) AppRunner.started(MyLoanPrepaymentActivity.class).getSerializableExtra("arg1")).size());

        Borrower.call("Payment_AddBank", "BankAccountNo", "6222020200112233445");
        AppRunner.topUp(mobile, "5000");
        // This time the repayment is made through the API, so the event reloads bills that are now
        // paid.
        Borrower.call("mywealth_prepaymentsubmit", "ProjectId", "L5001", "PayPwd", Borrower.PAY_PWD);
        EventBus.getDefault().post(new PrepaymentEvent("true"));
        // the paid bills show grey
        ListView bills = detail.findViewById(R.id.lvListView);
        int grey = detail.getResources().getColor(R.color.gray_ab);
        // Each of the 3 bills is a row, and the first row's amount is drawn in the gray_ab colour.
        assertTrue(AppRunner.idleUntil(() -> bills.getChildCount() == 3
                && ((TextView) bills.getChildAt(0).findViewById(R.id.tvAmount)).getCurrentTextColor() == grey, 10));
    }
}
