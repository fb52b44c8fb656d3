package com.raldefen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raldefen.base.MyApplication;
import com.raldefen.ui2.IndexRegisterActivity;
import com.raldefen.ui2.MyTopUpActivity;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PreferenceHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.Server;

/**
 * Test support: the server stand-in in-process (the app is pointed at it through the system
 * property its native library reads), and running the main looper while replies arrive.
 */
public final class AppRunner {
    private static Server server;

    public static synchronized Server server() throws Exception {
        if (server == null) {
            server = Server.start(0);
            System.setProperty("raldefen.server", server.url());
        }
        return server;
    }

    private static int nextMobile = 0;

    /**
     * Logged out, as on a fresh install: the app keeps its user in static fields, which outlive a
     * test when the suite runs in one process. Replies still on their way to the last test's
     * screens land first. AppTest calls it before each test.
     */
    public static void reset() {
        idleUntil(() -> false, 1);
        MyApplication.setUserInfo(null);
        PreferenceHelper.getInstance().putString("userId", "");
    }

    /** A mobile number no test has used yet. */
    public static synchronized String newMobile() {
        return String.format("1380000%04d", ++nextMobile);
    }

    /**
     * Signs a new user up through the app's register screen (mobile, SMS code from the stand-in,
     * password; the terms start agreed) and returns the mobile number; the app then holds the user as logged in.
     */
    public static String signUp(String password) throws Exception {
        return signUp(password, "");
    }

    /** The same, with a referrer's mobile number typed in the referrer field. */
    public static String signUp(String password, String referrer) throws Exception {
        String mobile = newMobile();
        IndexRegisterActivity register = start(IndexRegisterActivity.class, new Intent());
        ((EditText) register.findViewById(R.id.edtRegisterPhone)).setText(mobile);
        ((EditText) register.findViewById(R.id.edtRegisterReferrer)).setText(referrer);
        register.findViewById(R.id.tv_Get_MsgCode).performClick();
        if (!idleUntil(() -> server.smsCode(mobile) != null, 10)) {
            throw new AssertionError("no SMS code for " + mobile);
        }
        ((EditText) register.findViewById(R.id.edtRegisterCode)).setText(server.smsCode(mobile));
        ((EditText) register.findViewById(R.id.edtRegisterPassword)).setText(password);
        register.findViewById(R.id.btnRegister).performClick();
        if (!idleUntil(() -> !MyApplication.getCurrentUserId().isEmpty(), 10)) {
            throw new AssertionError("sign-up of " + mobile + " did not finish");
        }
        return mobile;
    }

    /** Runs the main looper, its clock in step with real time, until the condition holds or the seconds pass. */
    public static boolean idleUntil(BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Starts the activity the intent names, as Android would (create, start, resume). */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the given one started, brought up. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /**
     * The intent of the next activity the app started that is of the given type (others before it
     * are skipped); waits up to 10 s while replies arrive.
     */
    public static Intent started(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        }, 10);
        if (found[0] == null) {
            throw new AssertionError(type.getSimpleName() + " was not started");
        }
        return found[0];
    }

    /** The next started activity of the given type, brought up (others started before it are skipped). */
    public static <T extends Activity> T next(Class<T> type) {
        return start(type, started(type));
    }

    /** Forgets the activities started so far, so the next one read is one the test's own step started. */
    public static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // not this step's
        }
    }

    /**
     * The last message MessageUtils showed: its snackbar's text, or its last toast's when it has made
     * no snackbar since forgetMessages ("" if none).
     */
    public static String message() {
        Snackbar snackbar = (Snackbar) messageUtilsField("snackbar");
        if (snackbar != null) {
            return ((TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
        }
        String toast = (String) messageUtilsField("lastToastMessage");
        return toast == null ? "" : toast;
    }

    /** Forgets the last snackbar and toast, so message() tells only of what comes after. */
    public static void forgetMessages() {
        setMessageUtilsField("snackbar", null);
        setMessageUtilsField("lastToastMessage", "");
    }

    private static Object messageUtilsField(String name) {
        try {
            return messageUtilsFieldNamed(name).get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void setMessageUtilsField(String name, Object value) {
        try {
            messageUtilsFieldNamed(name).set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field messageUtilsFieldNamed(String name) throws ReflectiveOperationException {
        Field field = MessageUtils.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Runs the looper until message() holds the words; fails, saying what it holds, if not within 10 s. */
    public static void expectMessage(String words) {
        if (!idleUntil(() -> message().contains(words), 10)) {
            throw new AssertionError("expected message <" + words + "> but the screen says <" + message() + ">");
        }
    }

    /** The texts the latest dialog shows ("" if none is showing). */
    public static String dialogTexts() {
        idleUntil(() -> false, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** Clicks the view of the latest dialog that shows the text. */
    public static void clickInDialog(String text) {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Clicks the first view under root that shows the text. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no '" + text + "' in: " + texts(root));
        }
        view.performClick();
    }

    /** The first shown TextView under view whose text is the given one, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The top-up screen, its info loaded. */
    public static MyTopUpActivity openTopUp() {
        MyTopUpActivity topUp = start(MyTopUpActivity.class, new Intent());
        EditText amount = topUp.findViewById(R.id.edtAmount);
        if (!idleUntil(() -> amount.getHint() != null && amount.getHint().toString().startsWith("最低"), 10)) {
            throw new AssertionError("no top-up info");
        }
        return topUp;
    }

    /**
     * Tops the account (its card bound) up by amount through the SMS-code channel of the top-up
     * screen, the stand-in's card payment set paid for it.
     */
    public static void topUp(String mobile, String amount) throws Exception {
        Server.setPaid(true);
        try {
            MyTopUpActivity topUp = openTopUp();
            ((EditText) topUp.findViewById(R.id.edtAmount)).setText(amount);
            topUp.findViewById(R.id.btnNext).performClick();
            PopupWindow[] code = new PopupWindow[1];
            if (!idleUntil(() -> (code[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                    && code[0].getContentView().findViewById(R.id.tvCodeGet) != null
                    && !code[0].getContentView().findViewById(R.id.tvCodeGet).isEnabled(), 10)) {
                throw new AssertionError("no code sent");
            }
            ((EditText) code[0].getContentView().findViewById(R.id.etCodeInput)).setText(server.smsCode(mobile));
            code[0].getContentView().findViewById(R.id.btnCodeSubmit).performClick();
            if (!idleUntil(topUp::isFinishing, 10)) {
                throw new AssertionError("top-up not confirmed");
            }
        } finally {
            Server.setPaid(false);
        }
    }

    /** The texts of the TextViews under the view that show on the screen, one a line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Writes a screenshot and the visible texts of the activity under dir, named after it. */
    public static void capture(Activity activity, String dir, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        new File(dir).mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(new File(dir, name + ".txt").toPath(), texts(root).getBytes(StandardCharsets.UTF_8));
    }
}
