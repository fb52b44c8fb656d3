/*
 * Opens one contract in the shared web view screen. On click it starts PublicWebViewActivity,
 * passing the contract's title and URL as the title and url extras.
 */
package com.raldefen.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.raldefen.base.MyApplication;
import com.raldefen.bean.Contract;
import com.raldefen.ui2.PublicWebViewActivity;

class InvestWeContractClickListener    implements View.OnClickListener      {
    final InvestWeDetailMoreFragment fragment;
    final Contract contract;
    InvestWeContractClickListener(InvestWeDetailMoreFragment fragment, Contract contract)   {
        this.fragment = fragment;
        this.contract = contract;
    }
    @Override
    public void onClick(View v) {
        // The Intent is built with the application context but started from the fragment's
        // activity, so no new-task flag is needed.
        Intent i = new Intent(MyApplication.getInstance(), PublicWebViewActivity.class);
        i.putExtra("title", contract.getContractTitle());
        i.putExtra("url", contract.getContractUrl());
        fragment.getActivity().startActivity(i);
    }
}
