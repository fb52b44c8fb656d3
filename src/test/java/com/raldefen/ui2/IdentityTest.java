/*
 * Drives the safe centre's identity screen through its refusals in turn: a missing card number, a
 * name not in Chinese, and a wrong check digit. It then submits a 15-digit card that is accepted
 * and checks that the form locks. Last, it reopens the centre to check the changed status label
 * and the masked card.
 */
package com.raldefen.ui2;

import static com.raldefen.AppRunner.expectMessage;
import static com.raldefen.ui2.AccountSteps.opens;
import static com.raldefen.ui2.AccountSteps.tap;
import static com.raldefen.ui2.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;

import org.junit.Test;

/** Verify my real name and ID card from the safe centre. */
public class IdentityTest extends AppTest {

    @Test
    public void verifyRealNameAndIdCard() throws Exception {
        // The account starts unverified, so the centre's identity label reads 未验证.
        MySafeCenterActivity centre = AccountSteps.safeCentre("abc12345");
        assertEquals("未验证", ((TextView) centre.findViewById(R.id.tvIdentityAuth)).getText().toString());
        MySafeIdentityActivity identity = opens(centre, R.id.rlyIdentity, MySafeIdentityActivity.class);

        type(identity, R.id.edtName, "张三");
        tap(identity, R.id.btnSubmit);
        // The name 张三 is accepted here and the card field is empty, so the card check is the one
        // that answers.
        expectMessage("请输入身份证号码");
        type(identity, R.id.edtName, "Zhang San");
        type(identity, R.id.edtCard, "11010519491231002X");
        tap(identity, R.id.btnSubmit);
        expectMessage("真实姓名格式不正确");
        type(identity, R.id.edtName, "张三");
        // This card differs from the one at the earlier step only in its last character (1 instead
        // of X), so only the check digit can fail.
        type(identity, R.id.edtCard, "110105194912310021");
        tap(identity, R.id.btnSubmit);
        expectMessage("身份证号码校验位不正确");

        // the old 15-digit form, which the app accepts, is accepted by the server too
        type(identity, R.id.edtCard, "110105491231002");
        // The name field still holds 张三 from the earlier step, so only the card number changed.
        tap(identity, R.id.btnSubmit);
        expectMessage("认证成功");
        // Verified: the fields show the stored identity, masked, and take no more input.
        assertFalse(identity.findViewById(R.id.edtName).isEnabled());
        assertEquals(View.GONE, identity.findViewById(R.id.btnSubmit).getVisibility());

        MySafeCenterActivity again = AppRunner.start(MySafeCenterActivity.class, new Intent());
        // Once verified, the label is empty rather than 未验证.
        assertEquals("", ((TextView) again.findViewById(R.id.tvIdentityAuth)).getText().toString());
        MySafeIdentityActivity shown = opens(again, R.id.rlyIdentity, MySafeIdentityActivity.class);
        String card = ((TextView) shown.findViewById(R.id.edtCard)).getText().toString();
        // The shown text is the failure message; the area prefix 1101 must stay and the birth
        // digits 491231 must be hidden.
        assertTrue(card, card.startsWith("1101") && !card.contains("491231"));
    }

}
