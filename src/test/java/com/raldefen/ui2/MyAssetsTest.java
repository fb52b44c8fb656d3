package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.view.materialtabs.MaterialTabHost;

import org.junit.Test;

/** The Me tab shows the user's assets; amounts can be hidden; missing checks raise the safety warning. */
public class MyAssetsTest extends AppTest {

    @Test
    public void meTabShowsAssetsAndHidesThem() throws Exception {
        MainActivity guest = AppRunner.start(MainActivity.class, new Intent());
        ((MaterialTabHost) guest.findViewById(R.id.tabHost)).getChildAt(3).performClick();
        assertNull(AppRunner.find(guest.findViewById(R.id.prsMy), "****")); // logged out: "--", no masks
        Holdings.fundedUser(1000);
        Holdings.buyWePlan("W2001", 2); // 200 yuan for 3 months at 8.5%: 4.25 interest to come

        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        ((MaterialTabHost) main.findViewById(R.id.tabHost)).getChildAt(3).performClick();
        TextView total = main.findViewById(R.id.tv_my_wealth_total);
        TextView due = main.findViewById(R.id.tvMyBidMenoy);
        TextView balance = main.findViewById(R.id.tvMyAviMenoy);
        // the amounts count up to their values
        assertTrue(AppRunner.idleUntil(() -> "204.25 元".contentEquals(due.getText())
                && "1,004.25".contentEquals(total.getText()) && "800.00".contentEquals(balance.getText()), 10));
        // the next payment of the loan every new user starts with, and what it still owes
        assertEquals("2027-01-02", ((TextView) main.findViewById(R.id.tv_my_next_pay_time)).getText().toString());
        assertEquals("1,030.00", ((TextView) main.findViewById(R.id.tv_my_next_pay)).getText().toString());
        assertEquals("3,090.00 元", ((TextView) main.findViewById(R.id.tvMyLoanMenoy)).getText().toString());
        // card, mobile and trade password are there, the identity is not verified: warning shows
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivMySafeCenterWarning).getVisibility());

        main.findViewById(R.id.iv_my_wealth_visible).performClick();
        assertEquals(View.GONE, total.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_my_wealth_total_xixi).getVisibility());
        assertEquals(View.GONE, due.getVisibility());
        assertFalse(main.findViewById(R.id.tv_my_next_pay).isShown());
        View nextPayMask = AppRunner.find(main.findViewById(R.id.ll_my_next_pay_xixi), "****");
        assertTrue(nextPayMask != null && nextPayMask.isShown());
        AppRunner.click(main.findViewById(R.id.prsMy), "提现");
        AppRunner.started(MyWithDrawNewActivity.class);
    }
}
