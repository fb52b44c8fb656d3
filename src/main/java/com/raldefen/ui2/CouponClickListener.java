package com.raldefen.ui2;

import android.text.TextUtils;
import android.view.View;

import com.raldefen.util.MessageUtils;

/**
 * Redeems the typed VIP code (request 136); an empty code only shows a note.
 */
class CouponClickListener implements View.OnClickListener {
    final MyBeMemberCouponActivity activity;

    CouponClickListener(MyBeMemberCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String code = activity.couponInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            MessageUtils.showSnackbar("请输入兑换码");
        } else {
            activity.loader.exchangeVip(136, "兑换中...", code);
        }
    }
}
