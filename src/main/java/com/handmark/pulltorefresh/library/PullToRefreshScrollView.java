/*
 * Supplies a MagicScrollView as the refreshable view and tests its scroll position to decide when
 * the top or bottom edge is reached for a pull.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.raldefen.R;

/**
 * Pull-to-refresh around a MagicScrollView (id R.id.scrollview). Children given to it in a layout
 * go into the scroll view.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // attrs go to the scroll view as well as to the outer layout, so layout attributes apply
        // to both.
        ScrollView scrollView = new MagicScrollView(context, attrs);
        scrollView.setId(R.id.scrollview);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Ready for the header only when scrolled to the very top.
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View child = mRefreshableView.getChildAt(0);
        // Ready for the footer when scrolled to the end. For example, a child 2000 high in a view
        // 800 high needs scrollY of at least 1200. A child shorter than the view gives a negative
        // bound, so any scroll counts, and with no child this is always false.
        return null != child && mRefreshableView.getScrollY() >= (child.getHeight() - mRefreshableView.getHeight());
    }
}
