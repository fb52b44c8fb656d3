/*
 * Binds InvestFilter items into CheckBoxTextView cells for MyAutoBidProjectNewActivity, which is
 * registered as the check listener of every bound cell. The item layout passed to the constructor
 * must contain a view with id tvFilter, or the cast and calls in bindItem fail.
 */
package com.raldefen.ui2;

import android.content.Context;

import com.raldefen.R;
import com.raldefen.bean.InvestFilter;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.GenericHolderAdapter;
import com.raldefen.ui.view.CheckBoxTextView;

import java.util.List;

/**
 * Project filter checkBox grid adapter.
 */
class FilterGridAdapter extends GenericHolderAdapter<InvestFilter> {
    final MyAutoBidProjectNewActivity activity;

    FilterGridAdapter(MyAutoBidProjectNewActivity activity, Context context,
            List<InvestFilter> items, int itemLayoutResId) {
        super(context, items, itemLayoutResId);
        this.activity = activity;
    }

    protected void bindItem(ViewHolder holder, final InvestFilter item, List<InvestFilter> items, int position) {
        // A null item leaves the cell's text and listener as they were.
        if (item != null) {
            CheckBoxTextView filterTextView = (CheckBoxTextView) holder.findView(R.id.tvFilter);
            // The listener is set again on every bind, so a reused cell reports to the same
            // activity.
            filterTextView.setOnCheckedListner(this.activity);
            filterTextView.setText(item.getName());
        }
    }
}
