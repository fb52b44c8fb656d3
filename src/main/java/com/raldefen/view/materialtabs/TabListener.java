package com.raldefen.view.materialtabs;

/**
 * Hears taps on the tabs of a MaterialTabHost. Selecting another tab first tells the old tab's
 * listener it was unselected; tapping the selected tab again reports a reselection.
 */
public interface TabListener {
    void onTabSelected(Tab tab);

    default void onTabReselected(Tab tab) {
    }

    default void onTabUnselected(Tab tab) {
    }
}
