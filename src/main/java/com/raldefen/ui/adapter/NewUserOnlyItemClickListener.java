/*
 * Opens the standard investment detail screen for an item from the new-user list. It takes that
 * screen every time instead of branching on the plan flag as InvestItemAdapter.openDetails does.
 */
package com.raldefen.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.raldefen.base.MyApplication;
import com.raldefen.bean.InvestItem;
import com.raldefen.ui2.InvestObjectDetailsActivity;

class NewUserOnlyItemClickListener implements View.OnClickListener {
    final NewUserOnlyAdapter adapter;
    final InvestItem item;

    NewUserOnlyItemClickListener(final NewUserOnlyAdapter adapter, final InvestItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Uses the same four extras as the non-plan branch of openDetails, so the detail screen
        // reads them under the same keys.
        Intent intent = new Intent(MyApplication.getInstance(), InvestObjectDetailsActivity.class);
        intent.putExtra("id", item.getId());
        intent.putExtra("type", item.getTypeId());
        intent.putExtra("subType", item.getSubTypeId());
        intent.putExtra("ProfitTypeId", item.getProfitTypeId());
        adapter.context.startActivity(intent);
    }
}
