package com.raldefen.ui2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.R;

/**
 * Shared steps of the money jobs: a user made ready to pay through the app's own bind-card
 * wizard, and the HQB screens.
 */
final class PaymentSteps {
    static final String TRADE_PWD = "trade123";
    static final String CARD = "6222020200112233446";
    static final String NAME = "张三";
    static final String ID_CARD = "11010519491231002X";

    private PaymentSteps() { }

    /**
     * A new user who set a trade password, verified the ID card and bound a bank card through the
     * payment wizard, started from the top-up screen's bind dialog; returns the mobile.
     */
    static String readyToPay() throws Exception {
        String mobile = AppRunner.signUp("abc12345");
        AppRunner.openTopUp();
        bindCard();
        return mobile;
    }

    /**
     * From a screen showing the bind-card dialog: the wizard's steps (trade password, identity, card
     * number and its confirmation); returns the add-card screen, finished.
     */
    static MyTopUpAddCardActivity bindCard() throws Exception {
        AppRunner.clickInDialog("马上绑卡");
        MyTopUpSetTradePswActivity pwd = AppRunner.next(MyTopUpSetTradePswActivity.class);
        pwd.pswInput.setText(TRADE_PWD);
        pwd.findViewById(R.id.btnSubmit).performClick();
        assertTrue("trade password not set", AppRunner.idleUntil(pwd::isFinishing, 10));

        MyTopUpIdentityActivity identity = AppRunner.next(MyTopUpIdentityActivity.class);
        identity.nameEdit.setText(NAME);
        identity.cardEdit.setText(ID_CARD);
        identity.findViewById(R.id.btnSubmit).performClick();
        assertTrue("identity not verified", AppRunner.idleUntil(identity::isFinishing, 10));

        MyTopUpAddCardActivity card = AppRunner.next(MyTopUpAddCardActivity.class);
        card.cardNoInput.setText(CARD);
        card.findViewById(R.id.btnSubmit).performClick();
        assertTrue("no card confirmation", AppRunner.idleUntil(() -> card.accountView != null
                && card.accountView.getText().length() > 0, 10));
        card.accountView.getRootView().findViewById(R.id.btnConfirmPay).performClick();
        assertTrue("card not bound", AppRunner.idleUntil(card::isFinishing, 10));
        return card;
    }

    /** The withdraw screen, once it shows the amount available ("500.00"). */
    static MyWithDrawNewActivity openWithdraw(String available) {
        MyWithDrawNewActivity w = AppRunner.start(MyWithDrawNewActivity.class, new Intent());
        assertTrue(AppRunner.idleUntil(() -> ((TextView) w.findViewById(R.id.tv_withdraw_money_tips)).getText().toString()
                .equals("可提现 " + available + " 元"), 10));
        return w;
    }

    /** The HQB page, its account loaded. */
    static HqbActivity openHqb() {
        HqbActivity hqb = AppRunner.start(HqbActivity.class, new Intent());
        assertTrue("no hqb info", AppRunner.idleUntil(() -> ((TextView) hqb.findViewById(R.id.tv_interest))
                .getText().toString().endsWith("%"), 10));
        return hqb;
    }

    /** The turn-in screen as the HQB page opens it, its available funds loaded. */
    static HqbTurnToActivity openTurnIn() throws Exception {
        HqbActivity hqb = openHqb();
        hqb.findViewById(R.id.btn_trun_in).performClick();
        HqbTurnToActivity turnTo = AppRunner.next(HqbTurnToActivity.class);
        assertTrue("no funds info", AppRunner.idleUntil(() -> ((TextView) turnTo.findViewById(R.id.tvavailableMoney))
                .getText().toString().contains("可用资金 "), 10));
        return turnTo;
    }

    /** Types the amount, confirms with the trade password; the screen's submit is sent. */
    static void submitTurnIn(HqbTurnToActivity turnTo, String amount, String payPwd) {
        ((EditText) turnTo.findViewById(R.id.etMoneyInput)).setText(amount);
        turnTo.findViewById(R.id.btTurn_to).performClick();
        turnTo.payPasswordInput.setText(payPwd);
        turnTo.payPasswordInput.getRootView().findViewById(R.id.btTurn_to_ADD).performClick();
    }

    /** Moves amount from the balance into HQB; returns the schedule screen it leads to. */
    static Activity turnIn(String amount) throws Exception {
        HqbTurnToActivity turnTo = openTurnIn();
        submitTurnIn(turnTo, amount, TRADE_PWD);
        assertTrue("turn-in not done", AppRunner.idleUntil(turnTo::isFinishing, 10));
        return AppRunner.next(HqbScheduleActivity.class);
    }

    /** Answers the area picker the activity started (request 101) with a province and city. */
    static void pickArea(Activity a, String province, String city) {
        shadowOf(a).receiveResult(AppRunner.started(MyChoiceAreaActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("provice", province).putExtra("city", city));
    }
}
