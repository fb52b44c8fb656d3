/*
 * Covers the Invest tab's three child lists: We plans, scattered loans and debt transfers. A
 * shared helper reaches each one by starting the main screen, switching to the tab, checking one
 * box and waiting for rows. The tests bind row views through InvestScreens to check labels and tap
 * rows. They read which screen the main activity starts next and with what extras. The buy buttons
 * open the login screen when logged out and the pay screen after sign-up. The scattered-loan test
 * also drives the filter popup, the default reset and the rate sort.
 */
package com.raldefen.ui2;

import static com.raldefen.ui2.InvestScreens.rowView;
import static com.raldefen.ui2.InvestScreens.rows;
import static com.raldefen.ui2.InvestScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.bean.InvestItem;
import com.raldefen.bean.ProjectItem;
import com.raldefen.bean.ZQZRModel;
import com.raldefen.ui.fragment.InvestFragment;
import com.raldefen.view.MyPullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The three lists of the Invest tab (We plans, scattered loans, debt transfers). */
public class InvestListTest extends AppTest {
    /**
     * Set by openList on each call; the tests read its next started intent through shadowOf.
     */
    private MainActivity main;

    /** Opens the Invest tab, checks the box of one list and returns that list once it has rows. */
    @SuppressWarnings("unchecked")
    private <T> MyPullToRefreshListView<T> openList(int checkBox, int page) {
        main = AppRunner.start(MainActivity.class, new Intent());
        // Child 1 of the static tab host is the Invest tab.
        MainActivity.tabHost.getChildAt(1).performClick();
        AppRunner.idleUntil(() -> false, 1);
        // The cast assumes fragment 1 of the main manager is the InvestFragment and fails
        // otherwise.
        InvestFragment invest = (InvestFragment) main.getSupportFragmentManager().getFragments().get(1);
        // We plans are selected on opening, so the other lists need their box clicked to show.
        assertTrue("We计划 not checked on opening", ((CheckBox) invest.getView().findViewById(R.id.ckWe)).isChecked());
        invest.getView().findViewById(checkBox).performClick();
        // The page index must match the box: 0 for We plans, 1 for scattered loans, 2 for debt
        // transfers, as the tests pass them.
        Fragment list = invest.getChildFragmentManager().getFragments().get(page);
        MyPullToRefreshListView<T> view = list.getView().findViewById(R.id.prlvListView);
        // The list may be null before the first reply arrives, so both null and empty count as not
        // filled.
        assertTrue("list never filled", AppRunner.idleUntil(() -> view.getList() != null && !view.getList().isEmpty(), 10));
        return view;
    }

    /**
     * Collects each item's id in list order, so filter and sort results can be compared as plain
     * lists.
     */
    private static List<String> titles(MyPullToRefreshListView<ProjectItem> list) {
        List<String> l = new ArrayList<>();
        for (ProjectItem p : list.getList()) l.add(p.getId());
        return l;
    }

    @Test
    public void wePlansListOpensDetailsAndBuyNeedsLogin() throws Exception {
        MyPullToRefreshListView<InvestItem> list = openList(R.id.ckWe, 0);
        // rowView binds a fresh row from the adapter, so the row need not be on screen.
        TextView title = rowView(rows(list), o -> "W2001".equals(((InvestItem) o).getId())).findViewById(R.id.tvType);
        assertEquals("W计划 3个月", title.getText().toString());

        // The row is tapped at its adapter position, header rows included, so the listener sees
        // the same position a finger would give.
        tapRow(rows(list), o -> "W2001".equals(((InvestItem) o).getId()));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(InVestWeObjectDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("W2001", detail.getStringExtra("id"));

        // Nobody is logged in, so buying from the row leads to the login screen.
        rowView(rows(list), o -> "W2001".equals(((InvestItem) o).getId())).findViewById(R.id.btnBuy).performClick();
        assertEquals(IndexLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scatteredLoansOpenByTypeAndFilterByTerm() throws Exception {
        MyPullToRefreshListView<ProjectItem> list = openList(R.id.ckOhter, 1);
        // A scattered-loan row shows its type and id in brackets.
        assertEquals("[安心贷 P1001]", ((TextView) rowView(rows(list), o -> "P1001".equals(((ProjectItem) o).getId()))
                .findViewById(R.id.tvType)).getText().toString());

        // P1003 opens the old detail screen while P1002 opens the current one, so the choice
        // depends on the project.
        tapRow(rows(list), o -> "P1003".equals(((ProjectItem) o).getId()));
        Intent old = shadowOf(main).getNextStartedActivity();
        assertEquals(OldInvestProjectDetailsActivity.class.getName(), old.getComponent().getClassName());
        assertEquals("P1003", old.getStringExtra("id"));
        tapRow(rows(list), o -> "P1002".equals(((ProjectItem) o).getId()));
        assertEquals(InvestObjectDetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppRunner.click(rowView(rows(list), o -> "P1001".equals(((ProjectItem) o).getId())), "抢购");
        assertEquals(IndexLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the filter: term "9个月以上" leaves the 12-month loan only
        main.findViewById(R.id.layRFilter).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView terms = popup.getContentView().findViewById(R.id.gvDateline);
        // Position 3 of the term grid is 9个月以上; position and id are both 3.
        terms.performItemClick(terms.getAdapter().getView(3, null, terms), 3, 3);
        popup.getContentView().findViewById(R.id.btnFilter).performClick();
        // Only the 12-month loan P1002 passes the term filter.
        assertTrue(AppRunner.idleUntil(() -> titles(list).equals(java.util.Arrays.asList("P1002")), 10));

        // "默认" clears the filter again
        main.findViewById(R.id.tvDefault).performClick();
        // All four loans come back once the filter is cleared.
        assertTrue(AppRunner.idleUntil(() -> titles(list).size() == 4, 10));

        // the rate column sorts, highest first
        main.findViewById(R.id.layLRate).performClick();
        // By rate, highest first: P1002 (10.5%) leads.
        assertTrue(AppRunner.idleUntil(() -> titles(list).equals(java.util.Arrays.asList("P1002", "P1001", "P1003", "P1004")), 10));

        // rate "13%以上" matches none: the old rows go, and a drag on the list finds none
        main.findViewById(R.id.layRFilter).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView rates = popup.getContentView().findViewById(R.id.gvRate);
        // Position 3 of the rate grid is 13%以上, which no loan reaches.
        rates.performItemClick(rates.getAdapter().getView(3, null, rates), 3, 3);
        popup.getContentView().findViewById(R.id.btnFilter).performClick();
        assertTrue(AppRunner.idleUntil(() -> AppRunner.find(list, "没有满足条件项目") != null, 10));
        ListView rows = rows(list);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down at y 150, move to y 400, up at y 150: a 250-pixel downward drag, with the
            // looper run after each event.
            rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, action == MotionEvent.ACTION_MOVE ? 400 : 150, 0));
            AppRunner.idleUntil(() -> false, 0);
        }
        // Only headers and footers remain as children, so no data rows are drawn after the drag.
        assertEquals(rows.getHeaderViewsCount() + rows.getFooterViewsCount(), rows.getChildCount());
    }

    @Test
    public void debtTransfersOpenDetailAndBuyAsTransfer() throws Exception {
        // Debt transfers are page 2 of the Invest tab.
        MyPullToRefreshListView<ZQZRModel> list = openList(R.id.ckDebts, 2);
        assertEquals("债权转让 T3001", ((TextView) rowView(rows(list), o -> "T3001".equals(((ZQZRModel) o).getId()))
                .findViewById(R.id.tvType)).getText().toString());

        tapRow(rows(list), o -> "T3001".equals(((ZQZRModel) o).getId()));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(InvestObjectDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // type 99 marks the detail as a debt transfer.
        assertEquals(99, detail.getIntExtra("type", 0));

        // Signing up logs the user in, so the same buy button now opens the pay screen.
        AppRunner.signUp("abc12345");
        AppRunner.click(rowView(rows(list), o -> "T3001".equals(((ZQZRModel) o).getId())), "抢购");
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(InvestPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("T3001", pay.getStringExtra("id"));
        // The pay screen gets the same type 99, so it buys the transfer rather than a plain
        // project.
        assertEquals(99, pay.getIntExtra("type", 0));
    }
}
