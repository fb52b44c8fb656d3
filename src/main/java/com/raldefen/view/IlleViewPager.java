/*
 * A ViewPager whose three touch entry points wrap the superclass call and catch
 * IllegalArgumentException and ArrayIndexOutOfBoundsException. When either is thrown the event is
 * reported as not handled, returning false instead of letting the exception propagate. Any other
 * exception still propagates.
 */
package com.raldefen.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class IlleViewPager extends ViewPager {
    public IlleViewPager(Context context) {
        super(context);
    }

    public IlleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // If the superclass throws, this assignment never happens, so the catch branches return
        // false.
        boolean handled = false;
        try {
            handled = super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return handled;
        } catch (ArrayIndexOutOfBoundsException e) {
            return handled;
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean handled = false;
        try {
            handled = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return handled;
        } catch (ArrayIndexOutOfBoundsException e) {
            return handled;
        }
        return handled;
    }

    //捕获异常
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = false;
        try {
            handled = super.onTouchEvent(ev);
            return handled;
        } catch (IllegalArgumentException e) {
            return handled;
        } catch (ArrayIndexOutOfBoundsException e) {
            return handled;
        }

    }
}
