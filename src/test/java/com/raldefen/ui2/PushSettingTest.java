/*
 * Exercises the push settings screen reached from Me > Settings. openPushSettings taps the entry
 * and waits until 20 category switches are shown before returning the screen. switches collects
 * every cb_item_push_name view in tree order, so an index names the same switch on every visit.
 * The tests save two switches and reopen to compare, toggle the new-project box and read the
 * stored preference, and check that a guest sees no entry.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** Me > Settings > push settings; the choices are saved on the server and come back on the next visit. */
public class PushSettingTest extends AppTest {

    @Before
    public void forgetEarlierMessages() throws Exception {
        // Earlier messages are cleared so expectMessage and the index checks see only this test's.
        AppRunner.forgetMessages();
    }

    /** The settings screen opens the push settings; it shows the four categories of the server with five switches each. */
    private static MySettingPushActivity openPushSettings() throws Exception {
        MySettingActivity settings = AppRunner.start(MySettingActivity.class, new Intent());
        // Recorded starts are cleared before the click, so the activity read next is the one this
        // click opens.
        AppRunner.forgetStarted();
        settings.findViewById(R.id.tvPushSetting).performClick();
        MySettingPushActivity push = (MySettingPushActivity) AppRunner.next(settings);
        // 20 is four categories times five switches; the list comes from the server, hence the
        // wait.
        assertTrue(AppRunner.idleUntil(() -> switches(push).size() == 20, 10));
        return push;
    }

    private static List<View> switches(MySettingPushActivity push) {
        return SettingsScreens.all(push.getWindow().getDecorView(), R.id.cb_item_push_name);
    }

    @Test
    public void categorySwitchesAreSavedAndShownAgain() throws Exception {
        AppRunner.signUp("abc12345");
        MySettingPushActivity push = openPushSettings();
        assertTrue(AppRunner.texts(push.getWindow().getDecorView()).contains("投资"));
        List<View> boxes = switches(push);
        assertFalse(((CheckBox) boxes.get(0)).isChecked());
        // With five per category, index 0 is the first category's first switch and 7 the second
        // category's third.
        boxes.get(0).performClick();
        boxes.get(7).performClick();
        push.findViewById(R.id.bt_setting_push_save).performClick();
        AppRunner.expectMessage("设置成功！");

        List<View> again = switches(openPushSettings());
        // All 20 are checked on reopening: only 0 and 7 may be on, and the message names the
        // failing index.
        for (int i = 0; i < again.size(); i++) {
            assertEquals("switch " + i, i == 0 || i == 7, ((CheckBox) again.get(i)).isChecked());
        }
    }

    @Test
    public void newProjectSwitchIsStoredOnceTheServerAgrees() throws Exception {
        AppRunner.signUp("abc12345");
        MySettingPushActivity push = openPushSettings();
        CheckBox box = push.findViewById(R.id.ckNewNotification);
        assertEquals("新标通知", box.getText().toString());
        boolean before = box.isChecked();
        box.performClick();
        AppRunner.expectMessage("设置成功！");
        // The preference newNotification must hold the flipped state once the server's success
        // message has arrived.
        assertEquals(!before, PreferenceHelper.getInstance().getBooleanOrFalse("newNotification"));
    }

    @Test
    public void loggedOutUserHasNoPushSettingsEntry() throws Exception {
        MySettingActivity settings = AppRunner.start(MySettingActivity.class, new Intent());
        // Without a signed-in user the entry is GONE, so the push screen cannot be reached.
        assertEquals(View.GONE, settings.findViewById(R.id.tvPushSetting).getVisibility());
    }
}
