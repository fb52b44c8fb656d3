/*
 * Draws each Coupon row of the coupon popup as one spanned line: the amount in color, followed by
 * how many of that coupon are owned.
 */
package com.raldefen.ui2;

import android.content.Context;
import android.text.Html;

import com.raldefen.R;
import com.raldefen.bean.Coupon;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.GenericHolderAdapter;

import java.util.List;

class CouponListAdapter extends GenericHolderAdapter<Coupon> {
    /**
     * @字段说明 parent
     */
    final CouponListViewBinder parent;

    /**
     * 构造函数
     *
     * @param couponListViewBinder
     * @param context
     * @param list
     * @param layout
     */
    CouponListAdapter(CouponListViewBinder couponListViewBinder,
                      Context context, List list, int layout) {
        super(context, list, layout);
        this.parent = couponListViewBinder;
    }

    @Override
    protected void bindItem(ViewHolder holder, Coupon t, List<Coupon> list, int position) {
        // For a null entry nothing is bound, so the row's tvitemMoney keeps whatever text it
        // already had.
        if (null != t) {
            // For example, amount 50 and count 2 give "50元" in #fd6040 followed by " (拥有2张)".
            holder.setSpannedText(
                    R.id.tvitemMoney,
                    Html.fromHtml("<font color='#fd6040'>" + t.getAmount()
                            + "元</font> (拥有" + t.getCount() + "张)"));
        }
    }
}
