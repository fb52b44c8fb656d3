/*
 * On any message, adds the dp_8 bottom padding to the spinner's list when its last item isn't
 * visible; this handler never removes that padding.
 */
package com.raldefen.view;

import android.os.Handler;
import android.os.Message;

import com.raldefen.R;

class SpinnerScrollHandler extends Handler {
    final CustomerSpinner spinner;

    SpinnerScrollHandler(CustomerSpinner cs){
        spinner=cs;
    }

    @Override
    public void handleMessage(Message msg) {
        if (spinner.listView.getLastVisiblePosition() != (spinner.items.size() - 1)) {
            spinner.listView.setPadding(0, 0, 0, (int) spinner.getResources().getDimension(R.dimen.dp_8));
        }
    }
}
