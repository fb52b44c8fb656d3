/*
 * Binds each contract bean to a list row with its title and text, and hides the divider under the
 * last row so the list ends without a trailing line.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.view.View;

import com.raldefen.R;
import com.raldefen.bean.WeObjectProduct;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.GenericHolderAdapter;

import java.util.List;

class ContractAdapter extends GenericHolderAdapter<WeObjectProduct.ContractBeans> {

  final InvestObjectOtherInfoView infoView;

  ContractAdapter(InvestObjectOtherInfoView infoView, Context context, List<WeObjectProduct.ContractBeans> list, int layoutId) {
    super(context, list, layoutId);
    this.infoView = infoView;
  }

  @Override
  protected void bindItem(ViewHolder viewHolder, WeObjectProduct.ContractBeans contractBean, List<WeObjectProduct.ContractBeans> contractBeans, int i) {
    // A null entry is skipped, so no text or divider is set for that row.
    if (contractBean != null) {
      viewHolder.setText(R.id.tv_title, contractBean.getContractTitle());
      viewHolder.setText(R.id.tv_name, contractBean.getContractText());
      // Only the last position hides the divider; with 3 contracts, position 2 gets GONE while
      // positions 0 and 1 get VISIBLE.
      if (i == contractBeans.size() - 1) {
        viewHolder.setVisibility(R.id.view_line, View.GONE);
      } else {
        viewHolder.setVisibility(R.id.view_line, View.VISIBLE);
      }
    }
  }
}
