/*
 * Drives the We-plan and loan-project detail screens under Robolectric. Each test starts a screen
 * with an intent carrying id, type and subType (ProfitTypeId too for loans), then waits with
 * AppRunner.idleUntil for the reply to fill the views. It then checks the labels, the lower "more
 * details" page reached by moving the VerticalViewPager to item 1, and what the buy button starts.
 * Where login matters, the same intent starts a guest instance first and a second instance after
 * AppRunner.signUp, so the two button states can be compared. The picture test follows the
 * borrower image into the zoomable viewer.
 */
package com.raldefen.ui2;

import static com.raldefen.ui2.InvestScreens.allTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ViewGroup;
import com.raldefen.view.verticalpager.VerticalViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.view.touch.PhotoView;

import org.junit.Test;

/** The We-plan and loan-project detail screens, their lower "more details" page and their buy button. */
public class ProjectDetailsTest extends AppTest {

    @Test
    public void wePlanDetailShowsTermsAndJoinOpensPurchase() throws Exception {
        // Type 100 with subType 0 selects plan W2001; this intent is reused for the signed-in
        // instance so both ask for the same plan.
        Intent intent = new Intent().putExtra("id", "W2001").putExtra("type", 100).putExtra("subType", 0);
        InVestWeObjectDetailsActivity guest = InvestScreens.startBeforeReplies(InVestWeObjectDetailsActivity.class, intent);
        TextView name = guest.findViewById(R.id.tvProductName);
        // The name fills in asynchronously, so it is awaited for up to 10 rather than read at
        // once.
        assertTrue(AppRunner.idleUntil(() -> "W计划 3个月".contentEquals(name.getText()), 10));
        // A guest gets no buy button at all: it is GONE, not merely disabled.
        assertEquals(View.GONE, guest.findViewById(R.id.btnInvest).getVisibility());

        // Signing up does not change the guest instance, so a fresh activity is started with the
        // same intent to see the logged-in layout.
        AppRunner.signUp("abc12345");
        InVestWeObjectDetailsActivity detail = InvestScreens.startBeforeReplies(InVestWeObjectDetailsActivity.class, intent);
        Button join = detail.findViewById(R.id.btnInvest);
        // This wait's result is not asserted; the assertEquals below fails instead, showing the
        // label actually shown.
        AppRunner.idleUntil(() -> "马上购买".contentEquals(join.getText()), 10);
        assertEquals("马上购买", join.getText().toString());
        ((VerticalViewPager) detail.findViewById(R.id.verticalViewPager)).setCurrentItem(1);
        // Item 1 is the lower details page; its text is searched across the whole decor view and
        // awaited, because it appears only after the switch.
        assertTrue(AppRunner.idleUntil(() -> allTexts(detail.getWindow().getDecorView()).contains("资金自动分散投资"), 10));
        assertTrue(((CheckBox) detail.findViewById(R.id.ckDetail)).isChecked());

        // getNextStartedActivity returns the intent the click recorded, so id and type must carry
        // W2001 and 100 through to InvestPayActivity.
        join.performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(InvestPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("W2001", pay.getStringExtra("id"));
        assertEquals(100, pay.getIntExtra("type", 0));
    }

    @Test
    public void loanDetailShowsProjectAndMoreDetailsAndBuyNeedsLogin() throws Exception {
        // Type 3, subType 1 and ProfitTypeId 1 select loan P1002; the same intent serves the guest
        // and the signed-in instance.
        Intent intent = new Intent().putExtra("id", "P1002").putExtra("type", 3).putExtra("subType", 1).putExtra("ProfitTypeId", 1);
        InvestObjectDetailsActivity guest = InvestScreens.startBeforeReplies(InvestObjectDetailsActivity.class, intent);
        TextView name = guest.findViewById(R.id.tvProductName);
        assertTrue(AppRunner.idleUntil(() -> "经营贷 P1002".contentEquals(name.getText()), 10));
        assertEquals("12个月", ((TextView) guest.findViewById(R.id.tvDeadline)).getText().toString());
        guest.findViewById(R.id.btnInvest).performClick();
        // A guest tapping buy records no started activity, so null here means the click did not
        // open the purchase screen.
        assertNull(shadowOf(guest).getNextStartedActivity());

        // Checked before the page switch, to prove the lower page's text is not on screen up
        // front.
        assertFalse(allTexts(guest.getWindow().getDecorView()).contains("实地考察经营场所"));
        ((VerticalViewPager) guest.findViewById(R.id.verticalViewPager)).setCurrentItem(1);
        assertTrue(AppRunner.idleUntil(() -> allTexts(guest.getWindow().getDecorView()).contains("实地考察经营场所"), 10));
        assertFalse(allTexts(guest.getWindow().getDecorView()).contains("车辆")); // P1001's car pledge is not this project's

        AppRunner.signUp("abc12345");
        InvestObjectDetailsActivity detail = InvestScreens.startBeforeReplies(InvestObjectDetailsActivity.class, intent);
        Button buy = detail.findViewById(R.id.btnInvest);
        // Unlike the We-plan test, a label that never arrives fails here at once.
        assertTrue(AppRunner.idleUntil(() -> "马上购买".contentEquals(buy.getText()), 10));
        buy.performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(InvestPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("P1002", pay.getStringExtra("id"));
    }

    @Test
    public void borrowerPictureOpensAndStaysZoomedWhenItsScreenLaysOutAgain() throws Exception {
        InvestObjectDetailsActivity detail = InvestScreens.startBeforeReplies(InvestObjectDetailsActivity.class,
                new Intent().putExtra("id", "P1002").putExtra("type", 3).putExtra("subType", 1).putExtra("ProfitTypeId", 1));
        ((VerticalViewPager) detail.findViewById(R.id.verticalViewPager)).setCurrentItem(1);
        // The avatar exists only once the lower page is built, so its presence is awaited instead
        // of a fixed delay.
        assertTrue(AppRunner.idleUntil(() -> detail.findViewById(R.id.rcImgAvatar) != null, 10));
        ((View) detail.findViewById(R.id.rcImgAvatar).getParent()).performClick();
        // The click goes to the avatar's parent, the view that takes the tap, and the image viewer
        // opens titled with the first picture's name.
        InvestProjectDetailsBorrowerInfoImagesActivity images = AppRunner.next(InvestProjectDetailsBorrowerInfoImagesActivity.class);
        assertEquals("营业执照", ((TextView) images.findViewById(R.id.touch_title)).getText().toString());
        View pager = images.findViewById(R.id.touch_viewpager);
        PhotoView photo = (PhotoView) ((ViewGroup) pager).getChildAt(0);
        // The launch_icon width marks the placeholder: the wait below ends when the PhotoView's
        // drawable has any other width. A real picture of exactly that width would time out.
        int stubWidth = images.getResources().getDrawable(R.drawable.launch_icon).getIntrinsicWidth();
        assertTrue(AppRunner.idleUntil(() -> photo.getDrawable().getIntrinsicWidth() != stubWidth, 10)); // the picture itself shows
        // The fitted matrix is read before any touch and is the baseline scale.
        float[] fitted = new float[9];
        photo.getImageMatrix().getValues(fitted);
        // Taps run 0–50 and 150–200 ms, so the second down comes 100 ms after the first up.
        for (long at : new long[] {0, 150}) { // a double tap zooms in
            photo.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
            photo.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        float[] zoomed = new float[9];
        photo.getImageMatrix().getValues(zoomed);
        // The zoom must more than double the fitted x scale.
        assertTrue(zoomed[Matrix.MSCALE_X] > fitted[Matrix.MSCALE_X] * 2);

        // A forced relayout must not reset the matrix: once no layout is pending, the x scale must
        // still equal the zoomed one within 0.001.
        pager.requestLayout();
        assertTrue(AppRunner.idleUntil(() -> !pager.isLayoutRequested(), 5));
        float[] after = new float[9];
        photo.getImageMatrix().getValues(after);
        assertEquals(zoomed[Matrix.MSCALE_X], after[Matrix.MSCALE_X], 0.001f);
    }

    @Test
    public void finishedLoanShowsDone() throws Exception {
        // P1003 with type 1 needs no login; only the button label is checked.
        InvestObjectDetailsActivity detail = InvestScreens.startBeforeReplies(InvestObjectDetailsActivity.class,
                new Intent().putExtra("id", "P1003").putExtra("type", 1).putExtra("subType", 1));
        Button buy = detail.findViewById(R.id.btnInvest);
        assertTrue(AppRunner.idleUntil(() -> "项目已完成".contentEquals(buy.getText()), 10));
    }
}
