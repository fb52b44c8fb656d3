// Replaces ViewPagerIndicator's IconPageIndicator: draws one icon per page of the ViewPager
// (the adapter's getIconResId drawable, in the selected state for the current page), in a row,
// and follows the pager's page changes and adapter changes.
package com.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * This is a plain View that draws the icons itself, where the library's IconPageIndicator is a
 * HorizontalScrollView of ImageViews that scrolls to the selected icon. Here a row wider than the
 * view is not scrolled: it starts at the left padding and runs past the right edge.
 */
public class IconPageIndicator extends View {
    private static final int[] SELECTED = {android.R.attr.state_selected};
    private static final int[] NORMAL = {};
    private final HashMap<Integer, Drawable> icons = new HashMap<Integer, Drawable>();
    private final int gap;
    private ViewPager pager;
    private PagerAdapter observed;
    private int current;

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
        }
    };

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Unlike the library, which throws IllegalStateException when the pager has no adapter, such a
     * pager is accepted here and simply shows no icons.
     */
    public void setViewPager(ViewPager viewPager) {
        if (pager != null) pager.removeOnPageChangeListener(pageListener);
        if (observed != null) observed.unregisterDataSetObserver(dataObserver);
        pager = viewPager;
        observed = viewPager.getAdapter();
        if (observed != null) observed.registerDataSetObserver(dataObserver);
        pager.addOnPageChangeListener(pageListener);
        current = pager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private int count() {
        return pager == null || !(pager.getAdapter() instanceof IconPagerAdapter) ? 0 : ((IconPagerAdapter) pager.getAdapter()).getCount();
    }

    private Drawable icon(int page) {
        int resId = ((IconPagerAdapter) pager.getAdapter()).getIconResId(page);
        Drawable d = icons.get(resId);
        if (d == null) {
            d = getContext().getResources().getDrawable(resId).mutate();
            icons.put(resId, d);
        }
        return d;
    }

    private int size(Drawable d, boolean width) {
        int s = width ? d.getIntrinsicWidth() : d.getIntrinsicHeight();
        return s > 0 ? s : 2 * gap;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = 0, h = 0, n = count();
        for (int i = 0; i < n; i++) {
            Drawable d = icon(i);
            w += size(d, true) + (i > 0 ? gap : 0);
            h = Math.max(h, size(d, false));
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count(), total = 0;
        for (int i = 0; i < n; i++) total += size(icon(i), true) + (i > 0 ? gap : 0);
        int inner = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft() + Math.max(0, (inner - total) / 2);
        int midY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        for (int i = 0; i < n; i++) {
            Drawable d = icon(i);
            int w = size(d, true), h = size(d, false);
            d.setState(i == current ? SELECTED : NORMAL);
            d.setBounds(x, midY - h / 2, x + w, midY - h / 2 + h);
            d.draw(canvas);
            x += w + gap;
        }
    }
}
