/*
 * Shows the details of an early transfer for one investment and submits the transfer with the
 * user's password. onCreate reads the investment id from the "id" extra, creates a UserApi bound
 * to mainHandler and asks for the transfer data as request 175. onResult handles request 175 by
 * filling the text views, and request 176 by opening the result screen. showTransfer uses the text
 * views that initViews looks up.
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
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.AppImageModel;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.WePlanXTransfer;
import com.raldefen.request.UserApi;
import com.raldefen.util.MessageUtils;

public class AdvanceTransferActivity extends BaseActivity implements View.OnClickListener {
    private UserApi presenter;
    TextView ruleText;
    private WePlanXTransfer transfer;
    private TextView amountText;
    private TextView feeText;
    private TextView feeRateText;
    private TextView holdTimeText;
    private EditText passwordEdit;
    private Button applyButton;
    /**
     * Id of the investment from the "id" extra. It is sent with both requests and passed on to the
     * result screen.
     */
    private String investId;

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onReloadData() {
    }

    @Override
    protected void onRequestState(int requestId, int state) {
    }

    @Override
    protected void onResult(int requestId, int state, ResultInfo result) {
        // A null result is ignored for both request ids, and no message is shown.
        if (result != null) {
            switch (requestId) {
                case 175:
                    // Keeps the loaded transfer in a field and shows it at once.
                    transfer = (WePlanXTransfer) result.getResultObj();
                    showTransfer(transfer);
                    break;
                case 176:
                    // Only return code 1 counts as success. Any other code shows the generic
                    // failure message and keeps the user on this screen.
                    if (result.getReturnCode() == 1) {
                        Intent intent = new Intent(getApplicationContext(), TransferResultActivity.class);
                        intent.putExtra("InvestId", investId);
                        startActivity(intent);
                        // Finishing removes this screen, so going back from the result screen does
                        // not return to the password form.
                        finish();
                    } else MessageUtils.showSnackbar(getString(R.string.common_failure_tips));
                    break;
            }
        }
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo error) {

    }

    private void showTransfer(WePlanXTransfer transfer) {
        // Amount and fee are printed after a "￥" sign exactly as the getters return them, with no
        // rounding or grouping.
        amountText.setText("￥" + transfer.getAmount());
        feeText.setText("￥" + transfer.getManagementFee());
        feeRateText.setText("" + transfer.getManagementFeeRate());
        // Both format arguments of str_hold_time_value are filled from getHoldTimeDay().
        String time=String.format(getString(R.string.str_hold_time_value), String.valueOf(transfer.getHoldTimeDay()),String.valueOf(transfer.getHoldTimeDay())
        );
        holdTimeText.setText(time);
    }

    private void initViews() {
        ruleText = (TextView) findViewById(R.id.tv_transfer_rule);
        amountText = (TextView) findViewById(R.id.tv_transfer_amount);
        feeText = (TextView) findViewById(R.id.tv_transfer_management_fee);
        feeRateText = (TextView) findViewById(R.id.tv_management_fee_rate);
        holdTimeText = (TextView) findViewById(R.id.tv_hold_time);
        passwordEdit = (EditText) findViewById(R.id.edt_password);
        applyButton = (Button) findViewById(R.id.btn_apply_transfer);
        applyButton.setOnClickListener(this);
        ruleText.setOnClickListener(this);
    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the transfer rules page in ADWebViewActivity. The link and title travel in an
            // AppImageModel under the "arg1" extra.
            case R.id.tv_transfer_rule:
                AppImageModel model = new AppImageModel();
                model.setLink("https://m.p2p-platform.example/html/app/transferRule.html?type=mobileapp");
                model.setTitle(this.getString(R.string.str_transfer_rule));
                startActivity(new Intent(this, ADWebViewActivity.class).putExtra("arg1", model));
                break;
            case R.id.btn_apply_transfer:
                String pwd = passwordEdit.getText().toString();
                // The apply request (176) is sent only when an investment id is known and the
                // password field is not empty. Otherwise only the failure message appears.
                if (!TextUtils.isEmpty(investId) && !TextUtils.isEmpty(pwd)) {
                    presenter.applyWePlanDropout(176, investId, pwd);
                } else {
                    MessageUtils.showSnackbar(getString(R.string.common_failure_tips));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(this.getString(R.string.str_advance_transfer));
        setContentView(R.layout.activity_advance_transfer);
        investId = getIntent().getStringExtra("id");
        presenter = new UserApi(this, mainHandler);
        // A missing or empty id skips the load, so the amount and fee views keep their layout
        // values.
        if (!TextUtils.isEmpty(investId))
            presenter.getWePlanTransferInit(175, investId);
        else
            MessageUtils.showSnackbar(getString(R.string.common_failure_tips));
        initViews();
    }
}
