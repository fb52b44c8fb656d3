package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.R;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.view.lockpattern.LocusPassWordView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/** Steps the start, gesture, push, notice and logout tests share. */
final class UiSteps {
    private UiSteps() {
    }

    /**
     * Draws a pattern (point digits, row by row from 0) on the screen's gesture view with one
     * stroke, then lets the drawn track clear.
     */
    static void draw(Activity screen, String pattern) {
        LocusPassWordView view = screen.findViewById(R.id.lpvMyGesture);
        AppRunner.idleUntil(() -> view.getWidth() > 0 && view.getHeight() > 0, 2);
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        float left = (view.getWidth() - 3 * cell) / 2, top = (view.getHeight() - 3 * cell) / 2;
        for (int i = 0; i <= pattern.length(); i++) {
            int point = pattern.charAt(Math.min(i, pattern.length() - 1)) - '0';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == pattern.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(0, 0, action, left + cell * (point % 3 + 0.5f), top + cell * (point / 3 + 0.5f), 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * The intent of the next activity the app started that is of the given type (others before it
     * are skipped); waits up to 10 s while replies arrive.
     */
    static Intent started(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        AppRunner.idleUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (type.getName().equals(intent.getComponent().getClassName())) {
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

    /**
     * Lets replies still on their way from an earlier test land before a test logs out; their
     * handlers would otherwise act on this test's screens.
     */
    static void settle() {
        AppRunner.idleUntil(() -> false, 1);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what they started is not this test's
        }
    }

    /** The text of the snackbar MessageUtils showed last. */
    static String message() throws Exception {
        Field field = MessageUtils.class.getDeclaredField("snackbar");
        field.setAccessible(true);
        Snackbar snackbar = (Snackbar) field.get(null);
        return snackbar == null ? null
                : ((TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    /** Clicks the button with the given text on the dialog shown last. */
    static void clickDialogButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && ((TextView) view).getText().toString().equals(text)) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * A new user through the register screen, then the gesture the register screen asks for,
     * drawn twice on the create screen. Returns the mobile number.
     */
    static String signUpWithGesture(String pattern) throws Exception {
        String mobile = AppRunner.signUp("abc12345");
        Intent create = started(MyGestureCreateActivity.class);
        assertEquals("register", create.getStringExtra("where_from"));
        MyGestureCreateActivity screen = AppRunner.start(MyGestureCreateActivity.class, create);
        draw(screen, pattern);
        draw(screen, pattern);
        assertEquals(1801, shadowOf(screen).getResultCode());
        // The register flag would show its dialog on the next main screen; these tests start from
        // the launcher or the screen itself.
        PreferenceHelper.getInstance().putBoolean("MAIN_ACTIVITY_FROM_REGISTER", false);
        return mobile;
    }
}
