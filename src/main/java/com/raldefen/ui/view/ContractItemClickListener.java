/*
 * Opens the in-app web page for a tapped contract, passing the contract's content as the "title"
 * extra and its URL as the "url" extra.
 */
package com.raldefen.ui.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raldefen.base.MyApplication;
import com.raldefen.bean.WeObjectProduct;
import com.raldefen.ui2.PublicWebViewActivity;

import java.util.List;

class ContractItemClickListener implements AdapterView.OnItemClickListener {

  final InvestObjectOtherInfoView infoView;

  final List contracts;

  ContractItemClickListener(InvestObjectOtherInfoView infoView, List contracts) {
    this.infoView = infoView;
    this.contracts = contracts;

  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    final Intent intent = new Intent(MyApplication.getInstance(), PublicWebViewActivity.class);
    // Position i indexes contracts directly, so this list must hold the same items, in the same
    // order, as the one bound to the clicked AdapterView.
    intent.putExtra("title", ((WeObjectProduct.ContractBeans) contracts.get(i)).getContractcontent());
    intent.putExtra("url", ((WeObjectProduct.ContractBeans) contracts.get(i)).getContractUrl());
    infoView.context.startActivity(intent);
  }
}
