/*
 * Clears the fragment's tipDialog reference when that dialog is cancelled, as by the back key, so
 * later dismiss checks skip it.
 */
package com.raldefen.ui.fragment;

import android.content.DialogInterface;

/**
 *  对话框取消监听器
 */
class FindFragmentCancelListener implements DialogInterface.OnCancelListener {
    final FindFragmentNew fragment;

    FindFragmentCancelListener(FindFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface bDialog) {
        //如果点击返回事件
        fragment.tipDialog = null;
    }
}
