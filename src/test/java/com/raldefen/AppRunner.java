package com.raldefen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.base.MyApplication;
import com.raldefen.ui2.IndexRegisterActivity;
import com.raldefen.util.PreferenceHelper;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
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
     * screens land first. Call it in each test's @Before.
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
        String mobile = newMobile();
        IndexRegisterActivity register = start(IndexRegisterActivity.class, new Intent());
        ((EditText) register.findViewById(R.id.edtRegisterPhone)).setText(mobile);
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
