package com.raldefen.ui2;

import android.app.Dialog;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.raldefen.AppRunner;
import com.raldefen.base.MyApplication;
import com.raldefen.ui.account.UserSession;
import com.raldefen.util.MessageUtils;

import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Support for the borrowing and auto-bid job tests: a user set up as the safe-centre jobs would
 * leave them (real name, trade password, money), and reading the messages the screens show.
 */
final class Borrower {
    static final String PAY_PWD = "pay12345";

    private Borrower() {
    }

    /**
     * A plain (unencrypted) call to the stand-in as the logged-in user, for the steps other jobs'
     * screens do (verify identity, set the trade password, bind a card, top up) and for reading state.
     */
    static JSONObject call(String method, Object... kv) throws Exception {
        JSONObject data = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) data.put((String) kv[i], String.valueOf(kv[i + 1]));
        JSONObject in = new JSONObject(true);
        in.put("MethodName", method);
        in.put("UserId", MyApplication.getCurrentUserId());
        in.put("Data", data);
        HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.server().url()).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        try (OutputStream out = c.getOutputStream()) {
            out.write(in.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        JSONObject reply = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        if (reply.getIntValue("ReturnCode") != 1) throw new AssertionError(method + ": " + reply);
        return reply;
    }

    /** A new user with verified identity, mobile and a trade password: UiUtil.validateUser passes. */
    static String ready() throws Exception {
        String mobile = AppRunner.signUp("abc12345");
        while (org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        call("User_ValidateRealName", "Realname", "张三", "Idcard", "11010119900101123X");
        call("pwd_updatepaypwdnoneed", "PassWord", PAY_PWD);
        UserSession.getInstance().updateIdentity(1);
        UserSession.getInstance().updateMobileValidated(true);
        UserSession.getInstance().updatePayPwdFlag(true);
        return mobile;
    }

    /** Binds a card and tops the account up by amount (the stand-in's card top-up with its SMS code). */
    static void topUp(String mobile, double amount) throws Exception {
        call("Payment_AddBank", "BankAccountNo", "6222020200112233445");
        String order = call("Payment_EBRecharge", "MoneyOrder", amount).getJSONObject("Data").getString("OrderId");
        call("Payment_EBRechargeConfirm", "OrderId", order, "Vercd", AppRunner.server().smsCode(mobile));
    }

    /**
     * The text of the snackbar MessageUtils last showed and of its last toast (it falls back to a
     * toast when no snackbar can be made).
     */
    static String snackbar() throws Exception {
        Field f = MessageUtils.class.getDeclaredField("snackbar");
        f.setAccessible(true);
        Snackbar bar = (Snackbar) f.get(null);
        Field t = MessageUtils.class.getDeclaredField("lastToastMessage");
        t.setAccessible(true);
        return (bar == null ? "" : ((TextView) bar.getView().findViewById(android.support.design.R.id.snackbar_text)).getText().toString())
                + "\n" + t.get(null);
    }

    /** Forgets the last snackbar and toast, so a later check sees only new messages. */
    static void clearSnackbar() throws Exception {
        Field f = MessageUtils.class.getDeclaredField("snackbar");
        f.setAccessible(true);
        f.set(null, null);
        Field t = MessageUtils.class.getDeclaredField("lastToastMessage");
        t.setAccessible(true);
        t.set(null, "");
    }

    /** Waits for the snackbar to show the text. */
    static boolean snackbarShows(String text) {
        return AppRunner.idleUntil(() -> {
            try {
                return snackbar().contains(text);
            } catch (Exception e) {
                return false;
            }
        }, 10);
    }

    /** The visible texts of the latest dialog ("" if none). */
    static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : all(d.getWindow().getDecorView());
    }

    /** Clicks the button of the latest dialog that reads text. */
    static void clickDialog(String text) {
        View b = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (b == null) throw new AssertionError("no dialog button " + text + " in " + dialog());
        b.performClick();
        AppRunner.idleUntil(() -> false, 0);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Forgets the activities started so far (sign-up starts its own). */
    static void drainStarted(android.app.Activity a) {
        while (org.robolectric.Shadows.shadowOf(a).getNextStartedActivity() != null) { }
    }

    /** The texts of every shown TextView under the view. */
    static String all(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(all(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }
}
