/*
 * Forwards each Message whose data Bundle holds a ViewState under key "TYPE" to the owning
 * InvestCalendarController's handleState, on the Looper of the thread that created this Handler.
 */
package com.raldefen.ui.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 用于Controller与UI交互
 */
class DataTypeHandler extends Handler {
    final InvestCalendarController owner;

    DataTypeHandler(InvestCalendarController owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle data = msg.getData();
        //此表示UI层与controller进行触发的事件
        InvestCalendarController.ViewState type = (InvestCalendarController.ViewState) data.getSerializable("TYPE");
        // Messages without a TYPE entry are ignored; a value of another type would fail the cast
        // above.
        if (type != null) {
            this.owner.handleState(type);
        }
    }
}
