package com.handmark.pulltorefresh.library;

/**
 * How the loading image of the header and footer moves: ROTATE spins it while refreshing.
 */
public enum AnimationStyle {
    ROTATE
}
