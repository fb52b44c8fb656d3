/*
 * Checks how MainActivity routes a JPush notification whose EXTRA_EXTRA is JSON with a Url key,
 * plus Link and Title for pages. A user with a gesture lock goes to the gesture screen first;
 * after the gesture, MainActivity comes back with tab 3 selected and the loan list started. An
 * unlocked launch selects the push's tab at once, and a later intent switches the same instance to
 * tab 0 and starts the advert page.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.bean.AppImageModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A tapped push notification opens the main screen with the push's extra. */
public class PushNoticeTest extends AppTest {

    @Before
    public void forgetEarlierStarts() {
        AppRunner.forgetStarted();
        // isForeground is a static flag that outlives a test, so it is cleared before and after
        // each one.
        ADWebViewActivity.isForeground = false;
    }

    @After
    public void noAdvertLeft() {
        ADWebViewActivity.isForeground = false;
    }

    private static Intent push(String extra) {
        return new Intent().putExtra(JPushInterface.EXTRA_EXTRA, extra);
    }

    private static int tab(Activity main) {
        // The current ViewPager item index identifies the selected main tab.
        return ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem();
    }

    @Test
    public void pushForALockedUserAsksForTheGestureThenOpensMyLoans() throws Exception {
        UiSteps.signUpWithGesture("0125");
        AppRunner.start(MainActivity.class, push("{\"Url\":\"ToMyLoanList\"}"));
        Intent lockIntent = AppRunner.started(MyGestureRecognitionActivity.class);
        // The where_from extra "push" marks the lock screen as push-started, and that screen hides
        // its gesture-login button.
        assertEquals("push", lockIntent.getStringExtra("where_from"));
        MyGestureRecognitionActivity lock = AppRunner.start(MyGestureRecognitionActivity.class, lockIntent);
        assertEquals(View.GONE, lock.findViewById(R.id.btnMyGestureLogin).getVisibility());

        UiSteps.draw(lock, "0125");
        // After a correct gesture, main is started again with where_from "gesture_recognition",
        // and the push target survives this round trip.
        Intent again = AppRunner.started(MainActivity.class);
        assertEquals("gesture_recognition", again.getStringExtra("where_from"));
        MainActivity main = AppRunner.start(MainActivity.class, again);
        assertEquals(3, tab(main));
        Activity loans = AppRunner.start(MyLoanListActivity.class, AppRunner.started(MyLoanListActivity.class));
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(loans.getWindow().getDecorView()).contains("个人消费借款"), 10));
    }

    @Test
    public void pushOpensItsTabOnLaunchAndItsPageOnANewIntent() throws Exception {
        // setup() runs the activity to resumed with the first push, ToInvest, which selects tab 1.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, push("{\"Url\":\"ToInvest\"}")).setup();
        MainActivity main = controller.get();
        assertEquals(1, tab(main));

        // newIntent delivers a second push to the same instance: ToActivity selects tab 0 and
        // starts the page.
        controller.newIntent(push("{\"Url\":\"ToActivity\",\"Link\":\"http://127.0.0.1/page/a\",\"Title\":\"活动\"}"));
        assertEquals(0, tab(main));
        // The page gets an AppImageModel under arg1, with title and link copied from the push's
        // Title and Link.
        AppImageModel page = (AppImageModel) AppRunner.started(ADWebViewActivity.class).getSerializableExtra("arg1");
        assertEquals("活动", page.getTitle());
        assertEquals("http://127.0.0.1/page/a", page.getLink());
    }
}
