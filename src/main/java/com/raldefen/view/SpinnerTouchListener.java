/*
 * Consumes every touch on the view it is attached to by returning true, and on a finger lift
 * dismisses the spinner's popup if it is showing.
 */
package com.raldefen.view;

import android.view.MotionEvent;
import android.view.View;

class SpinnerTouchListener implements View.OnTouchListener{
    final CustomerSpinner spinner;

    SpinnerTouchListener(CustomerSpinner cs){
        spinner=cs;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (spinner.popup != null && spinner.popup.isShowing() && ev != null) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                spinner.popup.dismiss();
            }
        }
        return true;
    }

}
