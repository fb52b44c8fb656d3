/*
 * Toggles the left and right arrow hints of a linear-laid-out list as it scrolls, through the info
 * view's viewFinder: each arrow is hidden when the list is flush with that edge and shown again
 * once it is not.
 */
package com.raldefen.ui.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldefen.R;

import java.util.List;

class InvestObjectScrollListener extends RecyclerView.OnScrollListener {

  final InvestObjectOtherInfoView infoView;

  final List items;

  InvestObjectScrollListener(InvestObjectOtherInfoView infoView, List items) {
    this.infoView = infoView;
    this.items = items;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    if ((recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
      LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
      // The right arrow hides only when the last item is visible and its right edge equals the
      // RecyclerView width, that is, the list is scrolled fully to the end.
      if ((layoutManager.findLastVisibleItemPosition() == items.size() - 1)
          && (layoutManager.findViewByPosition(items.size() - 1).getRight() == recyclerView.getWidth())) {
        infoView.viewFinder.setVisibility(R.id.ivRight, View.INVISIBLE);
      } else if (infoView.viewFinder.findView(R.id.ivRight).getVisibility() != View.VISIBLE) {
        infoView.viewFinder.setVisibility(R.id.ivRight, View.VISIBLE);
      }
      if ((layoutManager.findFirstVisibleItemPosition() == 0)
          && (layoutManager.findViewByPosition(0).getLeft() == 0)) {
        infoView.viewFinder.setVisibility(R.id.ivLeft, View.INVISIBLE);
      } else if (infoView.viewFinder.findView(R.id.ivLeft).getVisibility() != View.VISIBLE) {
        infoView.viewFinder.setVisibility(R.id.ivLeft, View.VISIBLE);
      }
    }
    super.onScrolled(recyclerView, dx, dy);
  }
}
