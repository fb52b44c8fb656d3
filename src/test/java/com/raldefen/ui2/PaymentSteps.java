package com.raldefen.ui2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.R;
import com.raldefen.util.MessageUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

/**
 * Shared steps of the money jobs (J23-J30): a user made ready to pay through the app's own bind-card
 * wizard, a top-up through the SMS-code channel, and reading the messages and dialogs the screens show.
 */
final class PaymentSteps {
    static final String TRADE_PWD = "trade123";
    static final String CARD = "6222020200112233446";
    static final String NAME = "张三";
    static final String ID_CARD = "11010519491231002X";

    private PaymentSteps() { }

    /** The text of the last snackbar MessageUtils showed ("" if none since clearMessage). */
    static String message() throws Exception {
        Snackbar bar = (Snackbar) snackbarField().get(null);
        return bar == null ? "" : ((TextView) bar.getView().findViewById(R.id.snackbar_text)).getText().toString();
    }

    static void clearMessage() throws Exception {
        snackbarField().set(null, null);
    }

    private static Field snackbarField() throws Exception {
        Field f = MessageUtils.class.getDeclaredField("snackbar");
        f.setAccessible(true);
        return f;
    }

    /** Waits until the last message contains text; false if it never does. */
    static boolean messageShows(String text) {
        return AppRunner.idleUntil(() -> {
            try {
                return message().contains(text);
            } catch (Exception e) {
                return false;
            }
        }, 10);
    }

    /** All the texts of the latest dialog (DialogUtil builds them from plain views). */
    static String dialogText() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (d == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        collect(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** Clicks the button of the latest dialog that reads label. */
    static void clickDialog(String label) {
        View b = find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), label);
        assertTrue("no dialog button " + label, b != null);
        b.performClick();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * A new user who set a trade password, verified the ID card and bound a bank card through the
     * payment wizard (J28), started from the top-up screen's bind dialog; returns the mobile.
     */
    static String readyToPay() throws Exception {
        String mobile = AppRunner.signUp("abc12345");
        openTopUp();
        bindCard();
        return mobile;
    }

    /** The top-up screen, its info loaded. */
    static MyTopUpActivity openTopUp() {
        MyTopUpActivity topUp = AppRunner.start(MyTopUpActivity.class, new Intent());
        assertTrue("no top-up info", AppRunner.idleUntil(() -> topUp.amountInput.getHint() != null
                && topUp.amountInput.getHint().toString().startsWith("最低"), 10));
        return topUp;
    }

    /**
     * From a screen showing the bind-card dialog: the wizard's steps (trade password, identity, card
     * number and its confirmation); returns the add-card screen, finished.
     */
    static MyTopUpAddCardActivity bindCard() throws Exception {
        clickDialog("马上绑卡");
        MyTopUpSetTradePswActivity pwd = next(MyTopUpSetTradePswActivity.class);
        pwd.pswInput.setText(TRADE_PWD);
        pwd.findViewById(R.id.btnSubmit).performClick();
        assertTrue("trade password not set", AppRunner.idleUntil(pwd::isFinishing, 10));

        MyTopUpIdentityActivity identity = next(MyTopUpIdentityActivity.class);
        identity.nameEdit.setText(NAME);
        identity.cardEdit.setText(ID_CARD);
        identity.findViewById(R.id.btnSubmit).performClick();
        assertTrue("identity not verified", AppRunner.idleUntil(identity::isFinishing, 10));

        MyTopUpAddCardActivity card = next(MyTopUpAddCardActivity.class);
        card.cardNoInput.setText(CARD);
        card.findViewById(R.id.btnSubmit).performClick();
        assertTrue("no card confirmation", AppRunner.idleUntil(() -> card.accountView != null
                && card.accountView.getText().length() > 0, 10));
        card.accountView.getRootView().findViewById(R.id.btnConfirmPay).performClick();
        assertTrue("card not bound", AppRunner.idleUntil(card::isFinishing, 10));
        return card;
    }

    /** Tops the account up through the SMS-code channel of the top-up screen (J26). */
    static void topUp(String mobile, String amount) throws Exception {
        MyTopUpActivity topUp = openTopUp();
        topUp.amountInput.setText(amount);
        topUp.findViewById(R.id.btnNext).performClick();
        assertTrue("no code sent", AppRunner.idleUntil(() -> topUp.getCodeView != null && !topUp.getCodeView.isEnabled(), 10));
        topUp.codeInput.setText(AppRunner.server().smsCode(mobile));
        topUp.submitButton.performClick();
        assertTrue("top-up not confirmed", AppRunner.idleUntil(topUp::isFinishing, 10));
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
        HqbTurnToActivity turnTo = next(HqbTurnToActivity.class);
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

    /** Moves amount from the balance into HQB (J24); returns the schedule screen it leads to. */
    static Activity turnIn(String amount) throws Exception {
        HqbTurnToActivity turnTo = openTurnIn();
        submitTurnIn(turnTo, amount, TRADE_PWD);
        assertTrue("turn-in not done", AppRunner.idleUntil(turnTo::isFinishing, 10));
        return next(HqbScheduleActivity.class);
    }

    /** The next started activity of the given type, brought up (others started meanwhile are skipped). */
    static <T extends Activity> T next(Class<T> type) {
        return AppRunner.start(type, started(type));
    }

    /** The intent of the next started activity of the given type, waited for (others started meanwhile are skipped). */
    static Intent started(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        assertTrue("not started: " + type.getSimpleName(), AppRunner.idleUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        }, 10));
        return found[0];
    }

    /** Answers the area picker the activity started (request 101) with a province and city. */
    static void pickArea(Activity a, String province, String city) {
        shadowOf(a).receiveResult(started(MyChoiceAreaActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("provice", province).putExtra("city", city));
    }
}
