/*
 * Binds each title and content pair to a row, with the title as plain text and the content parsed
 * as HTML, and no divider or color handling.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.text.Html;

import com.raldefen.R;
import com.raldefen.bean.TitlContent;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.GenericHolderAdapter;

import java.util.List;

class TitleContentSimpleAdapter extends GenericHolderAdapter<TitlContent> {

  final InvestObjectOtherInfoView infoView;

  TitleContentSimpleAdapter(InvestObjectOtherInfoView infoView, Context context, List<TitlContent> list, int layoutId) {
    super(context, list, layoutId);
    this.infoView = infoView;
  }

  @Override
  protected void bindItem(ViewHolder viewHolder, TitlContent titlContent, List<TitlContent> titlContents, int position) {
    // Null entries are skipped, so such a row gets no text set here.
    if (titlContent != null) {
      viewHolder.setText(R.id.tvTitle, titlContent.getTile());
      viewHolder.setSpannedText(R.id.tvContent, Html.fromHtml(titlContent.getContent()));
    }
  }
}
