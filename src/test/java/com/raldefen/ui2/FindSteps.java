package com.raldefen.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.util.MessageUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** Steps the Find-tab, calculator and treasure-box tests share. */
final class FindSteps {
    private FindSteps() {
    }

    /** The text of the snackbar MessageUtils showed last ("" if none). */
    static String message() throws Exception {
        Field field = MessageUtils.class.getDeclaredField("snackbar");
        field.setAccessible(true);
        Snackbar snackbar = (Snackbar) field.get(null);
        return snackbar == null ? ""
                : ((TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    /** The intent of the next activity the app started, skipping others, that is of the given type. */
    static Intent started(Class<? extends Activity> type) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) {
                throw new AssertionError(type.getSimpleName() + " was not started");
            }
        } while (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** Forgets the activities started so far. */
    static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** The texts the latest dialog shows ("" if none is showing). */
    static String dialogTexts() {
        AppRunner.idleUntil(() -> false, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : AppRunner.texts(d.getWindow().getDecorView());
    }

    /** Clicks the view of the latest dialog that shows the text. */
    static void clickInDialog(String text) {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Clicks the first view under root that shows the text. */
    static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no '" + text + "' in: " + AppRunner.texts(root));
        }
        v.performClick();
    }

    /** The first shown TextView under view whose text is the given one, or null. */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The text of a TextView of the activity. */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row view a pull-to-refresh list shows for its data item index, as its adapter binds it. */
    static View row(com.raldefen.view.MyPullToRefreshListView<?> list, int index) {
        android.widget.ListView lv = list.getPullRefreshListView().getRefreshableView();
        return lv.getAdapter().getView(index + lv.getHeaderViewsCount(), null, lv);
    }

    /** The first view under root of the given type, or null. */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = first(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
