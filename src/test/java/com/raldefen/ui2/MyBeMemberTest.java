/*
 * Tests buying VIP membership and redeeming a code on the member screen. openMember reaches the
 * screen from the personal information screen and waits until the status shows an ordinary member.
 * pay types a trade password into the screen's pay dialog and submits it. The purchase test spends
 * a 200 balance step by step, checking balance, status and deadline after each purchase; the
 * redeem test drives the coupon screen and hands its result back to the member screen by hand.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;

import org.junit.Test;

/** Buying VIP membership with the balance and the trade password; redeeming a VIP code. */
public class MyBeMemberTest extends AppTest {

    /** The member screen, reached from the personal information screen's member level. */
    private static MyBeMemberActivity openMember() throws Exception {
        MyUserInfoActivity info = AppRunner.start(MyUserInfoActivity.class, new Intent());
        info.findViewById(R.id.tvMember).performClick();
        MyBeMemberActivity member = (MyBeMemberActivity) AppRunner.next(info);
        TextView status = member.findViewById(R.id.tvMyBeMemberStatus);
        assertTrue(AppRunner.idleUntil(() -> "普通会员".contentEquals(status.getText()), 10));
        return member;
    }

    /**
     * The pay dialog must already be open; in these tests the buy button in the purchase dialog
     * opens it.
     */
    private static void pay(MyBeMemberActivity member, String password) {
        ((EditText) member.payDialog.findViewById(R.id.edt_pd_input)).setText(password);
        member.payDialog.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void buyOneMonthWithBalance() throws Exception {
        Holdings.fundedUser(200);
        MyBeMemberActivity member = openMember();
        TextView balance = member.findViewById(R.id.tvMyBeMemberBalance);
        assertTrue(AppRunner.idleUntil(() -> "￥ 200.00".contentEquals(balance.getText()), 10)); // refreshed from the server

        member.findViewById(R.id.btnMyBeMemberM1).performClick();
        assertTrue(AppRunner.dialogTexts(), AppRunner.idleUntil(() -> AppRunner.dialogTexts().contains("￥30.00 或 100积分"), 5));
        AppRunner.clickInDialog("购买");
        // A wrong password shows an error dialog and empties the input, which the following lines
        // check.
        pay(member, "wrong99");
        assertTrue(AppRunner.idleUntil(() -> AppRunner.dialogTexts().contains("交易密码错误"), 10));
        assertEquals("", ((EditText) member.payDialog.findViewById(R.id.edt_pd_input)).getText().toString());

        // With the right password 30.00 is taken: 200.00 − 30.00 leaves 170.00, and the deadline
        // becomes one month from today.
        pay(member, Holdings.PAY_PWD);
        TextView status = member.findViewById(R.id.tvMyBeMemberStatus);
        assertTrue(AppRunner.idleUntil(() -> "VIP会员".contentEquals(status.getText()), 10));
        assertEquals("￥ 170.00", balance.getText().toString());
        assertEquals("到期日期:" + java.time.LocalDate.now().plusMonths(1),
                ((TextView) member.findViewById(R.id.tvMyBeMemberDeadline)).getText().toString());
        assertEquals(MyBeMemberPayResultActivity.class.getName(),
                shadowOf(member).getNextStartedActivity().getComponent().getClassName());

        // a second purchase on the same screen buys its own six months for 150
        member.findViewById(R.id.btnMyBeMemberM6).performClick();
        AppRunner.clickInDialog("购买");
        pay(member, Holdings.PAY_PWD);
        // 170.00 − 150.00 leaves 20.00.
        assertTrue(AppRunner.idleUntil(() -> "￥ 20.00".contentEquals(balance.getText()), 10));
        // The six months are added to the existing deadline. The two plusMonths calls are chained
        // instead of merged into plusMonths(7) because the results can differ near a month's end:
        // from the last day of a 31-day month, the first step can clamp to a shorter month's last
        // day, and the second step keeps that smaller day.
        assertEquals("到期日期:" + java.time.LocalDate.now().plusMonths(1).plusMonths(6),
                ((TextView) member.findViewById(R.id.tvMyBeMemberDeadline)).getText().toString());

        // twelve months cost 288, more than the 20 left: the dialog offers a top-up
        member.findViewById(R.id.btnMyBeMemberM12).performClick();
        AppRunner.clickInDialog("购买");
        pay(member, Holdings.PAY_PWD);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.dialogTexts().contains("可用余额不足,马上充值"), 10));
        AppRunner.clickInDialog("马上充值");
        assertEquals(MyTopUpActivity.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());
        // The refused purchase leaves the balance at 20.00.
        assertEquals("￥ 20.00", balance.getText().toString());
    }

    @Test
    public void redeemVipCode() throws Exception {
        AppRunner.signUp("abc12345");
        MyBeMemberActivity member = openMember();
        assertTrue(AppRunner.texts(member.getWindow().getDecorView()).contains("会员兑换码\n")); // the link shows its word
        member.findViewById(R.id.tvMyBememberVIP).performClick();
        Intent toCoupon = shadowOf(member).getNextStartedActivity();
        // The coupon screen is started from the very intent the member screen fired, so the same
        // intent can later carry its result back.
        MyBeMemberCouponActivity coupon = AppRunner.start(MyBeMemberCouponActivity.class, toCoupon);

        // Earlier messages are dropped so that the empty-code message is the one read.
        AppRunner.forgetMessages();
        coupon.findViewById(R.id.btnVip).performClick();
        assertEquals("请输入兑换码", AppRunner.message());
        coupon.couponInput.setText("NOTACODE");
        coupon.findViewById(R.id.btnVip).performClick();
        AppRunner.expectMessage("兑换码无效");
        coupon.couponInput.setText("VIP12345678");
        coupon.findViewById(R.id.btnVip).performClick();
        assertTrue(AppRunner.idleUntil(coupon::isFinishing, 10));
        assertEquals("兑换成功", AppRunner.message());
        assertEquals(1809, shadowOf(coupon).getResultCode());
        // Redeeming the same code again on a fresh coupon screen is refused because the code is
        // already used.
        MyBeMemberCouponActivity again = AppRunner.start(MyBeMemberCouponActivity.class, toCoupon);
        again.couponInput.setText("VIP12345678");
        again.findViewById(R.id.btnVip).performClick();
        AppRunner.expectMessage("兑换码已使用");

        // The coupon screen was started directly and not for a result, so its result is handed to
        // the member screen by hand; with code 1809 the member screen reloads and shows VIP.
        shadowOf(member).receiveResult(toCoupon, 1809, null);
        TextView status = member.findViewById(R.id.tvMyBeMemberStatus);
        assertTrue(AppRunner.idleUntil(() -> "VIP会员".contentEquals(status.getText()), 10));
    }
}
