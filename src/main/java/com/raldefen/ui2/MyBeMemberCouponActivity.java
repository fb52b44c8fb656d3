/*
 * Lets the user enter a VIP redemption code. The button's CouponClickListener handles the click,
 * and a reply to request 136 reports success, sets result code 1809 and closes the screen, which
 * makes MyBeMemberActivity reload user info.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.util.MessageUtils;

/**
 * VIP兑换码界面
 */
public class MyBeMemberCouponActivity extends BaseActivity {

    private Button exchangeButton;// 兑换按钮
    EditText couponInput;// 兑换码
    UserApi loader;// 请求类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_bemember_coupon);
        setTitleText("兑换VIP");
        initViews();
        loader = new UserApi(this, mainHandler);
    }

    private void initViews() {
        exchangeButton = (Button) findViewById(R.id.btnVip);
        couponInput = (EditText) findViewById(R.id.edtVipCoupon);
        exchangeButton.setOnClickListener(new CouponClickListener(this));
    }

    protected void onLeftClick() {
    }

    protected void onReloadData() {
    }

    protected void onRequestState(int what, int result) {

    }

    protected void onResult(int what, int action, ResultInfo resultInfo) {
        // Null results and codes other than 136 are ignored, and onError does nothing, so a failed
        // redemption leaves the screen open.
        if (resultInfo == null)
            return;
        switch (what) {
            case 136: // 兑换优惠码
                MessageUtils.showSnackbar("兑换成功");
                setResult(1809);
                finish();
                break;
        }

    }

    protected void onError(int what, ResultErrorInfo error) {
    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

}
