/*
 * Shows how many months of membership were opened, read from the int extra "arg1" (0 when
 * missing), with no title bar; its confirm button calls ActivityStack.finishAllNamed and then
 * closes this screen.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;

/**
 * 会员支付结果界面
 */
public class MyBeMemberPayResultActivity extends BaseActivity implements View.OnClickListener {

    private TextView messageView;// 回复信息
    private Button confirmButton;// 确定按钮
    private int memberMonths;// 会员月数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_be_member_pay_result);
        hideTitleBar();
        initViews();
    }

    private void initViews() {
        // MyBeMemberActivity fills "arg1" from its pointsCost field, so the number shown is that
        // value.
        memberMonths = getIntent().getIntExtra("arg1", 0);
        messageView = (TextView) findViewById(R.id.tv_msg);
        confirmButton = (Button) findViewById(R.id.btnConfirm);
        confirmButton.setOnClickListener(this);
        messageView.setText("已成功开通" + memberMonths + "个月超级会员");
    }

    protected void onLeftClick() {
    }

    protected void onReloadData() {
    }

    protected void onRequestState(int what, int result) {

    }

    protected void onResult(int what, int action, ResultInfo resultInfo) {

    }

    protected void onError(int what, ResultErrorInfo error) {
    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    /**
     * Bound only to confirmButton, so the clicked view is not checked.
     */
    public void onClick(View v) {
        ActivityStack.finishAllNamed();
        finish();
    }
}
