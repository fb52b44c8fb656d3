/*
 * Drives the pay screen for project P1002 after InvestScreens.fund gives a signed-up user a trade
 * password, an ID and money. The first test invests 500 of a 1000 balance, with one wrong password
 * before the right one. It then reopens the screen to compare the balance and remaining amount,
 * and checks the home card and the project's record tab. The second test feeds amounts the screen
 * must refuse or adjust: empty, not a multiple of 100, above the remaining amount and above the
 * balance. payScreen holds replies back until layout, then waits for the tender.
 */
package com.raldefen.ui2;

import static com.raldefen.ui2.InvestScreens.allTexts;
import static com.raldefen.ui2.InvestScreens.startBeforeReplies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.view.verticalpager.VerticalViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Investing on the pay screen. An investment lowers the balance and the project's remaining
 * amount and shows in the project's records; a wrong trade password and amounts the screen's rules
 * refuse are turned back with its messages.
 */
public class InvestPayTest extends AppTest {
    /**
     * Set as the trade password by fund and typed into the dialog, so the success path depends on
     * both using this value.
     */
    private static final String TRADE = "pay12345";
    /**
     * Each start passes a copy made with new Intent(P1002).
     */
    private static final Intent P1002 = new Intent().putExtra("id", "P1002").putExtra("type", 3).putExtra("subType", 1);

    /** The pay screen for P1002 once its tender has come. */
    private static InvestPayActivity payScreen() throws Exception {
        // Starting under the server's lock keeps replies out until the screen is laid out.
        InvestPayActivity pay = startBeforeReplies(InvestPayActivity.class, new Intent(P1002));
        TextView remain = pay.findViewById(R.id.tvRemainAmount);
        // The remaining amount filling in marks the tender's arrival.
        assertTrue("no tender", AppRunner.idleUntil(() -> remain.getText().length() > 0, 10));
        // Extra idle time for the other first replies, such as the balance, to land.
        AppRunner.idleUntil(() -> false, 1);
        return pay;
    }

    private static String text(InvestPayActivity pay, int id) {
        return ((TextView) pay.findViewById(id)).getText().toString();
    }

    /** A shown amount such as "49,500.00" as a number. */
    private static double amount(InvestPayActivity pay, int id) {
        // Grouping commas are stripped before parsing: "49,500.00" becomes 49500.0.
        return Double.parseDouble(text(pay, id).replace(",", ""));
    }

    @Test
    public void investingLowersBalanceAndRemainingAndShowsInRecords() throws Exception {
        String mobile = AppRunner.signUp("abc12345");
        InvestScreens.fund(mobile, TRADE, "1000");
        InvestPayActivity pay = payScreen();
        double remainBefore = amount(pay, R.id.tvRemainAmount);
        // Funding 1000 shows as "1,000.00…"; only the start is compared, since more text may
        // follow.
        assertTrue(text(pay, R.id.tvAviMoney), text(pay, R.id.tvAviMoney).startsWith("1,000.00"));

        ((EditText) pay.findViewById(R.id.et_Input)).setText("500");
        pay.findViewById(R.id.btnInvest).performClick();
        Dialog pwd = ShadowDialog.getLatestDialog();
        // The password dialog repeats the amount being invested.
        assertTrue(allTexts(pwd.getWindow().getDecorView()).contains("500"));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                ((EditText) pwd.findViewById(R.id.edt_pd_input)).getInputType()); // typed masked

        // a wrong trade password: refused, the password dialog stays open and is cleared
        ((EditText) pwd.findViewById(R.id.edt_pd_input)).setText("wrong999");
        pwd.findViewById(R.id.btnSubmit).performClick();
        // A toast reports the failure, and a dialog gives the reason.
        AppRunner.expectMessage("投资失败！");
        assertTrue(AppRunner.dialogTexts().contains("交易密码错误"));
        assertTrue(pwd.isShowing());
        assertEquals("", ((EditText) pwd.findViewById(R.id.edt_pd_input)).getText().toString());

        ((EditText) pwd.findViewById(R.id.edt_pd_input)).setText(TRADE);
        pwd.findViewById(R.id.btnSubmit).performClick();
        // A successful investment finishes the pay screen and starts the result screen.
        assertTrue("no result", AppRunner.idleUntil(pay::isFinishing, 10));
        assertEquals(InvestPayResultActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

        InvestPayActivity again = payScreen();
        assertTrue(text(again, R.id.tvAviMoney), text(again, R.id.tvAviMoney).startsWith("500.00"));
        // The 500 invested comes off the remaining amount, so a remaining 49500 would read 49000.
        assertEquals(remainBefore - 500, amount(again, R.id.tvRemainAmount), 0.001);
        // no longer a newcomer: the home card puts P1002 forward, counting this investor
        MainActivity home = AppRunner.start(MainActivity.class, new Intent());
        // Both conditions must hold at once: P1002 in the card's title and a subscriber count
        // other than "0".
        assertTrue(AppRunner.idleUntil(() -> "经营贷 P1002".contentEquals(((TextView) home.findViewById(R.id.tv_project_info_title)).getText())
                && !"0".contentEquals(((TextView) home.findViewById(R.id.tv_SubscribePerson)).getText()), 10));

        InvestObjectDetailsActivity detail = startBeforeReplies(InvestObjectDetailsActivity.class, new Intent(P1002));
        AppRunner.idleUntil(() -> false, 1);
        ((VerticalViewPager) detail.findViewById(R.id.verticalViewPager)).setCurrentItem(1);
        detail.findViewById(R.id.ckRecord).performClick();
        assertTrue(AppRunner.idleUntil(() -> allTexts(detail.getWindow().getDecorView()).contains("￥500.00"), 10));
    }

    @Test
    public void amountsTheRulesRefuse() throws Exception {
        String mobile = AppRunner.signUp("abc12345");
        InvestScreens.fund(mobile, TRADE, "300");
        InvestPayActivity pay = payScreen();
        EditText amount = pay.findViewById(R.id.et_Input);

        // an emptied field counts as 0
        amount.setText("");
        pay.findViewById(R.id.btnInvest).performClick();
        // The minimum purchase is 100, so 0 is refused.
        AppRunner.expectMessage("最低购买金额为100.00元");

        amount.setText("250");
        pay.findViewById(R.id.btnInvest).performClick();
        AppRunner.expectMessage("购买的金额必须为100.00的整数倍，已自动为您调整");
        // 250 is rounded up to the next multiple of 100, giving 300.
        assertEquals("300", amount.getText().toString());

        double remain = amount(pay, R.id.tvRemainAmount);
        // Truncating remain and adding 100 goes past it. The message comes on typing alone, with
        // no button press, and the field is set back to remain.
        amount.setText(String.valueOf((int) remain + 100));
        AppRunner.expectMessage("超出可购金额, 已自动为您调整");
        assertEquals(remain, Double.parseDouble(amount.getText().toString()), 0.001);

        // more than the balance: the shortfall, and a way to top up
        amount.setText("500");
        pay.findViewById(R.id.btnInvest).performClick();
        // The balance is 300 and the amount 500, so the shortfall is 200.
        assertTrue(AppRunner.dialogTexts(), AppRunner.dialogTexts().contains("可用资金不足，还需支付200.00元，马上充值？"));
        AppRunner.clickInDialog("去充值");
        Intent topUp = shadowOf(pay).getNextStartedActivity();
        assertEquals(MyTopUpActivity.class.getName(), topUp.getComponent().getClassName());
        // The top-up screen is started with the shortfall as its amount.
        assertEquals(200.0, topUp.getDoubleExtra("input_money", 0), 0.001);
    }
}
