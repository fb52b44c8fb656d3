/*
 * Sets a trade password from the safe centre, then resets it through the forgotten-trade-password
 * screen. The reserved mobile must appear masked. A password containing a space and a wrong SMS
 * code are each refused without closing the screen, and the correct code submits. Flipping the
 * trade switch afterwards shows the server rejects the old password and accepts the new one.
 */
package com.raldefen.ui2;

import static com.raldefen.AppRunner.expectMessage;
import static com.raldefen.ui2.AccountSteps.dialogSays;
import static com.raldefen.ui2.AccountSteps.opens;
import static com.raldefen.ui2.AccountSteps.tap;
import static com.raldefen.ui2.AccountSteps.type;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.base.MyApplication;

import org.junit.Test;

/** Reset a forgotten trade password with an SMS code. */
public class ForgetTradePasswordTest extends AppTest {

    @Test
    public void resetTradePasswordWithSmsCode() throws Exception {
        MySafeCenterActivity centre = AccountSteps.safeCentre("abc12345");
        String mobile = MyApplication.getUserInfo().getUserBaseInfo().getTelNO();
        MySafeTradePswActivity trade = AccountSteps.setTradePassword(centre, "abc12345", "pay12345");
        MySafeForgetTradeActivity forget = opens(trade, R.id.rl_mstpw_forget_pw, MySafeForgetTradeActivity.class);
        // The reserved mobile shows masked.
        String shown = ((TextView) forget.findViewById(R.id.tvMobile)).getText().toString();
        // Masked means the first three digits appear but the full number does not.
        assertTrue(shown, shown.contains(mobile.substring(0, 3)) && !shown.contains(mobile));

        String code = AccountSteps.smsCode(forget, R.id.btnForgetCode, mobile);
        type(forget, R.id.edtForgetCode, code);
        type(forget, R.id.edtNewPsw, "pay 67890");
        type(forget, R.id.edtConfirmPsw, "pay 67890");
        tap(forget, R.id.btnSubmit);
        // The code typed here is correct, so this refusal comes from the space check alone.
        expectMessage("密码不允许包含空格");
        // Whichever of 123456 or 654321 differs from the real code, paired with a valid password
        // so that only the code is wrong.
        type(forget, R.id.edtForgetCode, code.equals("123456") ? "654321" : "123456");
        type(forget, R.id.edtNewPsw, "pay67890");
        type(forget, R.id.edtConfirmPsw, "pay67890");
        tap(forget, R.id.btnSubmit);
        expectMessage("验证码错误");
        // A wrong code leaves the screen open for another try.
        assertFalse(forget.isFinishing());
        type(forget, R.id.edtForgetCode, code);
        tap(forget, R.id.btnSubmit);
        expectMessage("提交成功");
        assertTrue(forget.isFinishing());

        // The server now asks for the new trade password.
        TradePasswordTest.flipSwitch(trade, "pay12345");
        // The old password now gets an error dialog instead of success.
        dialogSays("交易密码错误");
        TradePasswordTest.flipSwitch(trade, "pay67890");
        expectMessage("操作成功");
    }
}
