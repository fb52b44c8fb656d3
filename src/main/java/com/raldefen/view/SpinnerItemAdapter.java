/*
 * Binds each spinner row's text, its viewSLine view and its background according to the row's
 * position in the list.
 */
package com.raldefen.view;

import android.content.Context;
import android.view.View;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.GenericHolderAdapter;

import java.util.List;

class SpinnerItemAdapter extends GenericHolderAdapter<String> {
    final CustomerSpinner spinner;

    SpinnerItemAdapter(CustomerSpinner cs, Context context, List<String> data, int layoutId){
        super(context, data, layoutId);
        spinner=cs;
    }

    @Override
    protected void bindItem(ViewHolder holder, String item, List<String> items, int position) {
        holder.setText(R.id.itemText, item);
        // Both branches set visibility because rows are recycled. Only row 0 hides viewSLine, so
        // with 3 items rows 1 and 2 show it.
        if (position == 0) {
            holder.findView(R.id.viewSLine).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.viewSLine).setVisibility(View.VISIBLE);
        }

        // Only the last row gets the bottom background; with a single item, row 0 hides viewSLine
        // and gets the bottom background.
        if ((items.size() - 1) == position) {
            holder.setBackgroundRes(R.id.layLSpinnerItem, R.drawable.bg_spinner_bottom_selector);
        } else {
            holder.setBackgroundRes(R.id.layLSpinnerItem, R.drawable.bg_spinner_center_selector);
        }
    }
}
