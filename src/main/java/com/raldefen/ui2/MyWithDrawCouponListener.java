/*
 * Binds coupon rows in a selection dialog and applies the chosen coupon to the withdraw activity.
 * A click updates the coupon label, stores the coupon in the activity and recomputes the fee from
 * the amount field. While showingCoupons is set, it also sends request 171 with the withdraw
 * amount and the coupon's amount and id.
 */
package com.raldefen.ui2;

import android.view.View;

import com.raldefen.R;
import com.raldefen.bean.DrawCoupon;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DialogUtil;

import java.util.List;

/**
 * Listener for coupon selection dialog item clicks.
 */
class MyWithDrawCouponListener implements DialogUtil.ItemSelectListener<DrawCoupon> {

    final MyWithDrawNewActivity activity;

    MyWithDrawCouponListener(MyWithDrawNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, List<DrawCoupon> parent, DrawCoupon item, int pos) {
        // A zero amount gets the bare label with no figure. For example, an amount of 5 appends 5
        // and the yuan sign.
        if (item.getAmount() == 0) {
            activity.viewHolder.setText(R.id.tvSetCoupon, "使用提现券");
        } else {
            activity.viewHolder.setText(R.id.tvSetCoupon, "使用提现券" + item.getAmount() + "元");
        }
        // The coupon is stored before the request below, which reads its amount and id back from
        // activity.drawCoupon.
        activity.drawCoupon = item;
        activity.updateFeeText(activity.amountEdit.getText().toString());
        if (activity.showingCoupons) {
            activity.requestHelper.drawMoneyTitle(171,
                    "请求中...", activity.withdrawAmount, activity.drawCoupon.getAmount() + "", activity.drawCoupon.getId());
        }
    }

    @Override
    public void onItemBind(ViewHolder holder, DrawCoupon item, List<DrawCoupon> parent, int pos) {
        holder.setText(R.id.tv_coupon_money, item.getAmount() == 0 ? "不使用提现券" : item.getAmount() + "元提现券");
        holder.setText(R.id.tv_coupon_date, item.getExpirationDate());
    }
}
