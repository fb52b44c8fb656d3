/*
 * Exercises topping up the balance through three channels, with the server's paid flag deciding
 * whether a charge goes through. The SMS-code channel requests a code, reads it from the server
 * and submits it. Unpaid, it lands on a failure result; paid, it lands on a success result, and
 * both attempts show in the records. Out-of-limit amounts and a wrong code are refused on the
 * form. The WeChat and LianLian tests switch the server's allowed channel type and paid flag, and
 * restore both in finally blocks so later tests see the defaults.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.wxapi.WXPayEntryActivity;
import com.yintong.secure.service.PayService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.Channels;
import server.Server;

/**
 * Top up through the SMS-code channel (the card charge answers unpaid unless the test sets it
 * paid), then read the top-up records; the WeChat and LianLian channels answer unpaid unless the
 * test sets payments paid, and then credit the balance.
 */
public class TopUpTest extends AppTest {

    @Before
    public void forgetEarlierMessages() throws Exception {
        // Clears earlier tests' messages, so each check reads only this test's messages.
        AppRunner.forgetMessages();
    }

    @Test
    public void topUpWithSmsCodeIsRefusedUnpaidAndWhenPaidRaisesTheBalanceAndShowsInRecords() throws Exception {
        String mobile = PaymentSteps.readyToPay();
        // unpaid, as the stand-in answers by default: the code checks out, the payment does not go through
        MyTopUpActivity unpaid = AppRunner.openTopUp();
        unpaid.amountInput.setText("500");
        unpaid.findViewById(R.id.btnNext).performClick();
        // The get-code view turning disabled marks that the code request went out.
        assertTrue(AppRunner.idleUntil(() -> unpaid.getCodeView != null && !unpaid.getCodeView.isEnabled(), 10));
        // Submits the code the server sent to this mobile, so only the payment fails.
        unpaid.codeInput.setText(AppRunner.server().smsCode(mobile));
        unpaid.submitButton.performClick();
        Activity refused = AppRunner.next(MyTopUpResultInfoActivity.class);
        assertEquals("充值失败", ((TextView) refused.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("银行卡扣款未成功，本次充值未到账", ((TextView) refused.findViewById(R.id.tv_msg)).getText().toString());

        // This 500 top-up is the paid one; its success result is read next.
        AppRunner.topUp(mobile, "500");
        Activity result = AppRunner.next(MyTopUpResultInfoActivity.class);
        assertEquals("充值成功", ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) result.findViewById(R.id.tv_msg)).getText().toString().contains("成功充值500元"));

        Activity records = AppRunner.start(MyTopUpRecordActivity.class, new Intent());
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(records.getWindow().getDecorView()).contains("充值成功"), 10));
        // Both the refused attempt and the credited one are listed.
        assertTrue(AppRunner.texts(records.getWindow().getDecorView()).contains("充值失败"));
        assertEquals("￥500.00", ((TextView) records.findViewById(R.id.tv_money)).getText().toString());

        // Only 500 is there to withdraw, because the refused 500 never reached the balance.
        PaymentSteps.openWithdraw("500.00");
    }

    @Test
    public void topUpRefusesAmountsOutsideTheLimitsAndAWrongCode() throws Exception {
        String mobile = PaymentSteps.readyToPay();
        MyTopUpActivity topUp = AppRunner.openTopUp();
        topUp.amountInput.setText("50001");
        topUp.findViewById(R.id.btnNext).performClick();
        // 50,001 is one over the 50,000 limit named in the message.
        assertEquals("充值金额不能多于50,000.00元", AppRunner.message());
        topUp.amountInput.setText("0");
        topUp.findViewById(R.id.btnNext).performClick();
        // Zero counts as no amount and gets the enter-an-amount prompt.
        assertEquals("请输入充值金额", AppRunner.message());

        topUp.amountInput.setText("100");
        topUp.findViewById(R.id.btnNext).performClick();
        assertTrue(AppRunner.idleUntil(() -> topUp.getCodeView != null && !topUp.getCodeView.isEnabled(), 10));
        // Picks whichever of the two codes differs from the one the server sent, so the code is
        // wrong on every run.
        topUp.codeInput.setText("000000".equals(AppRunner.server().smsCode(mobile)) ? "111111" : "000000");
        topUp.submitButton.performClick();
        AppRunner.expectMessage("验证码错误");
        // A wrong code keeps the top-up screen open for another try.
        assertTrue(!topUp.isFinishing());
    }

    @Test
    public void weChatPayAnswersUnpaidUnlessTheTestSetsItPaid() throws Exception {
        PaymentSteps.readyToPay();
        // allowType returns the previous allowed channel type, which the finally block puts back.
        String was = Channels.allowType(AppRunner.server(), "2");
        try {
            MyTopUpActivity topUp = AppRunner.openTopUp();
            topUp.findViewById(R.id.layWeiXin).performClick();
            topUp.amountInput.setText("100");
            topUp.findViewById(R.id.btnNext).performClick();
            WXPayEntryActivity pay = AppRunner.next(WXPayEntryActivity.class);
            // Unpaid, the WeChat pay screen closes at once with a parameter-error message.
            assertTrue(pay.isFinishing());
            assertEquals("参数错误", AppRunner.message());

            Server.setPaid(true);
            topUp.findViewById(R.id.btnNext).performClick();
            AppRunner.next(WXPayEntryActivity.class);
            Activity result = AppRunner.next(MyTopUpResultInfoActivity.class);
            assertEquals("充值成功", ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("微信成功充值100元", ((TextView) result.findViewById(R.id.tv_msg)).getText().toString());
            // the paid order alone is credited
            PaymentSteps.openWithdraw("100.00");
        } finally {
            // Resets the paid flag and the channel, so later tests start unpaid with the old
            // channel.
            Server.setPaid(false);
            Channels.allowType(AppRunner.server(), was);
        }
    }

    @Test
    public void lianLianPayAnswersUnpaidUnlessTheTestSetsItPaid() throws Exception {
        PaymentSteps.readyToPay();
        String was = Channels.allowType(AppRunner.server(), "1");
        // Robolectric binds no service by itself; it hands over the stand-in pay service's binder as Android would
        Application app = RuntimeEnvironment.getApplication();
        // Binding PayService now yields the binder of a service that Robolectric set up.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PayService.class),
                Robolectric.setupService(PayService.class).onBind(null));
        try {
            MyTopUpActivity topUp = AppRunner.openTopUp();
            topUp.amountInput.setText("100");
            topUp.findViewById(R.id.btnNext).performClick();
            // Unpaid, the LianLian channel shows its trade status code as a message.
            AppRunner.expectMessage("未支付，交易状态码:9999");

            Server.setPaid(true);
            topUp.amountInput.setText("100");
            topUp.findViewById(R.id.btnNext).performClick();
            Activity result = AppRunner.next(MyTopUpResultInfoActivity.class);
            assertEquals("充值成功", ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
            // the paid order alone is credited
            PaymentSteps.openWithdraw("100.00");
        } finally {
            Server.setPaid(false);
            Channels.allowType(AppRunner.server(), was);
        }
    }
}
