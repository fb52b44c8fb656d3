/*
 * Stacks a header LoadingLayout, the refreshable view inside a FrameLayout, and a footer
 * LoadingLayout, then hides the header and footer with negative padding. A pull is shown by
 * scrolling this whole layout: a negative scrollY reveals the header and a positive one reveals
 * the footer. onInterceptTouchEvent and onTouchEvent decide when a move becomes a pull and feed it
 * to pullEvent. On release, setState moves to REFRESHING or back to RESET. Every animated scroll
 * shares one ValueAnimator, and a refresh listener runs only after the scroll that reveals the
 * header or footer ends. Subclasses supply the view and the two edge tests.
 */
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Wraps a scrolling view T between a header and a footer. Pulling down at the top (mode
 * PULL_FROM_START or BOTH) or up at the bottom (PULL_FROM_END or BOTH) past the header's height
 * and letting go starts a refresh: the header stays shown and the listener is called, until
 * onRefreshComplete() hides it again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * showHeader and showFooter are both true for BOTH and both false for DISABLED. DISABLED makes
     * both touch handlers return false.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showHeader() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooter() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Used only when no OnRefreshListener is set. callRefreshListener picks its method from the
     * edge the pull used.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    // The pull moves the header by half the finger's distance.
    static final float FRICTION = 2.0f;
    /**
     * Length of every animated scroll made by smoothScrollTo.
     */
    static final int SMOOTH_SCROLL_DURATION_MS = 200;

    /**
     * pullEvent switches between the two pull states directly with no animation. Moves to RESET
     * and REFRESHING go through setState.
     */
    private static final int STATE_RESET = 0;
    private static final int STATE_PULL_TO_REFRESH = 1;
    private static final int STATE_RELEASE_TO_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;

    protected T mRefreshableView;
    private FrameLayout refreshableViewWrapper;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private LoadingLayoutProxy loadingLayoutProxy;

    /**
     * mode holds the allowed edges. currentMode is only ever PULL_FROM_START or PULL_FROM_END and
     * names the edge of the current or last pull, which picks the layout, the scroll direction and
     * the listener method.
     */
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private int state = STATE_RESET;
    private boolean beingDragged;
    private int touchSlop;
    /**
     * initialY is the down point that pull distance is measured from. lastY and lastX hold the
     * down point until a drag starts, then the latest handled move.
     */
    private float initialY, lastY, lastX;
    /**
     * At most one scroll animation is active: smoothScrollTo cancels the previous one, and
     * flingOverscroll skips while one runs.
     */
    private ValueAnimator scrollAnimator;

    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null, AnimationStyle.ROTATE);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, AnimationStyle.ROTATE);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        this.mode = mode;
        init(context, null, AnimationStyle.ROTATE);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle style) {
        super(context);
        this.mode = mode;
        init(context, null, style);
    }

    /**
     * Runs inside each constructor, so a subclass's createRefreshableView runs before that
     * subclass's own fields are initialised.
     */
    private void init(Context context, AttributeSet attrs, AnimationStyle style) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        headerLayout = new LoadingLayout(context, true, style);
        footerLayout = new LoadingLayout(context, false, style);
        loadingLayoutProxy = new LoadingLayoutProxy(headerLayout, footerLayout);
        // super.addView is used because this class's addView sends children into the refreshable
        // view. Index -1 appends, so the top-to-bottom order is header, content, footer.
        super.addView(headerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(refreshableViewWrapper, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullEnd();

    protected abstract boolean isReadyForPullStart();

    /**
     * Children given to this view (from a layout or in code) go into the refreshable view.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The index and params pass through unchanged, so the index counts within the refreshable
        // view's own children.
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public LoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    public LoadingLayoutProxy getLoadingLayoutProxy() {
        return loadingLayoutProxy;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        // Only a one-edge mode fixes currentMode. BOTH leaves the choice to the next drag's
        // direction, and DISABLED keeps the old value.
        if (mode.showHeader() != mode.showFooter()) {
            currentMode = mode;
        }
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        // Setting one kind of listener clears the other, so callRefreshListener calls at most one.
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    /**
     * Ends a refresh: the header or footer scrolls away and shows its pull label again.
     */
    public final void onRefreshComplete() {
        // Does nothing unless a refresh is showing, so a repeated call, or a call during a pull,
        // leaves the scroll alone.
        if (isRefreshing()) {
            setState(STATE_RESET);
        }
    }

    private boolean isReadyForPull() {
        // True when any allowed edge is reached. Which edge a pull takes is decided later by the
        // move's direction.
        return (mode.showHeader() && isReadyForPullStart()) || (mode.showFooter() && isReadyForPullEnd());
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED) {
            return false;
        }
        final int action = event.getActionMasked();
        // Clearing beingDragged here means a gesture that ends without becoming a pull leaves no
        // drag behind for the next one.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        // Once a drag has started, every later event is claimed, so the content stops receiving
        // the gesture.
        if (action != MotionEvent.ACTION_DOWN && beingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // While refreshing, the content does not scroll.
                if (isRefreshing()) {
                    return true;
                }
                startDragIfPulled(event);
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // The down point becomes the pull origin only when an edge is already reached.
                if (isReadyForPull()) {
                    lastY = initialY = event.getY();
                    lastX = event.getX();
                    beingDragged = false;
                }
                break;
            }
        }
        // False on a plain down, so the content keeps the gesture until a move qualifies as a
        // pull.
        return beingDragged;
    }

    /**
     * A move past the touch slop, mostly along the pull axis, toward an edge the mode allows and
     * the content is at, starts a pull.
     */
    private void startDragIfPulled(MotionEvent event) {
        if (!isReadyForPull()) {
            return;
        }
        final float y = event.getY(), x = event.getX();
        final float diff = y - lastY;
        final float absDiff = Math.abs(diff);
        // The move must exceed the slop and be more vertical than horizontal. For example, with
        // touchSlop 8, a move of 12 down and 5 across passes, while 12 down and 15 across does
        // not.
        if (absDiff > touchSlop && absDiff > Math.abs(x - lastX)) {
            // The sign of diff picks the edge: a downward move can only pull the header and an
            // upward move only the footer, so BOTH never conflicts.
            if (mode.showHeader() && diff >= 1f && isReadyForPullStart()) {
                beingDragged = true;
                currentMode = Mode.PULL_FROM_START;
            } else if (mode.showFooter() && diff <= -1f && isReadyForPullEnd()) {
                beingDragged = true;
                currentMode = Mode.PULL_FROM_END;
            }
            // Only lastY moves here. initialY stays at the down point, so the first pull distance
            // already includes the slop.
            if (beingDragged) {
                lastY = y;
                lastX = x;
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED) {
            return false;
        }
        // During a refresh every touch is consumed and ignored, so the shown header cannot be
        // dragged away.
        if (isRefreshing()) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content did not take the touch, so the pull may start here.
                if (!beingDragged) {
                    startDragIfPulled(event);
                } else {
                    lastY = event.getY();
                    lastX = event.getX();
                    // Coordinates are stored first because pullEvent reads lastY.
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    lastY = initialY = event.getY();
                    lastX = event.getX();
                    // Returning true asks for the rest of the gesture, which lets a pull start
                    // here when no child took the down.
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (beingDragged) {
                    beingDragged = false;
                    // A release past the layout's height with a listener set starts a refresh. Any
                    // other release, including one with no listener, resets both layouts and
                    // scrolls back to 0.
                    if (state == STATE_RELEASE_TO_REFRESH
                            && (onRefreshListener != null || onRefreshListener2 != null)) {
                        setState(STATE_REFRESHING);
                    } else {
                        setState(STATE_RESET);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Moves the header (negative scroll) or footer (positive scroll) with the finger and switches
     * the label once it is fully shown.
     */
    private void pullEvent() {
        // Example: with FRICTION 2 and a header 100 high, a finger 150px below initialY gives
        // newScroll -75 and the pull label. At 250px below, it gives -125 and switches to the
        // release label.
        final int newScroll;
        final int itemDimension;
        if (currentMode == Mode.PULL_FROM_END) {
            // Moving back past the start point clamps to 0, so a header pull never reveals the
            // footer and the reverse also holds.
            newScroll = Math.round(Math.max(initialY - lastY, 0) / FRICTION);
            itemDimension = footerLayout.getHeight();
        } else {
            newScroll = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
            itemDimension = headerLayout.getHeight();
        }
        setHeaderScroll(newScroll);
        // At zero scroll the state and labels are left as they are.
        if (newScroll != 0) {
            LoadingLayout layout = currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
            // The release state can only be entered from the pull state, and moving back within
            // the height returns to the pull state. A first move that already exceeds the height
            // leaves the state at RESET.
            if (state != STATE_PULL_TO_REFRESH && itemDimension >= Math.abs(newScroll)) {
                state = STATE_PULL_TO_REFRESH;
                layout.pullToRefresh();
            } else if (state == STATE_PULL_TO_REFRESH && itemDimension < Math.abs(newScroll)) {
                state = STATE_RELEASE_TO_REFRESH;
                layout.releaseToRefresh();
            }
        }
    }

    private void setHeaderScroll(int value) {
        // Limits the scroll to half this view's height either way. For example, a height of 800
        // allows scrollY from -400 to 400.
        final int max = Math.round(getHeight() / FRICTION);
        scrollTo(0, Math.max(-max, Math.min(max, value)));
    }

    private void setState(int newState) {
        state = newState;
        if (newState == STATE_REFRESHING) {
            // Any currentMode other than PULL_FROM_END refreshes at the header.
            final boolean start = currentMode != Mode.PULL_FROM_END;
            (start ? headerLayout : footerLayout).refreshing();
            // Scrolls so the whole header (negative) or footer (positive) is shown. The listener
            // runs when that animation finishes, or at once if the scroll is already there.
            smoothScrollTo(start ? -headerLayout.getHeight() : footerLayout.getHeight(), new Runnable() {
                @Override
                public void run() {
                    callRefreshListener();
                }
            });
        } else {
            // Both layouts are reset, not only the active one, so the label and the spin are
            // cleared whichever edge was used.
            headerLayout.reset();
            footerLayout.reset();
            smoothScrollTo(0, null);
        }
    }

    private void callRefreshListener() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            // currentMode still names the edge of the pull that started this refresh.
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    /**
     * Shows part of the header or footer after a fling hit an edge, then springs back.
     */
    void flingOverscroll(int value) {
        // Acts only at rest with no scroll animation running, so a fling never disturbs a pull, a
        // refresh or a spring-back already under way.
        if (state == STATE_RESET && (scrollAnimator == null || !scrollAnimator.isRunning())) {
            // Jumps to the overscroll at once, then animates back to 0 over
            // SMOOTH_SCROLL_DURATION_MS.
            scrollTo(0, value);
            smoothScrollTo(0, null);
        }
    }

    private void smoothScrollTo(int target, final Runnable onEnd) {
        if (scrollAnimator != null) {
            // The cancelled scroll stops where it is, and the new animation starts from that
            // position.
            scrollAnimator.cancel();
        }
        // With no movement needed, no animator is made and onEnd runs synchronously on this call.
        if (getScrollY() == target) {
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), target);
        scrollAnimator.setDuration(SMOOTH_SCROLL_DURATION_MS);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        if (onEnd != null) {
            scrollAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
                // onAnimationEnd also fires after a cancel, so this flag keeps a replaced scroll
                // from calling its listener.
                private boolean cancelled;

                @Override
                public void onAnimationCancel(android.animation.Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    if (!cancelled) {
                        onEnd.run();
                    }
                }
            });
        }
        scrollAnimator.start();
    }

    /**
     * The header and footer sit just outside the view (negative padding), and the refreshable
     * view fills it exactly.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Measured on their own: the layout leaves the footer no room until the padding makes it.
        final int widthSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        final int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headerLayout.measure(widthSpec, heightSpec);
        footerLayout.measure(widthSpec, heightSpec);
        // Negative padding equal to the two heights pushes the header above and the footer below
        // the visible area. For example, a 96px header gives top padding -96.
        setPadding(0, -headerLayout.getMeasuredHeight(), 0, -footerLayout.getMeasuredHeight());
        ViewGroup.LayoutParams lp = refreshableViewWrapper.getLayoutParams();
        // The wrapper's height is fixed to this view's height so the content fills exactly the
        // visible area. The check skips a layout update when the height is unchanged.
        if (lp.height != h) {
            lp.height = h;
            refreshableViewWrapper.setLayoutParams(lp);
        }
        // Posted so the new padding and wrapper height are laid out in a later pass.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }
}
