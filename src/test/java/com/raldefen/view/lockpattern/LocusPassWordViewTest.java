/*
 * Drives LocusPassWordView by feeding MotionEvents straight to onTouchEvent on a view laid out at
 * 300 x 300. draw turns point indexes into point centres, and every pattern the OnCompleteListener
 * reports is recorded in order. Between strokes the tests clear the view and advance the main
 * looper past CLEAR_DELAY_MS, because the view ignores new strokes until it has cleared.
 */
package com.raldefen.view.lockpattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The gesture lock on a 300 x 300 view: point i sits at column i % 3, row i / 3, centres 100 px
 * apart from (50, 50).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocusPassWordViewTest {

    private LocusPassWordView view;
    private final List<String> reported = new ArrayList<String>();

    @Before
    public void setUp() {
        view = new LocusPassWordView(RuntimeEnvironment.getApplication());
        // The view is measured and laid out at exactly 300 x 300 so its points sit where the class
        // comment places them.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        view.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {
            @Override
            public void onComplete(String password) {
                reported.add(password);
            }
        });
    }

    private void draw(int... points) {
        for (int i = 0; i < points.length; i++) {
            // The first point is a DOWN and the later ones MOVEs; an UP repeated at the last point
            // ends the stroke.
            touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, points[i]);
        }
        touch(MotionEvent.ACTION_UP, points[points.length - 1]);
    }

    private void touch(int action, int point) {
        // For example, point 5 maps to column 2, row 1, which is (250, 150).
        MotionEvent event = MotionEvent.obtain(0, 0, action, 50 + 100 * (point % 3), 50 + 100 * (point / 3), 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    private void waitForClear() {
        // The looper is advanced 100 ms past the delay so the posted clear has certainly run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LocusPassWordView.CLEAR_DELAY_MS + 100));
    }

    @Test
    public void reportsThePointsInDrawingOrderSoTheSameDrawingComparesEqual() {
        draw(0, 1, 2, 5);
        view.clearPassword();
        waitForClear();
        draw(0, 1, 2, 5);
        view.clearPassword();
        waitForClear();
        // The same four points drawn in reverse give a different string, so the order of drawing
        // is part of the password.
        draw(5, 2, 1, 0);
        assertEquals(3, reported.size());
        assertEquals("0125", reported.get(0));
        assertEquals(reported.get(0), reported.get(1));
        assertTrue(!reported.get(0).equals(reported.get(2)));
    }

    @Test
    public void aPointPassedOverJoinsThePattern() {
        // 0 to 2 passes 1, 2 to 8 passes 5, 8 to 6 passes 7.
        draw(0, 2, 8, 6);
        assertEquals("0125876", reported.get(0));
    }

    @Test
    public void fewerThanFourPointsAreNotReportedAndClear() {
        // Three points give no report and leave the pattern showing until the delayed clear runs.
        draw(0, 1, 2);
        assertTrue(reported.isEmpty());
        // Until the wrong pattern has cleared, a new stroke is ignored.
        draw(6, 3, 4, 5);
        assertTrue(reported.isEmpty());
        waitForClear();
        draw(6, 3, 4, 5);
        assertEquals("6345", reported.get(0));
    }
}
