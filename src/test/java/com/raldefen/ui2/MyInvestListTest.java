/*
 * Tests the investment screen after a funded user buys one loan project and one W plan. Each of
 * the two fragments' lists is read through the Holdings helpers. finishedTab finds the title bar's
 * finished button by walking the view tree, and clicking that button reloads both lists with
 * finished investments only.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.bean.GetUserInvestList;
import com.raldefen.ui.fragment.MyInvesOtherListFragment;
import com.raldefen.ui.fragment.MyInvestWeListFragment;
import com.raldefen.view.MyPullToRefreshListView;

import org.junit.Test;

/** My investments, in two lists (loans / W-plans), in progress or finished; a loan investment's detail. */
public class MyInvestListTest extends AppTest {

    /** The title bar's "finished" button (the lists' own layout has one by the same id). */
    private static View finishedTab(View v) {
        // Depth-first search in child order. The pager's subtree is skipped entirely, so the
        // button with the same id inside the lists is never returned and the title bar's button is
        // the one found.
        if (v.getId() == R.id.vpInvestPager) {
            return null;
        }
        if (v.getId() == R.id.rdbtn_finished) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = finishedTab(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsAndDetailOfMyInvestments() throws Exception {
        Holdings.fundedUser(1000);
        Holdings.buyProject("P1002", 2); // 200 yuan for 12 months at 10.5%: 21.00 interest
        Holdings.buyWePlan("W2001", 1);

        MyInvestListActivity mine = AppRunner.start(MyInvestListActivity.class, new Intent());
        MyPullToRefreshListView<GetUserInvestList> loans = Holdings.fragment(mine, MyInvesOtherListFragment.class)
                .getView().findViewById(R.id.prlvListView);
        MyPullToRefreshListView<GetUserInvestList> plans = Holdings.fragment(mine, MyInvestWeListFragment.class)
                .getView().findViewById(R.id.prlvListView);
        assertTrue(AppRunner.idleUntil(() -> Holdings.rows(loans) && Holdings.rows(plans), 10));
        // The in-progress tab is the one checked when the screen opens.
        assertTrue(((android.widget.RadioButton) mine.getWindow().getDecorView().findViewById(R.id.rdbtn_investing)).isChecked());
        assertEquals(1, loans.getList().size());
        assertEquals("经营贷 P1002", loans.getList().get(0).getTitle());
        assertEquals(1, plans.getList().size());
        assertEquals("W计划 3个月", plans.getList().get(0).getTitle());
        // The loan row's status text arrives after the rows, so it is polled; the row texts shown
        // so far serve as the failure message.
        assertTrue(AppRunner.texts(loans), AppRunner.idleUntil(() -> AppRunner.texts(loans).contains("未满标"), 5));

        Holdings.clickRow(loans, 0);
        Activity detail = AppRunner.next(mine);
        TextView invested = detail.findViewById(R.id.tv_invest_amount);
        assertTrue(AppRunner.idleUntil(() -> "200.00".contentEquals(invested.getText()), 10));
        // 200 at 10.5% for 12 months: 200 × 0.105 × 12 / 12 = 21.00.
        assertEquals("21.00", ((TextView) detail.findViewById(R.id.tv_interest)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llyProgress).getVisibility());

        // "finished": nothing of mine has finished yet
        finishedTab(mine.getWindow().getDecorView()).performClick();
        // Once the finished tab is chosen both lists must empty, since neither purchase has ended.
        assertTrue(AppRunner.idleUntil(() -> !Holdings.rows(loans) && !Holdings.rows(plans), 10));

        mine.findViewById(R.id.tvPaymentPlan).performClick();
        // The payment plan link opens the W-plan investment list screen.
        assertEquals(MyWeInvestListActivity.class, AppRunner.next(mine).getClass());
    }
}
