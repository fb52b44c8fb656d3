/*
 * Drives the profile screen for a freshly signed-up user. open waits until the screen shows the
 * user's mobile as user name, type fills one EditText, and save clears recorded messages, taps
 * save and returns the message that tap produced. The first test walks the save checks in the
 * order the screen reports them, then fills every field, saves, and reopens the screen to read
 * back what the server kept. The second test picks an avatar through the choice dialog, the pick
 * intent and the crop intent, then compares the uploaded picture with what its stored address
 * serves.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.base.MyApplication;
import com.raldefen.util.ImageUtil;
import com.raldefen.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Base64;

/** Editing my personal information (with its checks) and my avatar. */
public class MyUserInfoTest extends AppTest {

    /**
     * Returns only after the user-name view shows the given mobile, so the fields loaded for this
     * user are in place before a test reads or types into them.
     */
    private static MyUserInfoActivity open(String mobile) {
        MyUserInfoActivity info = AppRunner.start(MyUserInfoActivity.class, new Intent());
        TextView user = info.findViewById(R.id.tvUserName);
        assertTrue(AppRunner.idleUntil(() -> mobile.contentEquals(user.getText()), 10));
        return info;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String save(Activity a) throws Exception {
        // Clearing earlier messages first makes the returned message the one this click produced,
        // not a leftover from sign-up or an earlier save.
        AppRunner.forgetMessages();
        a.findViewById(R.id.tvSave).performClick();
        return AppRunner.message();
    }

    @Test
    public void fillInAndSaveWithChecks() throws Exception {
        String mobile = AppRunner.signUp("abc12345");
        MyUserInfoActivity info = open(mobile);
        // a new profile, with no education or marriage yet, still answers 否 for house and car
        assertEquals("否", ((Spinner) info.findViewById(R.id.csIsHaveHouse)).getSelectedItem());
        assertEquals("否", ((Spinner) info.findViewById(R.id.csIsHaveCar)).getSelectedItem());

        // Each failing save reports only the first rule it breaks, so the fields are corrected one
        // at a time: an empty nickname, then a short one with a special character, then one equal
        // to the user name (the mobile), then the education spinner still unset.
        type(info, R.id.edtNickName, "");
        assertEquals("请输入昵称", save(info));
        type(info, R.id.edtNickName, "a!");
        assertEquals("昵称长度为2-12，不允许特殊字符", save(info));
        type(info, R.id.edtNickName, mobile);
        assertEquals("昵称不能与用户名相同", save(info));
        type(info, R.id.edtNickName, "小明2026");
        assertEquals("请选择最高学历", save(info));

        // Index 2 is selected in every spinner; the reopen checks below rely on the items index 2
        // names.
        int[] spinners = {R.id.csEducation, R.id.csMarriage, R.id.csOfficeDomain, R.id.csOfficeScale, R.id.csSalary,
                R.id.csIsHaveHouse, R.id.csIsHaveCar, R.id.csEmergencyContactRelationship};
        for (int id : spinners) {
            ((Spinner) info.findViewById(id)).setSelection(2); // education 高中/中专, house and car 否, relation 配偶
        }
        type(info, R.id.edtSchool, "第一中学");
        type(info, R.id.edtAddress, "北京市朝阳区");
        type(info, R.id.edtPosition, "工程师");
        type(info, R.id.edtEmergencyContactName, "Tom");
        type(info, R.id.edtEmergencyContactPhone, "13912345678");
        // With every spinner and text field set, the emergency contact is what is checked: a name
        // in Latin letters is refused, then a seven-digit phone.
        assertEquals("紧急联系人姓名只能输入中文", save(info));
        type(info, R.id.edtEmergencyContactName, "张三");
        type(info, R.id.edtEmergencyContactPhone, "1391234");
        assertEquals("紧急联系人手机手机号码格式不正确", save(info));
        type(info, R.id.edtEmergencyContactPhone, "13912345678");
        // The flag is cleared before the valid save, so the wait below can only succeed if this
        // save sets it again.
        PreferenceHelper.getInstance().putBoolean("IsExistEmergencyContact", false);
        save(info);
        assertTrue(AppRunner.idleUntil(() -> PreferenceHelper.getInstance().getBooleanOrFalse("IsExistEmergencyContact"), 10));
        // Besides the flag, the app-wide user info must hold the new nickname once the save is
        // through.
        assertEquals("小明2026", MyApplication.getUserInfo().getUserBaseInfo().getNickName());

        // opened again: what the server keeps
        MyUserInfoActivity again = open(mobile);
        // The reopened screen must show the saved nickname, school and the index-2 spinner
        // choices, read from a new activity rather than the one that saved them.
        assertEquals("小明2026", ((EditText) again.findViewById(R.id.edtNickName)).getText().toString());
        assertEquals("第一中学", ((EditText) again.findViewById(R.id.edtSchool)).getText().toString());
        assertEquals("高中/中专", ((Spinner) again.findViewById(R.id.csEducation)).getSelectedItem());
        assertEquals("否", ((Spinner) again.findViewById(R.id.csIsHaveHouse)).getSelectedItem());
        assertEquals("配偶", ((Spinner) again.findViewById(R.id.csEmergencyContactRelationship)).getSelectedItem());
    }

    @Test
    public void avatarFromTheAlbum() throws Exception {
        String mobile = AppRunner.signUp("abc12345");
        MyUserInfoActivity info = open(mobile);
        // the device's picture folder and the album's picture, as files of this machine
        File dir = java.nio.file.Files.createTempDirectory("avatar").toFile();
        // photoUri is pointed at a file in the temp folder; the final comparison encodes the
        // picture found at this URI.
        info.photoUri = Uri.fromFile(new File(dir, "temp.jpg"));
        File picked = new File(dir, "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 40 by 40 PNG gives the album a real image file to hand back.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        info.findViewById(R.id.civAvatar).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 从相册选择
        // The album choice must start an ACTION_PICK activity; its OK result carries the picked
        // file's URI back as data.
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // A successful pick must lead straight to a crop request; an empty OK result is enough to
        // finish the crop.
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        String userId = MyApplication.getCurrentUserId();
        // The upload counts as done once the stored head-image address ends in head, the current
        // user id and .jpg.
        assertTrue(AppRunner.idleUntil(() -> PreferenceHelper.getInstance().getString("headImage").endsWith("head" + userId + ".jpg"), 10));
        // the address answers the picture the app sent
        assertArrayEquals(Base64.getMimeDecoder().decode(ImageUtil.uriToBase64(info.photoUri)),
                new URL(PreferenceHelper.getInstance().getString("headImage")).openStream().readAllBytes());
    }
}
