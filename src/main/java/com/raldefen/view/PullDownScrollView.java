/*
 * Records where each touch starts in both the intercept and the touch handlers. While the content
 * sits at the top, a downward drag becomes extra header height equal to half the finger's travel.
 * The header's height at the start of a pull is kept in headerHeight. Lifting or cancelling
 * animates the header back to that height over 300 ms and calls onRefresh if it had grown by at
 * least 60 dp. With no header set, every touch goes straight to ScrollView.
 */
package com.raldefen.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A ScrollView whose header stretches when the user pulls down at the top. Letting go springs
 * the header back, and a pull of at least 60 dp asks the listener to refresh.
 */
public class PullDownScrollView extends ScrollView {

    public interface OnPullDownListener {
        void onRefresh();
    }

    private View header;
    private OnPullDownListener onPullDownListener;
    private int headerHeight;
    private float startY;
    private boolean pulling;

    public PullDownScrollView(Context context) {
        super(context);
    }

    public PullDownScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeader(View header) {
        this.header = header;
    }

    public void setOnPullDownListener(OnPullDownListener listener) {
        onPullDownListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down position is recorded here too, because when a child consumes ACTION_DOWN,
        // onTouchEvent never receives it and startY would be stale.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (header == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                // A positive scroll offset means the content is not at the top yet, so the drag
                // scrolls normally.
                if (getScrollY() > 0) {
                    // The pull is measured from where the content reached the top.
                    startY = ev.getY();
                    break;
                }
                float dy = ev.getY() - startY;
                if (dy > 0) {
                    if (!pulling) {
                        pulling = true;
                        // The resting height is captured once per pull, so each move scales from
                        // the same base rather than adding up.
                        headerHeight = header.getHeight();
                    }
                    // Half the drag distance becomes extra height: a 200 px drag adds 100 px.
                    setHeaderHeight(headerHeight + (int) (dy / 2));
                    // Returning true stops ScrollView from scrolling the content while the header
                    // stretches.
                    return true;
                }
                // Dragging back above the start point restores the resting height and ends the
                // pull, so later moves scroll normally.
                if (pulling) {
                    setHeaderHeight(headerHeight);
                    pulling = false;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // The stretch is read before springBack starts changing the height.
                    int stretched = header.getHeight() - headerHeight;
                    springBack();
                    // The threshold scales with screen density: at density 3 the header must have
                    // grown by at least 180 px.
                    if (stretched >= 60 * getResources().getDisplayMetrics().density
                            && onPullDownListener != null) {
                        onPullDownListener.onRefresh();
                    }
                    // Consuming the release keeps ScrollView from treating the pull as a fling.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // The params are passed back through setLayoutParams, which requests a layout so the new
        // height takes effect.
        lp.height = height;
        header.setLayoutParams(lp);
    }

    private void springBack() {
        // Animates from the current laid-out height back to the height saved when the pull began.
        ValueAnimator animator = ValueAnimator.ofInt(header.getHeight(), headerHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
