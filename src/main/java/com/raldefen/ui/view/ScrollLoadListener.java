/*
 * Hides the WePlanDetailsView keyboard when the content moves toward the top by more than 10 px
 * while within 500 px of it, or on an over-scroll at an edge. For example, oldy 300 to y 280 hides
 * it, but oldy 700 to y 600 does not.
 */
package com.raldefen.ui.view;

import com.raldefen.view.verticalpager.VerticalScrollView;

class ScrollLoadListener implements VerticalScrollView.OnScrollListener {

    final WePlanDetailsView parent;

    ScrollLoadListener(WePlanDetailsView parent) {
        this.parent = parent;
    }

    @Override
    public void onScrolled(VerticalScrollView scrollView, int x, int y, int oldx, int oldy) {
        if ((oldy - y) > 10 && y <= 500)
            parent.hideKeyboard();
    }

    @Override
    public void onOverScrollEdge(boolean atEdge) {
        if (atEdge)
            parent.hideKeyboard();

    }

}
