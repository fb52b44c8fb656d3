package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.HomeCacheData;
import com.raldefen.service.RecordService;
import com.raldefen.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen: the tab its caller asks for, the home configuration, and leaving with back twice. */
public class MainTabsTest extends AppTest {

    @Before
    public void withoutCache() {
        AppRunner.forgetStarted();
        MyApplication.saveHomeCache((HomeCacheData) null);
    }

    private static void back(MainActivity main) {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void opensTheAskedTabLoadsTheHomeConfigurationAndExitsOnSecondBack() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("enterType", 2)).setup();
        MainActivity main = controller.get();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(AppRunner.idleUntil(() -> MyApplication.getHomeCache() != null, 10));
        assertFalse(PreferenceUtil.getString("OperationAllData").isEmpty());

        back(main);
        assertEquals("再按一次退出程序", AppRunner.message());
        assertFalse(main.isFinishing());
        // A second back more than 2 s later only warns again.
        Thread.sleep(2100);
        back(main);
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
        assertEquals("", PreferenceUtil.getString("OperationAllData"));

        // Leaving starts the record service in exit mode (upload, then end the process).
        controller.pause().stop().destroy();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RecordService.class.getName(), service.getComponent().getClassName());
        assertEquals(1, service.getIntExtra("type", 0));
        // Leaving also lets go of every home-key watcher, the tabs' own included.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)));
    }
}
