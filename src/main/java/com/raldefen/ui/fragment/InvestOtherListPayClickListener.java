/*
 * Handles the invest button of one project row. With no current user id the login screen opens;
 * otherwise InvestPayActivity starts with the item's id, type id and sub-type id.
 */
package com.raldefen.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.raldefen.base.MyApplication;
import com.raldefen.bean.ProjectItem;
import com.raldefen.ui2.IndexLoginActivity;
import com.raldefen.ui2.InvestPayActivity;

/**投标*/
class InvestOtherListPayClickListener implements View.OnClickListener   {
    final InvestOtherListFragment.ProjectListListener parent;
    final ProjectItem item;

    InvestOtherListPayClickListener(InvestOtherListFragment.ProjectListListener parent, ProjectItem item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty treats both a null and an empty user id as logged out.
        if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {//判断用户是否登录
            // Login is started through the host activity, while the pay screen below is started
            // through the fragment itself.
            parent.fragment.getActivity().startActivity(new Intent(MyApplication.getInstance(), IndexLoginActivity.class));
        } else {
            Intent intent = new Intent(MyApplication.getInstance(), InvestPayActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("type", item.getTypeId());
            intent.putExtra("subType", item.getSubTypeId());
            parent.fragment.startActivity(intent);
        }
    }
}
