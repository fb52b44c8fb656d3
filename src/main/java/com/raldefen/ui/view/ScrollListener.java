/*
 * Hides the keyboard of InvestProjectDetailsView when the user scrolls up near the top or
 * over-scrolls at the top edge.
 */
package com.raldefen.ui.view;

import com.raldefen.view.verticalpager.VerticalScrollView;

class ScrollListener implements VerticalScrollView.OnScrollListener {

	final InvestProjectDetailsView outer;

	ScrollListener(InvestProjectDetailsView outer) {
		this.outer = outer;
	}

	@Override
	public void onScrolled(VerticalScrollView view, int l, int t, int oldl, int oldt) {
		// A move from oldt 300 to t 280 goes 20 pixels toward the top within 500, so the keyboard
		// hides.
		if (oldt - t > 10 && t <= 500) {
			outer.hideKeyboard();
		}
	}

	@Override
	public void onOverScrollEdge(boolean top) {
		if (top)
			outer.hideKeyboard();
	}
}
