package com.raldefen;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the tests that run the app's screens against the server stand-in: the stand-in starts
 * once, and each test starts logged out, as on a fresh install (AppRunner.reset).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    @Before
    public void loggedOut() {
        AppRunner.reset();
    }
}
