/*
 * Handles a tap on a row's buy button. It checks whether a user is signed in, then opens either
 * the login screen or the payment screen for the captured item, starting both from the adapter's
 * context.
 */
package com.raldefen.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.raldefen.base.MyApplication;
import com.raldefen.bean.InvestItem;
import com.raldefen.ui2.IndexLoginActivity;
import com.raldefen.ui2.InvestPayActivity;

class BuyButtonClickListener implements View.OnClickListener {
    final InvestItemAdapter adapter;
    final InvestItem item;

    BuyButtonClickListener(final InvestItemAdapter adapter, final InvestItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // 判断是否登录，没登录则跳到登录页
        if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
            // An empty or null user id counts as signed out, and the login screen gets no item
            // extras.
            adapter.context.startActivity(new Intent(MyApplication.getInstance(),
                    IndexLoginActivity.class));

        } else {
            Intent intent = new Intent(MyApplication.getInstance(),
                    InvestPayActivity.class);
            // The payment screen receives the same id, type and subType keys that the detail
            // screens read.
            intent.putExtra("id", item.getId()); // ID
            intent.putExtra("type", item.getTypeId());
            intent.putExtra("subType", item.getSubTypeId());
            adapter.context.startActivity(intent);
        }
    }
}
