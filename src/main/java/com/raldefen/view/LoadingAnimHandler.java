/*
 * Runs a repeating loading cycle on the view's shared fields. Message 2 starts the image
 * animation, whose end sends message 1, and each message 1 tick updates the progress and queues
 * the next tick 15 ms later.
 */
package com.raldefen.view;

import android.os.Handler;
import android.os.Message;

class LoadingAnimHandler extends Handler {
    final LoadingImgTuandai view;

    LoadingAnimHandler(LoadingImgTuandai loadingImg){
        view = loadingImg;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // repeatCount doubles as the count step per tick: 2 climbs, 0 holds while the
                // angle turns, and -1 counts back down.
                view.count += view.repeatCount;

                // Falling below zero ends the cycle: state resets, the animation restarts and the
                // listener is notified, but no tick is queued, so the next cycle waits for the
                // animation to end.
                if (view.count < 0 && view.repeatCount == -1) {
                    view.repeatCount = 2;

                    view.count = 0;
                    view.delay = 10;
                    view.stopped = false;
                    view.progressView.setInitial_position(90);
                    view.imageView.startAnimation(view.animationSet);

                    if (view.listener != null) {
                        view.listener.onLoadingFinished();
                    }
                } else {
                    if (view.count > 67 && view.repeatCount == 2) {
                        view.repeatCount = 0;
                    }

                    if (view.repeatCount == -1 || view.repeatCount == 0) {
                        view.progressView.setInitial_position(view.progressView.getInitial_position() + view.delay);

                        // Example with delay 10 from 90: the angle reaches 370, wraps to 10 and
                        // sets stopped, then at 100 the count starts falling.
                        if ( view.progressView.getInitial_position() > 360) {
                            view.progressView.setInitial_position( view.progressView.getInitial_position() - 360);
                            view.stopped = true;
                        }

                        if ( view.progressView.getInitial_position() > 90
                                && view.stopped) {
                            view.stopped = false;
                            view.repeatCount = -1;
                            view.delay = 10;
                        }
                    }

                    view.handler.sendEmptyMessageDelayed(1, 15);
                    view.progressView.setProgress(view.count);
                }
                break;
            case 2:
                view.imageView.startAnimation(view.animationSet);
                break;
        }
    }
}
