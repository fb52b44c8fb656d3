package com.raldefen.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.raldefen.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Loads picked photos and saves screen shots to share. Saved images live under the app's cache
 * folder in share/, whose path part is LOCAL_PATH_PREFIX.
 */
public class BitmapLoader {

    /** Part of the path of every image saved here, so such a path is known to be local. */
    public static final String LOCAL_PATH_PREFIX = "/cache/share/";

    private static final int MAX_SIDE = 1280;

    /** The photo at the uri, scaled down by powers of two to at most 1280 pixels a side; null on failure. */
    public static Bitmap loadBitmap(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = MyApplication.getInstance().getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = MyApplication.getInstance().getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Saves what the screen shows and returns the file's path, or "" when it cannot be saved. */
    public static String saveShareImage(Activity activity) {
        try {
            View view = activity.getWindow().getDecorView();
            int width = Math.max(1, view.getWidth());
            int height = Math.max(1, view.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            view.draw(new Canvas(bitmap));
            File dir = new File(activity.getCacheDir(), "share");
            dir.mkdirs();
            File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The prize view shares a shot of the screen; this is its image path. */
    public static String loadDefaultText(Activity activity) {
        return saveShareImage(activity);
    }
}
