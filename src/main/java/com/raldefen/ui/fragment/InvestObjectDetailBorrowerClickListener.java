/*
 * On click, shows the credit report dialog with the credit file list of the fragment's detail,
 * read at click time rather than when the listener is built.
 */
package com.raldefen.ui.fragment;

import android.view.View;

import com.raldefen.util.DialogUtil;

/**
 * 查看借款人信息
 */
class InvestObjectDetailBorrowerClickListener implements View.OnClickListener   {
    final InvestObjectDetailBorrowerFragmentBase fragment;
    InvestObjectDetailBorrowerClickListener(InvestObjectDetailBorrowerFragmentBase fragment)   {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        DialogUtil.showCreditReportDialog(fragment.getActivity(), fragment.detail.getCreditFileList());
    }
}
