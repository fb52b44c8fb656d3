/*
 * On each global layout of MyFragment, stretches wealthLayout to the root height minus 49 dp when
 * it is shorter than that. The fragment's pendingRefresh flag guards the resize.
 */
package com.raldefen.ui.fragment;

import android.view.ViewTreeObserver;

import com.raldefen.util.UiHelper;

class FooterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MyFragment fragment;

    FooterLayoutListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Once set to true below, pendingRefresh makes later layout passes skip this block for as
        // long as it stays true.
        if (!fragment.pendingRefresh) {
            // Example: with a root height of 1200 px, and if dpToPx returns 98 px for 49 dp, the
            // target height is 1102 px. The width is set to screenSize[0].
            int fixedHeight = fragment.myRootLayout.getHeight() - UiHelper.getInstance().dpToPx(fragment.getActivity(), 49f);
            if (fragment.wealthLayout.getHeight() < fixedHeight) {
                UiHelper.getInstance().setViewSize(fragment.wealthLayout, fragment.screenSize[0], fixedHeight);
                fragment.pendingRefresh = true;
            }
        }
    }
}
