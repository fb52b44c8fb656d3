package com.raldefen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.text.SpannableString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecimalDigitsInputFilterTest {

    private final DecimalDigitsInputFilter filter = new DecimalDigitsInputFilter(2);

    @Test
    public void keepsTwoDecimalsAndLetsIntegerPartAndDeletionsPass() {
        assertEquals("", filter.filter("5", 0, 1, new SpannableString("3.14"), 4, 4).toString());
        assertNull(filter.filter("5", 0, 1, new SpannableString("3.1"), 3, 3));
        assertNull(filter.filter("9", 0, 1, new SpannableString("314"), 3, 3));
        assertNull(filter.filter("", 0, 0, new SpannableString("3.14"), 3, 4));
    }
}
