/*
 * Applies the coupon tapped in the coupon popup list to the roll-out screen: it records the
 * amount, shows it, asks the activity to update the fee and closes the popup.
 */
package com.raldefen.ui2;

import android.view.View;
import android.widget.AdapterView;

import com.raldefen.bean.Coupon;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * @字段说明 parent
     */
    final CouponListViewBinder parent;

    /**
     * 构造函数
     *
     * @param couponListViewBinder
     */
    CouponItemClickListener(CouponListViewBinder couponListViewBinder) {
        this.parent = couponListViewBinder;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {
        // The position indexes card.getList(), the same list the adapter shows, so row n maps to
        // coupon n; the amount becomes a string by concatenation.
        parent.parent.lastDeductFee = ""
                + parent.card.getList().get(position)
                .getAmount();
        parent.parent.checkDrawalView.setText(" 已使用 "
                + parent.parent.lastDeductFee + "元 提现券");
        // This runs only after lastDeductFee is set, so the activity already sees the new value.
        parent.parent.updatePoundage();
        parent.parent.bankCardPopup.dismiss();
    }
}
