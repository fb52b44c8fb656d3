/*
 * Checks that the settings screen only clears the cache after confirmation. It writes a 4096-byte
 * file into the app cache directory and starts the screen again so the size label reads in
 * kilobytes. It then opens the confirmation dialog twice: cancel must leave the file in place, and
 * confirm must delete it, close the dialog and shrink the label to bytes.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Settings shows the cache size; clearing it after the confirmation empties it, cancelling keeps it. */
public class ClearCacheTest extends AppTest {

    @Test
    public void cacheIsClearedOnlyAfterConfirmation() throws Exception {
        // This first instance serves only as a Context for getCacheDir. The file is written before
        // the second start, so the label checked belongs to an instance created with the file
        // present.
        MySettingActivity settings = AppRunner.start(MySettingActivity.class, new Intent());
        File cached = new File(settings.getCacheDir(), "page.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 4096 bytes is 4 KB, a size the next assertion expects to be shown with the KB unit.
            out.write(new byte[4096]);
        }
        settings = AppRunner.start(MySettingActivity.class, new Intent());
        TextView size = settings.findViewById(R.id.tvCache);
        assertTrue(size.getText().toString(), size.getText().toString().endsWith("KB"));

        settings.findViewById(R.id.layCache).performClick();
        // Drains queued main-thread work so the dialog opened by the click exists before
        // getLatestDialog fetches it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.texts(confirm.getWindow().getDecorView()).contains("确定删除缓存文件？"));
        AppRunner.click(confirm.getWindow().getDecorView(), "取消");
        assertTrue(cached.exists());

        settings.findViewById(R.id.layCache).performClick();
        confirm = ShadowDialog.getLatestDialog();
        AppRunner.click(confirm.getWindow().getDecorView(), "确认");
        // No looper idle runs between the confirm click and these checks, so the deletion, the
        // dismissal and the label update must all happen within the click itself.
        assertFalse(cached.exists());
        assertFalse(confirm.isShowing());
        // Under a kilobyte now: the image cache starts a new index file as soon as it is cleared.
        assertTrue(size.getText().toString(), size.getText().toString().endsWith("Byte"));
    }
}
