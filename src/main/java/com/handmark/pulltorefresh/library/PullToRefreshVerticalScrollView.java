package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.raldefen.R;

/**
 * Vertical pull-to-refresh ScrollView. It can be pulled only when the content is exactly at the
 * top or at the bottom.
 */
public class PullToRefreshVerticalScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshVerticalScrollView(Context context) {
        super(context);
    }

    public PullToRefreshVerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshVerticalScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshVerticalScrollView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView;
        // Only the API 9+ subclass forwards overscroll to the pull logic, because overScrollBy
        // first appears on views at API 9.
        if (Build.VERSION.SDK_INT >= 9) {
            scrollView = new InternalScrollViewSDK9(context, attrs);
        } else {
            scrollView = new ScrollView(context, attrs);
        }
        // View state is saved and restored by id, so the id must not repeat in the same layout.
        scrollView.setId(R.id.scrollview);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View scrollViewChild = mRefreshableView.getChildAt(0);
        // With no child, this always returns false. Example: a 900 px child in a 600 px view is
        // ready once scrollY reaches 300.
        return null != scrollViewChild && mRefreshableView.getScrollY() >= (scrollViewChild.getHeight() - getHeight());
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Only scrollY of exactly 0 counts as the top.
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

            // Keep the super call first and return its result unchanged. The helper only observes
            // the same deltas.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                    scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

            // Does all of the hard work...
            OverscrollHelper.overScrollBy(PullToRefreshVerticalScrollView.this, deltaX, scrollX, deltaY, scrollY,
                    getScrollRange(), isTouchEvent);

            return returnValue;
        }

        private int getScrollRange() {
            int scrollRange = 0;
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                // The usable height excludes padding, and the result is clamped at 0. For a 500 px
                // child, 600 px height and 10 px padding on each side, the result is 0.
                scrollRange = Math.max(0,
                        child.getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
            }
            return scrollRange;
        }
    }

}
