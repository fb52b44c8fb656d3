/*
 * Handles early exit from a plan investment, identified by the "id" intent extra. onCreate
 * requests the fee quote as id 107. Its result fills the principal, earned-profit and fee fields
 * and stores the exit-rule text and URL. The transfer button opens a trade-password popup;
 * confirming it sends applyWePlanTransfer as id 176, and on success the page toasts "已退出" and
 * closes. A single onClick serves the header, the transfer button and the popup's buttons.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.MyInvestTransfer;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.InputPopupWindow;

public class MyInvestTransferActivity extends BaseActivity implements View.OnClickListener {


    private UserApi presenter;
    private String projectId;
    private ViewHolder viewBinder;
    private TextView paymentPlanView;
    private TextView prepaymentView;
    private ImageView backView;
    private InputPopupWindow payDialog;
    /**
     * Not assigned in this class; while it is null, the confirm button does nothing.
     */
    protected EditText pwdInput;
    private String exitRule;
    /**
     * Filled by the 107 result; until then the exit-rule link does nothing.
     */
    private String exitRuleUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_invest_transfer);
        setCustomTitle(initViews());
        this.setRequestId(107);
        projectId = getIntent().getStringExtra("id");
        presenter = new UserApi(this, mainHandler);
        presenter.getWePlanTransferFee(107, "加载中……", projectId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onError(int id, ResultErrorInfo error) {

    }

    @Override
    protected void onResult(int id, int totalCount, ResultInfo info) {
        switch (id) {
            case 107:
                // The response object for 107 is cast to MyInvestTransfer, and its amounts go
                // through MoneyFormatter.
                MyInvestTransfer investTransfer = (MyInvestTransfer) info.getResultObj();

                viewBinder.setText(R.id.tv_invest_amount, "" + MoneyFormatter.format(investTransfer.getExitAmount()));
                viewBinder.setText(R.id.tv_payed_amount, "" + MoneyFormatter.format(investTransfer.getProfitAmount()));
                viewBinder.setTextColor(R.id.tv_payed_amount, getResources().getColor(R.color.red_light_2));
                viewBinder.setText(R.id.tv_commission, "" + MoneyFormatter.format(investTransfer.getManageFee()));
                exitRule = investTransfer.getExitRule();
                exitRuleUrl = investTransfer.getExitRuleURL();

                break;
            // 176 is the exit submission: on success the page shows a toast and closes itself.
            case 176:

                MessageUtils.showToast("已退出");
                finish();

                break;


            default:
                break;
        }

    }

    @Override
    protected void onRequestState(int id, int state) {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
        requestKey = "ToAppMyBorrowingDetails";
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnConfirmPay:
                // An empty password shows "请输入交易密码" instead of submitting the request.
                if (pwdInput != null) {
                    if (!TextUtils.isEmpty(pwdInput.getText().toString())) {
                        presenter.applyWePlanTransfer(176, "提交中", projectId, pwdInput.getText().toString());
                    } else {
                        MessageUtils.showToast("请输入交易密码");
                    }
                }
                break;
            case R.id.tvPaymentPlan:
                // The rule page opens in a web view titled "提前退出规则", but only when a URL has
                // arrived.
                if (!TextUtils.isEmpty(exitRuleUrl)) {
                    startActivity(new Intent(MyInvestTransferActivity.this, PublicWebViewActivity.class).putExtra("title", "提前退出规则").putExtra("url", exitRuleUrl));
                }
                break;
            case R.id.btnCancel:
                // payDialog exists only after showPayDialog has run, and the cancel button lives
                // inside that popup.
                payDialog.dismiss();
                break;
            case R.id.btnTransfer:
                showPayDialog();
                break;
        }


    }

    private View initViews() {
        viewBinder = new ViewHolder(findViewById(R.id.layLMain), null);

        // Reuses a shared layout: the second row is hidden and the labels are renamed for exit
        // principal and earned profit.
        viewBinder.setVisibility(R.id.rly_second, View.GONE);
        viewBinder.setText(R.id.tv_invest_amount_desc, "退出本金");
        viewBinder.setText(R.id.tv_cumulative_number_desc, "已获收益");
        View layLMyInvestListsHeaderView = LayoutInflater.from(getApplication()).inflate(R.layout.my_loan_list_header, null);

        prepaymentView = (TextView) layLMyInvestListsHeaderView.findViewById(R.id.tvPrepayment);
        prepaymentView.setText("提前退出");

        paymentPlanView = (TextView) layLMyInvestListsHeaderView.findViewById(R.id.tvPaymentPlan);
        paymentPlanView.setOnClickListener(this);


        backView = (ImageView) layLMyInvestListsHeaderView.findViewById(R.id.ivLeft);
        backView.setOnClickListener(this);


        // The transfer button lives in the content layout, not the header, so it is found from the
        // activity.
        Button button = (Button) findViewById(R.id.btnTransfer);

        button.setOnClickListener(this);

        return layLMyInvestListsHeaderView;
    }

    // 显示交易密码输入框
    private void showPayDialog() {
        // The popup is built once and reused. The activity is its click listener, so its confirm
        // and cancel buttons are routed to onClick.
        if (payDialog == null) {
            payDialog = new InputPopupWindow(this, R.layout.view_input_pay_pwd, this, new MyInvestTransferPayViewBinder(this) );
        }
        // Always true here, since the popup was just created if it was missing; it is shown
        // centred over the main layout.
        if (payDialog != null) {
            payDialog.showAtLocation((View) findViewById(R.id.layLMain), Gravity.CENTER, 0, 0);
        }
    }
}
