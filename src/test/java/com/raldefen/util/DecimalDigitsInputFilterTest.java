/*
 * Checks the two-decimal limit on typed amounts in two ways. It first calls
 * DecimalDigitsInputFilter.filter directly, where null lets the typed text in and an empty result
 * drops it. It then goes through UiUtil.limitDecimalDigits on a real EditText, where the result
 * shows in the field's text.
 */
package com.raldefen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.text.SpannableString;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecimalDigitsInputFilterTest {

    private final DecimalDigitsInputFilter filter = new DecimalDigitsInputFilter(2);

    @Test
    public void keepsTwoDecimalsAndLetsIntegerPartAndDeletionsPass() {
        // Typing 5 at the end of 3.14 would make a third decimal, so it gives empty. 3.1 still has
        // a free decimal place, 314 has no dot, and a deletion (empty source replacing positions 3
        // to 4) is let through.
        assertEquals("", filter.filter("5", 0, 1, new SpannableString("3.14"), 4, 4).toString());
        assertNull(filter.filter("5", 0, 1, new SpannableString("3.1"), 3, 3));
        assertNull(filter.filter("9", 0, 1, new SpannableString("314"), 3, 3));
        assertNull(filter.filter("", 0, 0, new SpannableString("3.14"), 3, 4));
    }

    @Test
    public void amountFieldTakesADigitBeforeTheDotAndCutsAPasteToTwoDecimals() {
        // the amount field of the top-up, withdraw and invest screens
        EditText amount = new EditText(RuntimeEnvironment.getApplication());
        UiUtil.limitDecimalDigits(amount, 2);
        amount.setText("3.14");
        // Inserting before the dot only lengthens the integer part, so 53.14 keeps its two
        // decimals and passes.
        amount.getText().insert(0, "5");
        assertEquals("53.14", amount.getText().toString());
        amount.setText("3.1");
        // Appending 789 to 3.1 keeps only the 7, which fills the single free decimal place,
        // instead of refusing the whole paste.
        amount.getText().append("789");
        assertEquals("3.17", amount.getText().toString());
    }
}
