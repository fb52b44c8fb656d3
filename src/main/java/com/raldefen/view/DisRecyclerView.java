/*
 * Keeps a parent from stealing horizontal drags: every touch event first blocks parent
 * interception, then on each DOWN or MOVE the move since the last recorded point decides the
 * matter. A mostly horizontal step keeps the block, while a mostly vertical step or a tie lifts it
 * so the parent may scroll. UP and CANCEL always lift the block before the event reaches
 * RecyclerView.
 */
package com.raldefen.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DisRecyclerView extends RecyclerView {
    //上一次触摸事件的x坐标
    private float lastX;
    //上一次触摸事件的y坐标
    private float lastY;


    public DisRecyclerView(Context context) {
        super(context);
    }

    public DisRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DisRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    //重写分发
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //设置touch
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                //获取x坐标
                float x = ev.getX();
                //获取y坐标
                float y = ev.getY();
                // Example: from (100,200) to (130,210) gives 30 > 10, so the parent stays blocked;
                // to (105,240) gives 5 <= 40, so the parent may intercept.
                if (Math.abs(x - lastX) > Math.abs(y - lastY)) {
                    //如果X轴滑动的范围大于Y轴滑动范围，那么父layout不拦截touch；
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    //X轴滑动范围不大于Y轴滑动范围，允许父layout拦截touch
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Saving this point makes the next MOVE measure only its own step, not the
                // distance since the gesture began.
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //允许父layout拦截touch
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // RecyclerView still gets every event, so its own scrolling works whichever way the parent
        // was set.
        return super.dispatchTouchEvent(ev);

    }
}
