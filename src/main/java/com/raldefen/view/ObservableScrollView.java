/*
 * A ScrollView that reports the finger's y position, relative to the view, to a ScrollViewListener
 * on every move and again on release or cancel. It then always hands the event to ScrollView so
 * normal scrolling continues.
 */
package com.raldefen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    private ScrollViewListener scrollListener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // getAction includes pointer index bits for secondary-pointer events, so those fall to
        // default; only move, up and cancel reach the listener.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (scrollListener != null) scrollListener.onScrollEnd(ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollListener != null) scrollListener.onScrollMove(ev.getY());
                break;
            default:
                break;
        }

        return super.onTouchEvent(ev);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollListener = listener;
    }


    public static interface ScrollViewListener {
        void onScrollMove(float positionY);

        void onScrollEnd(float y);
    }

}
