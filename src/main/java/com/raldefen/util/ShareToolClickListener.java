/*
 * Handles a tap on one share option: it reports the adapter's type and title and the tool name to
 * DialogUtil.dispatchByType, then copies the share URL to the clipboard for type 8 or else passes
 * the bean to ShareHelper.share, and dismisses the popup last.
 */
package com.raldefen.util;

import android.view.View;

import com.raldefen.bean.InvitemessageBean;

class ShareToolClickListener implements View.OnClickListener {

    final ShareToolAdapter adapter;

    final InvitemessageBean bean;

    ShareToolClickListener(ShareToolAdapter adapter, InvitemessageBean bean) {

        this.adapter = adapter;

        this.bean = bean;

    }

    @Override
    public void onClick(View v) {

        DialogUtil.dispatchByType(adapter.type, adapter.title,bean.getShareToolName());

        // 8: 复制链接
        if (bean.getShareToolType() == 8) {

            UiHelper.getInstance().copyToClipboard(adapter.activity, bean.getShareUrl());

        } else {

            ShareHelper.share(adapter.activity, bean, adapter.listener);

        }

        adapter.popupWindow.dismiss();
    }
}
