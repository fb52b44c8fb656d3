/*
 * Adapts a list of DrawCoupon items for GenericHolderAdapter, which gets the row layout id, and
 * hands every row's binding to the ItemSelectListener's onItemBind with the holder, the item, the
 * whole list and its position.
 */
package com.raldefen.util;

import android.content.Context;

import com.raldefen.bean.DrawCoupon;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.GenericHolderAdapter;

import java.util.List;

/**
 * Description [DrawCouponAdapter]
 *
 */
final class DrawCouponAdapter extends
        GenericHolderAdapter<DrawCoupon> {
    final DialogUtil.ItemSelectListener listener;

    DrawCouponAdapter(Context context, List<DrawCoupon> list, int resId,
                      DialogUtil.ItemSelectListener listener) {
        super(context, list, resId);
        this.listener = listener;
    }

    @Override
    protected void bindItem(ViewHolder holder, DrawCoupon result,
                              List<DrawCoupon> list, int position) {
        // With no listener, rows are left as inflated.
        if (listener != null) {
            listener.onItemBind(holder, result, list, position);
        }
    }
}
