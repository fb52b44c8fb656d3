/*
 * Checks W-plan holdings from the user's investment list through their detail, trade-record and
 * transfer screens. Each test funds a user with 1000 and buys a plan through Holdings; the first
 * two open the plan from the list fragment's first row, while the last two fetch the invest id
 * through UserApi and open a screen with it directly. The transfer test depends on its order: the
 * under-three-months refusal, then backdating on the server, the fee screen, the payment popup's
 * password checks, and finally cancelling the pending transfer from a fresh detail screen.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.bean.GetUserInvestList;
import com.raldefen.bean.WePlanXTradeRecord;
import com.raldefen.request.UserApi;
import com.raldefen.ui.fragment.MyInvestWeListFragment;
import com.raldefen.view.MyPullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A W-plan holding (either kind) and its trade records; putting it up for transfer and cancelling that. */
public class MyWePlanTest extends AppTest {

    @Test
    public void holdingDetailAndTradeRecords() throws Exception {
        Holdings.fundedUser(1000);
        // Two units of W2001 show below as 200.00 invested in a three-month plan.
        Holdings.buyWePlan("W2001", 2);

        MyInvestListActivity mine = AppRunner.start(MyInvestListActivity.class, new Intent());
        MyPullToRefreshListView<GetUserInvestList> plans = Holdings.fragment(mine, MyInvestWeListFragment.class)
                .getView().findViewById(R.id.prlvListView);
        // Rows arrive after the fragment has started, so the first row is clicked only once the
        // list has any.
        assertTrue(AppRunner.idleUntil(() -> Holdings.rows(plans), 10));
        Holdings.clickRow(plans, 0);
        // The detail class opened follows the plan kind: W2001 here opens the X detail, while
        // W2002 in the next test opens the FTB detail.
        MyWePlanXDetailActivity detail = (MyWePlanXDetailActivity) AppRunner.next(mine);
        TextView invested = detail.findViewById(R.id.tv_invest_amount);
        assertTrue(AppRunner.idleUntil(() -> "200.00".contentEquals(invested.getText()), 10));
        assertEquals("W计划 3个月", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        // The joined amount carries the reinvestment label after the figure, unlike the plain
        // invested amount.
        assertEquals("200.00 (本息复投)", ((TextView) detail.findViewById(R.id.tv_jion_amount)).getText().toString());
        assertEquals("投资中", ((TextView) detail.findViewById(R.id.tvProStatus)).getText().toString());

        // The trade-record entry is found by its visible text anywhere in the detail's view tree.
        AppRunner.click(detail.getWindow().getDecorView(), "交易记录");
        MyWeTradeRecordActivity records = (MyWeTradeRecordActivity) AppRunner.next(detail);
        MyPullToRefreshListView<WePlanXTradeRecord> list = records.findViewById(R.id.prlvListView);
        // Records load after the screen opens, so the amount is awaited first and the join text is
        // checked once it is there.
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(list).contains("￥200.00"), 10));
        assertTrue(AppRunner.texts(list).contains("加入 加入W计划 3个月"));
    }

    @Test
    public void ftbHoldingListsItsTradeRecords() throws Exception {
        Holdings.fundedUser(1000);
        Holdings.buyWePlan("W2002", 1); // the FTB kind: 1000 yuan for 12 months at 11%

        MyInvestListActivity mine = AppRunner.start(MyInvestListActivity.class, new Intent());
        MyPullToRefreshListView<GetUserInvestList> plans = Holdings.fragment(mine, MyInvestWeListFragment.class)
                .getView().findViewById(R.id.prlvListView);
        assertTrue(AppRunner.idleUntil(() -> Holdings.rows(plans), 10));
        Holdings.clickRow(plans, 0);
        MyWePlanFTBDetailActivity detail = (MyWePlanFTBDetailActivity) AppRunner.next(mine);
        TextView invested = detail.findViewById(R.id.tv_invest_amount);
        // The FTB screen writes 1000 with a thousands separator, 1,000.00.
        assertTrue(AppRunner.idleUntil(() -> "1,000.00".contentEquals(invested.getText()), 10));
        // Interest is 1000 × 11% over the 12 months, 110.00.
        assertEquals("110.00", ((TextView) detail.findViewById(R.id.tv_interest)).getText().toString());
        MyPullToRefreshListView<WePlanXTradeRecord> records = detail.findViewById(R.id.prlvListView);
        // The join appears in the records with a minus sign, as -1,000.00.
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(records).contains("-1,000.00"), 10));
        assertTrue(AppRunner.texts(records).contains("加入W计划 12个月"));
    }

    @Test
    public void transferAfterThreeMonthsAndCancel() throws Exception {
        String mobile = Holdings.fundedUser(1000);
        Holdings.buyWePlan("W2001", 2);
        Holdings.Replies r = new Holdings.Replies();
        // The same number 7 given to the request is used to await its reply; the first item of
        // that reply is the plan just bought.
        new UserApi(c -> { }, r).getMyInvestList(7, "", 1, 1, 2);
        String id = ((List<GetUserInvestList>) r.await(7)).get(0).getInvestId();
        // Every detail screen below is opened with this intent: the invest id and projectType 2.
        Intent open = new Intent().putExtra("InvestId", id).putExtra("projectType", "2");

        // held less than 3 months: a dialog names the day, no transfer screen
        MyWePlanXDetailActivity fresh = AppRunner.start(MyWePlanXDetailActivity.class, open);
        TextView transfer = fresh.findViewById(R.id.tvTransfer);
        TextView title = fresh.findViewById(R.id.tvTitle);
        assertTrue(AppRunner.idleUntil(() -> "W计划 3个月".contentEquals(title.getText()), 10));
        AppRunner.forgetStarted(); // the screens started before (sign-up)
        transfer.performClick();
        assertTrue(AppRunner.dialogTexts(), AppRunner.idleUntil(() -> AppRunner.dialogTexts().contains("您持有该计划未满3个月"), 5));
        // The tap may start no activity; the forgetStarted call before it makes this check see
        // only starts after it.
        assertNull(shadowOf(fresh).getNextStartedActivity());

        // Backdating this user's holding by 100 on the server puts it past the three-month line,
        // so a new detail screen offers the early exit.
        AppRunner.server().backdate(mobile, 100);
        MyWePlanXDetailActivity detail = AppRunner.start(MyWePlanXDetailActivity.class, open);
        TextView button = detail.findViewById(R.id.tvTransfer);
        assertTrue(AppRunner.idleUntil(() -> "提前退出".contentEquals(button.getText()), 10));
        button.performClick();
        MyInvestTransferActivity sell = (MyInvestTransferActivity) AppRunner.next(detail);
        TextView exit = sell.findViewById(R.id.tv_invest_amount);
        // Fee is 200.00 × 0.5% = 1.00, so 199.00 is paid out and the commission field shows 1.00.
        assertTrue(AppRunner.idleUntil(() -> "199.00".contentEquals(exit.getText()), 10)); // 0.5% fee
        assertEquals("1.00", ((TextView) sell.findViewById(R.id.tv_commission)).getText().toString());

        sell.findViewById(R.id.btnTransfer).performClick();
        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Messages are cleared once the popup is open, so the check reads the message for
        // confirming with no password.
        AppRunner.forgetMessages();
        pay.findViewById(R.id.btnConfirmPay).performClick();
        assertEquals("请输入交易密码", AppRunner.message());
        // The password is typed into the activity's pwdInput; a wrong one is answered with a
        // dialog, not a message.
        sell.pwdInput.setText("wrong99");
        pay.findViewById(R.id.btnConfirmPay).performClick();
        assertTrue(AppRunner.idleUntil(() -> AppRunner.dialogTexts().contains("交易密码错误"), 10));
        sell.pwdInput.setText(Holdings.PAY_PWD);
        pay.findViewById(R.id.btnConfirmPay).performClick();
        // The right password finishes the transfer screen and leaves the exit message.
        assertTrue(AppRunner.idleUntil(sell::isFinishing, 10));
        assertEquals("已退出", AppRunner.message());

        // pending transfer: the detail offers to cancel it
        MyWePlanXDetailActivity pending = AppRunner.start(MyWePlanXDetailActivity.class, open);
        TextView cancel = pending.findViewById(R.id.tvTransfer);
        assertTrue(AppRunner.idleUntil(() -> "取消转让".contentEquals(cancel.getText()), 10));
        assertEquals(View.VISIBLE, cancel.getVisibility()); // the user can see it to tap it
        assertEquals("退出中", ((TextView) pending.findViewById(R.id.tvProStatus)).getText().toString());
        // Cancelling turns the button back to the early-exit label and the status back to
        // investing.
        cancel.performClick();
        assertTrue(AppRunner.idleUntil(() -> "提前退出".contentEquals(cancel.getText()), 10));
        assertEquals("投资中", ((TextView) pending.findViewById(R.id.tvProStatus)).getText().toString());
    }

    @Test
    public void earlyTransferShowsTheManagementFeeAmount() throws Exception {
        Holdings.fundedUser(1000);
        Holdings.buyWePlan("W2001", 2);
        Holdings.Replies r = new Holdings.Replies();
        new UserApi(c -> { }, r).getMyInvestList(7, "", 1, 1, 2);
        String id = ((List<GetUserInvestList>) r.await(7)).get(0).getInvestId();
        // This screen takes the invest id under the key id, not InvestId as the detail screens do.
        AdvanceTransferActivity transfer = AppRunner.start(AdvanceTransferActivity.class, new Intent().putExtra("id", id));
        TextView fee = transfer.findViewById(R.id.tv_transfer_management_fee);
        // The fee on 200 at 0.5% is shown as ￥1.0 with one decimal, unlike the 1.00 of the
        // transfer screen.
        assertTrue(fee.getText().toString(), AppRunner.idleUntil(() -> "￥1.0".contentEquals(fee.getText()), 10));
    }
}
