/*
 * Draws the application icon into a bitmap and writes it as share_icon.png in the cache directory,
 * but only when that file does not exist yet; later constructions reuse the file. The static
 * imagePath is shared by every caller and is set only once the file exists or has just been
 * written.
 */
package com.raldefen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves the app icon once as a PNG, the picture shared when a share item has none; imagePath is
 * its path (null until saved).
 */
class ShareIconSaver {

    /**
     * Keeps its previous value when writing fails, because the constructor returns before
     * assigning it.
     */
    static String imagePath;

    ShareIconSaver(Context context) {
        File file = new File(context.getCacheDir(), "share_icon.png");
        if (!file.exists()) {
            try {
                Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
                // Drawables with no intrinsic size report -1, and Math.max keeps the bitmap at
                // least 1×1 so createBitmap gets a positive size.
                int size = Math.max(1, icon.getIntrinsicWidth());
                Bitmap bitmap = Bitmap.createBitmap(size, Math.max(1, icon.getIntrinsicHeight()),
                        Bitmap.Config.ARGB_8888);
                // The bounds must cover the bitmap, because draw paints only within the drawable's
                // own bounds.
                icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                icon.draw(new Canvas(bitmap));
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        imagePath = file.getAbsolutePath();
    }
}
