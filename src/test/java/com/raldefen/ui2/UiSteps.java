package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import com.raldefen.AppRunner;
import com.raldefen.R;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.view.lockpattern.LocusPassWordView;

import java.time.Duration;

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
     * Lets replies still on their way from an earlier test land before a test logs out; their
     * handlers would otherwise act on this test's screens.
     */
    static void settle() {
        AppRunner.idleUntil(() -> false, 1);
        AppRunner.forgetStarted(); // what they started is not this test's
    }

    /**
     * A new user through the register screen, then the gesture the register screen asks for,
     * drawn twice on the create screen. Returns the mobile number.
     */
    static String signUpWithGesture(String pattern) throws Exception {
        String mobile = AppRunner.signUp("abc12345");
        Intent create = AppRunner.started(MyGestureCreateActivity.class);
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
