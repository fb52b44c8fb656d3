/*
 * Static notice screen about changing the bank card, opened by the replace and update buttons of
 * MyWithDrawActivity. onCreate only sets the layout and title, and every request callback is left
 * empty.
 */
package com.raldefen.ui2;

import android.os.Bundle;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;

/**
 * 更换银行卡须知
 */
public class MyWithDrawChangeCardInfoActivity extends BaseActivity {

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
        // Only pageName is set here, because this screen makes no requests.
        this.pageName = this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_withdraw_change_card_info);
        this.setTitleText("换卡须知");
    }
}
