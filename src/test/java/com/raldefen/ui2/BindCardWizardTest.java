/*
 * Drives the card-binding wizard end to end. A fresh user opens top-up and sees the prompt to bind
 * their own card, PaymentSteps walks the steps, and the next top-up screen shows the bound card. A
 * second test starts the identity and card steps directly with arg1 set to 1. It checks that bad
 * input is refused with a message and leaves each screen open. Each test begins with the message
 * log cleared, so AppRunner.message reads only that test's own messages.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;

import org.junit.Before;
import org.junit.Test;

/** The payment wizard (trade password, identity, bank card) started from the top-up screen. */
public class BindCardWizardTest extends AppTest {

    @Before
    public void forgetEarlierMessages() throws Exception {
        // Without this, messages left by an earlier test would be the ones AppRunner.message
        // returns here.
        AppRunner.forgetMessages();
    }

    @Test
    public void wizardBindsTheCardAndReturnsToTopUp() throws Exception {
        AppRunner.signUp("abc12345");
        AppRunner.openTopUp();
        assertTrue(AppRunner.dialogTexts().contains("使用银行卡支付需要绑定本人持有的银行卡。"));

        assertEquals(PaymentSteps.CARD, PaymentSteps.bindCard().accountView.getText().toString());

        MyTopUpActivity again = AppRunner.next(MyTopUpActivity.class);
        assertTrue(AppRunner.idleUntil(() -> ((TextView) again.findViewById(R.id.tvBlank)).getText().toString()
                .equals("工商银行(3446)"), 10));
    }

    @Test
    public void wizardRejectsABadIdCardAndCardNumber() throws Exception {
        AppRunner.signUp("abc12345");
        MyTopUpIdentityActivity identity = AppRunner.start(MyTopUpIdentityActivity.class, new Intent().putExtra("arg1", 1));
        identity.nameEdit.setText(PaymentSteps.NAME);
        // The identity number is refused with the check-digit message before the name is looked
        // at.
        identity.cardEdit.setText("110105194912310021");
        identity.findViewById(R.id.btnSubmit).performClick();
        assertEquals("身份证号码校验位不正确", AppRunner.message());
        identity.nameEdit.setText("Zhang");
        identity.cardEdit.setText(PaymentSteps.ID_CARD);
        identity.findViewById(R.id.btnSubmit).performClick();
        assertEquals("真实姓名格式不正确", AppRunner.message());
        // The condition is never true, so this idles for the full timeout and lets any delayed
        // finish run before the check below.
        AppRunner.idleUntil(() -> false, 1);
        assertFalse(identity.isFinishing());

        MyTopUpAddCardActivity card = AppRunner.start(MyTopUpAddCardActivity.class, new Intent().putExtra("arg1", 1));
        card.cardNoInput.setText("6222020200112233445");
        card.findViewById(R.id.btnSubmit).performClick();
        assertEquals("您输入的银行卡信息有误", AppRunner.message());
        AppRunner.idleUntil(() -> false, 1);
        // A refused card number leaves the account view unset, so the wizard has not moved past
        // this step.
        assertNull(card.accountView);
    }
}
