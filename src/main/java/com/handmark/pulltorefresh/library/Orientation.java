package com.handmark.pulltorefresh.library;

/**
 * The axis a PullToRefreshBase is pulled along.
 */
public enum Orientation {
    VERTICAL
}
