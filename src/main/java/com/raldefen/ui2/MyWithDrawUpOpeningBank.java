/*
 * Collects the province, city and branch name of the bank that opened the user's card, submits
 * them through PaymentApi, and then either returns to the caller or goes on to the withdrawal
 * confirmation screen. The card name, account number and service phone come from the launching
 * intent. The area comes back from MyChoiceAreaActivity under request 101, and the submission uses
 * request 147, handled in onResult. The confirmation screen runs under 107, and its result code is
 * passed straight back with the kept launching intent.
 */
package com.raldefen.ui2;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.PaymentApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MessageUtils;

/**
 * 手动上传开户行
 *
 */
public class MyWithDrawUpOpeningBank extends BaseActivity implements
        View.OnClickListener {

    private String bankName;
    private String bankAccountNo;

    /**
     * Both stay null until an area result with data arrives, and this is how the next button tells
     * that no area was chosen.
     */
    private String city, province;

    private EditText openingNameInput;

    private String openingBankName;

    private TextView cityText;

    /**
     * The launching intent, kept so that its extras can be forwarded and the same object returned
     * as the result.
     */
    private Intent intent;

    private ViewHolder binder;

    @Override
    protected void onRequestState(int requestCode, int stateCode) {

    }

    @Override
    protected void onResult(int requestCode, int stateCode, ResultInfo resultInfo) {
        // A null result is ignored, so the screen stays open.
        if (resultInfo == null)
            return;
        switch (requestCode) {
            case 147:// 开户行

                // Only return code 1 counts as success; any other code leaves the screen open, and
                // this method shows no message.
                if (resultInfo.getReturnCode() == 1) {
                    // Written into the kept intent, which is what the caller receives back in both
                    // branches below.
                    intent.putExtra("isOpenBankName", true);

                    // Without a "bank" extra, the screen returns RESULT_OK at once. With one, the
                    // card and the extras arg1, arg2 and arg3 are forwarded to the confirmation
                    // screen.
                    if (intent.getSerializableExtra("bank") == null) {
                        setResult(RESULT_OK, intent);

                        finish();
                    } else {

                        Intent intentNext = new Intent(
                                MyWithDrawUpOpeningBank.this,
                                MyWithDrawConfirmActivity.class);
                        intentNext.putExtra("bank",
                                intent.getSerializableExtra("bank"));
                        intentNext.putExtra("arg1", intent
                                .getStringExtra("arg1"));
                        intentNext.putExtra("arg2", intent
                                .getStringExtra("arg2"));
                        intentNext.putExtra("arg3", intent
                                .getBundleExtra("arg3"));

                        startActivityForResult(intentNext, 107);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onError(int arg0, ResultErrorInfo resultErrorInfo) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    String bankMobile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 107) {
            // The confirmation screen's result code is passed on together with the kept launching
            // intent rather than the returned data, so the isOpenBankName flag reaches the caller.
            setResult(resultCode, intent);

            finish();
        }
        // Data is null when the area screen closes without setting a result, so backing out leaves
        // the chosen area unchanged; note the province key is read as "provice".
        if (requestCode == 101 && data != null) {
            province = data.getStringExtra("provice");
            city = data.getStringExtra("city");

            cityText.setText(province + "  " + city);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initViews() {
        binder = new ViewHolder(findViewById(R.id.llyMain), this);
        // 设置银行卡信息
        binder.setSpannedText(
                R.id.tv_card_info,
                Html.fromHtml("为保证提现能快速准确到账，请填写<font color='#ffd641'>"
                        + bankName
                        + " ("
                        + bankAccountNo.substring(bankAccountNo.length() - 4)
                        + ")</font> 的开户行"));
        // 设置可监听
        cityText = (TextView) binder.findClickable(R.id.tv_card_info_city);

        openingNameInput = (EditText) binder
                .findView(R.id.tv_card_info_open_name);
        binder.findClickable(R.id.tvRightTips);
        binder.findClickable(R.id.btnNext);
    }

    private PaymentApi presenter;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        intent = getIntent();
        bankName = intent.getStringExtra("BankName");
        bankAccountNo = intent.getStringExtra("BankAccountNo");
        bankMobile = intent.getStringExtra("bankMobile");
        setTitleText("开户行信息");
        // The layout must be set before initViews, because initViews looks up its views.
        setContentView(R.layout.my_withdraw_up_opening_bank);
        initViews();
        presenter = new PaymentApi(this, mainHandler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:// 下一步

                // The area is checked before the branch name, so an empty form reports the missing
                // area first.
                if (province == null || city == null) {
                    MessageUtils.showSnackbar("请选择银行地址!");
                    return;
                }
                openingBankName = openingNameInput.getText().toString();
                if (TextUtils.isEmpty(openingBankName)) {
                    MessageUtils.showSnackbar("请填写开户行!");
                    return;
                }
                // 147 is the request code that onResult matches to handle the reply.
                presenter.openBank(147,
                        "提交中...", province, city, openingBankName);

                break;
            case R.id.tv_card_info_city:// 开户行省市
                startActivityForResult(new Intent(MyWithDrawUpOpeningBank.this,
                        MyChoiceAreaActivity.class), 101);
                break;
            case R.id.tvRightTips:// 联系银行
                // This calls the private contact dialog below, not onReloadData.
                showContactBankDialog();
                break;

            default:
                break;
        }
    }

    /**
     * 联系银行
     *
     */
    private void showContactBankDialog() {
        if (isFinishing())
            return;
        try {
            final AlertDialog updateVersionDialog = new AlertDialog.Builder(
                    this).create();
            updateVersionDialog.setCanceledOnTouchOutside(true);
            // show() comes before the setContentView call below because AlertDialog installs its
            // own layout the first time it is shown, which would replace a view set earlier.
            updateVersionDialog.show();
            View layoutView = LayoutInflater.from(this).inflate(
                    R.layout.my_withdraw_show_telphone_dialog, null);
            TextView titleText = (TextView) layoutView
                    .findViewById(R.id.tv_title);
            String title = "  " + bankName + "客服：" + bankMobile;
            titleText.setText(title);
            TextView bodyText = (TextView) layoutView
                    .findViewById(R.id.tv_body);
            String body = "您可以拨打" + bankName
                    + "客服电话，向客服咨询开户行信息，或者网上银行进行查询。"
                    + "<font color='#fd6040'>请填写准确的开户行信息，开户行信息错误会导致提现失效。</font>";
            bodyText.setText(Html.fromHtml(body));
            // 取消
            layoutView.findViewById(R.id.iv_close).setOnClickListener(
                    new DismissDialogClickListener(this,
                            updateVersionDialog));
            // 拨打客服电话
            layoutView.findViewById(R.id.btnTell).setOnClickListener(
                    new CallServiceListener(this,
                            updateVersionDialog));
            updateVersionDialog.setContentView(layoutView);
        } catch (Exception e) {

        }
    }
}
