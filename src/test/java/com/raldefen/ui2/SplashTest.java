/*
 * Tests the splash screen by moving time on the main looper with idleFor. Tapping skip after 200
 * ms must finish the splash and start MainActivity, and a further 3500 ms must start nothing more.
 * The advert test waits for cachedValue, taps the layout and expects ADWebViewActivity with the
 * model. A null home cache is saved before each test, so cachedValue can only be set while the
 * splash runs.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.AppImageModel;
import com.raldefen.bean.HomeCacheData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The splash: skip it, or tap the start-up advert the home cache brings. */
public class SplashTest extends AppTest {

    @Before
    public void withoutCache() {
        AppRunner.forgetStarted();
        MyApplication.saveHomeCache((HomeCacheData) null);
    }

    @Test
    public void skipGoesOnAtOnce() {
        SpalshScreenActivity splash = AppRunner.start(SpalshScreenActivity.class, new Intent());
        // After 200 ms of looper time the skip view must already be visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View skip = splash.findViewById(R.id.spalshscreen_skip_TV);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // 100 ms after the tap the splash is finishing and MainActivity is the recorded start.
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The pending automatic hand-on was dropped: no second main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        // Null after 3500 ms more means no timed start followed the skip.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void tappingTheAdvertOpensItsPageInsteadOfTheMainScreen() {
        SpalshScreenActivity splash = AppRunner.start(SpalshScreenActivity.class, new Intent());
        // cachedValue is awaited up to 3 before the advert image is expected to show.
        assertTrue(AppRunner.idleUntil(() -> splash.cachedValue != null, 3));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ivADContent).getVisibility());
        splash.findViewById(R.id.lySpalshscreen).performClick();
        assertTrue(splash.isFinishing());
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(ADWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The fromad flag and the arg1 model, titled 启动页 with a link ending /page/boot, mark the
        // page as opened from the advert.
        assertTrue(page.getBooleanExtra("fromad", false));
        AppImageModel model = (AppImageModel) page.getSerializableExtra("arg1");
        assertEquals("启动页", model.getTitle());
        assertTrue(model.getLink().endsWith("/page/boot"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        // Null after 3500 ms more shows the advert tap also prevents the timed start of the main
        // screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
