/*
 * Touch interceptor installed by BasePopup. A touch outside the window dismisses the owner and is
 * consumed; other events return false and proceed normally.
 */
package com.raldefen.view.popup;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {
    final BasePopup owner;

    OutsideTouchListener(BasePopup owner) {

        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            this.owner.dismiss();
            return true;
        }
        return false;
    }
}
