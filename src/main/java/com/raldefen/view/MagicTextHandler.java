/*
 * Animates a number counting toward a target every 40 ms (message 9001) and forwards scroll
 * positions (message 9002) to the view.
 */
package com.raldefen.view;

import android.os.Handler;
import android.os.Message;

class MagicTextHandler extends Handler {
    final MagicTextView view;

    MagicTextHandler(MagicTextView v) {
        view = v;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 9001:
                // Example: direction 1, step 5, offset 0, current 12 shows 0, 5, 10, then offset
                // 15 ends the run and refreshText sets the final text.
                if ( view.direction * view.offset < view.current) {
                    view.started = true;
                    view.setText(view.format.format(view.offset));
                    view.offset += view.step * view.direction;
                    view.handler.sendEmptyMessageDelayed(9001, 40);
                } else {
                    view.started = false;
                    view.refreshText();
                }
                break;
            case 9002:
                view.onScrollPosition(msg.arg1, msg.arg2);
                break;
        }
    }

}
