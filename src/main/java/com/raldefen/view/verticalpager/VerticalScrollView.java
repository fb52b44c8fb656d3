/*
 * ScrollView that lets its parent intercept a gesture only in three cases: the gesture is mostly
 * horizontal, the content is scrolled to its bottom, or the view is at its top while the finger
 * pulls down. Each dispatch first blocks parent interception. On a move, it compares the new point
 * with the previous one and may lift that block. Scroll changes and clamped vertical overscrolls
 * are forwarded to an optional listener set through setOnScroll.
 */
package com.raldefen.view.verticalpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 根据滑动方向和滚动位置决定父控件是否拦截触摸事件的ScrollView
 */
public class VerticalScrollView extends ScrollView {

    /**
     * The previous touch point is updated on down and on every move, so each move is compared only
     * with the event just before it.
     */
    float lastX = 0;

    float lastY = 0;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The block is re-applied on every event, so a release granted on one move lasts only
        // until the next event's checks.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // Horizontal travel must be strictly greater than vertical travel to count as
                // sideways; an equal amount falls through to the vertical checks.
                if (Math.abs(x - lastX) > Math.abs(y - lastY)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (getChildAt(0).getMeasuredHeight() <= getScrollY() + getHeight()) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (getScrollY() <= 0 && (lastY - y) < -1f) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastX = x;
                lastY = y;
                break;
        }
        boolean handled = false;
        // Exceptions from the ScrollView dispatch are printed and swallowed, and the event is then
        // reported as not handled.
        try {
            handled = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return handled;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Only a clamped vertical overscroll is reported; a scrollY of zero means the top edge.
        if (clampedY && listener != null) {
            listener.onOverScrollEdge(scrollY == 0);
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener receives the new and old offsets before the ScrollView's own handling runs.
        if (listener != null) {
            listener.onScrolled(this, l, t, oldl, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Receives scroll offset changes, and reports a clamped overscroll as true when scrollY is
     * zero and false at any other clamped position.
     */
    public static interface OnScrollListener {
        void onScrolled(VerticalScrollView v, int l, int t, int oldl, int oldt);

        void onOverScrollEdge(boolean top);
    }

    private OnScrollListener listener;

    public void setOnScroll(OnScrollListener listener) {
        this.listener = listener;
    }

}
