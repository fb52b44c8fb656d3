/*
 * A Handler on the main activity that turns a single message code into a call that starts the
 * activity's record service.
 */
package com.raldefen.ui2;

import android.os.Handler;
import android.os.Message;

/**
 * <p>主页面的消息句柄</p>
 */
class MainMessageHandler extends Handler {

    //关联的Activity
    final MainActivity activity;

    MainMessageHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        //处理消息
        switch (msg.what) {
            // Only what == 105 is acted on; any other message code is ignored after the base
            // handling.
            case 105:
                activity.startRecordService();
                break;
        }
    }
}
