/*
 * Checks the borrow hub's entries for a fully verified user and for users who are logged out or
 * not yet verified. Borrower.ready sets up identity, mobile and trade password. Started intents
 * are read with getNextStartedActivity, which also removes each one, so every click is checked
 * against a fresh queue.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;

import org.junit.Test;

/** The 'I want to borrow' hub and its gates. */
public class BorrowHubTest extends AppTest {

    @Test
    public void verifiedUserReachesEachKindOfLoan() throws Exception {
        Borrower.ready();
        IndexIWantBorrowActivity hub = AppRunner.start(IndexIWantBorrowActivity.class, new Intent());

        hub.findViewById(R.id.tvFqbToAppry).performClick();
        // The instalment entry can start its screen after background work, so the test waits up to
        // ten seconds for it.
        assertTrue(AppRunner.idleUntil(() -> shadowOf(hub).peekNextStartedActivity() != null, 10));
        Intent fqb = shadowOf(hub).getNextStartedActivity();
        assertEquals(FQBTypeChooseActivity.class.getName(), fqb.getComponent().getClassName());

        hub.findViewById(R.id.llAskForZichan).performClick();
        Intent credit = shadowOf(hub).getNextStartedActivity();
        assertEquals(IndexIWantBorrowAddNetSharesAndWortTwoActivity.class.getName(), credit.getComponent().getClassName());
        // The credit entry passes type 6 to the asset screen.
        assertEquals(6, credit.getIntExtra("type", 0));

        hub.findViewById(R.id.rlAppryRecode).performClick();
        assertEquals(FqbApplyRecordActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // Submitting a product and then the loan leaves one instalment application under review.
        // The hub must now detect it and answer with a dialog instead of opening a screen.
        String id = Borrower.call("projects_fqbsubmitproduct", "OrgId", "O1", "ProductId", "OP1").getJSONObject("Data").getString("ApplyId");
        Borrower.call("projects_fqbsubmitapplyloan", "ApplyId", id, "PayPwd", Borrower.PAY_PWD);
        hub.findViewById(R.id.tvFqbToAppry).performClick();
        assertTrue(AppRunner.idleUntil(() -> AppRunner.dialogTexts().contains("已有一笔分期宝借款在审核中"), 10));
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void loginAndSafetyChecksGuardBorrowingButNotTheFastLoan() throws Exception {
        IndexIWantBorrowActivity hub = AppRunner.start(IndexIWantBorrowActivity.class, new Intent());
        hub.findViewById(R.id.tvFqbToAppry).performClick();
        assertTrue(AppRunner.dialogTexts().contains("请登录后再申请借款"));
        hub.findViewById(R.id.rlAppryRecode).performClick();
        assertTrue(AppRunner.dialogTexts().contains("登录后才能查看申请记录"));
        assertNull(shadowOf(hub).getNextStartedActivity());

        // The fast loan opens without login, unlike the two entries clicked above.
        hub.findViewById(R.id.ll_fast_loan).performClick();
        assertEquals(FastLoanActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        AppRunner.signUp("abc12345");
        // Drops intents started during sign-up so the null check below covers only this click.
        AppRunner.forgetStarted();
        hub.findViewById(R.id.llAskForZichan).performClick();
        assertTrue(AppRunner.dialogTexts().contains("您尚未验证身份证、手机、设置初始交易密码"));
        assertNull(shadowOf(hub).getNextStartedActivity());
    }
}
