/*
 * Coupon picker for withdrawals. onCreate reads the coupon list from extra "arg1" and shows it in
 * a MyListView through CouponSelectListener. Position 0 is shown as the no-coupon choice. Picking
 * it finishes with result 105, and picking any other row finishes with result 106 and the coupon
 * amount in "arg1", which MyWithDrawActivity turns into couponAmount. Going back sets no result.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.Coupon;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.view.MyListView;
import com.raldefen.view.LotteryCallback;

import java.io.Serializable;
import java.util.List;

/**
 * 提现券
 */
public class MyWithDrawCouponActivity extends BaseActivity {

    private MyWithDrawCouponActivity activityRef;
    public List<Coupon> coupons;

    /**
     * Binds the rows and turns a tap into the result codes. Null items are neither labelled nor
     * selectable.
     */
    private class CouponSelectListener implements LotteryCallback<Coupon> {

        @Override
        public void onResult(int i, int i2, int i3, String s) {

        }

        @Override
        public void onItemSelected(int i, Coupon couponAdapterItem, int index) {

            if (couponAdapterItem != null) {
                // Position 0 is treated as the no-coupon choice whatever Coupon it holds, so no
                // amount is returned for it.
                if (index == 0) {
                    setResult(105);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("arg1", couponAdapterItem.getAmount());
                    setResult(106, intent);
                }
                finish();
            }
        }

        @Override
        public void bindItem(int i, ViewHolder viewHolder, Coupon couponAdapterItem, List<Coupon> list, int index) {
            if (couponAdapterItem != null) {
                // Position 0 gets the no-coupon label, and other rows show amount and remaining
                // count, such as "5元提现券(剩余2张)".
                if (index == 0) {
                    viewHolder.setText(R.id.txtView, "不使用提现券");
                } else {
                    viewHolder.setText(R.id.txtView, couponAdapterItem.getAmount() +
                            "元提现券(剩余" + couponAdapterItem.getCount() +
                            "张)");
                }
            }
        }

        @Override
        public void onComplete() {

        }
    }

    private void initCouponList() {
        // A null listener, because taps are handled by CouponSelectListener, not by the holder.
        ViewHolder holder = new ViewHolder(findViewById(R.id.layLMain), null);
        MyListView myListView = (MyListView) holder.findView(R.id.lvMyListView);
        myListView.setOnPullListActionListener(new CouponSelectListener());
        myListView.appendItems(coupons, R.layout.my_choice_bank_name_item);
    }

    @Override
    protected void onRequestState(int i, int i2) {

    }

    @Override
    protected void onResult(int i, int i2, ResultInfo resultInfo) {

    }

    @Override
    protected void onError(int i, ResultErrorInfo resultErrorInfo) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        this.pageName = this.getClass().getSimpleName();
    }

    @Override
    public void onBackPressed() {
        // Leaving by back sets no result, so the caller gets RESULT_CANCELED and keeps its current
        // coupon choice.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_withdraw_coupon);
        this.setTitleText("请选择提现券");
        this.activityRef = this;

        Serializable couponsObj = getIntent().getSerializableExtra("arg1");
        // coupons stays null when the extra is missing, and it is read before initCouponList uses
        // it.
        this.coupons = couponsObj == null ? null : (List<Coupon>) couponsObj;
        initCouponList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.activityRef = null;
        System.gc();
    }
}
