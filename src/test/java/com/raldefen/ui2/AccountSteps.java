package com.raldefen.ui2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.raldefen.AppRunner;
import com.raldefen.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps the account and safe-centre tests share. */
final class AccountSteps {
    private AccountSteps() {
    }

    /**
     * Clicks a view of the activity, as a user does after closing the last dialog; the last
     * message is forgotten first, so expectMessage() and dialogSays() see only what follows.
     */
    static void tap(Activity activity, int id) {
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        AppRunner.forgetMessages();
        activity.findViewById(id).performClick();
    }

    /** Runs the looper until the latest dialog's texts hold the words; fails if not within 10 s. */
    static void dialogSays(String words) {
        if (!AppRunner.idleUntil(() -> AppRunner.dialogTexts().contains(words), 10)) {
            throw new AssertionError("no dialog saying <" + words + ">; latest: " + AppRunner.dialogTexts());
        }
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks a view (none for id 0) and runs the looper until the activity has started the next
     * screen, of the given type, which it brings up. Screens started before the click, or beside
     * it (the gesture set-up a login may start), are passed over.
     */
    static <T extends Activity> T opens(Activity from, int clickId, Class<T> type) {
        if (clickId != 0) {
            AppRunner.forgetStarted();
            from.findViewById(clickId).performClick();
        }
        return AppRunner.next(type);
    }

    /** Runs the looper until the activity finishes. */
    static boolean finishes(Activity activity) {
        return AppRunner.idleUntil(activity::isFinishing, 10);
    }

    /** The popup shown last (code choice, trade password). */
    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no popup shown", p != null && p.isShowing());
        return p.getContentView();
    }

    /** On a code screen: taps the get-code button, then the SMS choice of the popup; waits for the code. */
    static String smsCode(Activity activity, int getCodeId, String mobile) throws Exception {
        // A code sent earlier to the same number does not count: wait for a new one.
        String before = AppRunner.server().smsCode(mobile);
        activity.findViewById(getCodeId).performClick();
        popup().findViewById(R.id.tvMsgCode).performClick();
        String[] code = new String[1];
        assertTrue("no SMS code for " + mobile, AppRunner.idleUntil(() -> {
            code[0] = server().smsCode(mobile);
            return code[0] != null && !code[0].equals(before);
        }, 10));
        return code[0];
    }

    private static server.Server server() {
        try {
            return AppRunner.server();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A new user, logged in, with the safe centre open. */
    static MySafeCenterActivity safeCentre(String password) throws Exception {
        AppRunner.signUp(password);
        return AppRunner.start(MySafeCenterActivity.class, new Intent());
    }

    /**
     * Safe centre > trade password for a user without one: the login password, then the new trade
     * password twice; returns the trade-password screen that follows.
     */
    static MySafeTradePswActivity setTradePassword(MySafeCenterActivity centre, String loginPwd, String tradePwd) throws Exception {
        MySafeValidateLogPswActivity validate = opens(centre, R.id.rlyTradingPsw, MySafeValidateLogPswActivity.class);
        type(validate, R.id.edtLoginPsw, loginPwd);
        MySafeSetPayPswActivity set = opens(validate, R.id.btnSubmit, MySafeSetPayPswActivity.class);
        type(set, R.id.edtNewPsw, tradePwd);
        type(set, R.id.edtConfirmPsw, tradePwd);
        MySafeTradePswActivity trade = opens(set, R.id.btnSubmit, MySafeTradePswActivity.class);
        AppRunner.expectMessage("设置交易密码成功");
        return trade;
    }
}
