/*
 * Starts whatever activity the package's launch intent names, lets the splash delay pass, and
 * expects MainActivity next. It checks that MainActivity has four tabs and four pager pages. It
 * clicks each tab in turn, checks the pager page and that fragment, and writes a capture under
 * target/start named after the tab. It also checks the home page for the first catalogue project.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.view.materialtabs.MaterialTabHost;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: the launcher intent the manifest names, the splash, then the main screen and its
 * four tabs. Also the README's start command: it writes target/start/&lt;tab&gt;.png and .txt.
 */
public class LauncherTest extends AppTest {

    @Test
    public void launcherReachesMainScreenWithFourTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent is read from the package manager, so the test follows whatever
        // activity the manifest sets as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = AppRunner.start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        // Moves the main looper's clock forward 3.2 seconds so the splash's delayed switch runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200));
        Activity main = AppRunner.next(splash);
        assertEquals(MainActivity.class, main.getClass());

        MaterialTabHost tabs = main.findViewById(R.id.tabHost);
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(4, tabs.getChildCount());
        assertEquals(4, pager.getAdapter().getCount());
        // Capture names in tab order; index i names tab i.
        String[] names = {"home", "invest", "find", "me"};
        for (int i = 0; i < 4; i++) {
            tabs.getChildAt(i).performClick();
            AppRunner.idleUntil(() -> false, 2);
            assertEquals(i, pager.getCurrentItem());
            // Fragment i of the main manager is taken to be page i's fragment.
            assertTrue(((MainActivity) main).getSupportFragmentManager().getFragments().get(i).isAdded());
            AppRunner.capture(main, "target/start", names[i]);
            if (i == 0) {
                // the home page shows the project the stand-in's catalogue lists
                assertTrue(AppRunner.texts(main.getWindow().getDecorView()).contains("安心贷 P1001"));
            }
        }
    }
}
