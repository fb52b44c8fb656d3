/*
 * Loads the native juntejni library in a static initializer on first use; the public static
 * methods only forward their arguments to private native methods and return their strings.
 */
package com.raldefen.util;

import android.content.Context;

public class JNIUtil {

   static {
      System.loadLibrary("juntejni");
   }

    private native static String get3DESKey(Context context, String key);

   /**
    * @return 获取3DES密钥
    */
   public static String get3Deskey(Context context, String key) {
       return get3DESKey(context, key);
   }

   /**
    * @return 服务器地址
    */
    private native static String getUrl(Context context, int key);

   public static String getURL(Context context, int key) {
       return getUrl(context, key);
   }
}
