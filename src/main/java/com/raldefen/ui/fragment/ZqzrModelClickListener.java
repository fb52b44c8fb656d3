/*
 * Handles a tap on a ZQZRModel row of InvestZQZRListFragment. With no current user id it opens
 * IndexLoginActivity; otherwise it opens InvestPayActivity for the model.
 */
package com.raldefen.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.raldefen.base.MyApplication;
import com.raldefen.bean.ZQZRModel;
import com.raldefen.ui2.IndexLoginActivity;
import com.raldefen.ui2.InvestPayActivity;

class ZqzrModelClickListener implements View.OnClickListener {
    final InvestZQZRListFragment.ListEventListener listener;
    final ZQZRModel model;

    ZqzrModelClickListener(InvestZQZRListFragment.ListEventListener listener, ZQZRModel model) {
        this.listener = listener;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // There is no status check here, unlike InvestItemClickListener, so every tap goes through
        // the login test. Starting login through getActivity needs the fragment to be attached.
        if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
            listener.fragment.getActivity().startActivity(new Intent(MyApplication.getInstance(), IndexLoginActivity.class));
        } else {
            // Only "id" and "type" are sent to InvestPayActivity; no "subType" extra is set for
            // this model.
            Intent intent = new Intent(MyApplication.getInstance(), InvestPayActivity.class);
            intent.putExtra("id", model.getId());
            intent.putExtra("type", model.getTypeId());
            listener.fragment.startActivity(intent);
        }
    }
}
