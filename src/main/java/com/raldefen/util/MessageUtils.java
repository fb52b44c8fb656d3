/*
 * Shows short user messages three ways: a snackbar on the current base view, a SuperToast
 * fallback, and icon popups that close by themselves. The snackbar and the toast are each kept as
 * one shared instance and reused, while popups wait in popupWindows until DismissHandler removes
 * them 1500 ms later.
 */
package com.raldefen.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.util.SparseArray;
import android.util.TypedValue;
import android.widget.PopupWindow;

import com.github.johnpersano.supertoasts.SuperToast;
import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;

/**
 * 错误讯息提示
 */
public class MessageUtils {
    private static SuperToast toast;

    private static String lastToastMessage; // 上次显示的提示内容

    /**
     * 显示字符串资源提示
     *
     * @param messageRid
     */
    public static void showToastRes(int messageRid) {
        // Resolves the string through the application context and hands it to showSnackbar, which
        // can fall back to a toast.
        String message = MyApplication.getInstance().getString(messageRid).toString();
        showSnackbar(message);
    }

    static Snackbar snackbar;
    static SparseArray<PopupWindow> popupWindows = new SparseArray<PopupWindow>();

    public static void showPopup(Activity activity, String message) {

        showPopupWithIcon(activity, message, R.drawable.ic_success);

    }

    public static void showPopupWithIcon(Activity activity, String message, int iconResId) {
        PopupWindow pw = DialogUtil.showIconToast(activity, message, iconResId);
        if (pw != null) {
            // Keyed by the popup's hashCode, which arg1 carries so the handler can find and remove
            // this popup.
            popupWindows.put(pw.hashCode(), pw);
            Message msg = new Message();
            msg.arg1 = pw.hashCode();
            msg.what = 1;
            handler.sendMessageDelayed(msg, 1500);
        }
    }

    /**
     * Bound to the Looper of the thread that initializes this class, so delayed dismissals run on
     * that thread.
     */
    private static Handler handler = new DismissHandler(Looper.myLooper());

    public static void showSnackbar(String message) {
        if (BaseActivity.getBaseView() != null) {
            try {
                // A snackbar already on screen is updated and reshown instead of a new one being
                // made; with no base view, or on any exception, the message goes to showToast.
                if (snackbar != null && snackbar.isShown()) {
                    snackbar.setText(message);
                    snackbar.setDuration(Snackbar.LENGTH_SHORT);
                    snackbar.show();
                } else {
                    snackbar = Snackbar.make(BaseActivity.getBaseView(), message, Snackbar.LENGTH_SHORT).setAction(null, null);
                    snackbar.show();
                    snackbar.getView().setOnClickListener(new SnackbarDismissListener());
                }
            } catch (Exception ex) {
                showToast(message);
            }
        } else {
            showToast(message);
        }
    }

    public static void showToast(String message) {
        try {
            if (toast != null) {
                // Repeating the last shown message first cancels every SuperToast on screen before
                // the shared toast is reused.
                if (lastToastMessage != null && lastToastMessage.equals(message)) {
                    SuperToast.cancelAllSuperToasts();
                }

                toast.setText(message);
            } else {
                toast = new SuperToast(MyApplication.getInstance());
                toast.setDuration(2000);
                toast.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                toast.setText("" + message);
            }
            // Text containing <html> is set but never shown and leaves lastToastMessage unchanged;
            // a null message ends in the catch block.
            if (!message.contains("<html>")) {
                toast.show();
                lastToastMessage = message;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
