/*
 * Final withdraw step. It needs the trade password and an SMS code, and the code sending comes
 * from MySendValidateCodeBaseActivity. onCreate reads the card, order number, remark and amount
 * from intent extras. A withdraw click checks the two inputs, then sends request 115. On success
 * it records an analytics value and opens MyWithDrawSuccessActivity as request 107, and that
 * screen's return closes this one with RESULT_OK. Both back paths return RESULT_CANCELED.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.raldefen.R;
import com.raldefen.bean.BankCard;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.PaymentApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MessageUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;

public class MyWithDrawConfirmActivity extends MySendValidateCodeBaseActivity {

    private EditText dealPwdEdit;
    private PaymentApi requester;
    private MyWithDrawConfirmActivity activityRef;
    private String orderNo;
    private BankCard bankCard;
    private String drawRemark;
    private double amount;

    private void initViews() {
        // The holder routes clicks to onClickView. codeEdit and getCodeButton are inherited fields
        // that the base class uses for sending codes.
        ViewHolder holder = new ViewHolder(findViewById(R.id.layLMain), this);
        dealPwdEdit = (EditText) holder.findView(R.id.edtDealPwd);
        codeEdit = (EditText) holder.findView(R.id.edtCodeNo);
        getCodeButton = (Button) holder.findClickable(R.id.btnCodeNo);
        holder.findClickable(R.id.btnWithCash);
    }

    @Override
    protected void onRequestState(int i, int i2) {

    }

    @Override
    protected void onResult(int ret, int flags, ResultInfo info) {

        switch (ret) {
            case 115:

                if (info != null && info.getReturnCode() == 1) {

                    // The amount is cast to int, so 1234.56 is recorded as 1234.
                    MobclickAgent.onEventValue(this, "DrawCashAmount", new HashMap<String, String>(), (int) amount);

                    Intent intent = new Intent(getApplicationContext(), MyWithDrawSuccessActivity.class);

                    intent.putExtra("bank", bankCard);
                    intent.putExtra("arg1", amount);
                    // Request code 107 is what onActivityResult waits for in order to close this
                    // screen.
                    startActivityForResult(intent, 107);
                } else {
                    MessageUtils.showSnackbar("系统异常！");
                }
                break;
        }
        // Runs for every request after the switch, so the base class also handles its own code
        // requests.
        handleSendCodeResult(ret, flags, info);
    }

    @Override
    protected void onError(int i, ResultErrorInfo info) {
        if (info == null) return;
        // For errors other than those two codes on request 115, the countdown is stopped and
        // finished early and the code field is cleared, so a new code can be requested.
        if (info.getErrorCode() != 16023 && info.getErrorCode() != 12001) {

            if (codeTimer != null) {
                if (i == 115) {
                    codeTimer.cancel();
                    codeTimer.onFinish();
                    codeEdit.setText("");
                }
            }
        }

    }

    @Override
    protected void onLeftClick() {
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        this.pageName = this.getClass().getSimpleName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 107) {
            // Whatever the success screen returns, this screen reports OK and closes.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btnCodeNo:
                showCodePopup(findViewById(R.id.layLMain));
                break;

            case R.id.btnWithCash:

                String dealPwd = this.dealPwdEdit.getText().toString().trim();
                String codeNo = this.codeEdit.getText().toString().trim();

                // Password is checked first, then the code. Only when both are non-empty is
                // request 115 sent with the order number and remark.
                if (TextUtils.isEmpty(dealPwd)) {
                    MessageUtils.showSnackbar("请输入交易密码");
                } else if (TextUtils.isEmpty(codeNo)) {
                    MessageUtils.showSnackbar("请输入验证码");
                } else {
                    requester.withdrawWithPassword(115, "提现中...", orderNo, dealPwd, codeNo, drawRemark);
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_withdraw_confirm);
        this.setTitleText("确认提现");
        activityRef = this;
        // Set before any code request, which the base class sends with this bizType.
        bizType = 5;

        requester = new PaymentApi(this, mainHandler);
        initViews();

        // With no extras, orderNo and drawRemark stay null and amount stays 0. A missing "arg3"
        // also gives 0.
        if (getIntent().getExtras() != null) {
            Serializable bankObj = getIntent().getSerializableExtra("bank");
            this.bankCard = bankObj == null ? null : (BankCard) bankObj;
            orderNo = getIntent().getStringExtra("arg1");
            this.drawRemark = getIntent().getStringExtra("arg2");
            this.amount = getIntent().getDoubleExtra("arg3", 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.activityRef = null;
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean isHandled = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is always consumed here and closes the screen with RESULT_CANCELED.
                isHandled = true;
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                isHandled = super.onKeyDown(keyCode, event);
        }

        return isHandled;
    }

}
