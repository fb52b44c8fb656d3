/*
 * Tests the HQB account through its screens: moving money in from the balance, the checks that
 * refuse a turn-in, the HQB page with its holding, records and earnings, and turning money out to
 * the balance or to a card. Each test funds a user through PaymentSteps and AppRunner.topUp, acts
 * on the screens, then reads the amounts back from fresh screens or the bill list. Messages from
 * earlier tests are forgotten first so message and expectMessage only see this test's.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.bean.BillModel;
import com.raldefen.view.MyPullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The HQB account, its records, and moving money in and out of it. */
public class HqbTest extends AppTest {

    @Before
    public void forgetEarlierMessages() throws Exception {
        AppRunner.forgetMessages();
    }

    private static String text(Activity a, int id) {
        // Reads a text view of the given screen as a plain string.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The amount leaves the balance and lands in HQB; the schedule shows the turn-in. */
    @Test
    public void turnInMovesBalanceIntoHqb() throws Exception {
        AppRunner.topUp(PaymentSteps.readyToPay(), "500");
        Activity schedule = PaymentSteps.turnIn("200");
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(schedule.getWindow().getDecorView()).contains("转入活期宝 +200.00元"), 10));

        HqbTurnToActivity again = PaymentSteps.openTurnIn();
        // 500 topped up less 200 turned in leaves 300 available, and the 200 now shows as held.
        assertEquals("可用资金 300.00 元", text(again, R.id.tvavailableMoney));
        assertEquals("现持有金额: 200.00 元", text(again, R.id.tvHoldMoney));
    }

    @Test
    public void turnInRefusesNoAmountAWrongTradePasswordAndMoreThanTheBalance() throws Exception {
        AppRunner.topUp(PaymentSteps.readyToPay(), "100");
        HqbTurnToActivity turnTo = PaymentSteps.openTurnIn();
        // The protocol box starts checked, so the refusals that follow come from the amount and
        // the password only.
        assertTrue(((CheckBox) turnTo.findViewById(R.id.cbProtocol)).isChecked());
        ((EditText) turnTo.findViewById(R.id.etMoneyInput)).setText("0");
        turnTo.findViewById(R.id.btTurn_to).performClick();
        // An amount of zero is refused on the screen itself, before any request is sent.
        assertEquals("请输入金额!", AppRunner.message());

        PaymentSteps.submitTurnIn(turnTo, "50", "wrong999");
        // A wrong trade password comes back in a dialog, and the turn-in screen stays open for
        // another try.
        assertTrue(AppRunner.idleUntil(() -> AppRunner.dialogTexts().contains("交易密码错误"), 10));
        assertFalse(turnTo.isFinishing());

        PaymentSteps.submitTurnIn(turnTo, "150", PaymentSteps.TRADE_PWD);
        // 150 is more than the 100 balance, so the server refuses it and the balance stays at 100.
        AppRunner.expectMessage("账户余额不足");
        assertEquals("可用资金 100.00 元", text(PaymentSteps.openTurnIn(), R.id.tvavailableMoney));
    }

    /** The HQB page shows what I hold; its records list the turn-in. */
    @Test
    public void hqbPageShowsHoldingAndRecords() throws Exception {
        HqbActivity guest = PaymentSteps.openHqb();
        // A guest sees the footer with the ll_footer_lr id; a signed-in user sees ll_footer
        // instead.
        assertEquals(View.VISIBLE, guest.findViewById(R.id.ll_footer_lr).getVisibility());
        assertEquals("4.5%", text(guest, R.id.tv_interest));

        String mobile = PaymentSteps.readyToPay();
        AppRunner.topUp(mobile, "500");
        PaymentSteps.turnIn("200");
        HqbActivity hqb = PaymentSteps.openHqb();
        assertEquals(View.VISIBLE, hqb.findViewById(R.id.ll_footer).getVisibility());
        // The holding fills in after the server replies, so the test waits for it to read 200.00.
        assertTrue(AppRunner.idleUntil(() -> text(hqb, R.id.mtv_amount).equals("200.00"), 10));

        hqb.findViewById(R.id.ll_amount).performClick();
        // Tapping the amount opens the transaction records, which list the turn-in.
        HqbTransactionRecordingActivity records = AppRunner.next(HqbTransactionRecordingActivity.class);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(records.getWindow().getDecorView()).contains("转入"), 10));

        // turned in three days ago: two whole days earned 200 × 4.5% / 365 = 0.02 each, added to the holding
        AppRunner.server().backdate(mobile, 3);
        HqbActivity later = PaymentSteps.openHqb();
        assertTrue(AppRunner.idleUntil(() -> text(later, R.id.mtv_amount).equals("200.04")
                && text(later, R.id.mtv_earned_interest).equals("0.04") && text(later, R.id.mtv_yesterday_profit).equals("0.02"), 10));
        later.findViewById(R.id.iv_back).performClick();
        // The back arrow closes the HQB page.
        assertTrue(later.isFinishing());
    }

    /** Turning out to the balance lowers the holding and raises the balance by the amount less the fee shown. */
    @Test
    public void rollOutToBalance() throws Exception {
        AppRunner.topUp(PaymentSteps.readyToPay(), "500");
        PaymentSteps.turnIn("200");
        HqbActivity hqb = PaymentSteps.openHqb();
        hqb.findViewById(R.id.btn_turn_out).performClick();
        HqbRollOutActivity out = AppRunner.next(HqbRollOutActivity.class);
        // The hint is set only when the roll-out info arrives, so the test waits for it before
        // typing.
        assertTrue(AppRunner.idleUntil(() -> out.amountInput.getHint() != null
                && out.amountInput.getHint().toString().equals("持有金额 200.00 元"), 10));
        out.amountInput.setText("50");
        // The fee follows the typed amount at once, with no idling, so it is worked out on the
        // screen as the text changes.
        assertEquals("手续费: 0.15 元 ", text(out, R.id.tvPoundage));
        out.findViewById(R.id.btRollOut).performClick();
        out.payPwdInput.setText(PaymentSteps.TRADE_PWD);
        // The password box sits in a dialog, so its confirm button is found through the password
        // view's root view, not the activity.
        out.payPwdInput.getRootView().findViewById(R.id.btTurn_to_ADD).performClick();
        assertTrue(AppRunner.idleUntil(out::isFinishing, 10));
        Activity schedule = AppRunner.next(HqbScheduleActivity.class);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(schedule.getWindow().getDecorView()).contains("转出申请已提交 50.00元"), 10));

        HqbTurnToActivity turnTo = PaymentSteps.openTurnIn();
        // 300 available, plus 50 turned out, less the 0.15 fee, gives 349.85; the holding drops
        // from 200 to 150.
        assertEquals("可用资金 349.85 元", text(turnTo, R.id.tvavailableMoney));
        assertEquals("现持有金额: 150.00 元", text(turnTo, R.id.tvHoldMoney));
        // the roll-out's bill, booked before its fee's, reads the balance with the whole 50
        MyBillListActivity bills = AppRunner.start(MyBillListActivity.class, new Intent());
        MyPullToRefreshListView<BillModel> list = bills.findViewById(R.id.prlvListView);
        assertTrue(AppRunner.idleUntil(() -> Holdings.rows(list), 10));
        // Row 1 is read as the roll-out's own bill, row 0 as its fee's, as the comment above has
        // it.
        Holdings.clickRow(list, 1);
        Activity line = AppRunner.next(bills);
        // The roll-out's bill reads 300 + 50 = 350, before the fee is taken off.
        assertTrue(AppRunner.idleUntil(() -> text(line, R.id.tvRemark).equals("账户结余：350.00"), 10));
    }

    @Test
    public void rollOutToCardNeedsAHundredNoMoreThanHeldAndArrivesTheNextDay() throws Exception {
        AppRunner.topUp(PaymentSteps.readyToPay(), "500");
        PaymentSteps.turnIn("200");
        HqbRollOutActivity out = AppRunner.start(HqbRollOutActivity.class, new Intent());
        // Waits for the roll-out info so the way chooser and the limits it sets are ready.
        assertTrue(AppRunner.idleUntil(() -> out.rollOutInfo != null, 10));
        out.findViewById(R.id.rlyRollOutWay).performClick();
        // Picks the bank card in the chooser dialog, which switches the rules to the card ones.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rlyCardItem).performClick();
        out.amountInput.setText("99");
        out.findViewById(R.id.btRollOut).performClick();
        // 99 is below the card minimum of 100 and is refused on the screen before the password is
        // asked for.
        assertEquals("转出到银行卡,转出金额不能小于100!", AppRunner.message());

        out.amountInput.setText("300");
        out.findViewById(R.id.btRollOut).performClick();
        out.payPwdInput.setText(PaymentSteps.TRADE_PWD);
        out.payPwdInput.getRootView().findViewById(R.id.btTurn_to_ADD).performClick();
        // 300 passes the card minimum but is over the 200 held, so the server refuses it and the
        // screen stays open.
        AppRunner.expectMessage("转出金额不能大于可转出金额");
        assertFalse(out.isFinishing());

        // to the card the money is on its way: the schedule names the day it is due
        out.amountInput.setText("150");
        out.findViewById(R.id.btRollOut).performClick();
        out.payPwdInput.setText(PaymentSteps.TRADE_PWD);
        out.payPwdInput.getRootView().findViewById(R.id.btTurn_to_ADD).performClick();
        assertTrue(AppRunner.idleUntil(out::isFinishing, 10));
        Activity schedule = AppRunner.next(HqbScheduleActivity.class);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(schedule.getWindow().getDecorView())
                .contains("到账时间\n" + java.time.LocalDate.now().plusDays(1)), 10));
        // it leaves as a withdrawal, so the fund bills show the turn-in but no balance move for the card
        MyPullToRefreshListView<BillModel> bills = AppRunner.start(MyBillListActivity.class, new Intent()).findViewById(R.id.prlvListView);
        assertTrue(AppRunner.idleUntil(() -> Holdings.rows(bills), 10));
        // Collects the text of every shown row; passing it as the assertion message shows what the
        // list held if the check fails.
        String shown = AppRunner.texts(bills);
        assertTrue(shown, shown.contains("活期宝转入") && !shown.contains("转出至银行卡"));
    }
}
