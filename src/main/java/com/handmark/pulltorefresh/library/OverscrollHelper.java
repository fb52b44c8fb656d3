package com.handmark.pulltorefresh.library;

/**
 * Lets a fling that runs past the top or bottom edge show a little of the header or footer,
 * then springs back.
 */
final class OverscrollHelper {

    // The furthest a fling may show of the header or footer, in pixels.
    private static final int MAX_FLING_OVERSCROLL = 60;

    private OverscrollHelper() {
    }

    /**
     * Called by the refreshable view after its own overScrollBy. Touch-driven overscroll is left
     * to the pull logic; only flings past an edge the mode allows move the header or footer.
     */
    static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY,
                             int scrollY, int scrollRange, boolean isTouchEvent) {
        if (isTouchEvent || view.isRefreshing()) {
            return;
        }
        int newY = scrollY + deltaY;
        PullToRefreshBase.Mode mode = view.getMode();
        if (newY < 0 && mode.showHeader()) {
            view.flingOverscroll(Math.max(newY, -MAX_FLING_OVERSCROLL));
        } else if (newY > scrollRange && mode.showFooter()) {
            view.flingOverscroll(Math.min(newY - scrollRange, MAX_FLING_OVERSCROLL));
        }
    }
}
