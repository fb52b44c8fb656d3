package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The ScrollView inside a PullToRefreshScrollView. Views that animate with the scroll position
 * (MagicTextView) implement its ScrollListener.
 */
public class MagicScrollView extends ScrollView {

    public interface ScrollListener {
        void onScrollChanged(int scrollMode, int y);
    }

    public MagicScrollView(Context context) {
        super(context);
    }

    public MagicScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
