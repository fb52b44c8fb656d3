/*
 * Opens the newcomer area, waits until both lists have adapters, then checks the single newcomer
 * project row, that tapping it opens the project detail with its id, and that tapping the first
 * welfare row opens the web view screen.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;

import org.junit.Test;

/** The newcomer zone lists the projects reserved for new investors and their welfare. */
public class NewUserAreaTest extends AppTest {

    @Test
    public void newcomerProjectsAndWelfareOpen() throws Exception {
        IndexNewUserAreaActivity area = InvestScreens.startBeforeReplies(IndexNewUserAreaActivity.class, new Intent());
        ListView projects = area.findViewById(R.id.lv_invest);
        ListView weal = area.findViewById(R.id.lv_weal);
        assertTrue(AppRunner.idleUntil(() -> projects.getAdapter() != null && weal.getAdapter() != null, 10));
        assertEquals(1, projects.getAdapter().getCount()); // P1001 only: the one project marked for newcomers

        // The row is built from the adapter rather than taken from the list, so the checks do not
        // depend on the list having laid out its children.
        View row = projects.getAdapter().getView(0, null, projects);
        // The deadline is shown as a bare number of 6.
        assertEquals("6", ((TextView) row.findViewById(R.id.tvDeadline)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tvBalance)).getText().toString().matches("剩余\\d+\\.\\d\\d万")); // what is left of it, in ten thousands
        row.performClick();
        Intent detail = shadowOf(area).getNextStartedActivity();
        assertEquals(InvestObjectDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P1001", detail.getStringExtra("id"));

        // The first welfare row is built the same way, and its click must start the web view
        // screen.
        View welfare = weal.getAdapter().getView(0, null, weal);
        assertEquals("新手红包", ((TextView) welfare.findViewById(R.id.tv_weal_title)).getText().toString());
        welfare.performClick();
        assertEquals(ADWebViewActivity.class.getName(), shadowOf(area).getNextStartedActivity().getComponent().getClassName());
    }
}
