/*
 * Wraps the caller's adapter in LoopAdapter, which repeats its pages ROUNDS times, and keeps the
 * caller's adapter for getAdapter and for position arithmetic. ViewPager itself works on virtual
 * positions. getCurrentItem, LoopAdapter and RealPositionListener each reduce those positions
 * modulo the real page count. Adapters with one page or none are not repeated.
 * setScrollDurationFactor is separate and only changes how long the paging animation takes.
 */
package com.raldefen.view.looppager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager that goes round: after the last page comes the first again, both ways. It pages
 * over many rounds of the adapter's pages, starting in the middle; getCurrentItem, setCurrentItem,
 * getAdapter and the page change listeners all speak in the adapter's own positions.
 */
public class LoopViewPager extends ViewPager {

    // Rounds of the real pages the pager can travel; it starts halfway.
    static final int ROUNDS = 1000;

    private PagerAdapter realAdapter;
    /**
     * Maps each listener a caller added to the wrapper that was actually registered, so
     * removeOnPageChangeListener can find the wrapper.
     */
    private final Map<OnPageChangeListener, OnPageChangeListener> listeners = new HashMap<OnPageChangeListener, OnPageChangeListener>();

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int realCount() {
        return realAdapter == null ? 0 : realAdapter.getCount();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // The old wrapper stops observing its adapter, so later changes there no longer refresh
        // this pager.
        PagerAdapter old = super.getAdapter();
        if (old instanceof LoopAdapter) {
            ((LoopAdapter) old).release();
        }
        realAdapter = adapter;
        super.setAdapter(adapter == null ? null : new LoopAdapter(adapter));
        if (realCount() > 1) {
            // Starts in the middle round without animation, e.g. with 4 pages at virtual 2000,
            // which is real page 0, with 500 rounds each way.
            super.setCurrentItem(realCount() * (ROUNDS / 2), false);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        return realAdapter;
    }

    @Override
    public int getCurrentItem() {
        int count = realCount();
        // E.g. with 4 pages at virtual 2003, this returns real page 3.
        return count == 0 ? 0 : super.getCurrentItem() % count;
    }

    /**
     * Moves to the page item of the adapter by the shortest forward step from the current page, so
     * item = current + 1 on the last page goes on to the first page.
     */
    @Override
    public void setCurrentItem(int item) {
        int count = realCount();
        if (count == 0) {
            return;
        }
        int virtual = super.getCurrentItem();
        // Start of the current round plus item, e.g. with 4 pages at virtual 2003, item 4 gives
        // 2004 (real 0) and item 0 gives 2000, three pages back.
        int target = virtual - virtual % count + item;
        // Past the last virtual page, 500 rounds are taken off: with 4 pages at 3999, item 4 gives
        // 4000, which moves to 2000, the same real page.
        if (target >= count * ROUNDS) {
            target -= count * (ROUNDS / 2);
        }
        super.setCurrentItem(target);
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        OnPageChangeListener wrapper = new RealPositionListener(listener);
        listeners.put(listener, wrapper);
        super.addOnPageChangeListener(wrapper);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        OnPageChangeListener wrapper = listeners.remove(listener);
        // A listener that was never added through this class is removed as given.
        super.removeOnPageChangeListener(wrapper != null ? wrapper : listener);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // This single listener is wrapped but not kept in the map; a later call replaces it.
        super.setOnPageChangeListener(listener == null ? null : new RealPositionListener(listener));
    }

    /**
     * Stretches the time a page change takes by factor (2 takes twice as long).
     */
    public void setScrollDurationFactor(final double factor) {
        try {
            // Swaps ViewPager's private mScroller through reflection; if that field is missing or
            // can't be set, the trace is printed and paging keeps its usual speed.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(getContext(), new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    // Ease-out curve (t - 1)^5 + 1: 0 at the start, 1 at the end, and fastest at
                    // first.
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            }) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // Every scroll's duration is multiplied, e.g. 600 ms with factor 2 becomes
                    // 1200 ms.
                    super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class RealPositionListener implements OnPageChangeListener {
        private final OnPageChangeListener listener;

        RealPositionListener(OnPageChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Math.max keeps the modulo from dividing by zero when there is no adapter; e.g. with
            // 4 pages, virtual 2003 at offset 0.4 reports page 3 moving toward page 0.
            listener.onPageScrolled(position % Math.max(1, realCount()), positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            listener.onPageSelected(position % Math.max(1, realCount()));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            listener.onPageScrollStateChanged(state);
        }
    }

    private static class LoopAdapter extends PagerAdapter {
        private final PagerAdapter real;

        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                // A change in the real adapter refreshes the wrapper and so the pager.
                notifyDataSetChanged();
            }
        };

        LoopAdapter(PagerAdapter real) {
            this.real = real;
            real.registerDataSetObserver(observer);
        }

        void release() {
            real.unregisterDataSetObserver(observer);
        }

        @Override
        public int getItemPosition(Object object) {
            int result = real.getItemPosition(object);
            // Any answer except POSITION_NONE becomes POSITION_UNCHANGED, because a real position
            // returned here would not match the virtual position the page sits at.
            return result == POSITION_NONE ? POSITION_NONE : POSITION_UNCHANGED;
        }

        @Override
        public int getCount() {
            int count = real.getCount();
            // One page or none stays as it is, so such an adapter neither loops nor scrolls.
            return count > 1 ? count * ROUNDS : count;
        }

        private int realPosition(int position) {
            // Each virtual position maps to the same real page in every round, e.g. 2005 of 4
            // pages is page 1.
            return position % real.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return real.instantiateItem(container, realPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            real.destroyItem(container, realPosition(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            real.finishUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            real.setPrimaryItem(container, realPosition(position), object);
        }
    }
}
