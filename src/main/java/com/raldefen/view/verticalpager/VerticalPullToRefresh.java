/*
 * Pull-to-refresh list that decides, on each touch event, whether its ancestors may intercept the
 * gesture, and then passes the event on to the normal list dispatch. On down it records the y
 * position and blocks the parent; on up or cancel it lifts the block. On move it releases the
 * parent once the first child fits within the scrolled viewport. When the list is already at its
 * top and the finger moves down by more than 5 pixels, it hands the event to the grandparent.
 */
package com.raldefen.view.verticalpager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.raldefen.view.MyPullToRefreshListView;

/**
 * 重写PullToRefreshListView重写dispatchTouchEvent方法，设置requestDisallowInterceptTouchEvent
 * 先设置父控件不拦截此事件，然后自判断，是处理还是不处理
 */

public class VerticalPullToRefresh extends MyPullToRefreshListView {

	public VerticalPullToRefresh(Context context) {
		super(context);

	}

	public VerticalPullToRefresh(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	/**
	 * A negative direction asks whether the list can still scroll up, meaning the offset is above
	 * zero. Any other direction asks whether it can scroll down, stopping one pixel short of the
	 * range. A range of zero means nothing scrolls in either direction.
	 */
	public boolean canScroll(int direction) {
		int offset = computeVerticalScrollOffset();
		int r = computeVerticalScrollRange() - computeVerticalScrollExtent();
		if (r == 0)
			return false;
		if (direction < 0) {
			return offset > 0;
		}
		return offset < r - 1;
	}

	float lastY = 0;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			getParent().requestDisallowInterceptTouchEvent(false);
			break;
		case MotionEvent.ACTION_MOVE:
			if (getChildAt(0).getMeasuredHeight() <= getScrollY()
					+ getHeight()) {
				getParent().requestDisallowInterceptTouchEvent(false);
				((View) getParent()).onTouchEvent(ev);
			} else {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			// Positive when the finger moves up. For example, lastY 100 and y 110 give -10, which
			// passes the -5 threshold below.
			float direction = lastY - ev.getY();
			lastY = ev.getY();
			Log.i("msg", "scroll:" + getScrollY() + "   direction:" + direction);
			if (!canScroll(-1) && direction < -5) {
				getParent().requestDisallowInterceptTouchEvent(false);
				((View) getParent().getParent()).onTouchEvent(ev);
			} else {
				getParent().getParent().getParent()
						.requestDisallowInterceptTouchEvent(true);
			}
			break;

		}

		return super.dispatchTouchEvent(ev);
	}
}
