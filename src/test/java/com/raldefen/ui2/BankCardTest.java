/*
 * Tests of the bank card screen reached from the safe centre, and of the photo file the
 * card-replacement screen keeps. openCard waits until the card's tail number "(尾号3446)" shows,
 * which means the card data has loaded. The first test fills in the opening area and branch once
 * and then finds them saved with submit hidden; the second checks the photo lies under the app's
 * external cache and is deleted when the screen is destroyed.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** View my bank card from the safe centre, set its opening branch, open the change-card notes. */
public class BankCardTest extends AppTest {

    @Before
    public void forgetEarlierMessages() throws Exception {
        // Messages from an earlier test would otherwise satisfy message() below.
        AppRunner.forgetMessages();
    }

    private static MySafeCenterBankCardInforActivity openCard() throws Exception {
        MySafeCenterActivity safe = AppRunner.start(MySafeCenterActivity.class, new Intent());
        safe.findViewById(R.id.rl_my_bank_card).performClick();
        // next by type runs the looper until that screen has been started.
        MySafeCenterBankCardInforActivity info = AppRunner.next(MySafeCenterBankCardInforActivity.class);
        assertTrue(AppRunner.idleUntil(() -> ((TextView) info.findViewById(R.id.tv_mscbci_carno)).getText().toString()
                .equals("(尾号3446)"), 10));
        return info;
    }

    @Test
    public void setTheOpeningBranchOnce() throws Exception {
        // After readyToPay the user has a card, which openCard waits to see.
        PaymentSteps.readyToPay();
        MySafeCenterBankCardInforActivity info = openCard();
        assertEquals("中国工商银行", ((TextView) info.findViewById(R.id.tv_mscbci_bank_type_name)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.bt_mscbci_submit).getVisibility());

        // Submit checks the area before the branch name, so the two messages come in that order.
        info.findViewById(R.id.bt_mscbci_submit).performClick();
        assertEquals("请选择开户行所在地", AppRunner.message());
        info.findViewById(R.id.tv_mscbci_area).performClick();
        PaymentSteps.pickArea(info, "广东省", "深圳市");
        info.findViewById(R.id.bt_mscbci_submit).performClick();
        assertEquals("请输入开户支行名称", AppRunner.message());
        ((EditText) info.findViewById(R.id.et_mscbci_branch_name)).setText("深圳分行");
        info.findViewById(R.id.bt_mscbci_submit).performClick();
        // A successful save hides submit; the looper runs until it is gone.
        assertTrue(AppRunner.idleUntil(() -> info.findViewById(R.id.bt_mscbci_submit).getVisibility() == View.GONE, 10));

        // Opened afresh, so the values shown come back from the server, not from the screen just
        // edited.
        MySafeCenterBankCardInforActivity again = openCard();
        assertEquals(View.GONE, again.findViewById(R.id.bt_mscbci_submit).getVisibility());
        // Province and city are joined by two spaces.
        assertEquals("广东省  深圳市", ((TextView) again.findViewById(R.id.tv_mscbci_area)).getText().toString());
        assertEquals("深圳分行", ((TextView) again.findViewById(R.id.et_mscbci_branch_name)).getText().toString());

        again.findViewById(R.id.btnRight).performClick();
        // btnRight starts the change-card notes in an ADWebViewActivity.
        AppRunner.started(ADWebViewActivity.class);
    }

    @Test
    public void replacementCardPhotoStaysInTheAppsFolderAndGoesWithTheScreen() throws Exception {
        AppRunner.signUp("abc12345");
        ActivityController<MyTopUpReplaceBankCardOneActivity> screen = Robolectric.buildActivity(MyTopUpReplaceBankCardOneActivity.class, new Intent()).setup();
        File photo = new File(screen.get().photoUri.getPath());
        // The photo path must lie under the app's external cache directory.
        assertTrue(photo.getPath(), photo.getPath().startsWith(screen.get().getExternalCacheDir().getPath()));
        // createNewFile returning true shows no file existed there yet.
        assertTrue(photo.createNewFile()); // as the camera writes it
        screen.pause().stop().destroy();
        // Destroying the screen deletes the photo it owned.
        assertFalse(photo.exists());
    }
}
