/*
 * Lets the user add margin to a stock loan and reports the new total back to the caller. Intent
 * extras supply the project id and the starting amounts. btnAddAmount validates the typed amount
 * and opens a trade password popup, and btnConfirmPay checks the password and submits through
 * UserApi under code 113. onResult adds the entered amount to the running total, and finish always
 * returns that total as result 101 under the key "amount".
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.PhoneValidator;
import com.raldefen.view.InputPopupWindow;

@Deprecated
public class MyLoanStockAddMarginActivity extends BaseActivity implements View.OnClickListener {

    protected EditText tradePassword;
    private TextView totalAmountView, interestIncomeView, eachPaymentView;
    private Button addAmountButton;
    private EditText amountInput;
    private InputPopupWindow passwordPopup;
    private Bundle args;
    private UserApi presenter;
    /**
     * Running total shown in tvTotalAmount. It starts from the TraderAmount extra and is returned
     * from finish.
     */
    private double addedAmount = 0;

    private void initViews() {
        addAmountButton = (Button) findViewById(R.id.btnAddAmount);
        addAmountButton.setOnClickListener(this);
        totalAmountView = (TextView) findViewById(R.id.tvTotalAmount);
        interestIncomeView = (TextView) findViewById(R.id.tvInterestIncome);
        eachPaymentView = (TextView) findViewById(R.id.tvEachPayment);
        addedAmount = args.getDouble("TraderAmount");
        totalAmountView.setText("￥" + MoneyFormatter.format(addedAmount));
        interestIncomeView.setText("￥" + MoneyFormatter.format(args.getDouble("EarlyWarnAmount")));
        eachPaymentView.setText("￥" + MoneyFormatter.format(args.getDouble("EveningUpAmount")));
        amountInput = (EditText) findViewById(R.id.edtAmount);
    }

    /**
     * 交易密码
     */
    private void showPasswordPopup() {
        // A new popup is built on each call and gets this activity both as context and as a
        // listener argument; onClick handles its btnConfirmPay and btnCancel.
        passwordPopup = new InputPopupWindow(this, R.layout.view_input_pay_pwd, this, new MyLoanStockAddMarginPayViewBinder(this));
        passwordPopup.showAtLocation((View) findViewById(R.id.layRMain), Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onRequestState(int requestCode, int state) {

    }

    @Override
    protected void onResult(int requestCode, int state, ResultInfo t) {
        // Every result is treated as success: the amount still in amountInput is parsed and added,
        // so a total of 1000 plus an input of 200 shows 1200, and then the field is cleared. The
        // field must therefore still hold the submitted amount when the result arrives.
        MessageUtils.showSnackbar("补充保证金成功");
        addedAmount += Double.parseDouble(amountInput.getText().toString());
        totalAmountView.setText("￥" + MoneyFormatter.format(addedAmount));
        amountInput.setText("");
    }

    @Override
    protected void onError(int requestCode, ResultErrorInfo resultErrorInfo) {

    }

    @Override
    public void finish() {
        // The total, including any margin added here, is returned on every finish, back navigation
        // included.
        setResult(101, new Intent(this, MyLoanStockOperationActivity.class).putExtra("amount", addedAmount));
        super.finish();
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
    public void onClick(View v) {
        String pd;
        String amount;
        switch (v.getId()) {
            case R.id.btnConfirmPay:
                pd = tradePassword.getText().toString();
                amount = amountInput.getText().toString();
                if (TextUtils.isEmpty(pd)) {
                    MessageUtils.showSnackbar("请输入交易密码");
                } else if (!PhoneValidator.isValidPassword(pd)) {
                    MessageUtils.showSnackbar("密码格式必须为6-16个字符+数字");
                } else {
                    // The popup closes before the request is sent; the amount goes out as the raw
                    // typed string.
                    passwordPopup.dismiss();
                    presenter.addMargin(113, "提交中", args.getString("projectId"), pd, amount);
                }
                break;
            case R.id.btnAddAmount:
                amount = amountInput.getText().toString();
                // Checks run in order: empty, more than 10 characters, above 100000000, then below
                // 100. For example, "50" stops at the minimum, while "250.5" passes and opens the
                // popup. The length check runs before any parsing.
                if (TextUtils.isEmpty(amount)) {
                    MessageUtils.showSnackbar("请输入补充金额");
                } else if (amount.length() > 10) {
                    MessageUtils.showSnackbar("您输入的长度过长");
                } else if (Double.parseDouble(amount) > 100000000) {
                    MessageUtils.showSnackbar("您输入的金额过大");
                } else if (Double.parseDouble(amount) < 100) {
                    MessageUtils.showSnackbar("补充金额必须大于100元");
                } else {
                    showPasswordPopup();
                }
                break;
            case R.id.btnCancel:
                // Dismisses the popup created by showPasswordPopup.
                passwordPopup.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_loan_stock_add_margin);
        setTitleText("补充保证金");
        // Extras must be read before initViews, which takes the amounts from them.
        args = getIntent().getExtras();
        initViews();
        // The presenter is first used when btnConfirmPay is pressed, which happens after onCreate.
        presenter = new UserApi(this, mainHandler);
    }
}
