/*
 * Opens an item from InvestWeListFragment's list. Items with status 6 go to the fragment's detail
 * view; any other item goes to payment, which needs a signed-in user.
 */
package com.raldefen.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.raldefen.base.MyApplication;
import com.raldefen.bean.InvestItem;
import com.raldefen.ui2.IndexLoginActivity;
import com.raldefen.ui2.InvestPayActivity;

class InvestItemClickListener implements View.OnClickListener {
    final InvestWeListFragment.ListListener listener;
    final InvestItem item;

    InvestItemClickListener(InvestWeListFragment.ListListener listener, InvestItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Status 6 items skip the login check entirely.
        if (item.getStatus() == 6)
            listener.fragment.openDetail(item);
        else {

            // An empty or null current user id sends the user to IndexLoginActivity, and none of
            // the item's data travels with that intent. The fragment must still be attached for
            // getActivity to return a context.
            if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
                listener.fragment.getActivity().startActivity(new Intent(MyApplication.getInstance(), IndexLoginActivity.class));
            } else {
                // InvestPayActivity receives the item's id, type id and sub-type id under the keys
                // "id", "type" and "subType".
                Intent intent = new Intent(MyApplication.getInstance(), InvestPayActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("type", item.getTypeId());
                intent.putExtra("subType", item.getSubTypeId());
                listener.fragment.startActivity(intent);
            }
        }
    }
}
