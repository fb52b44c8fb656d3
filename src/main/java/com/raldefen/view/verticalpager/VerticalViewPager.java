/*
 * Keeps ItemInfo records for the pages that exist and places each page's view at its position
 * times the page height, so the scroll offset alone decides which page shows. populate creates and
 * destroys pages around curItem. setCurrentItemInternal is the main path that changes curItem; it
 * either jumps or starts the Scroller, which computeScroll steps each frame until completeScroll
 * ends the settle. onInterceptTouchEvent decides whether to take a vertical drag from the
 * children, and onTouchEvent moves the scroll and on release picks the target page.
 */
package com.raldefen.view.verticalpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A pager whose pages are stacked top to bottom: a drag up or down moves between pages, and a
 * release settles on the nearest page (or the next one after a fling). Pages come from a
 * PagerAdapter2; only the current page and offscreenPageLimit pages on each side exist.
 */
public class VerticalViewPager extends ViewGroup {

    /**
     * onPageScrolled reports the page whose top is at or above the scroll offset and how far past
     * it the scroll is; onPageScrollStateChanged gets one of the SCROLL_STATE values, only on a
     * change.
     */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /**
     * Ties an adapter object to its page position; position is rewritten when the adapter reports
     * a move.
     */
    static class ItemInfo {
        Object object;
        int position;
    }

    /**
     * Carries curItem and the adapter's own state across recreation; the loader is used for
     * classes inside adapterState.
     */
    public static class SavedState extends BaseSavedState {
        int position;
        Parcelable adapterState;
        ClassLoader loader;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in);
            // Falls back to this class's loader when the creator passes none.
            if (loader == null) {
                loader = getClass().getClassLoader();
            }
            position = in.readInt();
            adapterState = in.readParcelable(loader);
            this.loader = loader;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Fields are written in the order the Parcel constructor reads them; the two must
            // change together.
            super.writeToParcel(out, flags);
            out.writeInt(position);
            out.writeParcelable(adapterState, flags);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
    }

    static final int SCROLL_STATE_IDLE = 0;
    static final int SCROLL_STATE_DRAGGING = 1;
    static final int SCROLL_STATE_SETTLING = 2;
    // PagerAdapter2.getItemPosition answers this for a page that is gone.
    private static final int POSITION_NONE = -2;
    /**
     * Upper bound in ms on any settle animation.
     */
    private static final int MAX_SETTLE_DURATION = 600;
    /**
     * Minimum drag for a fling, in dp; init turns it into pixels.
     */
    private static final int MIN_FLING_DISTANCE_DIP = 25;

    /**
     * Pages that exist now; populate and dataSetChanged keep them sorted with the comparator.
     */
    private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
    private final ItemInfoComparator comparator = new ItemInfoComparator();
    /**
     * Run when a settle ends, either at once or posted to the next animation frame by
     * completeScroll.
     */
    private final Runnable completeScrollRunnable = new CompleteScrollRunnable(this);
    private PagerAdapter2 adapter;
    private DataSetObserver observer;
    private int curItem;
    /**
     * -1 means nothing is waiting; a restore that arrives before an adapter parks its values in
     * these three fields.
     */
    private int restoredCurItem = -1;
    private Parcelable restoredAdapterState;
    private ClassLoader restoredClassLoader;
    /**
     * Never below 1.
     */
    private int offscreenPageLimit = 1;
    private int deviation;
    private Drawable marginDrawable;
    private Scroller scroller;
    private int scrollState = SCROLL_STATE_IDLE;
    private OnPageChangeListener listener;

    /**
     * Per-gesture flags reset by endDrag: beingDragged means this pager moves with the finger,
     * unableToDrag means the rest of the gesture is left to the children.
     */
    private boolean beingDragged, unableToDrag;
    private int touchSlop, minimumVelocity, maximumVelocity, flingDistance;
    /**
     * lastMotion is the point the next move is measured from; initialMotionY is where the finger
     * went down.
     */
    private float lastMotionX, lastMotionY, initialMotionY;
    private VelocityTracker velocityTracker;

    public VerticalViewPager(Context context) {
        super(context);
        init(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setFocusable(true);
        scroller = new Scroller(context, new ScrollInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledPagingTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        // 25 dp at density 3.0 gives 75 px.
        flingDistance = (int) (MIN_FLING_DISTANCE_DIP * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Removing an old adapter destroys its pages inside a start/finish update pair, removes all
     * child views and returns to page 0 at the top. The observer is made once and reused for later
     * adapters.
     */
    public void setAdapter(PagerAdapter2 newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            adapter.startUpdate(this);
            for (ItemInfo ii : items) {
                adapter.destroyItem(this, ii.position, ii.object);
            }
            adapter.finishUpdate(this);
            items.clear();
            removeAllViews();
            curItem = 0;
            scrollTo(0, 0);
        }
        adapter = newAdapter;
        if (adapter != null) {
            if (observer == null) {
                observer = new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        dataSetChanged();
                    }
                };
            }
            adapter.registerDataSetObserver(observer);
            if (restoredCurItem >= 0) {
                adapter.restoreState(restoredAdapterState, restoredClassLoader);
                // always is true so the restored page is populated even when it equals curItem.
                // The pending fields are cleared either way, so a restore applies to one adapter
                // only.
                setCurrentItemInternal(restoredCurItem, false, true);
                restoredCurItem = -1;
                restoredAdapterState = null;
                restoredClassLoader = null;
            } else {
                populate();
            }
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return curItem;
    }

    /**
     * Selects a page; once the pager has been laid out it scrolls there smoothly.
     */
    public void setCurrentItem(int item) {
        // Before the first layout the height is 0, so the page is set without animation.
        setCurrentItemInternal(item, getHeight() > 0, false);
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    public void setOffscreenPageLimit(int limit) {
        // Values below 1 become 1; populate runs only when the limit really changes.
        if (limit < 1) {
            limit = 1;
        }
        if (limit != offscreenPageLimit) {
            offscreenPageLimit = limit;
            populate();
        }
    }

    /**
     * Drawn behind the pages, where no page covers the pager.
     */
    public void setPageMarginDrawable(Drawable d) {
        marginDrawable = d;
        // A view group skips onDraw unless willNotDraw is false, so drawing is on only while a
        // drawable is set.
        setWillNotDraw(d == null);
        invalidate();
    }

    /**
     * Extra pixels added to the scroll target of any page after the first: the height the pager
     * is about to gain when the screen hides a bar above it on leaving the first page, so that
     * the settle ends on the page's top. Layout at the new size lines the pages up again.
     */
    public void setDeviation(int deviation) {
        this.deviation = deviation;
    }

    /**
     * The height each page is given and the distance between page tops.
     */
    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    void setScrollState(int newState) {
        if (scrollState == newState) {
            return;
        }
        scrollState = newState;
        if (listener != null) {
            listener.onPageScrollStateChanged(newState);
        }
    }

    /**
     * Velocity 0 makes a smooth scroll time itself by distance.
     */
    private void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
        setCurrentItemInternal(item, smoothScroll, always, 0);
    }

    private void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        // A repeat of the current page is ignored once pages exist; always forces the full path,
        // as restores and drag releases need.
        if (!always && curItem == item && items.size() != 0) {
            return;
        }
        // Out-of-range pages are clamped: 7 with five pages becomes 4, -1 becomes 0.
        if (item < 0) {
            item = 0;
        } else if (item >= adapter.getCount()) {
            item = adapter.getCount() - 1;
        }
        // Taken before curItem changes, so onPageSelected fires only for a real change.
        final boolean dispatchSelected = curItem != item;
        curItem = item;
        // Pages around the new item are created before scrolling, so the target page exists when
        // it comes into view.
        populate();
        // The listener hears of the new page before the scroll starts, so a deviation it sets
        // applies to this scroll.
        if (dispatchSelected && listener != null) {
            listener.onPageSelected(item);
        }
        // Page 2 with 800 px pages and deviation 60 targets 1660; page 0 always targets 0.
        final int destY = item * pageHeight() + (item > 0 ? deviation : 0);
        if (smoothScroll) {
            smoothScrollTo(destY, velocity);
        } else {
            // A settle still running is ended first, so its completion runs before the jump.
            completeScroll(false);
            scrollTo(0, destY);
            pageScrolled(destY);
        }
    }

    private void smoothScrollTo(int y, int velocity) {
        final int sy = getScrollY();
        final int dy = y - sy;
        // Already there: finish any settle, refresh pages and go idle without animating.
        if (dy == 0) {
            completeScroll(false);
            populate();
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        // At least 1 so the division below works before layout.
        final int height = Math.max(1, pageHeight());
        int duration;
        velocity = Math.abs(velocity);
        if (velocity > 0) {
            // With a velocity, four times the time the distance takes at that speed: 400 px at
            // 2000 px/s gives 800 ms, capped at 600. Without one, 100 ms plus 100 ms per page
            // height moved: a full 800 px page takes 200 ms.
            duration = 4 * Math.round(1000 * Math.abs((float) dy / velocity));
        } else {
            duration = (int) (((float) Math.abs(dy) / height + 1) * 100);
        }
        duration = Math.min(duration, MAX_SETTLE_DURATION);
        scroller.startScroll(0, sy, 0, dy, duration);
        // Triggers the redraw in which computeScroll takes the first step.
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Called on every draw; while the Scroller runs, the view moves, reports and asks for
        // another frame. Otherwise completeScroll(true) runs, which does nothing unless a settle
        // is in progress.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            if (getScrollY() != y) {
                scrollTo(0, y);
                pageScrolled(y);
            }
            postInvalidateOnAnimation();
            return;
        }
        completeScroll(true);
    }

    private void completeScroll(boolean postEvents) {
        // Only a settle has anything to finish; the scroll is snapped to the Scroller's position
        // first.
        if (scrollState == SCROLL_STATE_SETTLING) {
            scroller.abortAnimation();
            int y = scroller.getCurrY();
            if (getScrollY() != y) {
                scrollTo(0, y);
            }
            if (postEvents) {
                // From computeScroll the completion is posted to the next animation frame instead
                // of running inside the draw pass.
                postOnAnimation(completeScrollRunnable);
            } else {
                completeScrollRunnable.run();
            }
        }
    }

    private void pageScrolled(int y) {
        final int height = pageHeight();
        if (listener == null || height <= 0) {
            return;
        }
        // y 1000 with 800 px pages gives page 1, 200 px past its top, offset 0.25.
        final int position = y / height;
        final int offsetPixels = y - position * height;
        listener.onPageScrolled(position, (float) offsetPixels / height, offsetPixels);
    }

    /**
     * Makes the pages from curItem - offscreenPageLimit to curItem + offscreenPageLimit exist and
     * drops the others.
     */
    void populate() {
        if (adapter == null) {
            return;
        }
        final int count = adapter.getCount();
        // Window of pages: curItem 3, limit 1, count 4 gives 2..3. With count 0 the end is -1, so
        // every page is destroyed and none is made.
        final int start = Math.max(0, curItem - offscreenPageLimit);
        final int end = Math.min(count - 1, curItem + offscreenPageLimit);
        adapter.startUpdate(this);
        // Walks backwards so removing an entry does not skip the next one.
        for (int i = items.size() - 1; i >= 0; i--) {
            ItemInfo ii = items.get(i);
            if (ii.position < start || ii.position > end) {
                items.remove(i);
                adapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int pos = start; pos <= end; pos++) {
            if (infoForPosition(pos) == null) {
                ItemInfo ii = new ItemInfo();
                ii.position = pos;
                ii.object = adapter.instantiateItem(this, pos);
                items.add(ii);
            }
        }
        Collections.sort(items, comparator);
        ItemInfo current = infoForPosition(curItem);
        // Given null when the current page does not exist, as with an empty adapter.
        adapter.setPrimaryItem(this, curItem, current != null ? current.object : null);
        adapter.finishUpdate(this);
        // Layout is requested every time so new pages get their positions.
        requestLayout();
    }

    private void dataSetChanged() {
        // Each page asks the adapter where its object went: POSITION_NONE destroys it, a
        // non-negative value moves it, and any other negative answer leaves it where it was.
        for (int i = items.size() - 1; i >= 0; i--) {
            ItemInfo ii = items.get(i);
            int newPos = adapter.getItemPosition(ii.object);
            if (newPos == POSITION_NONE) {
                items.remove(i);
                adapter.startUpdate(this);
                adapter.destroyItem(this, ii.position, ii.object);
                adapter.finishUpdate(this);
            } else if (newPos >= 0) {
                ii.position = newPos;
            }
        }
        // Computed before curItem is reset: if the current page is now past the end, the pager
        // jumps to the last page; an empty adapter resets to 0 and populate drops every page.
        final boolean moveToLast = curItem >= adapter.getCount() && adapter.getCount() > 0;
        if (adapter.getCount() == 0) {
            curItem = 0;
        }
        Collections.sort(items, comparator);
        if (moveToLast) {
            setCurrentItemInternal(adapter.getCount() - 1, false, true);
        } else {
            populate();
        }
    }

    /**
     * Linear scans; the first match wins.
     */
    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : items) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : items) {
            // Children the adapter does not claim get no ItemInfo and are left out of layout.
            if (adapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size the parent offers (0 when unspecified) and measures each visible child to
        // exactly the area inside the padding, so every page is one page high.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int ws = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int hs = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(ws, hs);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // On a height change the scroll is put on curItem's top at the new page height, without
        // deviation, and a settle in progress is ended at once.
        if (h != oldh) {
            scroller.abortAnimation();
            scrollTo(0, curItem * (h - getPaddingTop() - getPaddingBottom()));
            if (scrollState == SCROLL_STATE_SETTLING) {
                completeScrollRunnable.run();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int height = b - t - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii;
            if (child.getVisibility() != GONE && adapter != null && (ii = infoForChild(child)) != null) {
                // Page 2 with 800 px pages and no padding goes at top 1600, exactly where scrollY
                // 1600 shows it.
                int top = getPaddingTop() + ii.position * height;
                child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(),
                        top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (marginDrawable != null) {
            // Bounds follow the scroll so the drawable covers the visible area; the children are
            // drawn over it after onDraw.
            marginDrawable.setBounds(0, getScrollY(), getWidth(), getScrollY() + getHeight());
            marginDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        // A lifted or cancelled gesture always clears the drag state here.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            endDrag();
            return false;
        }
        // After the down event, a gesture already decided is not examined again.
        if (action != MotionEvent.ACTION_DOWN) {
            if (beingDragged) {
                return true;
            }
            if (unableToDrag) {
                return false;
            }
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                final float y = ev.getY();
                // Until a drag starts, moves are measured from the down point, since lastMotion is
                // not updated in between.
                final float dy = y - lastMotionY;
                final float yDiff = Math.abs(dy);
                final float xDiff = Math.abs(ev.getX() - lastMotionX);
                // A page that can itself scroll this way keeps the gesture.
                if (dy != 0 && canScroll(this, false, (int) dy, (int) ev.getX(), (int) y)) {
                    lastMotionX = ev.getX();
                    lastMotionY = y;
                    unableToDrag = true;
                    return false;
                }
                // Dragging starts once vertical motion passes the slop and is more than twice the
                // horizontal: 30 px down with 10 px across starts it (15 > 10), 30 with 20 does
                // not.
                if (yDiff > touchSlop && yDiff * 0.5f > xDiff) {
                    beingDragged = true;
                    requestParentDisallowIntercept();
                    setScrollState(SCROLL_STATE_DRAGGING);
                    // The reference point is set one slop past the down point, so the first scroll
                    // step covers only the motion beyond the slop and the page does not jump.
                    lastMotionY = dy > 0 ? initialMotionY + touchSlop : initialMotionY - touchSlop;
                    lastMotionX = ev.getX();
                } else if (xDiff > touchSlop) {
                    // Sideways motion past the slop gives the rest of the gesture to the children.
                    unableToDrag = true;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                lastMotionX = ev.getX();
                lastMotionY = initialMotionY = ev.getY();
                unableToDrag = false;
                // Brings the Scroller's current position up to date before comparing it with the
                // target.
                scroller.computeScrollOffset();
                if (scrollState == SCROLL_STATE_SETTLING
                        && Math.abs(scroller.getFinalY() - scroller.getCurrY()) > touchSlop) {
                    // Catching a settling page continues as a drag.
                    scroller.abortAnimation();
                    populate();
                    beingDragged = true;
                    requestParentDisallowIntercept();
                    setScrollState(SCROLL_STATE_DRAGGING);
                } else {
                    // A settle within the slop of its target is finished instead of caught.
                    completeScroll(false);
                    beingDragged = false;
                }
                break;
            }
        }
        trackVelocity(ev);
        // Returning true takes the rest of the gesture from the children.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // No pages means no touch handling; returning false lets the event go elsewhere.
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                scroller.abortAnimation();
                lastMotionX = ev.getX();
                lastMotionY = initialMotionY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!beingDragged) {
                    final float yDiff = Math.abs(ev.getY() - lastMotionY);
                    // Used when touches reach the pager directly; it only asks that vertical
                    // motion beat horizontal, not twice it as in interception.
                    if (yDiff > touchSlop && yDiff > Math.abs(ev.getX() - lastMotionX)) {
                        beingDragged = true;
                        requestParentDisallowIntercept();
                        lastMotionY = ev.getY() - initialMotionY > 0 ? initialMotionY + touchSlop : initialMotionY - touchSlop;
                        setScrollState(SCROLL_STATE_DRAGGING);
                    }
                }
                if (beingDragged) {
                    final float y = ev.getY();
                    // The page moves with the finger: moving the finger up increases scrollY.
                    float scrollY = getScrollY() + (lastMotionY - y);
                    lastMotionY = y;
                    final int height = pageHeight();
                    // The drag can reach only the pages next to curItem: curItem 2 with 800 px
                    // pages allows 800..2400, and page 0 cannot go above 0.
                    final float top = Math.max(0, curItem - 1) * height;
                    final float bottom = Math.min(curItem + 1, adapter.getCount() - 1) * height;
                    scrollY = Math.max(top, Math.min(bottom, scrollY));
                    scrollTo(0, (int) scrollY);
                    pageScrolled((int) scrollY);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (beingDragged) {
                    // Velocity in px/s, capped at the system maximum; positive means the finger
                    // moved down.
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    final int velocity = (int) velocityTracker.getYVelocity();
                    final int height = Math.max(1, pageHeight());
                    final int scrollY = getScrollY();
                    final int currentPage = scrollY / height;
                    // scrollY 1040 with 800 px pages gives page 1 with offset 0.3.
                    final float pageOffset = (float) (scrollY - currentPage * height) / height;
                    final int totalDelta = (int) (ev.getY() - initialMotionY);
                    final int nextPage = determineTargetPage(currentPage, pageOffset, velocity, totalDelta);
                    // always is true so the settle runs even when the target is the current page.
                    setCurrentItemInternal(nextPage, true, true, velocity);
                    endDrag();
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (beingDragged) {
                    // A cancelled drag settles back on the current page.
                    setCurrentItemInternal(curItem, true, true);
                    endDrag();
                }
                break;
            }
        }
        // The pager keeps every event of a gesture it handles.
        return true;
    }

    /**
     * A fast, long enough fling goes to the page in its direction; otherwise the page that shows
     * more than half wins.
     */
    static int determineTargetPage(int currentPage, float pageOffset, int velocity, int deltaY, int flingDistance,
                                   int minimumVelocity, int count) {
        // Every input is a parameter, so the result depends on no view state. With fling distance
        // 75 and minimum velocity 150: page 1, offset 0.3, velocity -3000, delta -120 flings to 2;
        // a slow release at offset 0.3 gives (int) 1.8 = 1, and at 0.6 gives 2. The result is
        // clamped to 0..count-1.
        int target;
        if (Math.abs(deltaY) > flingDistance && Math.abs(velocity) > minimumVelocity) {
            target = velocity > 0 ? currentPage : currentPage + 1;
        } else {
            target = (int) (currentPage + pageOffset + 0.5f);
        }
        return Math.max(0, Math.min(target, count - 1));
    }

    private int determineTargetPage(int currentPage, float pageOffset, int velocity, int deltaY) {
        return determineTargetPage(currentPage, pageOffset, velocity, deltaY, flingDistance, minimumVelocity,
                adapter.getCount());
    }

    /**
     * Searches depth first from the topmost child, keeping only children under the point and
     * shifting the point into each child's coordinates with the parent's scroll. The pager itself
     * is asked with checkV false, so its own scrolling never counts. A finger moving down (dy > 0)
     * asks canScrollVertically(-dy), whether content can scroll back up.
     */
    private boolean canScroll(View v, boolean checkV, int dy, int x, int y) {
        if (v instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) v;
            final int scrollX = v.getScrollX();
            final int scrollY = v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                final View child = group.getChildAt(i);
                if (y + scrollY >= child.getTop() && y + scrollY < child.getBottom()
                        && x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
                        && canScroll(child, true, dy, x + scrollX - child.getLeft(), y + scrollY - child.getTop())) {
                    return true;
                }
            }
        }
        return checkV && v.canScrollVertically(-dy);
    }

    private void trackVelocity(MotionEvent ev) {
        // Obtained on first use and given back in endDrag.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void requestParentDisallowIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void endDrag() {
        beingDragged = false;
        unableToDrag = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Saves the page and whatever the adapter returns from saveState.
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.position = curItem;
        if (adapter != null) {
            ss.adapterState = adapter.saveState();
        }
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // With an adapter the state applies at once; otherwise it waits in the restored fields for
        // setAdapter.
        if (adapter != null) {
            adapter.restoreState(ss.adapterState, ss.loader);
            setCurrentItemInternal(ss.position, false, true);
        } else {
            restoredCurItem = ss.position;
            restoredAdapterState = ss.adapterState;
            restoredClassLoader = ss.loader;
        }
    }
}
