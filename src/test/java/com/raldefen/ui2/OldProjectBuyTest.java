/*
 * Signs up, opens P1004 as an old-style project and checks the buy flow in order: the gate dialog
 * for an unverified user, funding with TRADE and 1000, the share popup's input checks, a
 * three-share purchase confirmed with the password, the result screen, and the balance left when
 * the popup opens again. sharePopup keeps the popup shown before its tap, so it waits for a new
 * one instead of returning a stale one.
 */
package com.raldefen.ui2;

import static com.raldefen.ui2.InvestScreens.allTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Buying shares of an old-style (TypeId 18) project in the popup of its detail page. */
public class OldProjectBuyTest extends AppTest {
    /**
     * Passed to fund as the user's trade password and typed into the password dialog; the purchase
     * only goes through when the two match.
     */
    private static final String TRADE = "pay12345";

    /** Taps the page's buy button and returns the share popup's content once it shows. */
    private static View sharePopup(OldInvestProjectDetailsActivity page) {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        page.findViewById(R.id.btnInvest).performClick();
        // The popup must be new and showing; without the comparison a popup from an earlier tap
        // would pass at once.
        assertTrue("no share popup", AppRunner.idleUntil(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p != before && p.isShowing();
        }, 10));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void buySharesNeedsVerifiedUserThenInvestsAndShowsResult() throws Exception {
        String mobile = AppRunner.signUp("abc12345");
        Intent intent = new Intent().putExtra("id", "P1004").putExtra("type", 18).putExtra("subType", 1).putExtra("ProfitTypeId", 1);
        OldInvestProjectDetailsActivity page = InvestScreens.startBeforeReplies(OldInvestProjectDetailsActivity.class, intent);
        assertTrue(AppRunner.idleUntil(() -> allTexts(page.getWindow().getDecorView()).contains("短期贷 P1004"), 10));
        View shares = page.findViewById(R.id.tvRemainShares), end = page.findViewById(R.id.tvEndDate); // shown on the first page, each with a size
        // Both views must be shown and have a visible rectangle, so they are laid out on screen
        // before buying starts.
        assertTrue(AppRunner.idleUntil(() -> shares.isShown() && shares.getGlobalVisibleRect(new Rect()) && end.isShown() && end.getGlobalVisibleRect(new Rect()), 5));

        // not yet verified: the gate sends the user to the safe centre first
        AppRunner.click(page.getWindow().getDecorView(), "立即投资");
        assertTrue(AppRunner.dialogTexts(), AppRunner.dialogTexts().contains("您尚未验证身份证、手机、设置初始交易密码，请设置后再申请！"));
        AppRunner.clickInDialog("取消");

        InvestScreens.fund(mobile, TRADE, "1000");
        View popup = sharePopup(page);
        // The popup shows the 1000 funded as 1,000.00.
        assertTrue(allTexts(popup), allTexts(popup).contains("1,000.00"));
        EditText count = popup.findViewById(R.id.etInputCountCet);

        // Zero shares is refused with a message before any password is asked.
        count.setText("0");
        popup.findViewById(R.id.btnInvestmentImmediately).performClick();
        AppRunner.expectMessage("请输入认购份数");
        count.setText("25"); // more than the 10 shares 1000 yuan buys: the last digit is dropped
        assertEquals("2", count.getText().toString());
        count.setText("3");
        // 1000 yuan buying 10 shares makes a share 100, so these 3 shares cost 300.
        popup.findViewById(R.id.btnInvestmentImmediately).performClick();

        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.edt_pd_input)).setText(TRADE);
        pwd.findViewById(R.id.btnSubmit).performClick();
        // peek leaves the intent in place until it is the result screen; getNextStartedActivity
        // then takes that same intent.
        assertTrue(AppRunner.idleUntil(() -> {
            Intent next = shadowOf(page).peekNextStartedActivity();
            return next != null && InvestResultInfoActivity.class.getName().equals(next.getComponent().getClassName());
        }, 10));
        Intent result = shadowOf(page).getNextStartedActivity();
        // The result screen gets arg1 true and the project id.
        assertTrue(result.getBooleanExtra("arg1", false));
        assertEquals("P1004", result.getStringExtra("id"));

        View again = sharePopup(page);
        // 1000 − 3 × 100 = 700.00 remains, shown when the popup opens again.
        assertTrue(allTexts(again), allTexts(again).contains("700.00"));
    }
}
