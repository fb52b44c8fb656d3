package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.raldefen.R;

/**
 * Pull-to-refresh wrapper around a vertical ScrollView. Pulling is allowed only when the
 * ScrollView sits exactly at its top or bottom edge.
 */
public class PullToRefreshScrollViewExtend extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollViewExtend(Context context) {
        super(context);
    }

    public PullToRefreshScrollViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshScrollViewExtend(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshScrollViewExtend(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView;
        // overScrollBy exists on views only from API 9, so only the subclass built here reports
        // overscroll to the pull logic. Below API 9, a plain ScrollView gets no overscroll
        // feedback.
        if (Build.VERSION.SDK_INT >= 9) {
            scrollView = new InternalScrollViewSDK9(context, attrs);
        } else {
            scrollView = new ScrollView(context, attrs);
        }
        // Android saves and restores view state by id, so this fixed id must stay unique within
        // the layout.
        scrollView.setId(R.id.scrollview);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View scrollViewChild = mRefreshableView.getChildAt(0);
        // This is false when there is no child. For a 1500 px child in a 1000 px view, it turns
        // true once scrollY is at least 500.
        return null != scrollViewChild && mRefreshableView.getScrollY() >= (scrollViewChild.getHeight() - getHeight());
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Pull start requires exactly 0. Any partial scroll blocks it.
        return mRefreshableView.getScrollY() == 0;
    }

    @TargetApi(9)
    final class InternalScrollViewSDK9 extends ScrollView {

        public InternalScrollViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                boolean isTouchEvent) {

            // Super runs first so normal scrolling and its return value are left unchanged. The
            // helper then gets the same deltas.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                    scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

            // Does all of the hard work...
            OverscrollHelper.overScrollBy(PullToRefreshScrollViewExtend.this, deltaX, scrollX, deltaY, scrollY,
                    getScrollRange(), isTouchEvent);

            return returnValue;
        }

        private int getScrollRange() {
            int scrollRange = 0;
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                // This is the child height minus the padded viewport, never below 0. For a 1200 px
                // child, 1000 px height and 20 px top and bottom padding, the range is 240.
                scrollRange = Math.max(0,
                        child.getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
            }
            return scrollRange;
        }
    }

}
