/*
 * On tap, passes the InvestItem captured at construction to the owning adapter's openDetails
 * method.
 */
package com.raldefen.ui.adapter;

import android.view.View;

import com.raldefen.bean.InvestItem;

class WeProjectItemClickListener implements View.OnClickListener
{
    WeProjectItemClickListener(IndexWeProjectItemAdapter adapter, InvestItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        adapter.openDetails(item);
    }

    final IndexWeProjectItemAdapter adapter;
    final InvestItem item;
}
