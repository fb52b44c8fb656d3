/*
 * Turns taps on the pay screen into page switches of a two-page ViewPager and forwards every touch
 * event to the pager. A down event records its position. On up, a move of under 10 pixels on both
 * axes counts as a tap. A tap in the left third selects page 0, and one in the right third selects
 * page 1.
 */
package com.raldefen.ui2;

import android.view.MotionEvent;
import android.view.View;

import com.raldefen.util.DeviceUtil;

class InvestPayTouchListener implements View.OnTouchListener {
    final InvestPayActivity activity;
    float downX;
    float downY;
    int screenWidth;

    InvestPayTouchListener(InvestPayActivity activity) {
        this.activity = activity;
        this.downX = 0;
        this.downY = 0;
        this.screenWidth = DeviceUtil.getScreenWidth(activity);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.downY = event.getY();
                break;

            case MotionEvent.ACTION_CANCEL:
                break;

            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();

                // 视为点击时，点左侧三分之一切到前一页，点右侧三分之一切到后一页
                if ((Math.abs(upX - this.downX) < 10) && (Math.abs(upY - this.downY) < 10)) {
                    // The thirds use integer division. With screenWidth 1080, the left zone is x 0
                    // to 360 and the right zone starts at 2 * 360 = 720; taps between them change
                    // nothing.
                    if ((upX >= 0) && (upX <= (this.screenWidth / 3))) {
                        // A switch happens only when the adapter has exactly two pages, and only
                        // toward the page not currently shown.
                        if ((this.activity.viewPager.getAdapter().getCount() == 2) && (this.activity.viewPager.getCurrentItem() == 1)) {
                            this.activity.viewPager.setCurrentItem(0);
                        }
                    } else if (upX >= (2 * (this.screenWidth / 3))) {
                        if ((this.activity.viewPager.getAdapter().getCount() == 2) && (this.activity.viewPager.getCurrentItem() == 0)) {
                            this.activity.viewPager.setCurrentItem(1);
                        }
                    }
                }
                break;
        }

        // Every event is forwarded, taps included, so the pager still receives drags and swipes;
        // its result becomes this listener's return value.
        return this.activity.viewPager.dispatchTouchEvent(event);
    }
}
