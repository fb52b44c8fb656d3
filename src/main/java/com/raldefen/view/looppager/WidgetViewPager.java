/*
 * Adds nothing to ViewPager; both constructors only pass their arguments through to it.
 */
package com.raldefen.view.looppager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager inside a WidgetPagerView.
 */
public class WidgetViewPager extends ViewPager {

    public WidgetViewPager(Context context) {
        super(context);
    }

    public WidgetViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
