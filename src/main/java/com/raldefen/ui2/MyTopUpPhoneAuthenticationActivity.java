/*
 * Confirms an add or replace of a bank card with an SMS code. onCreate reads the business type
 * from "type" (default 1) and the card from the "bank" extra. Tapping btnGetCode opens the code
 * popup, and submitting attaches the entered code to the card. Type 8 calls addBank as request
 * 144; any other type calls updateBank as request 145. A result opens the matching success screen
 * for a result. When that screen returns RESULT_OK, this screen passes RESULT_OK back and closes,
 * so the whole chain unwinds together.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.raldefen.util.UiUtil;

import java.io.Serializable;

@Deprecated
public class MyTopUpPhoneAuthenticationActivity extends
        MySendValidateCodeBaseActivity {
    private PaymentApi requester;
    private MyTopUpPhoneAuthenticationActivity activityInstance;
    /**
     * Null when no "bank" extra was passed; submit then stops quietly after the code check.
     */
    private BankCard bankCard;

    private void initViews() {
        ViewHolder findNeed = new ViewHolder(findViewById(R.id.layLMain), this);
        codeEdit = (EditText) findNeed.findView(R.id.edtCode);
        getCodeButton = (Button) findNeed.findClickable(R.id.btnGetCode);
        findNeed.findClickable(R.id.btnSubmit);
        String tel = UiUtil.getTelNo();
        // Only an 11-character number is masked: the first 3 characters, six asterisks and the
        // last 2. For example, "12345678901" becomes "123******01". Any other length leaves
        // txtPhone unchanged.
        if (!TextUtils.isEmpty(tel) && tel.length() == 11) {
            findNeed.setText(
                    R.id.txtPhone,
                    tel.substring(0, 3) + "******"
                            + tel.substring(tel.length() - 2, tel.length()));
        }
    }

    @Override
    protected void onRequestState(int requestCode, int state) {

    }

    @Override
    protected void onResult(int requestCode, int state,
                            ResultInfo result) {
        Intent next = null;
        // 144 (add) opens the add-success screen with request 103, and 145 (replace) opens the
        // replace-success screen with request 102. Each passes the card under "bank".
        // onActivityResult keys on those two request codes.
        switch (requestCode) {
            case 144:
                next = new Intent(getApplicationContext(), MyTopUpAddBankCardSuccessActivity.class);
                next.putExtra("bank", bankCard);
                startActivityForResult(next, 103);
                break;
            case 145:
                next = new Intent(getApplicationContext(), MyTopUpReplaceBankCardSuccessActivity.class);
                next.putExtra("bank", bankCard);
                startActivityForResult(next, 102);
                break;
        }
        // Runs for every request code, including 144 and 145 after the next screen has been
        // started.
        handleSendCodeResult(requestCode, state, result);
    }

    @Override
    protected void onError(int requestCode, ResultErrorInfo error) {
        // Applies only when an error object exists, its code is not 14004 and a countdown is
        // running. For the add and replace requests it stops the countdown, runs its end handling
        // at once and clears the code field so a fresh code can be requested.
        if (null != error && error.getErrorCode() != 14004 && null != codeTimer)
            switch (requestCode) {
                case 144:
                case 145:
                    codeTimer.cancel();
                    codeTimer.onFinish();
                    codeEdit.setText("");
                    break;
            }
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
        // Either success screen returning RESULT_OK closes this screen with RESULT_OK as well;
        // other results leave it open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 102:
                case 103:
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onClickView(View v) {
        String code = null;
        switch (v.getId()) {
            case R.id.btnSubmit:
                code = codeEdit.getText().toString().trim();
                // An empty code stops here, before the card is changed or any request is made.
                if (TextUtils.isEmpty(code)) {
                    MessageUtils.showSnackbar("请输入验证码");
                    return;
                }
                if (null != bankCard) {
                    bankCard.setValidCode(code);
                    // Only bizType 8 adds a card; every other value, including the default 1,
                    // replaces.
                    if (bizType == 8) {
                        requester.addBank(
                                144,
                                getString(R.string.tips_operation), bankCard);
                    } else {// replace
                        requester.updateBank(
                                145,
                                getString(R.string.tips_operation), bankCard);
                    }
                }
                break;
            case R.id.btnGetCode:
                showCodePopup(findViewById(R.id.layLMain));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_top_up_phone_authentication);
        setTitleResId(R.string.title_phone_authentication);
        activityInstance = this;
        // Read before initViews; onClickView uses it to choose between add and replace.
        bizType = getIntent().getIntExtra("type", 1);
        Serializable b = getIntent().getSerializableExtra("bank");
        bankCard = (null == b) ? null : (BankCard) b;
        initViews();
        requester = new PaymentApi(this, mainHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance = null;
        System.gc();
    }
}
