/*
 * Exercises the message centre's two tabs against the test server: announcements open a detail
 * screen, and system messages need a login and are marked read once opened. The list helper finds
 * the pull-to-refresh list inside a given fragment type and waits for its rows. The InvestScreens
 * helpers then pick or tap a row by a predicate, and AppRunner.next returns the screen that a tap
 * started. Other tests reach the system list from a navigation string and check each tab's
 * new-message dot against stored counters.
 */
package com.raldefen.ui2;

import static com.raldefen.ui2.InvestScreens.allTexts;
import static com.raldefen.ui2.InvestScreens.rowView;
import static com.raldefen.ui2.InvestScreens.rows;
import static com.raldefen.ui2.InvestScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.bean.Amouncements;
import com.raldefen.bean.SystemMsg;
import com.raldefen.ui.fragment.IndexMessageNoticeFragment;
import com.raldefen.ui.fragment.IndexMessageNotificationChildFragment;
import com.raldefen.util.NoticeNavigator;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.view.MyPullToRefreshListView;

import org.junit.Test;

/** Announcements (tab 1) and my system messages (tab 2): list, open one, and it is marked read. */
public class MessagesTest extends AppTest {

    /** The list of the first fragment of type in the screen, once it has rows. */
    private static <T> MyPullToRefreshListView<T> list(IndexMessageActivity screen, Class<?> type) {
        // Only the first fragment of the type that already has a view is used; later matches leave
        // found unchanged.
        MyPullToRefreshListView<T> found = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && found == null) found = f.getView().findViewById(R.id.prlvListView);
        }
        // Copied into a final local so the lambda can read it; the wait ends once the list holds
        // at least one row, with 10 as its limit.
        MyPullToRefreshListView<T> l = found;
        assertTrue("no rows", AppRunner.idleUntil(() -> l.getList() != null && !l.getList().isEmpty(), 10));
        return l;
    }

    @Test
    public void announcementsOpenWithTheirText() throws Exception {
        IndexMessageActivity screen = InvestScreens.startBeforeReplies(IndexMessageActivity.class, new Intent());
        MyPullToRefreshListView<Amouncements> news = list(screen, IndexMessageNoticeFragment.class);
        assertEquals("平台运营报告", ((TextView) rowView(rows(news), o -> "N1".equals(((Amouncements) o).getId()))
                .findViewById(R.id.tvIndexAmouncementTitle)).getText().toString());

        tapRow(rows(news), o -> "N2".equals(((Amouncements) o).getId()));
        IndexAmouncementDetailsActivity detail = (IndexAmouncementDetailsActivity) AppRunner.next(screen);
        TextView title = detail.findViewById(R.id.tvIndexAmouncementTitle);
        // The detail screen fills its title from its own request, so the text is polled rather
        // than read once.
        assertTrue(AppRunner.idleUntil(() -> "春节放假安排".contentEquals(title.getText()), 10));
    }

    @Test
    public void systemMessagesNeedLoginThenOpenAndAreMarkedRead() throws Exception {
        IndexMessageActivity guest = InvestScreens.startBeforeReplies(IndexMessageActivity.class, new Intent());
        guest.findViewById(R.id.ckNotification).performClick();
        // The condition is never true, so this only lets the screen run for the full limit of 1
        // before the started activity is read.
        AppRunner.idleUntil(() -> false, 1);
        assertEquals(IndexLoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        AppRunner.signUp("abc12345");
        IndexMessageActivity screen = InvestScreens.startBeforeReplies(IndexMessageActivity.class, new Intent());
        screen.findViewById(R.id.ckNotification).performClick();
        MyPullToRefreshListView<SystemMsg> msgs = list(screen, IndexMessageNotificationChildFragment.class);
        SystemMsg welcome = null;
        for (SystemMsg m : msgs.getList()) if ("欢迎注册".equals(m.getTitle())) welcome = m;
        // A null read flag counts as unread, because Boolean.TRUE.equals returns false for null.
        assertFalse(Boolean.TRUE.equals(welcome.getIsRead()));

        SystemMsg picked = welcome;
        // Rows are matched by identity against the object taken from the list itself.
        tapRow(rows(msgs), o -> o == picked);
        MySystemMessDetailActivity detail = (MySystemMessDetailActivity) AppRunner.next(screen);
        assertTrue(allTexts(detail.getWindow().getDecorView()).contains("欢迎使用本平台，祝您投资愉快。"));
        AppRunner.idleUntil(() -> false, 1);

        // A new screen loads the list afresh, so the read flags checked below come back from the
        // server and not from the row that was tapped.
        IndexMessageActivity again = InvestScreens.startBeforeReplies(IndexMessageActivity.class, new Intent());
        again.findViewById(R.id.ckNotification).performClick();
        MyPullToRefreshListView<SystemMsg> fresh = list(again, IndexMessageNotificationChildFragment.class);
        // For each row, read must hold exactly when the title is the welcome message; the title
        // serves as the failure message.
        for (SystemMsg m : fresh.getList()) assertEquals(m.getTitle(), "欢迎注册".equals(m.getTitle()), Boolean.TRUE.equals(m.getIsRead()));
    }

    @Test
    public void systemMessagesLoadWhenAPageLinkOpensTheirTab() throws Exception {
        AppRunner.signUp("abc12345");
        IndexMessageActivity from = InvestScreens.startBeforeReplies(IndexMessageActivity.class, new Intent());
        NoticeNavigator.navigateFromString(from, "ToAppSystemMessagesList"); // as a push or page link does: arg1 1, arg2 2
        // The navigation string opens a new message screen whose system list loads without its tab
        // being clicked.
        IndexMessageActivity screen = (IndexMessageActivity) AppRunner.next(from);
        MyPullToRefreshListView<SystemMsg> msgs = list(screen, IndexMessageNotificationChildFragment.class);
        boolean welcome = false;
        for (SystemMsg m : msgs.getList()) welcome |= "欢迎注册".equals(m.getTitle());
        assertTrue(welcome);
    }

    @Test
    public void viewingATabHidesItsOwnNewDot() throws Exception {
        AppRunner.signUp("abc12345");
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        // Both the notice counts (1, then 2) and the notification times (1, then 2) have a newer
        // value above the older one, and the test expects each dot to stay visible until its own
        // tab is viewed.
        prefs.putInt("noticeCount", 1);
        prefs.putInt("noticeCountNew", 2);
        prefs.putLong("notificationTimeOld", 1);
        prefs.putLong("notificationTimeNew", 2);
        IndexMessageActivity screen = InvestScreens.startBeforeReplies(IndexMessageActivity.class, new Intent());
        View noticeDot = screen.findViewById(R.id.imgNotice), notificationDot = screen.findViewById(R.id.imgNotification);
        screen.findViewById(R.id.ckNotification).performClick();
        assertEquals(View.GONE, notificationDot.getVisibility());
        assertEquals(View.VISIBLE, noticeDot.getVisibility());
        screen.findViewById(R.id.ckNotice).performClick();
        assertEquals(View.GONE, noticeDot.getVisibility());
    }
}
