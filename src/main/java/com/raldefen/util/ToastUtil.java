package com.raldefen.util;

import android.widget.Toast;

import com.raldefen.base.MyApplication;

/**
 * A short toast over any screen.
 */
public class ToastUtil {

    public static void show(String message) {
        Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
