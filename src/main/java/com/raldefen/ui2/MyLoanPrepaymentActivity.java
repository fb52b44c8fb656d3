/*
 * Confirms an early repayment of the items chosen on the list screen. onCreate reads the items
 * (arg1) and the amount (arg3) and shows their count and sum, and each onResume asks for account
 * funds under code 152 so the available balance is current. The pay button checks the balance and
 * the password, then has the trade password verified under code 124. That result opens
 * MyPrepayProcessActivity for result 101 with the items and the password, and when that screen
 * returns result code 100 this screen finishes too.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.MyLoanPrePayment;
import com.raldefen.bean.NetSharesWorthParameters;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.HomeRequests;
import com.raldefen.request.UserApi;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 提前还款
 */
public class MyLoanPrepaymentActivity extends BaseActivity implements View.OnClickListener {
    private UserApi presenter;
    private HomeRequests accountPresenter;
    private TextView waitPayAmountView, payItemView, forgetPasswordView;
    private TextView availableAmountView;
    private EditText passwordInput;
    private Button rechargeButton, prepaymentButton;
    /**
     * prepayAmount comes from the arg3 extra; availableBalance stays 0 until a code 152 result
     * sets it.
     */
    private double prepayAmount, availableBalance;
    private boolean refreshNeeded = false;
    /**
     * Number of items received; 0 when the arg1 extra is absent.
     */
    private int count = 0;
    private List<MyLoanPrePayment> payments = new ArrayList<MyLoanPrePayment>();

    private void initViews() {
        waitPayAmountView = (TextView) findViewById(R.id.tv_wait_pay_amount);
        availableAmountView = (TextView) findViewById(R.id.tv_avi_amount);
        payItemView = (TextView) findViewById(R.id.tv_pay_item);
        forgetPasswordView = (TextView) findViewById(R.id.tv_password_forget);
        passwordInput = (EditText) findViewById(R.id.edt_pd_input);
        rechargeButton = (Button) findViewById(R.id.tv_recharge);
        prepaymentButton = (Button) findViewById(R.id.btn_prepayment);
        forgetPasswordView.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        prepaymentButton.setOnClickListener(this);
        // initViews runs after the extras are read, so these labels show the received sum and
        // count.
        waitPayAmountView.setText("" + MoneyFormatter.format(prepayAmount));
        payItemView.setText("" + count);
    }

    @Override
    protected void onRequestState(int requestCode, int state) {

    }

    @Override
    protected void onResult(int requestCode, int state, ResultInfo t) {
        if (requestCode == 107) {

        } else if (141 == requestCode) {
            refreshNeeded = true;
        } else if (124 == requestCode) {
            // Any result under 124 opens the process screen with the chosen items and the typed
            // password; its outcome returns through onActivityResult.
            startActivityForResult(new Intent(this, MyPrepayProcessActivity.class)
                    .putExtra("arg1", (Serializable) payments).putExtra("arg2", passwordInput.getText().toString()), 101);
        } else if (152 == requestCode) {
            // The balance updates only on return code 1 with a result object present; otherwise
            // the previous value and label stay.
            if (t != null && t.getReturnCode() == 1 && t.getResultObj() != null) {
                availableBalance = ((NetSharesWorthParameters) t.getResultObj()).getAccountAmount();
                availableAmountView.setText("" + MoneyFormatter.format(availableBalance));
            }
        }
    }

    @Override
    protected void onError(int requestCode, ResultErrorInfo resultErrorInfo) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 from the process screen closes this screen as well; other codes leave it
        // open.
        if (requestCode == 101 && resultCode == 100) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recharge:
                startActivity(new Intent(this, MyTopUpActivity.class).putExtra("type", 99));
                break;
            case R.id.tv_password_forget:
                startActivity(new Intent(MyApplication.getInstance(), MySafeForgetTradeActivity.class));
                break;
            case R.id.btn_prepayment:
                // The balance must cover the amount: a balance of 500 and an amount of 800 give
                // -300 and the top-up message. Because availableBalance starts at 0, any positive
                // amount fails until the fund info has arrived.
                if ((availableBalance - prepayAmount) < 0) {//判断可用资金是否充足
                    MessageUtils.showSnackbar("可用资金不足，请充值");
                } else if (TextUtils.isEmpty(passwordInput.getText().toString())) {
                    MessageUtils.showSnackbar("请输入交易密码");
                } else {
                    // The password is sent for checking only after both checks pass; the outcome
                    // comes back as code 124 in onResult.
                    presenter.checkPayPwd(124, "加载中……", passwordInput.getText().toString());
                }
                break;
            case R.id.btnConfirm:
                startActivity(new Intent(this, MyLoanListActivity.class).putExtra("arg1", 1));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_loan_prepayment);
        setTitleText("提前还款");
        // Registers this screen on the shared activity stack.
        ActivityStack.addActivity(this);
        payments = (List<MyLoanPrePayment>) getIntent().getSerializableExtra("arg1");
        if (payments != null) {
            count = payments.size();
        }
        // A missing arg3 gives 0.
        prepayAmount = getIntent().getDoubleExtra("arg3", 0);
        initViews();
        // Presenters are created after initViews. onResume runs after onCreate, so
        // accountPresenter exists when the fund request is sent.
        presenter = new UserApi(this, mainHandler);
        accountPresenter = new HomeRequests(this, mainHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched again on every resume, such as after returning from the top-up screen, so the
        // balance check uses current funds.
        accountPresenter.getFundInfo(152, "");
    }
}
