/*
 * A ViewPager whose swipe paging can be switched off with setNoScroll, while pages can still be
 * changed in code. The scrollTo and setCurrentItem overrides only pass through to ViewPager.
 */
package com.raldefen.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager{

	private boolean noScroll = false; //为True时，不可滑动

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // Not intercepting lets child views still receive touches while paging is off.
        return noScroll ? false : super.onInterceptTouchEvent(arg0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        // Returning false leaves the event unconsumed.
        return noScroll ? false : super.onTouchEvent(arg0);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

	@Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
