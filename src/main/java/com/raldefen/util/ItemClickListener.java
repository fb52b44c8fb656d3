/*
 * Reacts to a tap on a DrawCoupon list row by passing the tapped view, the list, the item at that
 * position and the position to the ItemSelectListener, then dismissing the dialog.
 */
package com.raldefen.util;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.raldefen.bean.DrawCoupon;

import java.util.List;

/**
 * Description [ItemClickListener]
 *
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
    final DialogUtil.ItemSelectListener listener;
    final List<DrawCoupon> items;
    final AlertDialog dialog;

    ItemClickListener(DialogUtil.ItemSelectListener listener, List<DrawCoupon> items,
                      AlertDialog dialog) {
        this.listener = listener;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (listener != null) {
            // The position indexes items directly, so items must be the same list, in the same
            // order, that the adapter shows.
            listener.onItemClick(view, items, items.get(position), position);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
};
