package com.raldefen.ui2;

import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldefen.util.MessageUtils;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Test support for the settings, web page, share and diagnosis job tests: finding views by id or text. */
final class SettingsScreens {

    /** Every view under root with the id, in tree order. */
    static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(root, id, null, found);
        return found;
    }

    /** The first TextView under root whose text is the given one. */
    static View withText(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, 0, text, found);
        if (found.isEmpty()) {
            throw new AssertionError("no view with text " + text);
        }
        return found.get(0);
    }

    /** The text of the last snackbar MessageUtils made, or "" when it made none. */
    static String snackbar() {
        Snackbar snackbar;
        try {
            Field field = MessageUtils.class.getDeclaredField("snackbar");
            field.setAccessible(true);
            snackbar = (Snackbar) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return snackbar == null ? ""
                : ((TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    /** Forgets the last snackbar, so a message of an earlier test is not read as new. */
    static void forgetSnackbar() throws Exception {
        Field field = MessageUtils.class.getDeclaredField("snackbar");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Drops the activities started so far, so the next one read is one the test's own step started. */
    static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    private static void collect(View view, int id, String text, List<View> found) {
        if (id != 0 && view.getId() == id
                || text != null && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, text, found);
            }
        }
    }
}
