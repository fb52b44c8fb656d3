/*
 * Covers the guided binding after registration. With the MAIN_ACTIVITY_FROM_REGISTER preference
 * set, MainActivity shows a dialog whose row leads to identity, pay password and bank card screens
 * in turn. The test takes each next screen only after the previous one finishes, then checks that
 * the card info screen shows the card's last digits and branch. The second test starts each screen
 * directly and checks its local validation messages, with no screen finishing.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Right after sign-up, verify identity, set a trade password and add a bank card. */
public class RegisterBindCardTest extends AppTest {

    @Before
    public void forgetEarlierMessages() throws Exception {
        AppRunner.forgetMessages();
    }

    @Test
    public void afterSignUpTheGuidedFlowBindsACard() throws Exception {
        AppRunner.signUp("abc12345");
        // What the gesture screen leaves behind when it was reached from registration.
        PreferenceHelper.getInstance().putBoolean("MAIN_ACTIVITY_FROM_REGISTER", true);
        AppRunner.start(MainActivity.class, new Intent());
        // The latest alert dialog is the completion dialog; tapping its recommended row starts the
        // guided flow.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.llyRegisterCompleteRec).performClick();

        IndexMySafeIdentityActivity identity = AppRunner.next(IndexMySafeIdentityActivity.class);
        identity.edtName.setText(PaymentSteps.NAME);
        identity.edtCard.setText(PaymentSteps.ID_CARD);
        identity.findViewById(R.id.btnSubmit).performClick();
        // A finishing screen is taken as the server's acceptance, and only then is the next screen
        // fetched.
        assertTrue(AppRunner.idleUntil(identity::isFinishing, 10));

        IndexMySafeSetPayPswActivity pwd = AppRunner.next(IndexMySafeSetPayPswActivity.class);
        pwd.edtNewPsw.setText(PaymentSteps.TRADE_PWD);
        ((EditText) pwd.findViewById(R.id.edtConfirmPsw)).setText(PaymentSteps.TRADE_PWD);
        pwd.findViewById(R.id.btnSubmit).performClick();
        assertTrue(AppRunner.idleUntil(pwd::isFinishing, 10));

        MyTopUpAddBankCardActivity card = AppRunner.next(MyTopUpAddBankCardActivity.class);
        card.cardNoInput.setText(PaymentSteps.CARD);
        // The bank name and limit appear from the typed card number alone, before any submit, so
        // they are awaited.
        assertTrue(AppRunner.idleUntil(() -> card.bankNameView.getText().toString().equals("工商银行"), 10));
        assertEquals("每笔最高额度5万元，每日最高额度20万元。", card.limitView.getText().toString());
        // Tapping the area row starts MyChoiceAreaActivity; pickArea answers it through the shadow
        // with province and city extras.
        card.findViewById(R.id.layArea).performClick();
        PaymentSteps.pickArea(card, "北京市", "北京市");
        ((EditText) card.findViewById(R.id.edtBranchName)).setText("北京分行");
        card.findViewById(R.id.btnNext).performClick();
        // The screen finishes only after the bind succeeds, and the message is read after that.
        assertTrue(AppRunner.idleUntil(card::isFinishing, 10));
        assertEquals("银行卡绑定成功！", AppRunner.message());

        MySafeCenterBankCardInforActivity info = AppRunner.start(MySafeCenterBankCardInforActivity.class, new Intent());
        // The card 6222020200112233446 ends in 3446, so the screen shows "(尾号3446)".
        assertTrue(AppRunner.idleUntil(() -> ((TextView) info.findViewById(R.id.tv_mscbci_carno)).getText().toString()
                .equals("(尾号3446)"), 10));
        assertEquals("北京分行", ((TextView) info.findViewById(R.id.et_mscbci_branch_name)).getText().toString());
    }

    @Test
    public void guidedFlowRejectsBadInputBeforeSending() throws Exception {
        AppRunner.signUp("abc12345");
        IndexMySafeIdentityActivity identity = AppRunner.start(IndexMySafeIdentityActivity.class, new Intent());
        identity.edtName.setText(PaymentSteps.NAME);
        identity.findViewById(R.id.btnSubmit).performClick();
        // A name with no ID number is refused before sending.
        assertEquals("请输入身份证号码", AppRunner.message());

        IndexMySafeSetPayPswActivity pwd = AppRunner.start(IndexMySafeSetPayPswActivity.class, new Intent());
        // The all-digit 12345678 fails the format check. TRADE_PWD then passes it, and a
        // confirmation with "1" appended fails the match check.
        pwd.edtNewPsw.setText("12345678");
        pwd.findViewById(R.id.btnSubmit).performClick();
        assertEquals("密码格式必须为6-16个字符+数字", AppRunner.message());
        pwd.edtNewPsw.setText(PaymentSteps.TRADE_PWD);
        ((EditText) pwd.findViewById(R.id.edtConfirmPsw)).setText(PaymentSteps.TRADE_PWD + "1");
        pwd.findViewById(R.id.btnSubmit).performClick();
        assertEquals("两次输入的密码不一致", AppRunner.message());

        MyTopUpAddBankCardActivity card = AppRunner.start(MyTopUpAddBankCardActivity.class, new Intent());
        card.cardNoInput.setText(PaymentSteps.CARD);
        assertTrue(AppRunner.idleUntil(() -> card.bankNameView.getText().length() > 0, 10));
        ((EditText) card.findViewById(R.id.edtBranchName)).setText("北京分行");
        card.findViewById(R.id.btnNext).performClick();
        // A card with branch but no chosen area is refused for the missing area.
        assertEquals("请选择开户行所在地", AppRunner.message());
        // This number differs from CARD only in its last digit, 5 instead of 6, and is refused as
        // incorrect.
        card.cardNoInput.setText("6222020200112233445");
        card.findViewById(R.id.btnNext).performClick();
        assertEquals("银行卡卡号不正确", AppRunner.message());
        // The condition is never true, so this runs the looper for its whole timeout of 1 and lets
        // pending work settle before the finishing check.
        AppRunner.idleUntil(() -> false, 1);
        assertFalse(identity.isFinishing() || pwd.isFinishing() || card.isFinishing());
        // After the refusals the limit line is hidden.
        assertEquals(View.GONE, card.limitView.getVisibility());
    }
}
