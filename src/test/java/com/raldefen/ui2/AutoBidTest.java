/*
 * UI tests of the auto-bid rule screens; each signs up a new user, and the server's stored rules
 * are read back through Borrower.call to confirm what the screens sent. rules lists the stored
 * rules, otherTab finds the project tab inside the editor, list opens the rule list and waits
 * until it shows a rule or the no-rule notice, and pickAll goes through a picker screen. Together
 * they cover adding, listing, switching and deleting a rule, an expired rule, the field limits,
 * rotation, the earlier editor and re-saving an edited rule.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.ui.fragment.MyAutoBidAddORUpdateOtherFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.Arrays;

/** Auto-bid rules are stored, listed, switched and deleted. */
public class AutoBidTest extends AppTest {

    /**
     * Asks the server each time, so repeated calls see the current state rather than a copy.
     */
    private static JSONArray rules() throws Exception {
        return Borrower.call("projects_autotenderlist").getJSONObject("Data").getJSONArray("List");
    }

    /**
     * The editor holds several fragments, so the tab is found by type; it fails if the tab is not
     * built yet, which is why callers first idle for a second.
     */
    private static View otherTab(MyAutoBidAddORUpdateActivity editor) {
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyAutoBidAddORUpdateOtherFragment) return f.getView();
        }
        throw new AssertionError("no project tab");
    }

    private static MyAutoBidList list() {
        MyAutoBidList list = AppRunner.start(MyAutoBidList.class, new Intent());
        // The list loads asynchronously: either rows appear in llyMyAutobid or the no-rule text
        // shows. The result is ignored here; callers assert on what is shown afterwards.
        AppRunner.idleUntil(() -> AppRunner.texts(list.findViewById(R.id.llyMyAutobid)).length() > 0
                || AppRunner.texts(list.getWindow().getDecorView()).contains("没有启用"), 10);
        return list;
    }

    /** Opens the picker the field starts, taps 全部 and then 确定 as shown, and sees the picker close with the choice. */
    private static void pickAll(View tab, int field, Class<? extends Activity> type) {
        tab.findViewById(field).performClick();
        Activity picker = AppRunner.next(type);
        // A condition that never holds runs the looper for the whole second, giving the picker
        // time to load its choices.
        AppRunner.idleUntil(() -> false, 1);
        View root = picker.getWindow().getDecorView();
        for (String word : new String[] {"全部", "确定"}) {
            // Splitting on newlines means the word must be a text of its own, not part of a longer
            // one; on failure the message lists every text shown.
            assertTrue(AppRunner.texts(root), Arrays.asList(AppRunner.texts(root).split("\n")).contains(word));
            AppRunner.click(root, word);
        }
        // Choosing 确定 must close the picker and hand the choice back.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void ruleIsAddedListedSwitchedAndDeleted() throws Exception {
        AppRunner.signUp("abc12345");
        MyAutoBidList list = list();
        list.findViewById(R.id.btnMyAutobidAdd).performClick();
        MyAutoBidAddORUpdateActivity editor = (MyAutoBidAddORUpdateActivity) AppRunner.next(list);
        // Waits a second so the editor's tabs exist before otherTab looks for them.
        AppRunner.idleUntil(() -> false, 1);
        View tab = otherTab(editor);
        pickAll(tab, R.id.tvPayType, MyAutoBidPaymentNewActivity.class);
        pickAll(tab, R.id.tvProjectType, MyAutoBidProjectNewActivity.class);
        ((EditText) tab.findViewById(R.id.edtRateStart)).setText("10");
        ((EditText) tab.findViewById(R.id.edtDeadlineStart)).setText("1");
        ((EditText) tab.findViewById(R.id.edtDeadlineEnd)).setText("12");
        // End date is left untouched, which the server must store as an empty EndDate.
        tab.findViewById(R.id.btnMyAutobidAdd).performClick();
        assertTrue(AppRunner.dialogTexts().contains("是否马上启用该自动投标方案"));
        // Answering 是 enables the rule at once, so it is stored with Status 1.
        AppRunner.clickInDialog("是");
        AppRunner.expectMessage("添加成功");
        assertTrue(editor.isFinishing());
        assertEquals(1, rules().size());
        assertEquals(1, rules().getJSONObject(0).getIntValue("Status"));
        assertEquals(10.0, rules().getJSONObject(0).getDoubleValue("StartRate"), 0.001);
        assertEquals("", rules().getJSONObject(0).getString("EndDate")); // untouched: unlimited

        list = list();
        String shown = AppRunner.texts(list.findViewById(R.id.llyMyAutobid));
        assertTrue(shown, shown.contains("投资优质项目") && shown.contains("10"));
        // The switch turns the rule off; the server is updated asynchronously, so rules is polled
        // until Status is 0, and the catch keeps a failed call from ending the wait early.
        list.findViewById(R.id.ivMyAutobidSwitcher).performClick();
        AppRunner.idleUntil(() -> {
            try {
                return rules().getJSONObject(0).getIntValue("Status") == 0;
            } catch (Exception e) {
                return false;
            }
        }, 10);
        // Asserted again because idleUntil's result above is not checked.
        assertEquals(0, rules().getJSONObject(0).getIntValue("Status"));

        AppRunner.forgetStarted();
        View row = list.findViewById(R.id.tvMyAutobidTitle);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        MyAutoBidAddORUpdateActivity edit = (MyAutoBidAddORUpdateActivity) AppRunner.next(list);
        // btnRight on an existing rule deletes it, after the 确定 confirmation.
        edit.findViewById(R.id.btnRight).performClick();
        AppRunner.clickInDialog("确定");
        AppRunner.idleUntil(edit::isFinishing, 10);
        assertEquals(0, rules().size());
    }

    @Test
    public void expiredRuleAsksToRenew() throws Exception {
        AppRunner.signUp("abc12345");
        // Stored straight on the server, valid from a month ago until yesterday, so the list must
        // show it as expired.
        Borrower.call("projects_autotenderaddorupdate", "AddOrUpdate", 0, "RepaymentType", "1", "Status", 1,
                "StartDate", LocalDate.now().minusMonths(1), "EndDate", LocalDate.now().minusDays(1));
        MyAutoBidList list = list();
        assertTrue(AppRunner.texts(list.findViewById(R.id.llyMyAutobid)).contains("已过期"));
        assertTrue(AppRunner.texts(list.getWindow().getDecorView()).contains("用户当前没有启用自动投标设置"));
        // Switching an expired rule asks to renew its period instead of enabling it.
        list.findViewById(R.id.ivMyAutobidSwitcher).performClick();
        assertTrue(AppRunner.dialogTexts().contains("该自动投标已过期，是否重新修改有效期限？"));
    }

    @Test
    public void projectRuleLimitsAreChecked() throws Exception {
        AppRunner.signUp("abc12345");
        MyAutoBidList list = list();
        list.findViewById(R.id.btnMyAutobidAdd).performClick();
        MyAutoBidAddORUpdateActivity editor = (MyAutoBidAddORUpdateActivity) AppRunner.next(list);
        AppRunner.idleUntil(() -> false, 1);
        View tab = otherTab(editor);
        EditText rate = tab.findViewById(R.id.edtRateStart);
        EditText from = tab.findViewById(R.id.edtDeadlineStart);
        EditText to = tab.findViewById(R.id.edtDeadlineEnd);
        // The checks run in order: empty fields, then a rate below 5, then a start deadline above
        // the end (20 over 12), then an end above 36 (2000); each message shows only once the
        // earlier checks pass.
        tab.findViewById(R.id.btnMyAutobidAdd).performClick();
        AppRunner.expectMessage("最低利率和回购期限不能为空");
        rate.setText("4");
        from.setText("1");
        to.setText("12");
        tab.findViewById(R.id.btnMyAutobidAdd).performClick();
        AppRunner.expectMessage("最低利率范围5-50%");
        rate.setText("10");
        from.setText("20");
        tab.findViewById(R.id.btnMyAutobidAdd).performClick();
        AppRunner.expectMessage("回购期限开始不能大于结束");
        from.setText("1");
        to.setText("2000");
        tab.findViewById(R.id.btnMyAutobidAdd).performClick();
        AppRunner.expectMessage("回购期限范围0-36个月");
        // No invalid attempt reached the server.
        assertEquals(0, rules().size());
    }

    @Test
    public void newRuleEditorSurvivesRotation() throws Exception {
        AppRunner.signUp("abc12345");
        MyAutoBidList list = list();
        list.findViewById(R.id.btnMyAutobidAdd).performClick();
        // Built from the intent the list started, so a controller can recreate the editor as a
        // rotation would.
        ActivityController<MyAutoBidAddORUpdateActivity> rotated = Robolectric.buildActivity(
                MyAutoBidAddORUpdateActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        rotated.recreate(); // as a rotation does: the screen and its restored tabs are built again
        MyAutoBidAddORUpdateActivity editor = rotated.get();
        AppRunner.idleUntil(() -> false, 1);
        // The recreated editor must stay open, still titled for a new rule, with a working project
        // tab.
        assertFalse(editor.isFinishing());
        assertTrue(AppRunner.texts(editor.getWindow().getDecorView()).contains("新增自动投标"));
        View tab = otherTab(editor);
        ((EditText) tab.findViewById(R.id.edtRateStart)).setText("10");
        ((EditText) tab.findViewById(R.id.edtDeadlineStart)).setText("1");
        ((EditText) tab.findViewById(R.id.edtDeadlineEnd)).setText("12");
        tab.findViewById(R.id.btnMyAutobidAdd).performClick();
        AppRunner.clickInDialog("是");
        AppRunner.expectMessage("添加成功");
        assertEquals(1, rules().size());
    }

    @Test
    public void theEarlierRuleEditorKeepsAFractionalRate() throws Exception {
        AppRunner.signUp("abc12345");
        list(); // loads the project and repayment types the editor names
        // list() runs first so the types the editor names are loaded.
        MyAutoBidAddORUpdate editor = AppRunner.start(MyAutoBidAddORUpdate.class, new Intent().putExtra("where_from", "autobid_add"));
        ((EditText) editor.findViewById(R.id.edtRateStart)).setText("8.5");
        ((EditText) editor.findViewById(R.id.edtRateEnd)).setText("12");
        ((EditText) editor.findViewById(R.id.edtDeadlineStart)).setText("0");
        ((EditText) editor.findViewById(R.id.edtDeadlineEnd)).setText("0");
        editor.findViewById(R.id.btnMyAutobidAdd).performClick();
        assertTrue(AppRunner.idleUntil(editor::isFinishing, 10));
        // The rate 8.5 must reach the server unrounded.
        assertEquals(8.5, rules().getJSONObject(0).getDoubleValue("StartRate"), 0.001);
    }

    @Test
    public void savingAnEditedRuleKeepsItsDeadlineUnits() throws Exception {
        AppRunner.signUp("abc12345");
        // Stored with both deadline types at 1; opening and saving without change must send the
        // same types back.
        Borrower.call("projects_autotenderaddorupdate", "AddOrUpdate", 0, "RepaymentType", "1", "ProjectType", "1", "Status", 1,
                "StartRate", 10, "EndRate", 10, "StartDeadLine", 1, "EndDeadLine", 12, "StartDeadType", 1, "EndDeadType", 1,
                "ReservedAmout", 0, "StartDate", LocalDate.now(), "EndDate", "");
        MyAutoBidList list = list();
        View row = list.findViewById(R.id.tvMyAutobidTitle);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        MyAutoBidAddORUpdateActivity edit = (MyAutoBidAddORUpdateActivity) AppRunner.next(list);
        AppRunner.idleUntil(() -> false, 1);
        // Saved without touching any field.
        otherTab(edit).findViewById(R.id.btnMyAutobidAdd).performClick();
        AppRunner.expectMessage("修改成功");
        assertEquals(1, rules().getJSONObject(0).getIntValue("StartDeadType")); // months, as stored
        assertEquals(1, rules().getJSONObject(0).getIntValue("EndDeadType"));
    }
}
