/*
 * Tests the trade password, reached from the safe centre. Setting it first checks the login
 * password. It then refuses mismatched entries and a trade password equal to the login one. Once
 * it is set, the safe centre leads straight to the trade-password screen. Flipping whether the
 * password is asked for needs the right trade password in a popup, and changing the password needs
 * the old one, after which only the new one flips the switch.
 */
package com.raldefen.ui2;

import static com.raldefen.AppRunner.expectMessage;
import static com.raldefen.ui2.AccountSteps.dialogSays;
import static com.raldefen.ui2.AccountSteps.opens;
import static com.raldefen.ui2.AccountSteps.tap;
import static com.raldefen.ui2.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.ui.account.UserSession;

import org.junit.Test;

/** Set up my trade password, switch asking for it, and change it. */
public class TradePasswordTest extends AppTest {

    /** On the trade-password screen: taps the switch and confirms the popup with the password. */
    static void flipSwitch(MySafeTradePswActivity trade, String tradePwd) {
        // The switch tap opens the pay-password popup, where the password is entered and
        // confirmed.
        tap(trade, R.id.cbPsw);
        View popup = AccountSteps.popup();
        ((EditText) popup.findViewById(R.id.edtPayPwd)).setText(tradePwd);
        popup.findViewById(R.id.btnConfirmPay).performClick();
    }

    @Test
    public void setUpTradePasswordAfterLoginPassword() throws Exception {
        // Starts at the safe centre of a user whose login password is abc12345, the password used
        // below.
        MySafeCenterActivity centre = AccountSteps.safeCentre("abc12345");
        MySafeValidateLogPswActivity validate = opens(centre, R.id.rlyTradingPsw, MySafeValidateLogPswActivity.class);
        type(validate, R.id.edtLoginPsw, "xyz12345");
        tap(validate, R.id.btnSubmit);
        expectMessage("登录密码错误");
        // A wrong login password keeps the validate screen open.
        assertFalse(validate.isFinishing());
        type(validate, R.id.edtLoginPsw, "abc12345");
        MySafeSetPayPswActivity set = opens(validate, R.id.btnSubmit, MySafeSetPayPswActivity.class);
        assertEquals("确定", FindSteps.text(set, R.id.btnSubmit));

        type(set, R.id.edtNewPsw, "pay12345");
        type(set, R.id.edtConfirmPsw, "pay54321");
        tap(set, R.id.btnSubmit);
        // Different entries in the new and confirm fields are refused.
        expectMessage("两次输入的新交易密码不一致");
        // The server keeps the trade password apart from the login password.
        type(set, R.id.edtNewPsw, "abc12345");
        type(set, R.id.edtConfirmPsw, "abc12345");
        tap(set, R.id.btnSubmit);
        expectMessage("交易密码不能与登录密码相同");
        type(set, R.id.edtNewPsw, "pay12345");
        type(set, R.id.edtConfirmPsw, "pay12345");
        // A matching password that differs from the login one opens the trade-password screen.
        opens(set, R.id.btnSubmit, MySafeTradePswActivity.class);
        expectMessage("设置交易密码成功");

        // The safe centre now leads straight to the trade-password screen.
        MySafeCenterActivity again = AppRunner.start(MySafeCenterActivity.class, new Intent());
        opens(again, R.id.rlyTradingPsw, MySafeTradePswActivity.class);
    }

    @Test
    public void switchAndChangeTradePassword() throws Exception {
        MySafeCenterActivity centre = AccountSteps.safeCentre("abc12345");
        MySafeTradePswActivity trade = AccountSteps.setTradePassword(centre, "abc12345", "pay12345");
        // Records the current switch state; each accepted flip inverts it, so the checks below
        // compare against it.
        boolean on = UserSession.getInstance().isPayPswSwitchOn();

        flipSwitch(trade, "bad12345");
        dialogSays("交易密码错误");
        // A rejected password leaves the switch as it was.
        assertTrue(on == UserSession.getInstance().isPayPswSwitchOn());
        flipSwitch(trade, "pay12345");
        expectMessage("操作成功");
        assertTrue(on != UserSession.getInstance().isPayPswSwitchOn());

        MySafeUpdateTradeActivity update = opens(trade, R.id.rlyUpdate, MySafeUpdateTradeActivity.class);
        assertEquals("确定", FindSteps.text(update, R.id.btnSubmit));
        type(update, R.id.edtOldLoginPsw, "bad12345");
        type(update, R.id.edtNewPsw, "pay67890");
        type(update, R.id.edtConfirmPsw, "pay67890");
        tap(update, R.id.btnSubmit);
        dialogSays("原交易密码错误");
        // A wrong old password keeps the change screen open.
        assertFalse(update.isFinishing());
        type(update, R.id.edtOldLoginPsw, "pay12345");
        tap(update, R.id.btnSubmit);
        expectMessage("修改成功");
        // The change screen finishes only after the change succeeds.
        assertTrue(update.isFinishing());

        // The new trade password is the one the server asks for now.
        flipSwitch(trade, "pay12345");
        // The old password is refused now.
        dialogSays("交易密码错误");
        flipSwitch(trade, "pay67890");
        expectMessage("操作成功");
        // Two accepted flips bring the switch back to where it started.
        assertTrue(on == UserSession.getInstance().isPayPswSwitchOn());
    }
}
