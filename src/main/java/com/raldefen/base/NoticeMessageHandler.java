/*
 * Handles notice replies on the given looper. For code 148 with a non-null result object, it casts
 * that object to PageNotice and has the activity show it. Other codes are ignored, and exceptions
 * such as a failed cast are printed and dropped.
 */
package com.raldefen.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.raldefen.bean.PageNotice;
import com.raldefen.bean.ResultInfo;

class NoticeMessageHandler extends Handler {
    final BaseActivity activity;

    NoticeMessageHandler(BaseActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 148: // 返回成功信息
                    ResultInfo resultInfo = msg.obj == null ? null : (ResultInfo) msg.obj;
                    // A null obj or an empty result object leaves the page unchanged.
                    if (resultInfo != null && resultInfo.getResultObj() != null) {
                        PageNotice pageNotice = (PageNotice) resultInfo.getResultObj();
                        activity.showNotice(pageNotice);
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
