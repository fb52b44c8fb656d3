/*
 * Tests the bill list for a user funded with 1000 who then invests 200 in a W plan. The list shows
 * both entries, and each row opens a detail screen that shows the balance left after that entry.
 * The filter popup opens a new list screen that holds one type of entry.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.bean.BillModel;
import com.raldefen.view.MyPullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The bill list shows the fund flow, an entry opens its detail, the filter narrows the list by type. */
public class MyBillTest extends AppTest {

    @Test
    public void billListDetailAndFilter() throws Exception {
        Holdings.fundedUser(1000);
        // Leaves two entries, +1,000.00 from funding and -200.00 for the plan, with 800.00 left.
        Holdings.buyWePlan("W2001", 2);

        MyBillListActivity bills = AppRunner.start(MyBillListActivity.class, new Intent());
        MyPullToRefreshListView<BillModel> list = bills.findViewById(R.id.prlvListView);
        assertTrue(AppRunner.idleUntil(() -> Holdings.rows(list), 10));
        String shown = AppRunner.texts(list);
        assertTrue(shown, shown.contains("投资W计划 3个月") && shown.contains("-200.00") && shown.contains("+1,000.00"));

        // Row 0 is the investment: its detail shows the 800.00 left after 1,000.00 − 200.00, along
        // with a project row.
        Holdings.clickRow(list, 0);
        Activity detail = AppRunner.next(bills);
        TextView amount = detail.findViewById(R.id.tvAccount);
        assertTrue(AppRunner.idleUntil(() -> "-200.00".contentEquals(amount.getText()), 10));
        assertEquals("账户结余：800.00", ((TextView) detail.findViewById(R.id.tvRemark)).getText().toString());
        assertEquals("投资", ((TextView) detail.findViewById(R.id.tvType)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llyProject).getVisibility());
        Holdings.clickRow(list, 1); // the top-up has no project row
        Activity topUp = AppRunner.next(bills);
        assertTrue(AppRunner.idleUntil(() -> "账户结余：1,000.00".contentEquals(((TextView) topUp.findViewById(R.id.tvRemark)).getText()), 10));
        assertEquals(View.GONE, topUp.findViewById(R.id.llyProject).getVisibility());

        // filter "invest out": a new list of that type alone, without the select button
        bills.findViewById(R.id.tvSelect).performClick();
        // The filter is the newest popup window, which the select button opened just before.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppRunner.click(filter.getContentView(), "投资借出");
        // Choosing a type starts a new list screen instead of narrowing this one.
        MyBillListActivity invested = (MyBillListActivity) AppRunner.next(bills);
        MyPullToRefreshListView<BillModel> only = invested.findViewById(R.id.prlvListView);
        assertTrue(AppRunner.idleUntil(() -> Holdings.rows(only), 10));
        // Only the -200.00 investment matches, so the list holds one row.
        assertEquals(1, only.getList().size());
        assertEquals(-200.0, only.getList().get(0).getAmount(), 0.001);
        // The new screen's texts carry the filter's name and no top-up amount.
        String title = AppRunner.texts(invested.getWindow().getDecorView());
        assertTrue(title, title.contains("投资借出"));
        assertFalse(title.contains("+1,000.00"));
    }
}
