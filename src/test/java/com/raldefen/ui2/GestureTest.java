/*
 * Tests the gesture lock end to end through real screens: creating a pattern right after signing
 * up, unlocking from the launcher, being logged out after too many wrong patterns, and changing,
 * hiding or switching off the pattern from the safety settings. Every test draws patterns with
 * UiSteps.draw and reads the shared tip line through tips. AppRunner's record of started intents
 * and the register flag in preferences are reset around each test, so one test's leftovers do not
 * steer the next.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.base.MyApplication;
import com.raldefen.util.GestureUtil;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.view.lockpattern.LocusPassWordView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The gesture lock: create it after registering, unlock with it, manage it. */
public class GestureTest extends AppTest {

    @Before
    public void forgetEarlierStarts() {
        // Clears intents recorded by earlier tests, so AppRunner.started and AppRunner.next only
        // see screens this test opened.
        AppRunner.forgetStarted();
    }

    @After
    public void noRegisterDialogLeft() {
        // Signing up sets this flag, and with it the main screen shows the register-complete
        // dialog; resetting it keeps that dialog out of later tests.
        PreferenceHelper.getInstance().putBoolean("MAIN_ACTIVITY_FROM_REGISTER", false);
    }

    private static String tips(Activity screen) {
        // Both the create and the recognition screens report their state in this same view, so one
        // helper serves both.
        return ((TextView) screen.findViewById(R.id.tvMyGestureTips)).getText().toString();
    }

    @Test
    public void createGestureAfterRegisteringDrawsItTwice() throws Exception {
        // Signing up opens the create screen on its own; the test takes that recorded intent
        // instead of building one, which is how the where_from value of register is checked.
        String mobile = AppRunner.signUp("abc12345");
        String user = MyApplication.getCurrentUserId();
        Intent intent = AppRunner.started(MyGestureCreateActivity.class);
        assertEquals("register", intent.getStringExtra("where_from"));
        MyGestureCreateActivity create = AppRunner.start(MyGestureCreateActivity.class, intent);
        assertEquals("请绘制新的手势密码", tips(create));

        create.onBackPressed();
        // Backing out is refused while the first pattern is being set: the screen stays open and
        // only a message appears.
        assertFalse(create.isFinishing());
        assertEquals("首次使用必须设置手势密码", AppRunner.message());

        UiSteps.draw(create, "0125");
        assertEquals("请确认手势密码", tips(create));
        UiSteps.draw(create, "6345");
        assertEquals("两次手势密码不一致，请重新绘制", tips(create));
        // After a mismatched confirm the screen asks for a new first pattern, and nothing has been
        // saved yet.
        assertFalse(GestureUtil.isGestureSet(user));

        UiSteps.draw(create, "0148");
        UiSteps.draw(create, "0148");
        assertTrue(create.isFinishing());
        // The result code the create screen finishes with after two matching draws.
        assertEquals(1801, shadowOf(create).getResultCode());
        assertTrue(GestureUtil.isGestureSet(user));

        // From registering, the main screen then offers to verify the identity, naming the mobile.
        AppRunner.start(MainActivity.class, new Intent());
        // The dialog is read from the latest one shown, since MainActivity opens it itself while
        // starting.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(mobile, ((TextView) dialog.findViewById(R.id.tvRegisterCompleteUserName)).getText().toString());
    }

    @Test
    public void launcherAsksForTheGestureAndItUnlocks() throws Exception {
        UiSteps.signUpWithGesture("0125");
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Starts whatever activity the manifest names as launcher, so the test follows the real
        // entry point instead of naming the splash screen.
        Activity splash = AppRunner.start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        // Moves the main looper 3.2 seconds of virtual time ahead so that the splash screen's
        // delayed hand-off runs before the next started screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200));
        Activity lock = AppRunner.next(splash);
        assertEquals(MyGestureRecognitionActivity.class, lock.getClass());
        assertEquals("请输入手势密码", tips(lock));
        assertEquals(View.VISIBLE, lock.findViewById(R.id.btnMyGestureLogin).getVisibility());
        // A height above zero shows the button was actually laid out, not only marked visible.
        assertTrue(lock.findViewById(R.id.btnMyGestureLogin).getHeight() > 0);

        UiSteps.draw(lock, "6345");
        // One wrong pattern leaves four tries, so five attempts are allowed in all.
        assertEquals("密码错误，您还可以输入4次", tips(lock));
        UiSteps.draw(lock, "0125");
        assertEquals(MainActivity.class.getName(), AppRunner.started(MainActivity.class).getComponent().getClassName());
    }

    @Test
    public void fiveWrongPatternsLogOutAndSendToAccountLogin() throws Exception {
        UiSteps.signUpWithGesture("0125");
        MyGestureRecognitionActivity lock = AppRunner.start(MyGestureRecognitionActivity.class, new Intent());
        // Tries two to five count the tip down from 4 to 1; the fifth wrong draw after the loop is
        // the one that locks out.
        for (int left = 4; left > 0; left--) {
            UiSteps.draw(lock, "6345");
            assertEquals("密码错误，您还可以输入" + left + "次", tips(lock));
        }
        UiSteps.draw(lock, "6345");
        assertEquals("手势密码错误次数超过5次，请用账号登录", tips(lock));
        // An empty current user id is how the lockout shows the user has been logged out.
        assertEquals("", MyApplication.getCurrentUserId());

        lock.findViewById(R.id.btnMyGestureLogin).performClick();
        // The account-login button opens the login screen tagged with this where_from value and
        // closes the lock.
        assertEquals("gesture_recognition_reset", AppRunner.started(IndexLoginActivity.class).getStringExtra("where_from"));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void safeCentreChangesHidesAndSwitchesOffTheGesture() throws Exception {
        UiSteps.signUpWithGesture("0125");
        String user = MyApplication.getCurrentUserId();
        MySafeGestureActivity safe = AppRunner.start(MySafeGestureActivity.class, new Intent());
        TextView state = safe.findViewById(R.id.tvOpen);
        assertEquals("手势密码：开启", state.getText().toString());

        // Change: the old pattern first, then the new one twice.
        safe.findViewById(R.id.rlyMySafeGestureUpdate).performClick();
        ShadowActivity.IntentForResult verify = shadowOf(safe).getNextStartedActivityForResult();
        assertEquals("gesture_setting", verify.intent.getStringExtra("where_from"));
        MyGestureRecognitionActivity lock = AppRunner.start(MyGestureRecognitionActivity.class, verify.intent);
        // Opened from settings, the lock hides the account-login way out, unlike at launch.
        assertEquals(View.GONE, lock.findViewById(R.id.btnMyGestureLogin).getVisibility());
        UiSteps.draw(lock, "0125");
        Intent create = AppRunner.started(MyGestureCreateActivity.class);
        assertEquals("gesture_recognition", create.getStringExtra("where_from"));
        MyGestureCreateActivity creator = AppRunner.start(MyGestureCreateActivity.class, create);
        UiSteps.draw(creator, "6345");
        UiSteps.draw(creator, "6345");
        assertTrue(creator.isFinishing());

        // Hide the track: saved at once.
        safe.findViewById(R.id.cbShow).performClick();
        // Clicking the checkbox saves the hide-track setting at once, with no confirm step.
        assertTrue(GestureUtil.getTrackSetting(user));

        // Switch off: the old pattern no longer passes, the new one does.
        safe.findViewById(R.id.cbOpen).performClick();
        verify = shadowOf(safe).getNextStartedActivityForResult();
        assertEquals("gesture_setting_isopen", verify.intent.getStringExtra("where_from"));
        lock = AppRunner.start(MyGestureRecognitionActivity.class, verify.intent);
        // Hidden: half a stroke, from point 0 to point 1, draws no line between them.
        LocusPassWordView pad = lock.findViewById(R.id.lpvMyGesture);
        // Waits until the pad is laid out, since the coordinates below are derived from its size
        // and would all be zero before that.
        AppRunner.idleUntil(() -> pad.getWidth() > 0, 2);
        // For a 300×300 pad: cell is 100, x is 100 and y is 50, so the stroke runs from (50,50) to
        // (150,50) and the pixel checked is its midpoint (100,50).
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f, x = (pad.getWidth() - cell) / 2, y = (pad.getHeight() - 2 * cell) / 2;
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x - cell / 2, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + cell / 2, y, 0));
        Bitmap shot = Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888);
        pad.draw(new Canvas(shot));
        // A fully transparent pixel at the midpoint means no line was drawn while the track is
        // hidden.
        assertEquals(0, shot.getPixel((int) x, (int) y));
        UiSteps.draw(lock, "0125");
        // The old pattern 0125 no longer passes after the change, so the lock stays open.
        assertFalse(lock.isFinishing());
        UiSteps.draw(lock, "6345");
        assertTrue(lock.isFinishing());
        // The result is handed back by hand so the safety screen's result handling runs and
        // updates its switch text.
        shadowOf(safe).receiveResult(verify.intent, shadowOf(lock).getResultCode(), null);
        assertEquals("手势密码：关闭", state.getText().toString());
        assertFalse(safe.findViewById(R.id.rlyMySafeGestureUpdate).isShown());
        assertFalse(GestureUtil.isGestureSet(user));
    }

    @Test
    public void switchingOnWithoutAPatternCreatesOne() throws Exception {
        AppRunner.signUp("abc12345");
        String user = MyApplication.getCurrentUserId();
        AppRunner.started(MyGestureCreateActivity.class); // the one registering asked for, left undrawn
        // Built through a controller so the test can pause and resume it later and make it reread
        // the saved state.
        ActivityController<MySafeGestureActivity> controller = Robolectric.buildActivity(MySafeGestureActivity.class, new Intent()).setup();
        MySafeGestureActivity safe = controller.get();
        TextView state = safe.findViewById(R.id.tvOpen);
        assertEquals("手势密码：关闭", state.getText().toString());

        safe.findViewById(R.id.cbOpen).performClick();
        MyGestureCreateActivity create = AppRunner.start(MyGestureCreateActivity.class, AppRunner.started(MyGestureCreateActivity.class));
        UiSteps.draw(create, "0125");
        UiSteps.draw(create, "0125");
        assertTrue(create.isFinishing());
        // Pause and resume make the screen refresh, which is when it notices the pattern now set.
        controller.pause().resume();
        assertEquals("手势密码：开启", state.getText().toString());
        assertTrue(GestureUtil.isGestureSet(user));
    }
}
