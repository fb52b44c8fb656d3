package com.raldefen.ui2;

import static org.junit.Assert.assertFalse;

import com.raldefen.AppRunner;
import com.raldefen.base.MyApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    @Before
    public void loggedOut() {
        AppRunner.reset();
    }

    @Test
    public void registerWithMobileAndSmsCodeLogsIn() throws Exception {
        AppRunner.signUp("abc12345");
        assertFalse(MyApplication.getCurrentUserId().isEmpty());
    }
}
