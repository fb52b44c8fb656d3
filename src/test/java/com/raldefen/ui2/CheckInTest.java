/*
 * Walks a daily check-in from an unsigned state through signing, a repeat visit on the same day,
 * the check-in record, and a missed day filled in with a make-up card. The server keeps the
 * check-in state, so each new FindCheckActivity reads it afresh, and backdate shifts the user's
 * history two days to create the gap. Screens fill in after network replies, so each state is
 * awaited with idleUntil for up to ten seconds.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.bean.CheckRecord;
import com.raldefen.view.MyPullToRefreshListView;
import com.raldefen.view.materialtabs.MaterialTabHost;

import org.junit.Test;

/** Daily check-in: once a day, kept by the stand-in; the record lists it; a missed day is made up with a card. */
public class CheckInTest extends AppTest {

    /** Shown on screen as AppRunner.texts counts it: it and its parents visible, and not clipped away. */
    private static boolean shown(View v) {
        // getGlobalVisibleRect is false when the view is clipped away entirely, a case isShown
        // alone does not catch.
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    @Test
    public void checkInOnceADayAndSeeItInTheRecord() throws Exception {
        String mobile = AppRunner.signUp("abc12345");
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        ((MaterialTabHost) main.findViewById(R.id.tabHost)).getChildAt(2).performClick();
        ImageView icon = main.findViewById(R.id.iv_ffln_signin);
        assertTrue(AppRunner.idleUntil(() -> icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.not_sign, 10));
        FindCheckActivity check = AppRunner.start(FindCheckActivity.class, new Intent());
        View signIn = check.findViewById(R.id.btnSignIn);
        View day = check.findViewById(R.id.tvDay);
        // The day count starts at 0 for a new user; the first argument shows the actual text if
        // the wait fails.
        assertTrue(FindSteps.text(check, R.id.tvDay), AppRunner.idleUntil(() -> shown(signIn) && shown(day)
                && "0".equals(FindSteps.text(check, R.id.tvDay)), 10));

        signIn.performClick();
        assertTrue(AppRunner.idleUntil(() -> check.findViewById(R.id.llySigned).getVisibility() == View.VISIBLE
                && shown(day) && "1".equals(FindSteps.text(check, R.id.tvDay)), 10));
        // After signing, the button is gone and the main screen's icon has switched to the sign
        // drawable.
        assertEquals(View.GONE, signIn.getVisibility());
        assertEquals(R.drawable.sign, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // the same day again: the screen shows it done and offers no check-in
        FindCheckActivity again = AppRunner.start(FindCheckActivity.class, new Intent());
        assertTrue(AppRunner.idleUntil(() -> again.findViewById(R.id.llySigned).getVisibility() == View.VISIBLE
                && again.findViewById(R.id.btnSignIn).getVisibility() == View.GONE
                && "1".equals(FindSteps.text(again, R.id.tvDay)), 10));

        again.findViewById(R.id.ivCheckRecord).performClick();
        FindCheckRecordActivity record = AppRunner.start(FindCheckRecordActivity.class, AppRunner.started(FindCheckRecordActivity.class));
        MyPullToRefreshListView<CheckRecord> list = record.findViewById(R.id.prlvListView);
        assertTrue(AppRunner.idleUntil(() -> list.getList() != null && !list.getList().isEmpty(), 10));
        // One check-in gives exactly one record row.
        assertEquals(1, list.getList().size());

        // two days on, yesterday was missed: the make-up card every user starts with fills it in with today
        AppRunner.server().backdate(mobile, 2);
        FindCheckActivity later = AppRunner.start(FindCheckActivity.class, new Intent());
        assertTrue(AppRunner.idleUntil(() -> later.findViewById(R.id.rlyReSign).getVisibility() == View.VISIBLE
                && "2".equals(FindSteps.text(later, R.id.tvDay)), 10));
        // Filling the missed day with the card raises the count from 2 to 3.
        later.findViewById(R.id.btnFillSign).performClick();
        assertTrue(AppRunner.idleUntil(() -> "3".equals(FindSteps.text(later, R.id.tvDay)), 10));
        // A fresh screen confirms that the server kept the fill and counts today as signed.
        FindCheckActivity after = AppRunner.start(FindCheckActivity.class, new Intent());
        assertTrue(AppRunner.idleUntil(() -> after.findViewById(R.id.llySigned).getVisibility() == View.VISIBLE
                && "3".equals(FindSteps.text(after, R.id.tvDay)), 10));
    }
}
