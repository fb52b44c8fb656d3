/*
 * Collects an old card number, a new card number, a bank, a province and city, and a branch name,
 * then checks them and passes a BankCard to MyTopUpPhoneAuthenticationActivity with type 6. The
 * bank and the area come back from picker screens through onActivityResult, which stores them in
 * fields that submitNewCard reads later. The old card number is compared with the "arg1" extra,
 * and the "arg2" extra supplies the bank image URL. When the authentication screen returns
 * RESULT_OK, this screen also finishes with RESULT_OK. The network callbacks inherited from
 * BaseActivity do nothing here.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.BankCard;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.util.BankType;
import com.raldefen.util.DeviceUtil;
import com.raldefen.util.MessageUtils;

/**
 * 更换银行卡 界面
 */
@Deprecated
public class MyTopUpReplaceBankCardTwoActivity extends BaseActivity implements View.OnClickListener {
    private MyTopUpReplaceBankCardTwoActivity activityInstance;
    private EditText oldCardNoInput;
    private EditText newCardNoInput;
    private EditText branchNameInput;
    private TextView bankNameView;
    private TextView areaView;
    private String originalCardNo;//原银行卡号
    private String province;
    private String city;
    private String bankName;
    private int bankType;

    /**
     * Finds the input and display views and sends clicks on the bank row, the area row and the
     * next button to onClick; it must run after setContentView.
     */
    private void initViews() {
        oldCardNoInput = (EditText) findViewById(R.id.edtOldCarkNo);
        newCardNoInput = (EditText) findViewById(R.id.edtCarkNo);
        branchNameInput = (EditText) findViewById(R.id.edtBranchName);
        bankNameView = (TextView) findViewById(R.id.txtCark);//银行名称
        areaView = (TextView) findViewById(R.id.txtArea);

        LinearLayout llBank = (LinearLayout) findViewById(R.id.layCark);
        LinearLayout llArea = (LinearLayout) findViewById(R.id.layArea);
        Button btnNext = (Button) findViewById(R.id.btnNext);

        llBank.setOnClickListener(this);
        llArea.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    /**
     * 校验输入并进入手机验证
     */
    private void submitNewCard() {
        String oldCardNo = oldCardNoInput.getText().toString().trim();//旧卡号
        String cardNo = newCardNoInput.getText().toString().trim();//储蓄卡号
        String branchName = branchNameInput.getText().toString().trim();//开户支行名称

        // The checks run in a fixed order and only the first failure shows a snackbar; for
        // example, an empty new card number is reported even when no bank has been picked yet.
        if (TextUtils.isEmpty(oldCardNo)) {
            MessageUtils.showSnackbar("请输入旧银行卡号");
        } else if (!oldCardNo.equals(originalCardNo)) {
            MessageUtils.showSnackbar("请输入正确的旧卡号");
        } else if (TextUtils.isEmpty(cardNo)) {
            MessageUtils.showSnackbar("请输入新银行卡号");
        } else if (!DeviceUtil.isValidImei(cardNo)) {
            MessageUtils.showSnackbar("新银行卡号不正确");
        } else if (TextUtils.isEmpty(bankName)) {
            MessageUtils.showSnackbar("请选择开户银行");
        } else if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            MessageUtils.showSnackbar("请选择开户行所在地");
        } else if (TextUtils.isEmpty(branchName)) {
            MessageUtils.showSnackbar("请输入开户支行名称");
        } else {
            String imageUrl = getIntent().getStringExtra("arg2");//银行logo地址

            // bankType was derived from the picked bank name in onActivityResult; the last
            // argument is an empty string.
            BankCard bank = new BankCard(cardNo, oldCardNo, province, city,
                    bankType, branchName, "");
            bank.setBankImageUrl(imageUrl);

            Intent intent = new Intent(getApplicationContext(), MyTopUpPhoneAuthenticationActivity.class);
            intent.putExtra("type", 6); //更换银行卡
            intent.putExtra("bank", bank);
            // Request code 102 is matched in onActivityResult, which closes this screen when
            // authentication succeeds.
            startActivityForResult(intent, 102);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so backing out of a picker keeps the previous
        // choice.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100: //选择开户银行
                    if (data != null) {
                        bankName = data.getStringExtra("bankName");
                        bankType = BankType.getIdByName(bankName);
                        bankNameView.setText(bankName);
                    }
                    break;
                case 101: //开户行所在地
                    if (data != null) {
                        // The province is read under the key "provice", the same key the area
                        // picker's result is read with.
                        province = data.getStringExtra("provice");
                        city = data.getStringExtra("city");
                        // The label shows province and city separated by two spaces.
                        areaView.setText(province + "  " + city);
                    }
                    break;
                case 102: //更换银行卡成功
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext: //下一步
                submitNewCard();
                break;
            case R.id.layCark: //选择开户银行
                // Request codes 100 and 101 here match the bank and area cases in
                // onActivityResult.
                startActivityForResult(new Intent(getApplication(), MyChoiceBankNameActivity.class), 100);
                break;
            case R.id.layArea: //选择开户地区
                startActivityForResult(new Intent(getApplication(), MyChoiceAreaActivity.class), 101);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_top_up_replace_bank_card_two);
        setTitleResId(R.string.title_replace_card);
        activityInstance = this;

        // Reference for the old card number check in submitNewCard.
        originalCardNo = this.getIntent().getStringExtra("arg1");
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance = null;
        System.gc();
    }
}
