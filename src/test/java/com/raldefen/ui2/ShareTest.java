package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.bean.AppImageModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * The share icon of an activity page asks the server for the share targets and offers
 * them; WeChat goes through ShareSDK, the QR code opens a page, the link is copied.
 */
public class ShareTest extends AppTest {

    @Before
    public void forgetEarlierMessages() throws Exception {
        AppRunner.forgetMessages();
    }

    private static String invite() throws Exception {
        return "http://127.0.0.1:" + AppRunner.server().port() + "/page/invite";
    }

    /** Taps the page's share icon and, once the targets arrive, the one named. */
    private static PopupWindow share(ADWebViewActivity page, String target) {
        page.findViewById(R.id.ivRight).performClick();
        assertTrue(AppRunner.idleUntil(() -> popup() != null && popup().isShowing()
                && !SettingsScreens.all(popup().getContentView(), R.id.rlyMain).isEmpty(), 10));
        PopupWindow popup = popup();
        View name = AppRunner.find(popup.getContentView(), target);
        ((View) name.getParent()).performClick(); // the row (rlyMain) takes the tap
        shadowOf(Looper.getMainLooper()).idle();
        return popup;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void inviteIsSharedCopiedOrShownAsQrCode() throws Exception {
        AppImageModel model = new AppImageModel();
        model.setTitle("邀请好友");
        model.setLink(invite());
        ADWebViewActivity page = AppRunner.start(ADWebViewActivity.class, new Intent().putExtra("arg1", model));

        PopupWindow popup = share(page, "复制链接");
        assertFalse(popup.isShowing());
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(invite(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("成功复制", AppRunner.message());

        AppRunner.forgetStarted();
        share(page, "二维码");
        Intent qr = shadowOf(page).getNextStartedActivity();
        assertEquals(PublicWebViewActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("我的二维码", qr.getStringExtra("title"));
        assertEquals(invite(), qr.getStringExtra("url"));

        share(page, "微信");
        Platform wechat = ShareSDK.getPlatform(page, Wechat.NAME);
        assertFalse(page.sharePending);
        // WeChat reports the share done once the icon is fetched and the share handed over.
        assertTrue(AppRunner.idleUntil(() -> {
            wechat.complete("wx1", "好友", "");
            return page.sharePending;
        }, 10));
    }
}
