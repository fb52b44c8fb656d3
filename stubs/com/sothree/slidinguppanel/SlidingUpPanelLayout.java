// Replaces the sliding-up panel layout (addPanelSlideListener adds a PanelSlideListener,
// LayoutParams is its layout params). Two children: the main content on top, and the
// panel, of which setPanelHeight pixels show at the bottom when collapsed. Dragging the panel
// (or, with setClickEnabled(true), tapping it) opens and closes it; it snaps to EXPANDED or
// COLLAPSED when let go and reports the slide and each state change to its listeners. While
// expanded, a drag down belongs to the scrollable view until that view is scrolled to its top.
package com.sothree.slidinguppanel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only EXPANDED, COLLAPSED and DRAGGING, unlike the library, which also has ANCHORED and
 * HIDDEN and can anchor the panel part way or hide it. No XML attribute of the layout is read, so
 * panel height, gravity, shadow and overlay take no value from the layout file.
 */
public class SlidingUpPanelLayout extends ViewGroup {
    public enum PanelState { EXPANDED, COLLAPSED, DRAGGING }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private final List<PanelSlideListener> listeners = new ArrayList<PanelSlideListener>();
    private final int touchSlop;
    private int panelHeight;
    private float slideOffset;
    private PanelState state = PanelState.COLLAPSED;
    private boolean clickEnabled = true;
    private View scrollableView;
    private float downY, lastY;
    private boolean dragging, downOnPanel;
    private ValueAnimator animator;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 68dp matches the library's default height, but the library can also set the height
        // through an XML attribute, which this constructor does not read.
        panelHeight = (int) (68 * context.getResources().getDisplayMetrics().density);
    }

    public void setClickEnabled(boolean enabled) {
        clickEnabled = enabled;
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public void setScrollableView(View view) {
        scrollableView = view;
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    private View panel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int range() {
        View panel = panel();
        return panel == null ? 0 : Math.max(0, panel.getMeasuredHeight() - panelHeight);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec), h = MeasureSpec.getSize(heightSpec);
        setMeasuredDimension(w, h);
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int room = i == 0 ? h - panelHeight : h - lp.topMargin;
            int hSpec = lp.height == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(Math.max(0, room), MeasureSpec.EXACTLY)
                    : lp.height == LayoutParams.WRAP_CONTENT ? MeasureSpec.makeMeasureSpec(Math.max(0, room), MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), hSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int btm) {
        int w = r - l, h = btm - t;
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            main.layout(0, 0, w, main.getMeasuredHeight());
        }
        View panel = panel();
        if (panel != null) {
            int top = h - panelHeight - (int) (slideOffset * range());
            panel.layout(0, top, w, top + panel.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View panel = panel();
        if (panel == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) animator.cancel();
                downY = lastY = ev.getY();
                downOnPanel = ev.getY() >= panel.getTop();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (downOnPanel && Math.abs(dy) > touchSlop && canDrag(dy)) {
                    dragging = true;
                    lastY = ev.getY();
                    return true;
                }
        }
        return false;
    }

    private boolean canDrag(float dy) {
        if (state == PanelState.EXPANDED) {
            return dy > 0 && (scrollableView == null || !scrollableView.canScrollVertically(-1));
        }
        return state != PanelState.COLLAPSED || dy < 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View panel = panel();
        if (panel == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                downOnPanel = ev.getY() >= panel.getTop();
                dragging = false;
                return downOnPanel;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop && downOnPanel) dragging = true;
                if (dragging && range() > 0) {
                    setSlideOffset(slideOffset - (ev.getY() - lastY) / range());
                }
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // The end is chosen by position alone, nearer half wins; the library's drag
                    // helper also weighs fling speed, so a quick short flick there can still open
                    // or close the panel.
                    settle(slideOffset > 0.5f ? 1f : 0f);
                } else if (clickEnabled && downOnPanel && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    settle(state == PanelState.EXPANDED ? 0f : 1f);
                }
                dragging = false;
                return true;
        }
        return false;
    }

    private void setSlideOffset(float offset) {
        slideOffset = Math.max(0f, Math.min(1f, offset));
        setState(PanelState.DRAGGING);
        requestLayout();
        for (PanelSlideListener l : listeners) l.onPanelSlide(panel(), slideOffset);
    }

    private void settle(final float target) {
        animator = ValueAnimator.ofFloat(slideOffset, target).setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator a) {
                setSlideOffset((Float) a.getAnimatedValue());
                if (a.getAnimatedFraction() >= 1f) setState(target == 1f ? PanelState.EXPANDED : PanelState.COLLAPSED);
            }
        });
        animator.start();
    }

    private void setState(PanelState newState) {
        if (newState == state) return;
        PanelState previous = state;
        state = newState;
        for (PanelSlideListener l : listeners) l.onPanelStateChanged(panel(), previous, newState);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }
}
