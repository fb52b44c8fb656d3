/*
 * Drives an existing stock-margin loan through its detail, operation and add-margin screens under
 * Robolectric, and checks the figures each screen shows against what the server holds. A borrower
 * is readied, given a bank card and 12,000 yuan, and the loan is created by a direct server call.
 * The detail screen leads to the operation screen, which leads to the add-margin screen. The
 * margin form is tried empty, with a decimal and below its minimum, then with 500 yuan confirmed
 * by the trade password. After that the reopened screens, the loan record and the balance must all
 * show the extra margin.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Manage an existing stock-margin loan (the app itself no longer starts the apply screens). */
public class StockLoanTest extends AppTest {

    @Before
    public void forgetEarlierMessages() throws Exception {
        // Clears messages recorded by earlier tests, so expectMessage matches only what this test
        // shows.
        AppRunner.forgetMessages();
    }

    @Test
    public void marginIsAddedFromTheBalance() throws Exception {
        String mobile = Borrower.ready();
        Borrower.call("Payment_AddBank", "BankAccountNo", "6222020200112233445");
        AppRunner.topUp(mobile, "12000");
        // The loan exists already: made the way the withdrawn apply screen sent it. Its first payment is the
        // deposit 10,000 + fee 400 + 3 days' interest 25 + service 90.
        Borrower.call("Projects_ApplyStock", "InvestRate", 10, "Amount", 10000, "Lever", 3, "DeadLine", 3, "PayPwd", Borrower.PAY_PWD);
        // The new loan is taken as the first entry of the borrower's loan list, and its id opens
        // the detail screen.
        String id = Borrower.call("mywealth_getmyloanlist").getJSONObject("Data").getJSONArray("List").getJSONObject(0).getString("ProjectId");

        MyLoanStockDetailActivity detail = AppRunner.start(MyLoanStockDetailActivity.class,
                new Intent().putExtra("ProjectId", id).putExtra("projectType", 17));
        assertTrue(AppRunner.idleUntil(() -> ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString().contains("股票配资"), 10));
        // A 10,000 deposit at lever 3 gives the 30,000 loan shown here.
        assertEquals("￥30,000.00", ((TextView) detail.findViewById(R.id.tvLoanAmount)).getText().toString());
        assertEquals("￥10,000.00", ((TextView) detail.findViewById(R.id.tvDeposit)).getText().toString());
        assertEquals("￥30,000.00", ((TextView) detail.findViewById(R.id.tvPeiziAmount)).getText().toString());
        assertEquals("￥25.00", ((TextView) detail.findViewById(R.id.tvTotalInterest)).getText().toString());
        assertEquals("￥90.00", ((TextView) detail.findViewById(R.id.tvCommission)).getText().toString());
        // Earlier starts are forgotten so that next() returns the screen the operation row opens.
        AppRunner.forgetStarted();
        detail.findViewById(R.id.rlyOperation).performClick();
        MyLoanStockOperationActivity operation = (MyLoanStockOperationActivity) AppRunner.next(detail);
        assertTrue(AppRunner.idleUntil(() -> ((TextView) operation.findViewById(R.id.tvAccount)).getText().toString().contains("GP" + mobile), 10));
        assertEquals("￥40,000.00", ((TextView) operation.findViewById(R.id.tvTotalAmount)).getText().toString());
        assertEquals("￥35,000.00", ((TextView) operation.findViewById(R.id.tvInterestIncome)).getText().toString());
        assertEquals("￥33,000.00", ((TextView) operation.findViewById(R.id.tvEachPayment)).getText().toString());
        assertEquals(android.view.View.VISIBLE, operation.findViewById(R.id.btnAddMargin).getVisibility());
        operation.findViewById(R.id.btnAddMargin).performClick();
        MyLoanStockAddMarginActivity margin = (MyLoanStockAddMarginActivity) AppRunner.next(operation);

        EditText amount = margin.findViewById(R.id.edtAmount);
        margin.findViewById(R.id.btnAddAmount).performClick();
        AppRunner.expectMessage("请输入补充金额");
        // Typing through key events goes through the field's key handling, which drops the dot
        // from 250.5.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("250.5".toCharArray())) amount.dispatchKeyEvent(key);
        assertEquals("2505", amount.getText().toString()); // the field takes whole yuan only
        // 50 is under the 100 yuan minimum named in the refusal.
        amount.setText("50");
        margin.findViewById(R.id.btnAddAmount).performClick();
        AppRunner.expectMessage("补充金额必须大于100元");
        amount.setText("500");
        margin.findViewById(R.id.btnAddAmount).performClick();
        margin.tradePassword.setText(Borrower.PAY_PWD);
        // The confirm button sits in the latest popup window, which is the pay-password popup the
        // add button opened.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnConfirmPay).performClick();
        AppRunner.expectMessage("补充保证金成功");
        // The operation total rises by the 500 added: 40,000 + 500.
        assertEquals("￥40,500.00", ((TextView) margin.findViewById(R.id.tvTotalAmount)).getText().toString());
        // Reopening with the same intent makes the detail screen load its figures from the server
        // again.
        MyLoanStockDetailActivity again = AppRunner.start(MyLoanStockDetailActivity.class, detail.getIntent()); // 操盘信息 reopened
        assertTrue(AppRunner.idleUntil(() -> "￥10,500.00".contentEquals(((TextView) again.findViewById(R.id.tvDeposit)).getText()), 10));
        again.findViewById(R.id.rlyOperation).performClick();
        assertEquals("￥40,500.00", ((TextView) AppRunner.next(again).findViewById(R.id.tvTotalAmount)).getText().toString());

        JSONObject loan = MyLoanTest.loan(id);
        assertEquals(10500.0, loan.getDoubleValue("DepositAmount"), 0.001);
        // Balance check: 12,000 topped up, minus the first payment of 10,515, leaves 1,485; minus
        // the 500 margin, that gives 985.
        assertEquals(985.0, Borrower.call("user_fundinfo").getJSONObject("Data").getDoubleValue("AccountAmount"), 0.001);
    }
}
