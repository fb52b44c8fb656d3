/*
 * Tests the treasure box of a freshly signed-up user: cash red packets, coupons, sign cards and
 * gifts. box() opens the box and waits for its prize rows. Each list screen is then started from
 * the intent the tapped row recorded, and loaded() waits for its pull-to-refresh list to fill.
 * Claiming a cash packet moves it from the unclaimed list to the overdue tab, and a second claim
 * from a stale screen is refused. Claiming a gift leads through the shipping-address form and a
 * three-level area picker, whose results the test hands back by hand, to a delivery record; the
 * address is then reused.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.bean.PrizeList;
import com.raldefen.bean.PrizeRecord;
import com.raldefen.view.MyListView;
import com.raldefen.view.MyPullToRefreshListView;

import org.junit.Test;

/** Red packets, coupons, sign cards and gifts (claim with an address, track delivery). */
public class TreasureBoxTest extends AppTest {

    private static MyTreasureBoxActivity box() {
        // Returns the box only once the first prize row shows 10.00元, the sign that the box's data
        // has arrived.
        MyTreasureBoxActivity box = AppRunner.start(MyTreasureBoxActivity.class, new Intent());
        LinearLayout rows = box.findViewById(R.id.layRedEnvelopesGiftedContent);
        assertTrue(AppRunner.idleUntil(() -> "10.00元".equals(prize(rows.getChildAt(0))), 10));
        return box;
    }

    private static String prize(View row) {
        // Reads the text of the prize view inside one row of the box.
        return ((TextView) row.findViewById(R.id.tvPrize)).getText().toString();
    }

    private static <T> MyPullToRefreshListView<T> loaded(Activity screen) {
        // The class literal is raw, so the cast to the element type is unchecked; the element type
        // is whatever the caller assigns it to.
        @SuppressWarnings("unchecked")
        MyPullToRefreshListView<T> list = FindSteps.first(screen.getWindow().getDecorView(), MyPullToRefreshListView.class);
        // Waits up to the timeout for the first list on the screen to hold at least one item.
        assertTrue(AppRunner.idleUntil(() -> list.getList() != null && !list.getList().isEmpty(), 10));
        return list;
    }

    @Test
    public void claimACashRedPacketAndItLeavesTheUnclaimedList() throws Exception {
        AppRunner.signUp("abc12345");
        MyTreasureBoxActivity box = box();
        LinearLayout rows = box.findViewById(R.id.layRedEnvelopesGiftedContent);
        // Rows are checked by index: the third row shows a 20.00元 prize and the fifth a count of
        // one.
        assertEquals("20.00元", prize(rows.getChildAt(2)));
        assertEquals("1张", prize(rows.getChildAt(4)));
        assertEquals("1张", FindSteps.text(box, R.id.txtADCardPrize));
        assertEquals("1份", FindSteps.text(box, R.id.txtGiftPrize));

        rows.getChildAt(0).performClick();
        Intent open = AppRunner.started(MyTreasureBoxSortListActivity.class);
        // The cash packet row opens the sort list with arg1 set to 1.
        assertEquals(1, open.getIntExtra("arg1", 0));
        // Started from the same intent before the claim, this screen keeps showing the packet as
        // unclaimed.
        MyTreasureBoxSortListActivity stale = AppRunner.start(MyTreasureBoxSortListActivity.class, open);
        MyTreasureBoxSortListActivity cash = AppRunner.start(MyTreasureBoxSortListActivity.class, open);
        MyPullToRefreshListView<PrizeList> list = loaded(cash);
        assertEquals(1, list.getList().size());
        assertEquals("现金红包", list.getList().get(0).getPrizeName());
        // Claims the single cash packet through its button text.
        AppRunner.click(FindSteps.row(list, 0), "领取");
        // Once claimed, the packet drops out of the unclaimed list.
        assertTrue(AppRunner.idleUntil(() -> list.getList().isEmpty(), 10));

        ((RadioButton) cash.findViewById(R.id.rdoOverdue)).setChecked(true);
        // Checking the overdue tab reloads the list, which now holds the claimed packet.
        assertTrue(AppRunner.idleUntil(() -> !list.getList().isEmpty(), 10));
        assertEquals("已使用", ((TextView) FindSteps.row(list, 0).findViewById(R.id.btnOperation)).getText().toString());
        cash.findViewById(R.id.imgLeft).performClick(); // the list's own back button
        assertTrue(cash.isFinishing());

        // a screen still showing it unclaimed: the second claim is refused with the packet's terms
        MyPullToRefreshListView<PrizeList> old = loaded(stale);
        AppRunner.click(FindSteps.row(old, 0), "领取");
        // The refused second claim shows the packet's terms in a dialog.
        assertTrue(AppRunner.idleUntil(() -> AppRunner.dialogTexts().contains("领取后直接存入账户余额"), 10));

        box.findViewById(R.id.tvRecord).performClick();
        // The record screen starts from the intent that the record tap recorded.
        MyTreasureBoxRecordActivity record = AppRunner.start(MyTreasureBoxRecordActivity.class, AppRunner.started(MyTreasureBoxRecordActivity.class));
        MyPullToRefreshListView<PrizeRecord> all = loaded(record);
        // Five prize records are expected for this user.
        assertEquals(5, all.getList().size());
        // given at sign-up: stamped today
        assertTrue(((TextView) FindSteps.row(all, 0).findViewById(R.id.tvDate)).getText().toString().startsWith(java.time.LocalDate.now().toString()));
    }

    @Test
    public void claimAGiftWithAnAddressThenTrackItsDelivery() throws Exception {
        AppRunner.signUp("abc12345");
        MyTreasureBoxActivity box = box();
        box.findViewById(R.id.layGift).performClick();
        MyTreasureBoxNoSortListActivity gifts = AppRunner.start(MyTreasureBoxNoSortListActivity.class,
                AppRunner.started(MyTreasureBoxNoSortListActivity.class));
        MyPullToRefreshListView<PrizeList> list = loaded(gifts);
        // The id of the first gift, which is expected back in the claim and tracking intents.
        String prizeId = list.getList().get(0).getId();
        // Forgets earlier starts, so the next started activity is the one the claim opens.
        AppRunner.forgetStarted();
        AppRunner.click(FindSteps.row(list, 0), "领取");
        Intent[] next = new Intent[1];
        // The lambda stores the started intent in a one-slot array, because a lambda can assign to
        // an array element but not to a local variable.
        assertTrue(AppRunner.idleUntil(() -> (next[0] = shadowOf(gifts).getNextStartedActivity()) != null, 10));
        Intent toAddress = next[0];
        assertEquals(MyTreasureBoxShippingAddressActivity.class.getName(), toAddress.getComponent().getClassName());
        // The address screen gets G1 as arg1 and the prize id as arg2.
        assertEquals("G1", toAddress.getStringExtra("arg1"));
        assertEquals(prizeId, toAddress.getStringExtra("arg2"));

        MyTreasureBoxShippingAddressActivity address = AppRunner.start(MyTreasureBoxShippingAddressActivity.class, toAddress);
        // The condition is never true, so this lets the address screen run for the whole timeout
        // before its submit button is looked up.
        AppRunner.idleUntil(() -> false, 1);
        View submit = AppRunner.find(address.getWindow().getDecorView(), "提交");
        submit.performClick();
        // The form is checked field by field in this order: name, phone, phone format, area, then
        // detail address.
        assertEquals("请输入收货人姓名", AppRunner.message());
        ((EditText) address.findViewById(R.id.edtName)).setText("王五");
        submit.performClick();
        assertEquals("请输入收货人手机号", AppRunner.message());
        ((EditText) address.findViewById(R.id.edtPhone)).setText("12345");
        submit.performClick();
        // 12345 is refused as a phone number, while the eleven-digit number below passes.
        assertEquals("请输入正确的手机号", AppRunner.message());
        ((EditText) address.findViewById(R.id.edtPhone)).setText("13912345678");
        submit.performClick();
        assertEquals("请选择省、市、区", AppRunner.message());

        // province, city, district: each level starts the next and the pick unwinds back
        address.findViewById(R.id.layArea).performClick();
        // The area tap starts the province picker; the intent is kept so its result can be
        // delivered back.
        Intent toProvince = shadowOf(address).getNextStartedActivity();
        MyChoiceShippingAddressActivity province = AppRunner.start(MyChoiceShippingAddressActivity.class, toProvince);
        ((MyListView<?>) province.findViewById(R.id.lvMyListView)).onItemClick(null, null, 1, 0); // 广东省
        Intent toCity = shadowOf(province).getNextStartedActivity();
        MyChoiceShippingAddressActivity city = AppRunner.start(MyChoiceShippingAddressActivity.class, toCity);
        ((MyListView<?>) city.findViewById(R.id.lvMyListView)).onItemClick(null, null, 0, 0); // 广州市
        Intent toDistrict = shadowOf(city).getNextStartedActivity();
        MyChoiceShippingAddressActivity district = AppRunner.start(MyChoiceShippingAddressActivity.class, toDistrict);
        ((MyListView<?>) district.findViewById(R.id.lvMyListView)).onItemClick(null, null, 0, 0); // 天河区
        // Picking a district ends the chain, so the district screen finishes with its result.
        assertTrue(district.isFinishing());
        // Results are handed back innermost first, each level receiving the result its child set,
        // so the full area reaches the address screen.
        shadowOf(city).receiveResult(toDistrict, Activity.RESULT_OK, shadowOf(district).getResultIntent());
        shadowOf(province).receiveResult(toCity, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        shadowOf(address).receiveResult(toProvince, Activity.RESULT_OK, shadowOf(province).getResultIntent());
        assertEquals("广东省广州市天河区", FindSteps.text(address, R.id.txtArea));

        submit.performClick();
        assertEquals("请输入详细地址", AppRunner.message());
        ((EditText) address.findViewById(R.id.edtAddr)).setText("天河路1号");
        submit.performClick();
        // The completed form submits and finishes the address screen.
        assertTrue(AppRunner.idleUntil(address::isFinishing, 10));
        assertEquals(Activity.RESULT_OK, shadowOf(address).getResultCode());

        // Delivers the address screen's OK to the gift list, whose row then shows the
        // track-delivery button.
        shadowOf(gifts).receiveResult(toAddress, Activity.RESULT_OK, null);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.find(FindSteps.row(list, 0), "查物流") != null, 10));
        AppRunner.click(FindSteps.row(list, 0), "查物流");
        Intent track = AppRunner.started(MyTreasureBoxDeliveryDetails.class);
        // Tracking opens with the same prize id.
        assertEquals(prizeId, track.getStringExtra("PrizeId"));
        MyTreasureBoxDeliveryDetails delivery = AppRunner.start(MyTreasureBoxDeliveryDetails.class, track);
        ListView steps = delivery.findViewById(R.id.lvListView);
        // Waits for the delivery steps to load.
        assertTrue(AppRunner.idleUntil(() -> steps.getAdapter() != null && steps.getAdapter().getCount() > 0, 10));
        // The first step carries the submitted name, phone and detail address.
        assertEquals("定制水杯订单已提交，等待发货。收货人：王五，电话：13912345678，地址：天河路1号",
                ((TextView) steps.getAdapter().getView(0, null, steps).findViewById(R.id.Description)).getText().toString());

        // the address is kept: the next claim screen fills it in
        MyTreasureBoxShippingAddressActivity again = AppRunner.start(MyTreasureBoxShippingAddressActivity.class, toAddress);
        assertTrue(AppRunner.idleUntil(() -> "王五".equals(((EditText) again.findViewById(R.id.edtName)).getText().toString()), 10));
        // The area picked earlier is filled in as well.
        assertEquals("广东省广州市天河区", FindSteps.text(again, R.id.txtArea));
    }

    @Test
    public void couponsAndSignCardsList() throws Exception {
        AppRunner.signUp("abc12345");
        MyTreasureBoxActivity box = box();
        ((LinearLayout) box.findViewById(R.id.layRedEnvelopesGiftedContent)).getChildAt(4).performClick();
        // The fifth row opens the coupon list with arg1 set to 5.
        Intent open = AppRunner.started(MyTreasureBoxNoSortListActivity.class);
        assertEquals(5, open.getIntExtra("arg1", 0));
        MyTreasureBoxNoSortListActivity coupons = AppRunner.start(MyTreasureBoxNoSortListActivity.class, open);
        MyPullToRefreshListView<PrizeList> list = loaded(coupons);
        View row = FindSteps.row(list, 0);
        // The coupon's value shows as 0.50, matching the 0.5% rate raise in its usage dialog.
        assertEquals("0.50", ((TextView) row.findViewById(R.id.tvPrizeValue)).getText().toString());
        AppRunner.click(row, "使用");
        assertTrue(AppRunner.dialogTexts().contains("使用说明"));
        assertTrue(AppRunner.dialogTexts().contains("投资时年化利率加0.5%"));

        // The sign-card entry opens another no-sort list, which is checked by the name on its
        // first card.
        box.findViewById(R.id.layADCard).performClick();
        MyTreasureBoxNoSortListActivity cards = AppRunner.start(MyTreasureBoxNoSortListActivity.class,
                AppRunner.started(MyTreasureBoxNoSortListActivity.class));
        MyPullToRefreshListView<PrizeList> cardList = loaded(cards);
        assertEquals("补签卡", ((TextView) FindSteps.row(cardList, 0).findViewById(R.id.tvName)).getText().toString());
    }
}
