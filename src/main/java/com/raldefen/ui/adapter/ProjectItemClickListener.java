/*
 * Opens the project detail screen for one ProjectItem on tap. It passes the item's id, type,
 * subtype and profit type as the extras "id", "type", "subType" and "ProfitTypeId". The item is
 * captured when the listener is built, and the owning adapter supplies the context.
 */
package com.raldefen.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.raldefen.bean.ProjectItem;
import com.raldefen.ui2.InvestObjectDetailsActivity;

class ProjectItemClickListener implements View.OnClickListener
{
    ProjectItemClickListener(IndexProjectItemAdapter adapter, ProjectItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(adapter.context, InvestObjectDetailsActivity.class);
        intent.putExtra("id", item.getId());
        intent.putExtra("type", item.getTypeId());
        intent.putExtra("subType", item.getSubTypeId());
        intent.putExtra("ProfitTypeId",item.getProfitTypeId());
        adapter.context.startActivity(intent);
    }

    final IndexProjectItemAdapter adapter;
    final ProjectItem item;
}
