/*
 * Binds each string to a row's text and sets the row's top and bottom lines so they stop at the
 * ends of the list.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.view.View;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.GenericHolderAdapter;

import java.util.List;

class InvestObjectTextAdapter extends GenericHolderAdapter<String> {

  final InvestObjectOtherInfoView infoView;

  InvestObjectTextAdapter(InvestObjectOtherInfoView infoView, Context context, List<String> list, int layoutId) {
    super(context, list, layoutId);
    this.infoView = infoView;
  }

  @Override
  protected void bindItem(ViewHolder viewHolder, String text, List<String> list, int position) {
    viewHolder.setText(R.id.tvContent, text);
    // Both lines are reset first, then position 0 hides its top line and the last position its
    // bottom; a single item hides only its top, as the else branch is skipped.
    viewHolder.setVisibility(R.id.view_line_top, View.VISIBLE);
    viewHolder.setVisibility(R.id.view_line_bottom, View.VISIBLE);
    if (position == 0) {
      viewHolder.setVisibility(R.id.view_line_top, View.INVISIBLE);
    } else if (position == list.size() - 1) {
      viewHolder.setVisibility(R.id.view_line_bottom, View.INVISIBLE);
    }
  }
}
