/*
 * Image helpers: downloading a picture URL into a cache folder on external storage, decoding a
 * picture URI at a reduced sample size and encoding it as JPEG Base64 text, copying one content
 * URI to another, and starting the camera or gallery for a result. uriToBase64 feeds fixed limits
 * into uriToBase64Scaled, which reads the image bounds first, then asks calculateInSampleSize,
 * which relies on computeSampleRatio, how strongly to subsample before the real decode.
 */
package com.raldefen.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.raldefen.base.MyApplication;
import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.HttpInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具类
 */
@Instrumented
public class ImageUtil {

    /**
     * Rounds the raw ratio up to a power of two when it is at most 8, and above 8 up to a multiple
     * of 8. For example, a ratio of 5 walks 1, 2, 4, 8 and returns 8, while 13 becomes (13+7)/8*8
     * = 16.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int screenWidth, int screenWeight) {
        int sampleSize = computeSampleRatio(options, screenWidth, screenWeight);
        if (sampleSize <= 8) {
            int sample = 1;
            while (sample < sampleSize) {
                sample <<= 1;
            }
            sampleSize = sample;
        } else {
            sampleSize = (sampleSize + 7) / 8 * 8;
        }

        return sampleSize;
    }

    /**
     * 下载图片url到本地，支持缓存
     */
    public static Uri downloadToCache(String url) throws Exception {
        Uri photoUri = null;

        File photoCache = new File(Environment.getExternalStorageDirectory(), "cache");
        if (!photoCache.exists())
            photoCache.mkdirs();
        //以图片URL生成的缓存名作为该文件的名称
        int dot = url.lastIndexOf(".");
        String filename = CacheNameUtil.getInstance().getCacheName(url, "") + (dot > url.lastIndexOf("/") ? url.substring(dot) : "");
        File photoFile = new File(photoCache, filename);
        // A file already present under that name is returned without any network request.
        if (photoFile.exists()) {
            return Uri.fromFile(photoFile);
        } else {

            URL realUrl = new URL(url);

            HttpURLConnection conn = (HttpURLConnection) HttpInstrumentation.openConnection(realUrl);

            conn.setConnectTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);

            // Any response other than 200 leaves photoUri null, so the caller gets null.
            // Connection and stream errors propagate to the caller.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = null;
                FileOutputStream fos = null;
                // complete becomes true only after every byte is written and both streams are
                // closed. The finally block deletes a partly written file, so a failed download
                // never turns into a cache hit.
                boolean complete = false;
                try {
                    inputStream = conn.getInputStream();

                    fos = new FileOutputStream(photoFile);

                    byte[] buffer = new byte[1024];
                    int len = 0;
                    while ((len = inputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    inputStream.close();
                    fos.close();
                    complete = true;
                } finally {
                    try {
                        if (inputStream != null) inputStream.close();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                    conn.disconnect();
                    if (!complete) photoFile.delete();
                }
                photoUri = Uri.fromFile(photoFile);

            }
        }

        return photoUri;
    }

    /**
     * 压缩图片并转换成base64的文本内容
     */
    public static String uriToBase64(Uri photoUri) {
        // Passes 512 as the widthLimit and 1000500 as the heightLimit of computeSampleRatio, the
        // latter acting as a cap on the decoded pixel count.
        return uriToBase64Scaled(photoUri, 512, 1000500);
    }

    public static String uriToBase64Scaled(Uri photoUri, int width, int height) {
        String base64 = null;

        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // This first pass fills only outWidth and outHeight without allocating pixels. The
            // stream is consumed by that pass, so it is opened again for the real decode.
            opts.inJustDecodeBounds = true;

            InputStream is = MyApplication.getInstance().getContentResolver().openInputStream(photoUri);
            BitmapFactory.decodeStream(is, null, opts);
            is.close();

            //如果过大，先要进行一次样本采样
            BitmapFactory.Options opts2 = new BitmapFactory.Options();
            // Example: a 4000x3000 source gives a raw ratio of 5, which is rounded to 8, so the
            // bitmap decodes at 500x375.
            opts2.inSampleSize = calculateInSampleSize(opts, width, height);//将宽高进行采样
            is = MyApplication.getInstance().getContentResolver().openInputStream(photoUri);
            Bitmap bm = BitmapFactory.decodeStream(is, null, opts2);
            is.close();
            if (bm == null) return null;

            //采样后降低图片质量
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Compresses at JPEG quality 90. Base64.DEFAULT then wraps the text with line breaks.
            bm.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            try {
                baos.flush();
                baos.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }

            byte[] b = baos.toByteArray();

            // Returns null when decoding yields no bitmap or when opening or reading the URI
            // throws an IOException.
            base64 = Base64.encodeToString(b, Base64.DEFAULT);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return base64;
    }

    /**
     * 将源Uri的内容复制到目标Uri
     *
     * @param context 上下文
     * @param sourcePictureUri 源Uri
     * @param tarPictureUri 目标Uri
     */
    public static void copyUri(Context context, Uri sourcePictureUri, Uri tarPictureUri) {
        // Errors are printed and swallowed, so a failed copy is not reported to the caller. Both
        // streams are closed again in finally, whether or not the copy succeeded.
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getContentResolver().openInputStream(sourcePictureUri);

            os = context.getContentResolver().openOutputStream(tarPictureUri);

            int bytesRead = 0;
            byte[] buffer = new byte[1024];
            int count = 0;

            while ((bytesRead = is.read(buffer)) != -1) {
                count += bytesRead;
                // Prints the running byte count after each buffer of up to 1024 bytes.
                System.out.println(count);
                os.write(buffer, 0, bytesRead);
            }

            is.close();
            os.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) is.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
            try {
                if (os != null) os.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    /**
     * Opens the camera; the photo is written to outputUri.
     */
    public static void takePhoto(Activity activity, Uri outputUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the album; the result Intent carries the chosen image as its data.
     */
    public static void pickPhoto(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A limit of -1 means that limit is not applied. heightLimit is used as a maximum pixel count
     * and widthLimit as a minimum length for both sides.
     */
    private static int computeSampleRatio(BitmapFactory.Options options, int widthLimit, int heightLimit) {

        double w = options.outWidth;
        double h = options.outHeight;

        // The smallest ratio that keeps w*h/ratio² within heightLimit. For 4000x3000 with 1000500,
        // sqrt(11.99) ≈ 3.46, so the result is 4.
        int lowerBound = (heightLimit == -1) ? 1 :
                (int) Math.ceil(Math.sqrt(w * h / heightLimit));
        // The largest ratio that keeps both sides at least widthLimit. For 4000x3000 with 512,
        // min(7, 5) = 5.
        int upperBound = (widthLimit == -1) ? 128 :
                (int) Math.min(Math.floor(w / widthLimit), Math.floor(h / widthLimit));

        // When the pixel cap needs more shrinking than the side limit allows, the cap wins.
        if (upperBound < lowerBound) {
            return lowerBound;
        }

        if ((heightLimit == -1) && (widthLimit == -1)) {
            return 1;
        } else if (widthLimit == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

}
