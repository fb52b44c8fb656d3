/*
 * PopupWindow whose dismiss() first notifies an optional DismissListener, so the listener can
 * start an exit animation, then closes the real window 190 ms later through a Handler message.
 */
package com.raldefen.view.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.PopupWindow;

/**
 * 带关闭动画的PopupWindow
 */
public class DismissablePopupWindow extends PopupWindow {

    /**
     * 监听退出
     */
    public DismissListener dismissListener;

    public DismissablePopupWindow(Context contentView) {
        super(contentView);
    }

    /**
     * 设置退出监听
     *
     * @param dismissListener
     */
    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void dismiss() {

        if (null != dismissListener) {
            dismissListener.onDismiss();
        }

        // 延迟190ms再真正关闭，以便播放退出动画
        Handler myHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                DismissablePopupWindow.super.dismiss();
            }

        };
        myHandler.sendEmptyMessageDelayed(0, 190);
    }

}
