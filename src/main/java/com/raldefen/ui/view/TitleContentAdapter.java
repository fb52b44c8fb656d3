/*
 * Binds title and HTML content pairs to rows, hiding an empty title and then showing the content
 * in the amount color, with an optional divider under every row but the last.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.TitlContent;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.GenericHolderAdapter;

import java.util.List;

class TitleContentAdapter extends GenericHolderAdapter<TitlContent> {

  final InvestObjectOtherInfoView infoView;

  final boolean showDivider;

  private ColorStateList contentColors;

  TitleContentAdapter(InvestObjectOtherInfoView infoView, Context context, List<TitlContent> list, int layoutId, boolean showDivider) {
    super(context, list, layoutId);
    this.infoView = infoView;
    this.showDivider = showDivider;

  }

  @Override
  protected void bindItem(ViewHolder viewHolder, TitlContent titlContent, List<TitlContent> titlContents, int i) {
    if (titlContent != null) {
      TextView tvContent = ((TextView) viewHolder.findView(R.id.tvContent));
      // The content's layout color list is captured from the first bound row and reused, so a row
      // that had the amount color gets its normal color back when it has a title again.
      if (contentColors == null) {
        contentColors = tvContent.getTextColors();
      }
      if (!TextUtils.isEmpty(titlContent.getTile())) {
        viewHolder.setText(R.id.tvTitle, titlContent.getTile()).setVisibility(View.VISIBLE);
        tvContent.setTextColor(contentColors);
      } else {
        // When the title is empty, the content takes the amount color. With a title present, the
        // content keeps its layout color.
        viewHolder.setVisibility(R.id.tvTitle, View.GONE);
        tvContent.setTextColor(infoView.getResources().getColor(R.color.font_title_money));//金额文字颜色
      }
      // Content is always parsed as HTML, after the color is set, so markup in it can style the
      // text further.
      viewHolder.setSpannedText(R.id.tvContent, Html.fromHtml(titlContent.getContent()));
      if (showDivider) {
        // With 4 rows, positions 0 to 2 show the divider and position 3 hides it.
        if (i == titlContents.size() - 1) {
          viewHolder.setVisibility(R.id.view_line, View.GONE);
        } else {
          viewHolder.setVisibility(R.id.view_line, View.VISIBLE);
        }
      } else {
        viewHolder.setVisibility(R.id.view_line, View.GONE);
      }
    }
  }
}
