/*
 * Shows the outcome of a top-up: a success image, title and message, or a failure image and title
 * with the message only when one was given. The success flag comes from the "arg2" extra, the
 * message from "arg3", and "arg1" is stored in resultType. Any click handled by this screen closes
 * it and then calls ActivityStack.finishAllNamed.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;

/**
 * 充值结果
 */
public class MyTopUpResultInfoActivity extends BaseActivity implements View.OnClickListener {
    private ViewHolder viewBinder;
    private boolean isSuccess;//充值是否成功
    private int resultType;

    private void initViews() {
        // ViewHolder wraps the root layout with this activity as its click listener; btnConfirm is
        // the only view registered, so onClick does not need to check ids.
        viewBinder = new ViewHolder(findViewById(R.id.layLMain), this);
        viewBinder.findClickable(R.id.btnConfirm);

        String msg = getIntent().getStringExtra("arg3");//结果描述

        if (isSuccess) {
            viewBinder.setImageResource(R.id.iv_result_image, R.drawable.cash_success);
            viewBinder.setText(R.id.tv_title, "充值成功");
            viewBinder.setText(R.id.tv_msg, msg);
        } else {
            viewBinder.setImageResource(R.id.iv_result_image, R.drawable.i_recharge_failure);
            viewBinder.setText(R.id.tv_title, "充值失败");

            // On failure with an empty message, tv_msg keeps whatever text the layout gives it.
            if (!TextUtils.isEmpty(msg)) {
                viewBinder.setText(R.id.tv_msg, msg);
            }
        }
    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    @Override
    protected void onRequestState(int what, int state) {

    }

    @Override
    protected void onResult(int what, int state, ResultInfo result) {

    }

    @Override
    protected void onError(int what, ResultErrorInfo error) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void onClick(View v) {
        finish();
        ActivityStack.finishAllNamed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is hidden before the layout is set.
        this.hideTitleBar();
        setContentView(R.layout.my_top_up_result_info);
        resultType = getIntent().getIntExtra("arg1", 0);
        // A missing extra defaults to false, so the failure page is shown. It must be read before
        // initViews, which branches on it.
        isSuccess = getIntent().getBooleanExtra("arg2", false);
        initViews();
    }
}
