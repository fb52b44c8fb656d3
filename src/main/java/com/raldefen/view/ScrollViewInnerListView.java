/*
 * Keeps an outer ScrollView from taking over touches that begin on this list once
 * setParentScrollView has been called; without that call the list acts as a plain ListView.
 */
package com.raldefen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * A ListView of its own height inside a ScrollView: while a finger is on the list, the list
 * scrolls and the ScrollView keeps still.
 */
public class ScrollViewInnerListView extends ListView {

    private ScrollView parentScrollView;

    public ScrollViewInnerListView(Context context) {
        super(context);
    }

    public ScrollViewInnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentScrollView(ScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (parentScrollView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A press on the list stops the ScrollView from intercepting, so the moves
                    // that follow reach the list.
                    parentScrollView.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Lifting the finger or cancelling gives interception back to the ScrollView.
                    parentScrollView.requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (parentScrollView != null) {
            int action = ev.getActionMasked();
            // Applies the same rule to events the list handles itself: every action except up and
            // cancel keeps the ScrollView from intercepting.
            parentScrollView.requestDisallowInterceptTouchEvent(
                    action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(ev);
    }
}
