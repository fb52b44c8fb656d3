/*
 * Drives a PullToRefreshListView with synthetic touch drags in a 480 by 800 layout and checks that
 * its mode decides which drag directions start a refresh. The listener appends "down" or "up" to
 * calls on each refresh. The asserts then read the order and the number of refreshes from that
 * list. Each pull is a full down, move and up sequence, followed by a second of main-looper time.
 */
package com.handmark.pulltorefresh.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshTest {

    private PullToRefreshListView view;
    private final List<String> calls = new ArrayList<String>();

    @Before
    public void setUp() {
        view = new PullToRefreshListView(RuntimeEnvironment.getApplication());
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("up");
            }
        });
        layout();
        // The new padding and list height apply on the next layout pass.
        view.requestLayout();
        layout();
    }

    private void layout() {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** A slow drag from y = 400 by distance (positive = down), then release. */
    private void pull(int distance) {
        // With distance 300, each of the 20 moves adds 15 px, so y runs from 415 to 700; with -300
        // it runs from 385 down to 100.
        send(MotionEvent.ACTION_DOWN, 400);
        for (int step = 1; step <= 20; step++) {
            send(MotionEvent.ACTION_MOVE, 400 + distance * step / 20);
        }
        send(MotionEvent.ACTION_UP, 400 + distance);
        // Idling the main looper for a second lets the work posted during the drag run before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void send(int action, float y) {
        // Down time and event time are both 0, and x is 240, the middle of the 480 px width, so
        // only y and the action vary.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 240, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool once it has been dispatched.
        event.recycle();
    }

    @Test
    public void pullDownRefreshesUntilComplete_pullUpOnlyWhereTheModeAllows() {
        view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // In PULL_FROM_START an upward drag must not refresh, so calls stays empty.
        pull(-300);
        assertTrue(calls.isEmpty());
        pull(300);
        assertEquals("down", calls.get(0));
        // The view stays refreshing until onRefreshComplete is called.
        assertTrue(view.isRefreshing());
        view.onRefreshComplete();
        assertFalse(view.isRefreshing());

        view.setMode(PullToRefreshBase.Mode.BOTH);
        pull(-300);
        assertEquals("up", calls.get(1));
        // Ends the pull-up refresh before the mode changes again.
        view.onRefreshComplete();

        view.setMode(PullToRefreshBase.Mode.DISABLED);
        pull(300);
        // In DISABLED the downward pull adds no call, so the count stays at two.
        assertEquals(2, calls.size());
    }
}
