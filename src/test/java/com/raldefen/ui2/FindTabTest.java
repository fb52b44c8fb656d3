/*
 * Checks the Find tab and the pages it links to. findTab starts the main screen on its third tab.
 * The first test reads a new user's red-packet and invitation tiles and follows each tile to its
 * web page or screen. It then signs up a friend who names this mobile as referrer, and after
 * logging in again checks the invite count and the commission link. The other tests cover tiles
 * sending a logged-out user to login, the more list routing built-in tools by title, and the help
 * centre's confirmed dial intent and FAQ page.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.bean.AppImageModel;
import com.raldefen.bean.FindInfor;
import com.raldefen.util.DialogUtil;
import com.raldefen.view.MyPullToRefreshListView;
import com.raldefen.view.materialtabs.MaterialTabHost;

import org.junit.Test;

import java.util.List;

/** The Find tab and invitations, Find > more, help and customer service. */
public class FindTabTest extends AppTest {

    private static MainActivity findTab() {
        // Clicks the tab host's child at index 2, the third tab, then idles for the full limit so
        // the tab can load.
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        ((MaterialTabHost) main.findViewById(R.id.tabHost)).getChildAt(2).performClick();
        AppRunner.idleUntil(() -> false, 1);
        return main;
    }

    @Test
    public void findTabShowsInvitationStatsAndOpensItsPages() throws Exception {
        String mobile = AppRunner.signUp("abc12345");
        MainActivity main = findTab();
        // the unused red packets a new user holds: 10 cash and 20 for investing
        assertTrue(AppRunner.idleUntil(() -> FindSteps.text(main, R.id.tv_find_red_packet_number).contains("30"), 10));
        assertEquals("现金红包30.0元", FindSteps.text(main, R.id.tv_find_red_packet_number));
        assertEquals("新手红包", FindSteps.text(main, R.id.tv_find_red_packet_name));
        assertEquals("点击邀请好友赚佣金", FindSteps.text(main, R.id.tv_find_nvite_friends_number));
        assertEquals("暂无佣金", FindSteps.text(main, R.id.tv_find_nvite_friends_time));

        AppRunner.forgetStarted();
        main.findViewById(R.id.rl_find_nvite_friends).performClick();
        // The web page screen receives its page as a serializable AppImageModel in the arg1 extra.
        AppImageModel page = (AppImageModel) AppRunner.started(ADWebViewActivity.class).getSerializableExtra("arg1");
        assertEquals("邀请好友", page.getTitle());
        // The invite page is served by the same server as the API: the API path in the server URL
        // is replaced by the page path.
        assertEquals(AppRunner.server().url().replace("api/project/DoD", "page/invite"), page.getLink());

        main.findViewById(R.id.rl_find_red_packet).performClick();
        page = (AppImageModel) AppRunner.started(ADWebViewActivity.class).getSerializableExtra("arg1");
        assertTrue(page.getLink().endsWith("/page/redpacket"));

        View sign = main.findViewById(R.id.iv_ffln_signin);
        // Requires the sign-in icon to be shown and laid out with a non-zero size, not merely
        // present, before it is clicked.
        assertTrue(sign.isShown() && sign.getWidth() > 0 && sign.getHeight() > 0);
        sign.performClick();
        AppRunner.started(FindCheckActivity.class);
        main.findViewById(R.id.rl_find_more_exciting).performClick();
        AppRunner.started(FindMoreExcitingActivity.class);
        main.findViewById(R.id.ll_find_help_center).performClick();
        AppRunner.started(FindHelpCenterActivity.class);

        // a friend signs up naming this mobile as referrer: logged in again, the tab counts the invitation
        AppRunner.reset();
        // The second argument is the referrer's mobile. The reset and login afterwards bring the
        // referrer's own stats onto the tab.
        AppRunner.signUp("abc12345", mobile);
        AppRunner.reset();
        LoginTest.login(mobile, "abc12345");
        MainActivity again = findTab();
        // The invite count only appears after the stats reload from the server for the logged-in
        // referrer.
        assertTrue(AppRunner.idleUntil(() -> FindSteps.text(again, R.id.tv_find_nvite_friends_number).equals("成功邀请1人"), 10));
        AppRunner.forgetStarted();
        again.findViewById(R.id.rl_find_nvite_friends_commission).performClick(); // 佣金, with an invitee: the day's commission page
        page = (AppImageModel) AppRunner.started(ADWebViewActivity.class).getSerializableExtra("arg1");
        assertTrue(page.getLink().endsWith("/page/daycommission"));
    }

    @Test
    public void loggedOutFindTilesAskForLogin() throws Exception {
        MainActivity main = findTab();
        // Logged out, the ranking shows a placeholder of two dashes instead of a number.
        assertEquals("全国排名--", FindSteps.text(main, R.id.tv_find_nvite_friends_ranking));
        AppRunner.forgetStarted();
        main.findViewById(R.id.rl_find_nvite_friends).performClick();
        // While no user is logged in, both tiles route to the login screen instead of their own
        // pages.
        AppRunner.started(IndexLoginActivity.class);
        main.findViewById(R.id.iv_ffln_signin).performClick();
        AppRunner.started(IndexLoginActivity.class);
    }

    @Test
    public void moreListsConfiguredEntriesAndRoutesBuiltInTools() throws Exception {
        FindMoreExcitingActivity more = AppRunner.start(FindMoreExcitingActivity.class, new Intent());
        MyPullToRefreshListView<FindInfor> list = more.findViewById(R.id.find_more_exciting_mptr_lst_view);
        // Triggers the refresh directly, as a pull-down would, so the list loads its entries.
        list.onPullDownToRefresh(list.getPullRefreshListView());
        // Six entries are expected. The built-in tools are then found by title, so only the first
        // entry's position is fixed.
        assertTrue(AppRunner.idleUntil(() -> list.getList().size() == 6, 10));
        List<FindInfor> items = list.getList();
        assertEquals("签到", items.get(0).getFindTitle());

        String[] titles = {"贷款计算", "模拟投资", "CPI跟踪器", "收益对比"};
        Class<?>[] screens = {FindLoanCalculationActivity.class, SimulateInvestActivity.class, FindCpiCalActivity.class,
                FindBenifitCompareActivity.class};
        AppRunner.forgetStarted();
        for (int t = 0; t < titles.length; t++) {
            int row = -1;
            for (int i = 0; i < items.size(); i++) if (titles[t].equals(items.get(i).getFindTitle())) row = i;
            assertTrue(titles[t], row >= 0);
            // The list passes a position one higher than the data index, since the list view has a
            // header row before the data; FindSteps.row adds the header count the same way.
            list.onItemClick(list.getPullRefreshListView().getRefreshableView(), null, row + 1, 0);
            AppRunner.started(screens[t].asSubclass(android.app.Activity.class));
        }
        // a configured entry opens its link in the web page screen
        list.onItemClick(list.getPullRefreshListView().getRefreshableView(), null, 1, 0);
        // Position 1 is data item 0, the sign-in entry, which opens its configured link rather
        // than a built-in screen.
        AppImageModel page = (AppImageModel) AppRunner.started(ADWebViewActivity.class).getSerializableExtra("arg1");
        assertEquals("签到", page.getTitle());
        assertTrue(page.getLink().endsWith("/img/find1.png"));
    }

    @Test
    public void helpCentreCallsCustomerServiceAfterConfirmingAndOpensTheFaq() throws Exception {
        FindHelpCenterActivity help = AppRunner.start(FindHelpCenterActivity.class, new Intent());
        AppRunner.forgetStarted();
        help.findViewById(R.id.rl_fhc_contact_customer_service).performClick();
        // The confirmation dialog must show both the question and the service hours before
        // anything is dialled.
        assertTrue(AppRunner.dialogTexts().contains("是否要打电话给客服？"));
        assertTrue(AppRunner.dialogTexts().contains("服务时间 9:00-22:00；周末 9:00-18:00"));
        AppRunner.clickInDialog("确认");
        Intent dial = shadowOf(help).getNextStartedActivity();
        // ACTION_DIAL opens the dialler with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:" + DialogUtil.SERVICE_PHONE), dial.getData());

        help.findViewById(R.id.rl_fhc_common_problem).performClick();
        AppImageModel page = (AppImageModel) AppRunner.started(ADWebViewActivity.class).getSerializableExtra("arg1");
        // The FAQ page's title comes from the help-centre string resource.
        assertEquals(help.getString(R.string.str_help_center), page.getTitle());
    }
}
