/*
 * Runs withdrawals end to end against AppRunner's server: a user prepared by PaymentSteps is
 * topped up, opens the withdraw screen and pays out with a trade password and an SMS code.
 * amountAndBranch covers the shared middle part, in which the screen first asks for the card's
 * opening branch and the branch screen's result is handed back by hand before the confirmation
 * dialog appears. Messages are cleared before each test so that AppRunner.message() reads only the
 * current test's message.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;

import org.junit.Before;
import org.junit.Test;

/** Withdraw to my bank card with trade password and SMS code, then see the records. */
public class WithdrawTest extends AppTest {

    @Before
    public void forgetEarlierMessages() throws Exception {
        AppRunner.forgetMessages();
    }

    /**
     * Types the amount and presses next; the card has no opening branch yet, so the screen asks for
     * it first (MyWithDrawUpOpeningBank), then shows the confirmation dialog; returns what it showed.
     */
    private static String amountAndBranch(MyWithDrawNewActivity w, String amount) {
        w.amountEdit.setText(amount);
        w.findViewById(R.id.btnNext).performClick();
        Intent asked = AppRunner.started(MyWithDrawUpOpeningBank.class);
        // Robolectric records the started intent but does not run the next screen, so the test
        // starts it itself and later delivers its result code and intent to w with receiveResult.
        MyWithDrawUpOpeningBank bank = AppRunner.start(MyWithDrawUpOpeningBank.class, asked);
        AppRunner.click(bank.getWindow().getDecorView(), "选择开户行所在省市");
        PaymentSteps.pickArea(bank, "北京市", "北京市");
        ((EditText) bank.findViewById(R.id.tv_card_info_open_name)).setText("北京分行");
        bank.findViewById(R.id.btnNext).performClick();
        // The branch screen is expected to finish after its next button; the confirmation dialog
        // only appears once its result has been passed back.
        assertTrue(AppRunner.idleUntil(bank::isFinishing, 10));
        shadowOf(w).receiveResult(asked, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        assertTrue(AppRunner.idleUntil(() -> AppRunner.dialogTexts().contains("提现确认"), 10));
        String confirmation = AppRunner.dialogTexts();
        AppRunner.clickInDialog("确认提现");
        return confirmation;
    }

    @Test
    public void withdrawLowersTheBalanceAndShowsInRecords() throws Exception {
        String mobile = PaymentSteps.readyToPay();
        AppRunner.topUp(mobile, "500");
        MyWithDrawNewActivity w = PaymentSteps.openWithdraw("500.00");
        // 200 at 0.3% gives a fee of 0.60 and 200 − 0.60 = 199.40 paid out, which the confirmation
        // text must show.
        String confirmation = amountAndBranch(w, "200");
        // the server's fee preview: 0.3%, paid out of the amount
        assertTrue(confirmation, confirmation.contains("手续费：0.60元\n实际到账：199.40元\n到账银行卡：中国工商银行"));
        w.etInput.setText(PaymentSteps.TRADE_PWD);
        w.btnSubmit.performClick();
        // The same input switches in place from trade password to SMS code; waiting until the
        // description no longer says 正在发送 means the code has been sent before the test reads it
        // from the server.
        assertTrue(AppRunner.idleUntil(() -> w.tvTitle.getText().toString().equals("请输入验证码")
                && !w.tvDesc.getText().toString().contains("正在发送"), 10));
        w.etInput.setText(AppRunner.server().smsCode(mobile));
        w.btnSubmit.performClick();
        assertTrue(AppRunner.idleUntil(w::isFinishing, 10));
        AppRunner.next(MyWithDrawSuccessNewActivity.class);

        // A second withdraw screen must show 300.00 available, which is 500 minus the 200 taken
        // out. Its right button leads to the records, where the 200 shows as still in progress.
        MyWithDrawNewActivity again = PaymentSteps.openWithdraw("300.00");
        again.findViewById(R.id.btnRight).performClick();
        Activity records = AppRunner.next(MyWithDrawRecordActivity.class);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(records.getWindow().getDecorView()).contains("￥200.00"), 10));
        assertTrue(AppRunner.texts(records.getWindow().getDecorView()).contains("提现处理中"));
    }

    @Test
    public void withdrawRefusesBadAmountsAndAWrongTradePassword() throws Exception {
        AppRunner.topUp(PaymentSteps.readyToPay(), "100");
        MyWithDrawNewActivity w = PaymentSteps.openWithdraw("100.00");
        w.findViewById(R.id.btnNext).performClick();
        // An empty amount and 100.01, one cent over the 100.00 available, are both refused with a
        // message before any confirmation.
        assertEquals("请输入提取金额", AppRunner.message());
        w.amountEdit.setText("100.01");
        w.findViewById(R.id.btnNext).performClick();
        assertEquals("提现金额不能大于可提现金额", AppRunner.message());

        amountAndBranch(w, "50");
        // A wrong trade password gives an error dialog that offers 忘记密码, keeps the password step,
        // and leaves the screen open.
        w.etInput.setText("wrong999");
        w.btnSubmit.performClick();
        assertTrue(AppRunner.idleUntil(() -> AppRunner.dialogTexts().contains("交易密码错误"), 10));
        assertTrue(AppRunner.dialogTexts().contains("忘记密码"));
        assertFalse(w.tvTitle.getText().toString().equals("请输入验证码"));
        assertFalse(w.isFinishing());
        // Opening the screen again expects 100.00 still available, so the refused attempt moved no
        // money.
        PaymentSteps.openWithdraw("100.00");
    }

    @Test
    public void theEarlierWithdrawScreenSendsAValidAmountForConfirmation() throws Exception {
        AppRunner.topUp(PaymentSteps.readyToPay(), "500");
        MyWithDrawActivity w = AppRunner.start(MyWithDrawActivity.class, new Intent());
        // The test waits for the withdraw button to exist instead of assuming the layout is ready
        // as soon as the screen starts.
        assertTrue(AppRunner.idleUntil(() -> w.findViewById(R.id.btnWithDraw) != null, 10));
        ((EditText) w.findViewById(R.id.edtAmount)).setText("200");
        w.findViewById(R.id.btnWithDraw).performClick();
        // The dialog texts are passed as the failure message so a mismatch shows what the dialog
        // actually said.
        assertTrue(AppRunner.dialogTexts(), AppRunner.idleUntil(() -> AppRunner.dialogTexts().contains("实际到账：199.40元"), 10));
    }
}
