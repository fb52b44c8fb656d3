/*
 * ConfirmListener that, on OK, opens the share dialog through DialogUtil.showShareDialog with the
 * activity, item list, type, platform listener and title captured at construction; cancel does
 * nothing. It lets a confirm dialog chain into the share dialog.
 */
package com.raldefen.util;

import android.app.Activity;

import cn.sharesdk.framework.PlatformActionListener;

import java.util.List;

final class ShareCallback implements DialogUtil.ConfirmListener {

    final Activity activity;

    final List list;

    final int type;

    final PlatformActionListener listener;

    final String title;

    ShareCallback(Activity activity, List list, int type, PlatformActionListener listener, String title){

        this.activity = activity;

        this.list = list;

        this.type = type;

        this.listener = listener;

        this.title = title;

    }

    @Override
    public void onOk() {

        DialogUtil.showShareDialog(activity, list, type, listener, title);

    }

    @Override
    public void onCancel() {

    }
}
