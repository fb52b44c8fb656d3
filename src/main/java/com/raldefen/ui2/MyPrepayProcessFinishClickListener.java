/*
 * Posts a PrepaymentEvent carrying "true" on the default EventBus before finishing the activity,
 * so the event is sent while the screen is still open.
 */
package com.raldefen.ui2;

import android.view.View;

import com.raldefen.bean.PrepaymentEvent;

import de.greenrobot.event.EventBus;

class MyPrepayProcessFinishClickListener implements View.OnClickListener
{
    MyPrepayProcessFinishClickListener(MyPrepayProcessActivity activity)
    {
        this.activity = activity;
    }

    final MyPrepayProcessActivity activity;

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new PrepaymentEvent("true"));
        activity.finish();
    }
}
